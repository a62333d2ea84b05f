/*
 * Base for the app's dialogs: it hosts one content view, sizes the dialog window from that view's
 * layout params and pads the window's decor view by a horizontal margin. Every setContentView
 * variant funnels into setContent, which keeps the view for later width and height changes, so
 * resizing and fillScreen need content to be set first. show and dismiss swallow exceptions, and
 * show is skipped for a missing or finishing owner activity. The cancelable flag is mirrored
 * locally so subclasses can close themselves after a click.
 */
package com.syvemex.environment.ui.dialog.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvemex.environment.R;
import com.syvemex.environment.ui.dialog.BaseDialogContract;

/**
 * 简单弹窗，支持文字，列表，底部弹出等
 */
public class BaseDialog extends Dialog implements BaseDialogContract,
        View.OnClickListener, DialogInterface.OnDismissListener {

    private View contentView;
    private boolean cancelable = true;
    /**
     * Shared main-thread handler; cancelDismiss removes dismissRunnable from its queue.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public int getHorizontalMargin() {
        // Ten percent of the screen width in pixels, e.g. 108 on a 1080-pixel-wide screen;
        // subclasses may return another margin.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.1f);
    }

    public BaseDialog(final Activity activity) {
        this(activity, R.style.commonly_dialog);
    }

    public BaseDialog(final Activity activity, int theme) {
        super(activity, theme);
        setOwnerActivity(activity);
        setOnDismissListener(this);
        setCanceledOnTouchOutside(false);
    }

    private BaseDialog setContent(View view, ViewGroup.LayoutParams layoutParams) {
        this.contentView = view;
        // Default when the view brings no params: full width, and the height of its content.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.setContentView(view, layoutParams);
        // Padding and width are applied after attaching, because the width is copied from the
        // params the content view now carries.
        setPadding(getHorizontalMargin());
        updateWindowWidth();
        return this;
    }

    protected static void setViewBackground(View view, Drawable background) {
        if (view != null) {
            // Padding is saved and restored, since setting a background drawable can replace the
            // view's padding with the drawable's own.
            int padddingLeft = view.getPaddingLeft(), paddingTop = view.getPaddingTop();
            int padddingRight = view.getPaddingRight(), paddingBottom = view.getPaddingBottom();
            view.setBackgroundDrawable(background);
            view.setPadding(padddingLeft, paddingTop, padddingRight, paddingBottom);
        }
    }

    private void updateWindowHeight() {
        if (contentView != null) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams != null) {
                WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
                // Window attributes are written only when the height differs, avoiding a needless
                // window update.
                if (windowLayoutParams.height != layoutParams.height) {
                    windowLayoutParams.height = layoutParams.height;
                    getWindow().setAttributes(windowLayoutParams);
                }
            }
        }
    }

    private void updateWindowWidth() {
        if (contentView != null) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams != null) {
                WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
                if (windowLayoutParams.width != layoutParams.width) {
                    windowLayoutParams.width = layoutParams.width;
                    getWindow().setAttributes(windowLayoutParams);
                }
            }
        }
    }

    /**
     * Pads the decor view equally on all sides, which insets the content by this many pixels.
     */
    public BaseDialog setPadding(int padding)  {
        getWindow().getDecorView().setPadding(padding, padding, padding, padding);
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Lets subclasses close after a button or item click only when the dialog is cancelable.
     */
    protected void dismissIfCancelable() {
        if (isCancelable()) {
            dismiss();
        }
    }

    public View getContentView() {
        return contentView;
    }

    public BaseDialog setWindowAnimations(int resId) {
        getWindow().setWindowAnimations(resId);
        return this;
    }

    public BaseDialog setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    public BaseDialog setWindowHeight(int height) {
        // Requires content to be set first; contentView and its params are used without a null
        // check.
        ViewGroup.LayoutParams viewLayoutParams = contentView.getLayoutParams();
        viewLayoutParams.height = height;
        contentView.setLayoutParams(viewLayoutParams);
        updateWindowHeight();
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Kept locally as well, since isCancelable reads this copy.
        cancelable = flag;
    }

    public BaseDialog cancelDismiss() {
        handler.removeCallbacks(dismissRunnable);
        return this;
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the dialog drops any pending dismissRunnable.
        cancelDismiss();
    }

    public BaseDialog setWindowWidth(int width) {
        ViewGroup.LayoutParams viewLayoutParams = contentView.getLayoutParams();
        viewLayoutParams.width = width;
        contentView.setLayoutParams(viewLayoutParams);
        updateWindowWidth();
        return this;
    }

    public BaseDialog fillScreen() {
        // Zero padding plus full width and height makes the dialog cover the whole window area.
        setPadding(0).setWindowWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setWindowHeight(WindowManager.LayoutParams.MATCH_PARENT);
        return this;
    }

    public void showFromBottom() {
        setGravity(Gravity.BOTTOM).setWindowAnimations(R.style.anim_bottom).show();
    }

    public void showCenter() {
        setGravity(Gravity.CENTER).show();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against a throwaway FrameLayout without attaching gives the view layout params
        // built from its root XML attributes. Without a parent they would be null, and setContent
        // would fall back to its defaults.
        FrameLayout parent = new FrameLayout(getContext());
        //先生成一个新的LayoutParams
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, parent, false);
        parent.removeView(view);
        setContent(view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view) {
        setContent(view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContent(view, params);
    }

    @Override
    public void show() {
        try {
            // Nothing is shown without a live owner activity; any exception from showing is
            // printed, not thrown.
            if (getOwnerActivity() == null
                    || getOwnerActivity().isFinishing()) {
                return;
            }
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // Any pending dismissRunnable is cleared first; failures during dismiss are printed and
        // swallowed.
        cancelDismiss();
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
