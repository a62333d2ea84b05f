/*
 * The page size is fixed at 15 rows; the pager argument is not read.
 */
package com.syvemex.environment.paging;

public final class ListConfig {

    public static int getPageSize(PageTracker pager) {
        return 15;
    }

}
