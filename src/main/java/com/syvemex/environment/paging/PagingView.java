package com.syvemex.environment.paging;

/**
 * Implemented by screens: the layout to show, then views set up (initView), then data loaded
 * (initData).
 */
public interface PagingView {
    void initData();

    int getLayoutId();

    void initView();
}
