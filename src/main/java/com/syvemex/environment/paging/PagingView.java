package com.syvemex.environment.paging;

/**
 * Implemented by views that refresh, load further pages and report their current page number.
 */
public interface PagingView {
    void onRefresh();

    int getCurrentPage();

    void onLoadMore();
}
