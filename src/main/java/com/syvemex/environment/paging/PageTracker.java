package com.syvemex.environment.paging;

/**
 * Reads and sets the current page and sets the total page count.
 */
public interface PageTracker {
    int getPage();


    void setPage(int page);

    void setPageCount(int count);
}
