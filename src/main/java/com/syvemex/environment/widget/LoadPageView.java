/*
 * An overlay for a page's loading, empty and error states. A Build inflates default views for the
 * three states, lets the caller replace any of them, and records views that should stay uncovered.
 * build() creates the LoadPageView, which stacks the three views in a hidden FrameLayout, then
 * adds that frame full-size to a given parent or to the activity's content. setLoadState then
 * shows exactly one state view, or hides the whole overlay on SUCCESS. The empty and error setters
 * return this, so calls can be chained.
 */
package com.syvemex.environment.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvemex.environment.R;

import java.util.ArrayList;
import java.util.List;

public class LoadPageView {

    private View mLoadView;
    private View mEmptyView;
    private ImageView mEmptyImage;
    private TextView mEmptyTitle;
    private TextView mEmptyTip;
    private TextView mEmptyButton;
    private View mErrorView;
    private ImageView mErrorImage;
    private TextView mErrorText;
    private TextView mErrorButton;
    /**
     * Views registered with Build.view; their summed measured heights push the overlay's top edge
     * down.
     */
    private List<View> mViewList;
    private Context mContext;
    private View rootView;

    /**
     * Only Build.build calls this, after all the builder's views have been chosen.
     */
    private LoadPageView(Build build) {
        mContext = build.activity;
        mLoadView = build.loadView;
        mEmptyView = build.emptyView;
        mErrorView = build.errorView;
        mViewList = build.viewList;
        initRootView();
    }

