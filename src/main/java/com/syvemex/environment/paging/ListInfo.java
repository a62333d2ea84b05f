package com.syvemex.environment.paging;

/**
 * Read-only count, title and subtitle of one list entry.
 */
public interface ListInfo {

    int getCount();

    String getTitle();

    String getSubtitle();

}
