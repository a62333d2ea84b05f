/*
 * Names a PageLoadCallback for one list bean type without adding any methods.
 */
package com.syvemex.environment.paging;

import com.syvemex.environment.base.http.response.BaseListBean;

public interface PagedListView<T extends BaseListBean> extends PageLoadCallback<T> {}