    private void initRootView() {
        // Later children of a FrameLayout draw on top, giving the order load, error, empty;
        // setLoadState shows only one at a time, so the order does not affect what is seen.
        rootView = new FrameLayout(mContext);
        ((FrameLayout) rootView).addView(mLoadView);
        ((FrameLayout) rootView).addView(mErrorView);
        ((FrameLayout) rootView).addView(mEmptyView);
        mLoadView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The overlay stays hidden until the first setLoadState call.
        rootView.setVisibility(View.GONE);
        // Consume clicks so they don't reach the views underneath
        View.OnClickListener li = v -> {
        };
        mLoadView.setOnClickListener(li);
        mErrorView.setOnClickListener(li);
        mEmptyView.setOnClickListener(li);
        if (mViewList.size() > 0) {
            View view = mViewList.get(0);
            // Heights are read only after a layout pass, because measured heights are 0 before it.
            // The listener is removed after its first run, so later height changes don't update
            // the padding. Example: a 56px toolbar and a 48px tab bar give a top padding of 104px.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int topHeight = 0;
                    for (View v : mViewList) {
                        topHeight += v.getMeasuredHeight();
                    }
                    rootView.setPadding(0, topHeight, 0, 0);
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
        // These children are found by id. A custom state view without these ids leaves the field
        // null, which the image and text setters check for.
        mEmptyImage = mEmptyView.findViewById(R.id.empty_image);
        mEmptyTitle = mEmptyView.findViewById(R.id.empty_title);
        mEmptyTip = mEmptyView.findViewById(R.id.empty_tip);
        mEmptyButton = mEmptyView.findViewById(R.id.empty_button);

        mErrorImage = mErrorView.findViewById(R.id.error_image);
        mErrorText = mErrorView.findViewById(R.id.error_text);
        mErrorButton = mErrorView.findViewById(R.id.error_button);
    }

    /**
     * The button is made visible whenever a listener is set, even a null one.
     */
    public LoadPageView setEmptyButtonClickListener(View.OnClickListener listener) {
        mEmptyButton.setVisibility(View.VISIBLE);
        mEmptyButton.setOnClickListener(listener);
        return this;
    }

    /**
     * A resource id of 0 is ignored; the Bitmap and Drawable overloads pass their argument through
     * unchanged.
     */
    public LoadPageView setEmptyViewImg(int resId) {
        if (resId != 0 && null != mEmptyImage)
            mEmptyImage.setImageResource(resId);
        return this;
    }

    public LoadPageView setEmptyViewImg(Bitmap bitmap) {
        if (null != mEmptyImage)
            mEmptyImage.setImageBitmap(bitmap);
        return this;
    }

    public LoadPageView setEmptyViewImg(Drawable d) {
        if (null != mEmptyImage)
            mEmptyImage.setImageDrawable(d);
        return this;
    }

    /**
     * A 0 argument leaves that text as it is, so (R.string.title, 0) changes only the title.
     */
    public LoadPageView setEmptyViewText(int resTitle, int resTip) {
        if (resTitle != 0 && null != mEmptyTitle)
            mEmptyTitle.setText(resTitle);
        if (resTip != 0 && null != mEmptyTip)
            mEmptyTip.setText(resTip);
        return this;
    }

    /**
     * Unlike the resource overload, null values are passed on to setText.
     */
    public LoadPageView setEmptyViewText(CharSequence chaTitle, CharSequence chaTip) {
        if (null != mEmptyTitle)
            mEmptyTitle.setText(chaTitle);
        if (null != mEmptyTip)
            mEmptyTip.setText(chaTip);
        return this;
    }

    public LoadPageView setErrorButtonClickListener(View.OnClickListener listener) {
        mErrorButton.setVisibility(View.VISIBLE);
        mErrorButton.setOnClickListener(listener);
        return this;
    }

    public LoadPageView setErrorViewImg(int resId) {
        if (resId != 0 && null != mErrorImage)
            mErrorImage.setImageResource(resId);
        return this;
    }

    public LoadPageView setErrorViewImg(Bitmap bitmap) {
        if (null != mErrorImage)
            mErrorImage.setImageBitmap(bitmap);
        return this;
    }

    public LoadPageView setErrorViewImg(Drawable d) {
        if (null != mErrorImage)
            mErrorImage.setImageDrawable(d);
        return this;
    }

    public LoadPageView setErrorViewText(int resId) {
        if (resId != 0 && null != mErrorText)
            mErrorText.setText(resId);
        return this;
    }

    public LoadPageView setErrorViewText(CharSequence cha) {
        if (null != mErrorText)
            mErrorText.setText(cha);
        return this;
    }

    /**
     * All three state views are hidden first, so at most one is visible after the switch. A null
     * state makes the enum switch throw a NullPointerException.
     */
    public void setLoadState(LoadState state) {
        if (mErrorView.getVisibility() == View.VISIBLE)
            mErrorView.setVisibility(View.GONE);
        if (mLoadView.getVisibility() == View.VISIBLE)
            mLoadView.setVisibility(View.GONE);
        if (mEmptyView.getVisibility() == View.VISIBLE)
            mEmptyView.setVisibility(View.GONE);
        switch (state) {
            case LOADING:
                rootView.setVisibility(View.VISIBLE);
                mLoadView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                rootView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                rootView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                rootView.setVisibility(View.GONE);
                break;
        }
    }

    public enum LoadState {
        LOADING, EMPTY, ERROR, SUCCESS
    }

    /**
     * Collects the three state views, an optional parent and the views to keep uncovered; build()
     * must run last.
     */
    public static final class Build {

        Activity activity;
        View loadView;
        View emptyView;
        View errorView;
        List<View> viewList;
        private ViewGroup parent;
        private LayoutInflater inflater;

        /**
         * Default layouts are inflated here, so later emptyView, errorView or loadView calls
         * replace them, while 0 or null keeps the default.
         */
        public Build(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            viewList = new ArrayList<>();
            loadView(R.layout.dialog_progress).emptyView(R.layout.load_empty).errorView(R.layout.load_error);
        }

        public Build(ViewGroup parent) {
            // The parent's context is cast to Activity, so a parent created with any other context
            // throws ClassCastException.
            this.activity = (Activity) parent.getContext();
            this.parent = parent;
            this.inflater = LayoutInflater.from(activity);
            viewList = new ArrayList<>();
            loadView(R.layout.dialog_progress).emptyView(R.layout.load_empty).errorView(R.layout.load_error);
        }

        /**
         * Both paths use MATCH_PARENT, so the overlay fills the parent or the activity content
         * area.
         */
        public LoadPageView build() {
            LoadPageView view = new LoadPageView(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent != null) {
                parent.addView(view.rootView, lp);
            } else
                activity.addContentView(view.rootView, lp);
            return view;
        }

        public Build emptyView(int emptyView) {
            // Inflated with no root, so the view is attached only later, when the LoadPageView
            // adds it to its frame.
            if (emptyView != 0) this.emptyView = inflater.inflate(emptyView, null);
            return this;
        }

        public Build emptyView(View emptyView) {
            if (null != emptyView) this.emptyView = emptyView;
            return this;
        }

        public Build errorView(int errorRes) {
            if (errorRes != 0) this.errorView = inflater.inflate(errorRes, null);
            return this;
        }

        public Build errorView(View errorView) {
            if (null != errorView) this.errorView = errorView;
            return this;
        }

        public Build loadView(int loadRes) {
            if (loadRes != 0) this.loadView = inflater.inflate(loadRes, null);
            return this;
        }

        public Build loadView(View loadView) {
            if (null != loadView) this.loadView = loadView;
            return this;
        }

        /**
         * 设置该资源View不被页面遮挡
         */
        public Build view(View view) {
            // Views are added in call order and all of their heights are summed; adding the same
            // view twice counts its height twice.
            viewList.add(view);
            return this;
        }
    }
}
