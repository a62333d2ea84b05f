/*
 * Frame layout kept square by measuring its height with the width constraint.
 */
package com.syvemex.environment.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * @description: 等比的FrameLayout方形控件
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the height follow the width; e.g. an
        // exact width of 300px gives a 300×300 view whatever height was offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
