/*
 * Progress dialog with a message line and a progress bar from the view_progress_with_bar layout;
 * the message hides on null or empty text.
 */
package com.syvemex.environment.ui.dialog.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvemex.environment.R;

public class ProgressDialogWithBar extends BaseDialog {

    private TextView messageView;

    public ProgressDialogWithBar(Activity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        setContentView(R.layout.view_progress_with_bar);
        messageView = findViewById(R.id.view_progress_message);
        progressBar = findViewById(R.id.view_progress);
    }

    private ProgressBar progressBar;

    public ProgressDialogWithBar setProgress(int progress, int total) {
        // Max is set before progress because the bar clamps progress to its current max: with max
        // 100, calling setProgress(150, 200) in the other order would leave 100.
        progressBar.setMax(total);
        progressBar.setProgress(progress);
        return this;
    }

    public ProgressDialogWithBar setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        return this;
    }

}
