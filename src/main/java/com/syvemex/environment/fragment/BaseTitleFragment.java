/*
 * Wraps each subclass layout inside a shared layout with a title bar, and sets the bar's left
 * button, title and right area from overridable methods as soon as the layout is inflated.
 * getRootView is narrowed to the content container, while BaseFragment's own rootView field still
 * holds the whole layout, which is bound and returned as the fragment's view.
 */
package com.syvemex.environment.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvemex.environment.R;
import com.syvemex.environment.paging.ListInfo;
import com.syvemex.environment.paging.ListInfoHelper;
import com.syvemex.environment.widget.TitleBar;

/**
 * 标题基类fragment
 */
public abstract class BaseTitleFragment extends BaseFragment implements ListInfo {
    private FrameLayout titleContainer;
    protected TitleBar titleBar;

    /**
     * 标题基类填充布局
     */
    @Override
    public void inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        // The shared title layout becomes BaseFragment's root; the subclass layout is inflated
        // without a parent, so its root's XML layout params are dropped and replaced with
        // MATCH_PARENT here.
        super.inflateLayout(R.layout.fragment_base_title, inflater, container);
        View contentView = inflater.inflate(layoutId, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleContainer = super.getRootView().findViewById(R.id.title_container);
        titleContainer.addView(contentView);
        titleBar = super.getRootView().findViewById(R.id.title_bar);
        // This runs inside inflateLayout, before ButterKnife binding, initView and initData.
        if (titleBar != null) initTitleBar();
    }

    @Override
    public int getRightImageRes() {
        return ListInfoHelper.getRightImageRes(this);
    }

    @Override
    public String getTitleText() {
        return ListInfoHelper.getTitleText(this);
    }

    @Override
    public String getRightText() {
        return ListInfoHelper.getRightText(this);
    }

    @Override
    public View getRootView() {
        // Returns null until inflateLayout has run.
        return titleContainer;
    }

    protected void initTitleBar() {
        // A zero icon hides the left button. The title shows only when non-empty, and the right
        // area only with a non-zero icon or a right text.
        if (getLeftDrawableRes() != 0) {
            titleBar.setLeftVisible(true);
            titleBar.setLeftDrawable(getLeftDrawableRes());
            titleBar.setLeftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        } else {
            titleBar.setLeftVisible(false);
        }
        if (!TextUtils.isEmpty(getTitleText())) {
            titleBar.setTitleText(getTitleText());
        }
        if (getRightImageRes() != 0 || !TextUtils.isEmpty(getRightText())) {
            // A zero icon or an empty text is still passed through; the right click calls
            // onRightClick, which does nothing unless overridden.
            titleBar.setRightImageAndClick(getRightImageRes(), getRightText(), view -> onRightClick());
        }
    }

    /**
     * 返回
     */
    public void onBackClick() {
        // Does nothing while detached.
        if (activity != null) activity.onBackPressed();
    }

    /**
     * 返回icon
     */
    public int getLeftDrawableRes() {
        return 0;
    }

    /**
     * 右上角点击
     */
    public void onRightClick() {
    }

}
