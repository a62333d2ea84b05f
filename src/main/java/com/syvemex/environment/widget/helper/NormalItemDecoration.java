/*
 * Gives each RecyclerView item equal left and right insets and a top inset, all converted from dp
 * to pixels once in the constructor.
 */
package com.syvemex.environment.widget.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.imagepicker.DisplayUtils;

/**
 * 多数RecyclerView的 ItemDecoration
 */
public class NormalItemDecoration extends RecyclerView.ItemDecoration {

    private int leftrightSpacing = 0;
    private int topSpacing = 0;

    public NormalItemDecoration(Context context) {
        this.leftrightSpacing = DisplayUtils.dp2px(context, 12.0F);
        this.topSpacing = DisplayUtils.dp2px(context, 8.0F);
    }

    /**
     * The arguments come top first, then left/right, and both are in dp.
     */
    public NormalItemDecoration(Context context, int topSpacing, int leftrightSpacing) {
        this.leftrightSpacing = DisplayUtils.dp2px(context, leftrightSpacing);
        this.topSpacing = DisplayUtils.dp2px(context, topSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect. Every side except bottom is then overwritten, so the
        // bottom inset stays 0.
        super.getItemOffsets(outRect, view, parent, state);

        outRect.right = outRect.left = leftrightSpacing;
        outRect.top = topSpacing;
    }

}
