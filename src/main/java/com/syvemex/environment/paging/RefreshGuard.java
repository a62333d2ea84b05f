/*
 * Both checks return true whatever the LoadStatus holds, so refresh and load-more are always
 * allowed.
 */
package com.syvemex.environment.paging;

public final class RefreshGuard {

    public static boolean canRefresh(LoadStatus loadStatus) {
        return true;
    }

    public static boolean canLoadMore(LoadStatus loadStatus) {
        return true;
    }
}
