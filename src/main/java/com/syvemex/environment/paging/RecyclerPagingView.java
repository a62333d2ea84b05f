/*
 * A screen contract that combines page loading and the refresh and load-more flags with a factory
 * for the RecyclerView adapter.
 */
package com.syvemex.environment.paging;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.base.http.response.BaseListBean;

public interface RecyclerPagingView<T extends BaseListBean>
    extends PageLoadCallback<T>, LoadStatus {

  RecyclerView.Adapter createAdapter();
}
