/*
 * Stand-in for the MagicIndicator library's wrapping indicator: a filled rounded box behind the
 * selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Jumps to the selected title's exact bounds; the library's version adds padding and slides during
 * scrolls.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View title;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onPageSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title != null) {
            float radius = title.getHeight() / 2f;
            canvas.drawRoundRect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom(), radius, radius, paint);
        }
    }
}
