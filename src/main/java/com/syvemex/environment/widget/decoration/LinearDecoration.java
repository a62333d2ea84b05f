/*
 * Gives every RecyclerView item the same fixed pixel insets on all four sides, set in the
 * constructor, with an option to drop the bottom inset of the last item.
 */
package com.syvemex.environment.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView Linear分割线
 */

public class LinearDecoration extends RecyclerView.ItemDecoration {
    private int top, bottom;
    private int left, right;
    private boolean mIsNeedLastDecoration = true;

    public LinearDecoration(int left, int top, int right, int bottom) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
        // After setNeedLastDecoration(false), the last adapter position gets no bottom inset; with
        // 5 items, position 4 gets 0.
        outRect.bottom = (!mIsNeedLastDecoration && parent.getChildAdapterPosition(view) ==
                parent.getAdapter().getItemCount() - 1) ? 0 : bottom;
        outRect.left = left;
        outRect.right = right;
    }

    public void setNeedLastDecoration(boolean mIsNeedLastDecoration) {
        this.mIsNeedLastDecoration = mIsNeedLastDecoration;
    }

}
