/*
 * Two-button confirm dialog with an optional title and message, built from the view_confirm layout
 * in the constructor. Each text setter hides its view on null or empty text. The button setters
 * also restyle the visible buttons so their backgrounds match how many are shown. Button clicks
 * come to this dialog, which reports them to the callback and then closes when cancelable.
 */
package com.syvemex.environment.ui.dialog.impl;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvemex.environment.R;
import com.syvemex.environment.ui.dialog.DialogButtonListener;

public class ConfirmDialog extends BaseDialog implements DialogButtonListener {

    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    private ButtonClickCallback clickCallback;

    public ConfirmDialog(Activity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        setContentView(R.layout.view_confirm);
        titleView = findViewById(R.id.view_title);
        messageView = findViewById(R.id.view_message);
        positiveButton = findViewById(R.id.view_positive);
        negativeButton = findViewById(R.id.view_negative);
        // This dialog is the click listener for both buttons, handled in onClick.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    /**
     * Null clears the callback; button clicks then only close the dialog.
     */
    public ConfirmDialog setClickCallback(ButtonClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public ConfirmDialog setNegativeButton(String text) {
        // Null or empty text hides the button; either way the backgrounds are recomputed.
        if (TextUtils.isEmpty(text)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
        }
        updateButtonBackground();
        return this;
    }

    public ConfirmDialog setPositiveButton(String text) {
        if (TextUtils.isEmpty(text)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
        }
        updateButtonBackground();
        return this;
    }

    /**
     * The message and title setters only toggle visibility and text; they do not touch button
     * backgrounds.
     */
    public ConfirmDialog setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Both buttons visible: negative gets bg_frame_lt and positive gets bg_frame_rb. Only one
     * visible: it gets bg_frame_b. None visible: backgrounds stay as they are. A hidden button
     * keeps its last background.
     */
    protected void updateButtonBackground() {
        View view;
        Drawable background;
        if (negativeButton.getVisibility() == View.VISIBLE && positiveButton.getVisibility() == View.VISIBLE) {
            setViewBackground(negativeButton, getContext().getResources().getDrawable(R.drawable.bg_frame_lt));
            view = positiveButton;
            background = getContext().getResources().getDrawable(R.drawable.bg_frame_rb);
        } else if (negativeButton.getVisibility() == View.VISIBLE) {
            view = negativeButton;
            background = getContext().getResources().getDrawable(R.drawable.bg_frame_b);
        } else if (positiveButton.getVisibility() == View.VISIBLE) {
            view = positiveButton;
            background = getContext().getResources().getDrawable(R.drawable.bg_frame_b);
        } else {
            // both button gone
            return;
        }
        setViewBackground(view, background);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A click with no callback set still closes the dialog when cancelable; clicks from other
        // views return before any dismiss.
        if (v == positiveButton) {
            if (clickCallback != null) {
                clickCallback.onPositiveClick(v, this);
            }
        } else if (v == negativeButton) {
            if (clickCallback != null) {
                clickCallback.onNegativeClick(v, this);
            }
        } else {
            return;
        }
        dismissIfCancelable();
    }

}
