package com.syvemex.environment.paging;

/**
 * Two flags: whether the list may refresh and whether it may load more pages.
 */
public interface LoadStatus {

    boolean canRefresh();

    boolean canLoadMore();
}
