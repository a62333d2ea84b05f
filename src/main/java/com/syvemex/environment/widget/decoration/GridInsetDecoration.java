package com.syvemex.environment.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView Grid分割线
 */

public class GridInsetDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;

    public GridInsetDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column is taken from position alone, so every item must span one cell. spanCount 0
        // throws ArithmeticException.
        int column = position % mSpanCount; // item column
        if (mIncludeEdge) {
            // Multiplying before dividing keeps integer precision. With spanCount 3 and spacing
            // 30, left/right are 30/10, 20/20, 10/30, so both edges and each gap are 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount; // mSpacing - column *
            // ((1f / mSpanCount) * mSpacing)
            outRect.right = (column + 1) * mSpacing / mSpanCount; // (column + 1) * ((1f / mSpanCount) * mSpacing)

            if (position < mSpanCount) { // top edge
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing; // item bottom
        } else {
            // With spanCount 3 and spacing 30, left/right are 0/20, 10/10, 20/0, so each inner gap
            // is 30 and the outer edges are 0.
            outRect.left = column * mSpacing / mSpanCount; // column * ((1f / mSpanCount) * mSpacing)
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount; // mSpacing - (column + 1) *
            // ((1f /    mSpanCount) * mSpacing)
            if (position >= mSpanCount) {
                outRect.top = mSpacing; // item top
            }
        }
    }
}
