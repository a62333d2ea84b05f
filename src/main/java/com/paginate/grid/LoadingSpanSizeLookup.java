/*
 * Replaces a GridLayoutManager's span-size lookup while keeping the old one: the loading row, as
 * reported by the LoadingAdapter, gets the provider's span size, and every other position gets the
 * wrapped lookup's answer.
 */
package com.paginate.grid;

import androidx.recyclerview.widget.GridLayoutManager;

import com.paginate.recycler.LoadingListItemSpanLookup;

/**
 * Wraps the actual {@link GridLayoutManager.SpanSizeLookup} and catches the loading position
 *
 *
 */
class LoadingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private final LoadingListItemSpanLookup spanCountProvider;
    private final LoadingAdapter loadingAdapter;

    public LoadingSpanSizeLookup(
            GridLayoutManager.SpanSizeLookup spanSizeLookup,
            LoadingListItemSpanLookup spanCountProvider,
            LoadingAdapter loadingAdapter) {
        this.spanSizeLookup = spanSizeLookup;
        this.spanCountProvider = spanCountProvider;
        this.loadingAdapter = loadingAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions are passed on unshifted, since the loading row always follows all wrapped
        // items.
        return loadingAdapter.isLoadingPosition(position)
                ? spanCountProvider.getSpanSize()
                : spanSizeLookup.getSpanSize(position);
    }
}
