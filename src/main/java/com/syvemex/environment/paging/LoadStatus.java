package com.syvemex.environment.paging;

/**
 * Two flags: whether loading is in progress and whether more is available.
 */
public interface LoadStatus {

    boolean isLoading();

    boolean hasMore();
}
