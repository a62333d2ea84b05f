/*
 * Decorates another RecyclerView adapter with one extra loading row after its last item, shown
 * while loading is enabled. Every position below the wrapped adapter's count passes straight
 * through to it for ids, view types, creation and binding. The trailing position is routed to the
 * loading-item creator under its own view type. Toggling the flag rebuilds the whole list.
 */
package com.paginate.grid;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;

/**
 * Wraps the actual adapter and appends a loading item at the end while loading is enabled.
 * {@link #setLoadingEnabled(boolean)} adds or removes the loading item.
 *
 */
class LoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter wrappedAdapter;
    private final LoadingListItemCreator loadingViewHolderFactory;
    private boolean loadingEnabled;

    public LoadingAdapter(RecyclerView.Adapter wrappedAdapter, LoadingListItemCreator loadingViewHolderFactory) {
        this.loadingEnabled = true;
        this.wrappedAdapter = wrappedAdapter;
        this.loadingViewHolderFactory = loadingViewHolderFactory;
    }

    /**
     * With loading enabled the count includes the extra row, so the loading row sits at the
     * wrapped count: 10 wrapped items give a count of 11 and a loading position of 10. When
     * disabled this is -1, so no position matches.
     */
    private int getLoadingPosition() {
        return loadingEnabled ? getItemCount() - 1 : -1;
    }

    void setLoadingEnabled(boolean loadingEnabled) {
        // Notifies only on a real change, and of the whole data set, since the row count shifts by
        // one.
        if (this.loadingEnabled != loadingEnabled) {
            this.loadingEnabled = loadingEnabled;
            notifyDataSetChanged();
        }
    }

    boolean isLoadingPosition(int position) {
        return loadingEnabled && position == getLoadingPosition();
    }

    @Override
    public int getItemCount() {
        return loadingEnabled ? wrappedAdapter.getItemCount() + 1 : wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return isLoadingPosition(position) ? RecyclerView.NO_ID : wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row uses this fixed view type and onCreateViewHolder checks the same value,
        // so the wrapped adapter's own view types must differ from it.
        return isLoadingPosition(position) ? 2147483597 : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadingPosition(position)) {
            loadingViewHolderFactory.onBindViewHolder(holder, position);
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2147483597) {
            return loadingViewHolderFactory.onCreateViewHolder(parent, viewType);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        wrappedAdapter.setHasStableIds(hasStableIds);
    }

}
