/*
 * Text view that places one compound drawable, sized from XML attributes, on a chosen side of its
 * text. Inflation reads the drawable, width, height and position in init and passes them to
 * drawDrawable, which can also be called directly. The one-argument constructor skips init and
 * shows no drawable until drawDrawable is called.
 */
package com.syvemex.environment.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvemex.environment.R;

/**
 * @description: 设置Drawable
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * Position codes matched in drawDrawable; LEFT is also the default when the attribute is
     * absent.
     */
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 3;
    private static final int BOTTOM = 4;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
            int widthSize = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableWidth, 0);
            int heightSize = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableHeight, 0);
            Drawable drawable = array.getDrawable(R.styleable.DrawableTextView_drawableSrc);
            int drawablePosition = array.getInt(R.styleable.DrawableTextView_drawablePosition, LEFT);
            // The typed array is recycled once every value has been read and must not be used
            // after this.
            array.recycle();
            drawDrawable(drawable, widthSize, heightSize, drawablePosition);
        }
    }

    public void drawDrawable(Drawable drawable, int widthSize, int heightSize, int drawablePosition) {
        if (drawable != null) {
            // Bounds are set only when both sizes are non-zero; otherwise the drawable keeps its
            // current bounds, and setCompoundDrawables uses those as they are.
            if (widthSize != 0 && heightSize != 0) {
                drawable.setBounds(0, 0, widthSize, heightSize);
            }
            // A position outside 1 to 4 sets nothing, and each valid case clears the other three
            // sides.
            switch (drawablePosition) {
                case LEFT:
                    setCompoundDrawables(drawable, null, null, null);
                    break;
                case RIGHT:
                    setCompoundDrawables(null, null, drawable, null);
                    break;
                case TOP:
                    setCompoundDrawables(null, drawable, null, null);
                    break;
                case BOTTOM:
                    setCompoundDrawables(null, null, null, drawable);
                    break;
            }
        }
    }
}
