package com.syvemex.environment.paging;

/**
 * Gives the page size, and hears of a refresh from the first page or of the next page to load.
 */
public interface PageTracker {
    int getPageSize();


    void onRefresh(int page);

    void onLoadMore(int page);
}
