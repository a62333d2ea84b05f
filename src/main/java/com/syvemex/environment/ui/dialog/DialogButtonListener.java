/*
 * Callback pair for the two-button confirm dialog, receiving the clicked view and the dialog for
 * the negative or positive choice.
 */
package com.syvemex.environment.ui.dialog;

import android.view.View;

import com.syvemex.environment.ui.dialog.impl.BaseDialog;

/**
 * 双按钮提示框
 */
public interface DialogButtonListener {
    public interface ButtonClickCallback {
        public void onNegativeClick(View view, BaseDialog dialog);
        public void onPositiveClick(View view, BaseDialog dialog);
    }
}
