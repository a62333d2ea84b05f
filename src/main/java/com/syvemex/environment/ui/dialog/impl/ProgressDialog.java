/*
 * Progress dialog built from the view_progress layout. Its only configurable part here is a
 * message line, which setMessage hides on null or empty text and otherwise shows with the given
 * text.
 */
package com.syvemex.environment.ui.dialog.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvemex.environment.R;

public class ProgressDialog extends BaseDialog {

    private TextView messageView;

    public ProgressDialog(Activity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        setContentView(R.layout.view_progress);
        messageView = findViewById(R.id.view_progress_message);
    }

    public ProgressDialog setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        return this;
    }

}
