package com.paginate.grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Wraps the actual {@link GridLayoutManager.SpanSizeLookup} and catches the loading position
 *
 *
 */
class LoadingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private final SpanCountProvider spanCountProvider;
    private final LoadingAdapter loadingAdapter;

    public LoadingSpanSizeLookup(
            GridLayoutManager.SpanSizeLookup spanSizeLookup,
            SpanCountProvider spanCountProvider,
            LoadingAdapter loadingAdapter) {
        this.spanSizeLookup = spanSizeLookup;
        this.spanCountProvider = spanCountProvider;
        this.loadingAdapter = loadingAdapter;
    }

    /**
     * The loading row takes the full span count so it fills a whole line. Other positions keep the
     * wrapped lookup's size, and their numbering is unchanged because the loading row is last.
     */
    @Override
    public int getSpanSize(int position) {
        return loadingAdapter.isLoadingPosition(position)
                ? spanCountProvider.getSpanCount()
                : spanSizeLookup.getSpanSize(position);
    }
}
