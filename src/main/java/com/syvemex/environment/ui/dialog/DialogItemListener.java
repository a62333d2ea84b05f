/*
 * Callbacks for a list dialog: a row click with its position, or a click on the cancel view, each
 * with the dialog.
 */
package com.syvemex.environment.ui.dialog;

import android.view.View;

import com.syvemex.environment.ui.dialog.impl.BaseDialog;

public interface DialogItemListener {
    public interface ItemClickCallback {
        public void onItemClick(View view, int position, BaseDialog dialog);
        public void onCancelClick(View view, BaseDialog dialog);
    }
}
