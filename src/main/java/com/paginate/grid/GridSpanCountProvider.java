/*
 * Gives the loading row a span size equal to a GridLayoutManager's span count, read once at
 * construction, so it fills a full row; any other layout manager gets 1.
 */
package com.paginate.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemSpanLookup;

class GridSpanCountProvider implements LoadingListItemSpanLookup {

    private final int spanCount;

    public GridSpanCountProvider(RecyclerView.LayoutManager layoutManager) {
        spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public int getSpanSize() {
        return spanCount;
    }
}
