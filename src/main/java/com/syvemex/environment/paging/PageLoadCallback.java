package com.syvemex.environment.paging;

import com.syvemex.environment.base.http.response.BaseListBean;

public interface PageLoadCallback<T extends BaseListBean> {

    /**
     * Loads the given page of pageSize rows; clear means a fresh list instead of an appended page.
     */
    void loadPage(int page, int pageSize, boolean clear);
}
