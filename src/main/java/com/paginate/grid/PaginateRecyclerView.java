/*
 * Drives endless scrolling on a RecyclerView: after every scroll and every data change of the
 * original adapter, it compares the first visible position with the item count and asks the
 * callbacks to load more once the end is within the threshold. When loading is enabled it swaps
 * the RecyclerView's adapter for a LoadingAdapter wrapping the original and forwards the
 * original's change notifications to it. On a GridLayoutManager it also installs a span lookup
 * that sizes the loading row. The callbacks report whether a load is running and whether
 * everything is loaded, and these gate both loading and the loading row.
 */
package com.paginate.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;

/**
 * Implementation around the RecyclerView
 *
 */
public final class PaginateRecyclerView extends Paginate {

    private final RecyclerView recyclerView;

    // dependencies
    private final Paginate.Callbacks callbacks;
    private final int threshold;

    // state
    private LoadingAdapter loadingAdapter;
    private LoadingSpanSizeLookup spanSizeLookup;

    PaginateRecyclerView(
            RecyclerView recyclerView,
            Paginate.Callbacks callbacks,
            int threshold,
            boolean loadingEnabled,
            LoadingListItemCreator loadingViewHolderFactory,
            LoadingListItemSpanLookup spanCountProvider) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.threshold = threshold;

        // Both listener fields are initialised before this constructor body runs, although they
        // are declared below it.
        recyclerView.addOnScrollListener(scrollListener);

        if (loadingEnabled) {
            // The Builder makes sure an adapter is set before this point; a null adapter would
            // fail on the observer registration below.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            loadingAdapter = new LoadingAdapter(adapter, loadingViewHolderFactory);

            // register an observer on the original adapter to notify a datachange on the LoadingAdapter decorator
            adapter.registerAdapterDataObserver(dataObserver);
            // change the actual adapter to the LoadingAdapter
            recyclerView.setAdapter(loadingAdapter);

            // set a spanSizeLookup in case of GridLayoutManager to make sure the loading items has the right size
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                spanSizeLookup = new LoadingSpanSizeLookup(
                        ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup(),
                        spanCountProvider,
                        loadingAdapter);
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
            }
        }
        // Checked once up front so an empty or short list asks for its first page without waiting
        // for a scroll.
        checkLoadMore();
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore();
        }
    };

    /**
     * Mirrors every change of the original adapter onto the LoadingAdapter with the same
     * positions, which holds because the loading row sits after all original items, then
     * refreshes. It is registered only when loading is enabled, so loadingAdapter is set whenever
     * it fires.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingAdapter.notifyDataSetChanged();
            refreshLoading();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            loadingAdapter.notifyItemRangeChanged(positionStart, itemCount);
            refreshLoading();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            loadingAdapter.notifyItemMoved(fromPosition, toPosition);
            refreshLoading();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            loadingAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            refreshLoading();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadingAdapter.notifyItemRangeInserted(positionStart, itemCount);
            refreshLoading();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            loadingAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            refreshLoading();
        }
    };

    private void refreshLoading() {
        // The loading row shows while the callbacks report more to load; the threshold is then
        // rechecked against the new count.
        loadingAdapter.setLoadingEnabled(!callbacks.hasLoadedAllItems());
        checkLoadMore();
    }

    void checkLoadMore() {
        // The layout manager's item count includes the loading row when it is shown.
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItem = 0;

        // GridLayoutManager is a LinearLayoutManager, so grids take this branch too.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Only the first span's first visible position is used; with no children it stays 0.
            if (recyclerView.getLayoutManager().getChildCount() > 0) {
                firstVisibleItem = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
            }
        } else {
            throw new IllegalStateException("LayoutManager needs to subclass LinearLayoutManager or StaggeredGridLayoutManager");
        }

        // Worked example with threshold 5: 20 items, 6 visible and the first visible at 10 give 14
        // <= 15, so more is loaded. An empty list loads at once. Nothing happens while a load runs
        // or once everything is loaded.
        if (((totalItemCount - visibleItemCount) <= (firstVisibleItem + threshold) || totalItemCount == 0)
                && !callbacks.isLoading()
                && !callbacks.hasLoadedAllItems()) {
            callbacks.onLoadMore();
        }
    }

    @Override
    public void unbind() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void setHasMoreDataToLoad(boolean enabled) {
        // Null when loading was disabled at construction, in which case this does nothing.
        if (loadingAdapter != null) {
            loadingAdapter.setLoadingEnabled(enabled);
        }
    }

    public static class Builder {

        private final RecyclerView recyclerView;
        private final Paginate.Callbacks callbbacks;
        /**
         * Defaults: a threshold of 5 items, with the loading row on.
         */
        private int threshold = 5;
        private boolean loadingEnabled = true;
        private LoadingListItemCreator loadingViewHolderFactory;
        private LoadingListItemSpanLookup spanCountProvider;

        public Builder(RecyclerView recyclerView, Paginate.Callbacks callbbacks) {
            this.recyclerView = recyclerView;
            this.callbbacks = callbbacks;
        }

        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Paginate build() {
            // The adapter and layout manager must be set before build, since the constructor wraps
            // the adapter and reads the manager.
            if (recyclerView.getAdapter() == null) {
                throw new IllegalStateException("Adapter needs to be set!");
            }

            if (recyclerView.getLayoutManager() == null) {
                throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
            }

            if (loadingViewHolderFactory == null) {
                loadingViewHolderFactory = LoadingListItemCreator.DEFAULT;
            }

            // The default span provider reads the layout manager now, so a later change of manager
            // is not seen.
            if (spanCountProvider == null) {
                spanCountProvider = new GridSpanCountProvider(recyclerView.getLayoutManager());
            }

            return new PaginateRecyclerView(
                    recyclerView, callbbacks, threshold, loadingEnabled,
                    loadingViewHolderFactory, spanCountProvider);
        }

    }

}
