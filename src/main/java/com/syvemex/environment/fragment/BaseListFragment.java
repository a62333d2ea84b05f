/*
 * Base for list fragments that sit in the titled layout and drive a RecyclerView with a
 * SwipeRefreshLayout through a PagedListController. initView builds the controller from the
 * content views and fills in layout manager, decoration, adapter and an optional load-state view
 * from overridable factory methods; initData then calls refresh. Each page request, from refresh
 * or from the page listener's onRefresh and onLoadMore, goes first to the controller and then to
 * this fragment's loadPage, and results go back to the controller through showData or showError.
 */
package com.syvemex.environment.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvemex.environment.R;
import com.syvemex.environment.base.http.response.BaseListBean;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.paging.ListConfig;
import com.syvemex.environment.paging.PageTracker;
import com.syvemex.environment.paging.RecyclerPagingView;
import com.syvemex.environment.paging.RefreshGuard;
import com.syvemex.environment.paging2.PagedListController;
import com.syvemex.environment.widget.LoadPageView;
import com.syvemex.environment.widget.decoration.LinearDecoration;

import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseListFragment<T extends BaseListBean> extends BaseTitleFragment implements RecyclerPagingView<T> {
    /**
     * 分页帮助类
     */
    private PagedListController pagingHelper;

    protected LoadPageView createLoadPageView(ViewGroup viewGroup) {
        // Empty and error states share one listener, so either button reruns refresh by default;
        // the empty image is set only for a non-zero resource.
        LoadPageView loadPageView = new LoadPageView.Build(viewGroup).build();
        View.OnClickListener clickListener = createEmptyClickListener();
        loadPageView.setEmptyButtonClickListener(clickListener);
        loadPageView.setErrorButtonClickListener(clickListener);
        if (getEmptyImageRes() != 0) {
            loadPageView.setEmptyViewImg(getEmptyImageRes());
        }
        return loadPageView;
    }

    /**
     * showError and showData delegate to the controller, so they must not be called before
     * initView; the append flag is passed through unchanged.
     */
    public void showError(Throwable t, boolean append) {
        pagingHelper.showLoadError(t, append);
    }

    /**
     * 加载数据
     *
     * @param data
     * @param append
     */
    public void showData(List<T> data, boolean append) {
        pagingHelper.loadData(data, append);
    }

    @Override
    public boolean canRefresh() {
        return RefreshGuard.canRefresh(this);
    }

    @Override
    public boolean canLoadMore() {
        return RefreshGuard.canLoadMore(this);
    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void initView() {
        // getRootView here is the title fragment's content container, so these ids are looked up
        // in the subclass layout, which must contain rv_list and swipe_container.
        View view = getRootView();
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipe_container);
        pagingHelper = new PagedListController<>(recyclerView, refreshLayout);
        // The load-state view is optional and is attached only when the layout provides
        // load_page_container.
        if (view.findViewById(R.id.load_page_container) != null) {
            LoadPageView loadPageView = createLoadPageView(view.findViewById(R.id.load_page_container));
            pagingHelper.setLoadView(loadPageView);
        }
        // Within this class isRefreshEnabled only decides whether the controller shows its empty
        // view.
        pagingHelper.setEmptyViewEnabled(isRefreshEnabled());
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.activity_bg));
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // A subclass that returns null from createItemDecoration gets no divider.
        if (itemDecoration != null)
            pagingHelper.getRecyclerView().addItemDecoration(itemDecoration);
        pagingHelper.getRecyclerView().setLayoutManager(createLayoutManager());
        pagingHelper.getRecyclerView().setAdapter(createAdapter());
        // The page listener below is installed only when loading more or refreshing is allowed;
        // with both false the controller gets no listener.
        pagingHelper.configure(canLoadMore(), canRefresh());
        if (canLoadMore() || canRefresh()) {
            PageTracker pagingLoader = new PageTracker() {
                @Override
                public int getPageSize() {
                    // This value is passed as the second argument of every loadPage call
                    // below.
                    return ListConfig.getPageSize(this);
                }

                @Override
                public void onRefresh(int page) {
                    // The controller is notified first, then this fragment. onRefresh passes true
                    // and onLoadMore passes false.
                    pagingHelper.loadPage(page, this.getPageSize(), true);
                    BaseListFragment.this.loadPage(page, this.getPageSize(), true);
                }

                @Override
                public void onLoadMore(int page) {
                    pagingHelper.loadPage(page, this.getPageSize(), false);
                    BaseListFragment.this.loadPage(page, this.getPageSize(), false);
                }
            };
            pagingHelper.setPageListener(pagingLoader);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the visible hint is set reloads the list, in addition to the refresh that
        // initData starts when the view is created.
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    protected List<T> getData() {
        // Valid only after initView has created the controller.
        return pagingHelper.getItems();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The size passed is getDividerSize, 1 by default, converted by DisplayUtils.dp2px with
        // the cached activity, which must be attached.
        return new LinearDecoration(0, 0, 0, DisplayUtils.dp2px(activity, getDividerSize()));
    }

    protected float getDividerSize() {
        return 1;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Defaults to a vertical linear list; override for grids or other arrangements.
        return new LinearLayoutManager(activity);
    }

    /**
     * 空视图点击，
     */
    protected View.OnClickListener createEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        };
    }

    protected int getEmptyImageRes() {
        return 0;
    }

    /**
     * 刷新
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 列表刷新数据
     */
    public void refresh() {
        // Runs at once when already on the main thread, otherwise it is posted. Needs an attached
        // activity and a built controller. Reloads from page 1 with the controller's page size: the
        // clearing loadPage resets the current page.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The second call reads getCurrentPage and getPageSize after the controller's own
                // loadPage has run, so the subclass sees the values that call left.
                pagingHelper.loadPage(pagingHelper.getCurrentPage(), pagingHelper.getPageSize(), true);
                loadPage(pagingHelper.getCurrentPage(), pagingHelper.getPageSize(), true);
            }
        });
    }
}
