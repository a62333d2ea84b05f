package com.syvemex.environment.paging;

import com.syvemex.environment.base.http.response.BaseListBean;

public interface PageLoadCallback<T extends BaseListBean> {

    /**
     * Receives the loaded page number, the page count and an append flag.
     */
    void onPageLoaded(int currentPage, int pageCount, boolean appendData);
}
