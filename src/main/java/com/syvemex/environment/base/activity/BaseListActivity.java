/*
 * Base for screens that show a paged list in a RecyclerView with swipe-to-refresh. initView builds
 * a PagedListController over the layout's list and refresh views, and gives it a load page view, a
 * layout manager, a decoration, the adapter and a PageTracker. Each refresh or load-more request
 * goes first to the controller's loadPage and then to the subclass's loadPage, with the same page,
 * size and clean flag. initData calls refreshList, so the first load starts right after initView
 * inside onCreate.
 */
package com.syvemex.environment.base.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvemex.environment.R;
import com.syvemex.environment.base.http.response.BaseListBean;
import com.syvemex.environment.paging2.PagedListController;
import com.syvemex.environment.paging.ListConfig;
import com.syvemex.environment.paging.PageTracker;
import com.syvemex.environment.paging.RecyclerPagingView;
import com.syvemex.environment.paging.RefreshGuard;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.widget.LoadPageView;
import com.syvemex.environment.widget.decoration.LinearDecoration;

import java.util.List;

/**
 * Subclasses supply the adapter and loadPage. They report results back through onLoadSuccess
 * and onLoadError.
 */
public abstract class BaseListActivity<T extends BaseListBean> extends BaseTitleActivity
    implements RecyclerPagingView<T> {

  /**
   * Created in initList; getDataList, refreshList and the load callbacks all expect initView to
   * have run.
   */
  private PagedListController listPresenter;

  protected List<T> getDataList() {
    return listPresenter.getItems();
  }

  protected RecyclerView.ItemDecoration createDecoration() {
    // Only the bottom spacing is set, converted from the getDividerHeight value in dp.
    return new LinearDecoration(0, 0, 0, DisplayUtils.dp2px(this, getDividerHeight()));
  }

  protected float getDividerHeight() {
    return 1;
  }

  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(this);
  }

  protected void initList() {
    //RecyclerView
    final RecyclerView recyclerView = findViewById(R.id.c_list_view);
    final SwipeRefreshLayout srlRefresh = findViewById(R.id.c_refresh);
    listPresenter = new PagedListController<>(recyclerView, srlRefresh);

    //pagination
    View holder = getContentLayout();
    if (holder != null) {
      LoadPageView pageView = createLoadPageView((ViewGroup) holder);
      listPresenter.setLoadView(pageView);
    }

    // useLoadPage decides whether the controller may show its empty state.
    listPresenter.setEmptyViewEnabled(useLoadPage());
    RecyclerView view = listPresenter.getRecyclerView();
    view.setLayoutManager(createLayoutManager());
    final RecyclerView.ItemDecoration decor = createDecoration();
    view.addItemDecoration(decor);
    //adapter
    view.setAdapter(createAdapter());

    //list configuration
    listPresenter.configure(canLoadMore(), canRefresh());

    listPresenter.setPageListener(new PageTracker() {
      @Override
      public int getPageSize() {
        // Here this is the anonymous PageTracker, not the activity, so ListConfig gets the
        // tracker.
        return ListConfig.getPageSize(this);
      }

      @Override
      public void onRefresh(int page) {
        // The controller is updated before the subclass fetches; clean is true for refresh and
        // false for load-more.
        listPresenter.loadPage(page, getPageSize(), true);
        BaseListActivity.this.loadPage(page, getPageSize(), true);
      }

      @Override
      public void onLoadMore(int page) {
        listPresenter.loadPage(page, getPageSize(), false);
        BaseListActivity.this.loadPage(page, getPageSize(), false);
      }
    });
  }

  protected View.OnClickListener getEmptyClickListener() {
    // The empty and error buttons both call initData, which reloads through refreshList.
    return v -> initData();
  }

  protected int getEmptyImageRes() {
    return 0;
  }

  protected boolean useLoadPage() {
    return true;
  }

  public void refreshList() {
    // Posting to the UI thread lets callers use this from background threads; on the UI thread it
    // runs at once.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Reloads from page 1 with clean set to true: the clearing loadPage resets the current page.
        listPresenter.loadPage(listPresenter.getCurrentPage(),
            listPresenter.getPageSize(), true);
        // Page and size are read again after the controller's call, so the subclass gets any
        // values that call changed.
        BaseListActivity.this.loadPage(listPresenter.getCurrentPage(),
            listPresenter.getPageSize(), true);
      }
    });
  }

  protected LoadPageView createLoadPageView(ViewGroup view) {
    // The load page attaches to page_container inside the content view, and both of its buttons
    // share one listener.
    LoadPageView.Build build = new LoadPageView.Build(view.findViewById(R.id.page_container));
    LoadPageView pageView = build.build();
    final View.OnClickListener l = getEmptyClickListener();
    pageView.setEmptyButtonClickListener(l);
    pageView.setErrorButtonClickListener(l);
    // A resource id of 0 keeps the load page's own empty image.
    if (getEmptyImageRes() != 0) {
      pageView.setEmptyViewImg(getEmptyImageRes());
    }

    return pageView;
  }

  public void onLoadError(Throwable e, boolean clean) {
    // clean tells the controller whether the failure answers a refresh or a load-more.
    listPresenter.showLoadError(e, clean);
  }

  public void onLoadSuccess(List<T> data, boolean clean) {
    // Data is handed to the controller with the same clean flag the request carried.
    listPresenter.loadData(data, clean);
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
    refreshList();
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_list;
  }

  @Override
  public void initView() {
    initList();
  }

  @Override
  public void setContentView(int viewResourceId) {
    super.setContentView(viewResourceId);
  }
}
