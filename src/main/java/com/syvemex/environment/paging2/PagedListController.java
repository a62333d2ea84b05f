/*
 * Drives pull-to-refresh and load-more paging for a RecyclerView and keeps the loaded items in one
 * list. configure installs the refresh listener, the Paginate scroll callbacks, or both; these
 * reset or advance currentPage and ask the PageTracker for that page. Results come back through
 * loadData or showLoadError. These update the items, the loading and noMoreData flags, the refresh
 * spinner, the paginator and the LoadPageView state. The paginator reads loading and noMoreData
 * through its callbacks, so those two flags decide when the next page is requested.
 */
package com.syvemex.environment.paging2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paginate.Paginate;
import com.paginate.grid.PaginateRecyclerView;
import com.syvemex.environment.paging.PageTracker;
import com.syvemex.environment.paging.PagedListView;
import com.syvemex.environment.base.http.response.BaseListBean;
import com.syvemex.environment.widget.LoadPageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 分页数据加载控制器
 *
 */
public class PagedListController<T extends BaseListBean> implements PagedListView<T> {

    /**
     * loadView must be set through setLoadView before any load result arrives, because
     * loadPage, showLoadError and updateViewState call it without a null check.
     */
    private RecyclerView recyclerView;
    private PageTracker pageListener;
    private SwipeRefreshLayout refreshLayout;
    private LoadPageView loadView;
    /**
     * Pages are numbered from 1; a refresh or a clearing load sets this back to 1.
     */
    private int currentPage = 1;

    private Paginate paginator;
    private List<T> items = new ArrayList<>();
    private boolean loading = false;
    private boolean noMoreData = false;
    private boolean emptyViewEnabled = true;

    public PagedListController(RecyclerView recyclerView,
                               SwipeRefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    private void initPaginator() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                // 是否正在加载
                @Override
                public boolean isLoading() {
                    return loading;
                }

                // 是否已加载全部数据
                @Override
                public boolean hasLoadedAllItems() {
                    return noMoreData;
                }

                // 加载下一页
                @Override
                public void onLoadMore() {
                    // loading is set before the page moves on, so isLoading() reports true until loadData
                    // or showLoadError clears it.
                    loading = true;
                    currentPage++;
                    if (null != pageListener) {
                        pageListener.onLoadMore(currentPage);
                    }
                }
            };
            PaginateRecyclerView.Builder builder = new PaginateRecyclerView.Builder(recyclerView, callbacks);
            // A threshold of 0 asks for the next page only when the last item is reached.
            // Load-more starts switched off, so nothing is requested until loadData reports a full
            // page.
            builder.setThreshold(0);
            paginator = builder.build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    private void initRefreshListener() {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears loading, so isLoading no longer reports
                // a load-more that was in flight.
                currentPage = 1;
                loading = false;
                if (null != pageListener) {
                    pageListener.onRefresh(currentPage);
                }
            }
        });
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void loadPage(int currentPage, int pageSize, boolean clearList) {
        if (clearList) {
            this.currentPage = 1;
            refreshLayout.setRefreshing(true);
        }
        loadView.setLoadState(LoadPageView.LoadState.SUCCESS);
    }

    /**
     * 设置翻页监听
     */
    public void setPageListener(PageTracker pageListener) {
        this.pageListener = pageListener;
    }

    public void setLoadView(Object loadView) {
        // Any other object, null included, leaves the current load view unchanged.
        if (loadView instanceof LoadPageView) {
            this.loadView = (LoadPageView) loadView;
        }

    }

    public void showLoadError(Throwable error, boolean clearList) {
        if (clearList) {
            loadView.setLoadState(LoadPageView.LoadState.ERROR);
        }
        // Any error stops further load-more until a later loadData finds a full page. The error
        // state and the spinner change only for clearing loads.
        noMoreData = true;
        if (clearList) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (paginator != null) {
            paginator.setHasMoreDataToLoad(!this.noMoreData);
        }
    }

    /**
     * 更新数据，并更新控制器的数据加载状态
     */
    public void loadData(List<T> data, boolean clearList) {
        if (clearList) {
            items.clear();
        }
        if (null != data && data.size() > 0) {
            items.addAll(data);
            // With a page size of 15, 15 new items keep load-more on and 7 turn it off; null or
            // empty data turns it off. 15 is also the size used when no PageTracker is set.
            int pageSize = pageListener != null ? pageListener.getPageSize() : 15;
            noMoreData = data.size() < pageSize;
        } else {
            noMoreData = true;
        }
        // updateViewState needs an adapter on the RecyclerView, or Objects.requireNonNull throws.
        updateViewState();
        refreshLayout.setRefreshing(false);
        loading = false;
        if (paginator != null)
            paginator.setHasMoreDataToLoad(!noMoreData);
    }

    public void setEmptyViewEnabled(boolean emptyViewEnabled) {
        this.emptyViewEnabled = emptyViewEnabled;
    }

    public void configure(boolean loadMoreEnabled, boolean refreshEnabled) {
        if (refreshEnabled) {
            initRefreshListener();
        } else {
            // Disabling refresh only disables the layout; a listener set earlier stays attached.
            this.refreshLayout.setEnabled(false);
        }
        // Without load-more the paginator stays null, and the null checks in loadData and
        // showLoadError skip it.
        if (loadMoreEnabled) {
            initPaginator();
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return null != pageListener ? pageListener.getPageSize() : 15;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void updateViewState() {
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        // An empty list shows the EMPTY state only while the empty view is enabled; otherwise
        // SUCCESS is shown even with no items.
        if (items.isEmpty() && emptyViewEnabled) {
            loadView.setLoadState(LoadPageView.LoadState.EMPTY);
        } else {
            loadView.setLoadState(LoadPageView.LoadState.SUCCESS);
        }
    }

}
