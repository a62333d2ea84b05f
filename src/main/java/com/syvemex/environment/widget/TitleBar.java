/*
 * A RelativeLayout that inflates a bar with a centre title, a left text and two right texts, and
 * styles them once from XML attributes while it is being built. The constructors chain to init,
 * which copies the title_bar_style attributes into fields and recycles the TypedArray. It then
 * applies the title directly and each side text through setTextAndImage, which shows a side only
 * when it has text or an icon. After that, the public setters change the four TextViews directly
 * and leave the stored attribute fields untouched.
 */
package com.syvemex.environment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvemex.environment.R;
import com.syvemex.environment.imagepicker.DisplayUtils;

/**
 * <p>
 * 标题栏控件（可设置背景，图片，文字等信息）
 */
public class TitleBar extends RelativeLayout {
    TextView mTvTitleText;
    TextView mTvLeftText;
    TextView mTvRightText;
    private Context mContext;
    TextView mTvRightSecText;
    /**
     * Icon resource id read from the title_left_icon attribute, or defaultDrawable when the
     * attribute is absent.
     */
    private int leftDrawable;//titleBar中...
    /**
     * Fallback color for all four texts when title_text_color is not set.
     */
    private int defaultColor = -1;
    /**
     * Marks no icon. The three icon fields take this value when their attribute is absent, and
     * setTextAndImage compares against it to decide whether to set an icon.
     */
    private int defaultDrawable = -999;
    private int rightDrawable;//titleBar中...
    private int rightSecDrawable;//titleBar中...
    private String titleText;//设置title...
    /**
     * Pixel size from getDimensionPixelSize. It is applied with COMPLEX_UNIT_PX, so it is not
     * scaled again.
     */
    private int titleTextSize;//title字体大小...
    private int titleTextColor;//title字体颜色...

    private int background;//设置title背景...

    private String leftText;//设置左标题...
    private int leftTextSize;//左标题字体大小...
    private int leftTextColor;//左标题字体颜色...

    private String rightText;//设置右标题...
    private int rightTextSize;//右标题字体大小...
    private int rightTextColor;//右标题字体颜色...
    private String rightSecText;//设置右标题...
    private int rightSecTextSize;//右标题字体大小...
    private int rightSecTextColor;//右标题字体颜色...

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        // init receives the context as its parameter, so it does not depend on mContext, which is
        // only assigned after init returns; setRightEnable is the member that reads mContext.
        mContext = context;
    }

    private void init(Context mContext, AttributeSet attrs) {
        // With attachToRoot true the returned view is the TitleBar itself, so the findViewById
        // lookups below search the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_title_bar, this, true);

        mTvTitleText = view.findViewById(R.id.tv_title_text);
        mTvLeftText = view.findViewById(R.id.tv_title_back_text);
        mTvRightText = view.findViewById(R.id.tv_title_right_text);
        mTvRightSecText = view.findViewById(R.id.tv_title_right_sec_text);

        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.title_bar_style);

        //title_bar background...
        background = ta.getColor(R.styleable.title_bar_style_title_text_background, getResources().getColor
                (R.color.primary));

        //title background title color title size title icon...
        titleText = ta.getString(R.styleable.title_bar_style_title_text_caption);

        leftText = ta.getString(R.styleable.title_bar_style_title_left_text);

        rightText = ta.getString(R.styleable.title_bar_style_title_right_text);

        rightSecText = ta.getString(R.styleable.title_bar_style_title_right_sec_text);

        titleTextColor = ta.getColor(R.styleable.title_bar_style_title_text_color, defaultColor);

        // The left, right and second-right colors all read the same title_text_color attribute as
        // the title, so one value colors all four texts.
        leftTextColor = ta.getColor(R.styleable.title_bar_style_title_text_color, defaultColor);

        rightTextColor = ta.getColor(R.styleable.title_bar_style_title_text_color, defaultColor);

        rightSecTextColor = ta.getColor(R.styleable.title_bar_style_title_text_color, defaultColor);

        titleTextSize = ta.getDimensionPixelSize(R.styleable.title_bar_style_title_text_size, DisplayUtils.sp2px(mContext, 16));

        // All four sizes likewise read title_text_size. Only the fallbacks differ: 16sp for the
        // title and 14sp for the side texts, converted to pixels by DisplayUtils.sp2px.
        leftTextSize = ta.getDimensionPixelSize(R.styleable.title_bar_style_title_text_size, DisplayUtils.sp2px(mContext, 14));

        rightTextSize = ta.getDimensionPixelSize(R.styleable.title_bar_style_title_text_size, DisplayUtils.sp2px(mContext, 14));

        rightSecTextSize = ta.getDimensionPixelSize(R.styleable.title_bar_style_title_text_size, DisplayUtils.sp2px(mContext, 14));

        // The icon is read with getInt, so the stored value is whatever integer the attribute
        // holds, and it is later passed on as a drawable resource id.
        leftDrawable = ta.getInt(R.styleable.title_bar_style_title_left_icon, defaultDrawable);

        rightDrawable = ta.getInt(R.styleable.title_bar_style_title_right_icon, defaultDrawable);
        rightSecDrawable = ta.getInt(R.styleable.title_bar_style_title_right_sec_icon, defaultDrawable);

        //防止内存泄漏，将TypedArray推回对象池中
        ta.recycle();

        // Every attribute has been copied into a field by this point, because the TypedArray must
        // not be read after recycle.
        setBackgroundColor(background);

        //set title text and style...
        mTvTitleText.setText(titleText);
        mTvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mTvTitleText.setTextColor(titleTextColor);

        //left and right buttons...
        setTextAndImage(mTvLeftText, leftText, leftTextSize, leftTextColor, leftDrawable, true);
        // The left side puts its icon to the left of its text, while both right sides put theirs
        // above the text.
        setTextAndImage(mTvRightText, rightText, rightTextSize, rightTextColor, rightDrawable, false);
        setTextAndImage(mTvRightSecText, rightSecText, rightSecTextSize, rightSecTextColor, rightSecDrawable, false);
    }

    private void setTextAndImage(TextView mTv, String textContent, int textSize, int textColor, int drawableRes,
                                 boolean isLeft) {
        // With no text and no icon the method leaves the view untouched, so its visibility stays
        // as the layout defines it. For example, leftText null with leftDrawable -999 returns
        // here.
        if (TextUtils.isEmpty(textContent) && drawableRes == defaultDrawable) {
            return;
        }

        mTv.setVisibility(VISIBLE);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTv.setTextColor(textColor);

        // An icon-only side keeps whatever text the layout holds, since empty text is never
        // applied.
        if (!TextUtils.isEmpty(textContent)) {
            mTv.setText(textContent);
        }

        if (drawableRes != defaultDrawable) {
            if (isLeft) {
                mTv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            } else {
                // On API 17 and later the relative variant is used. The icon sits in the top slot
                // in both branches, so its position does not depend on layout direction.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableRes, 0, 0);
                } else {
                    mTv.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
                }
            }
        }
    }

    /**
     * 获取右边栏文字
     *
     * @return
     */
    public String getRightText() {
        // Returns the text currently shown, including text set later by setRightText or
        // setRightImageAndClick, not the rightText field read from XML.
        return mTvRightText.getText().toString();
    }

    /**
     * 设置左边按钮点击事件
     *
     * @param listener
     */
    public void setLeftClick(OnClickListener listener) {
        mTvLeftText.setOnClickListener(listener);
    }

    /**
     * 设置Drawable
     */
    public void setLeftDrawable(int address) {
        // address must be a drawable resource id, since it is loaded through
        // getResources().getDrawable.
        Drawable drawable = getResources().getDrawable(address);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Passing null for the other slots clears any top, right or bottom icon on the left view.
        mTvLeftText.setCompoundDrawables(drawable, null, null, null);
        mTvLeftText.setVisibility(VISIBLE);
    }

    public void setLeftText(String string) {
        mTvLeftText.setText(string);
    }

    public void setLeftVisible(boolean boo) {
        mTvLeftText.setVisibility(boo ? VISIBLE : GONE);
    }

    /**
     * 设置右边按钮是否可点击
     *
     * @param isEnable
     */
    public void setRightButtonEnable(boolean isEnable) {
        mTvRightText.setTextColor(isEnable ? getResources().getColor(R.color.white) : Color.parseColor("#8dFFFFFF"));
        mTvRightText.setEnabled(isEnable);
    }

    /**
     * Disabled here means the text_gray resource color, while setRightButtonEnable uses a
     * translucent white parsed from a hex string, so the two methods give different disabled
     * colors.
     */
    public void setRightEnable(boolean isEnable) {
        mTvRightText.setEnabled(isEnable);
        mTvRightText.setTextColor(ContextCompat.getColor(mContext, isEnable ? R.color.white : R.color.text_gray));
    }

    /**
     * 设置右边按钮图片和点击事件
     *
     * @param imgRes
     * @param strRes
     * @param listener
     */
    public void setRightImageAndClick(int imgRes, int strRes, OnClickListener listener) {
        // An id of 0 skips the icon and keeps any existing one. Otherwise the icon goes in the
        // right slot, and the null top slot clears the icon that init may have placed above the
        // text.
        if (imgRes != 0) {
            Drawable drawable = getResources().getDrawable(imgRes);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvRightText.setCompoundDrawables(null, null, drawable, null);
        }

        // A strRes of 0, or a string resource that resolves to empty, leaves the current text in
        // place.
        if (strRes != 0 && !TextUtils.isEmpty(getResources().getString(strRes))) {
            mTvRightText.setText(getResources().getString(strRes));
        }

        // The listener is set even when null, which replaces any earlier one, and the view is made
        // visible whether or not an icon or text was applied.
        mTvRightText.setOnClickListener(listener);
        mTvRightText.setVisibility(VISIBLE);
    }

    /**
     * Same steps as the int overload but takes the text directly; null or empty text keeps the
     * current text.
     */
    public void setRightImageAndClick(int imgRes, String strRes, OnClickListener listener) {
        if (imgRes != 0) {
            Drawable drawable = getResources().getDrawable(imgRes);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvRightText.setCompoundDrawables(null, null, drawable, null);
        }

        if (!TextUtils.isEmpty(strRes)) {
            mTvRightText.setText(strRes);
        }

        mTvRightText.setOnClickListener(listener);
        mTvRightText.setVisibility(VISIBLE);
    }

    /**
     * Applies to the second right view the same steps setRightImageAndClick applies to the first:
     * the icon in the right slot when imgRes is nonzero, the text only when non-empty, then the
     * listener and visibility.
     */
    public void setRightSecImageAndClick(int imgRes, String strRes, OnClickListener listener) {
        if (imgRes != 0) {
            Drawable drawable = getResources().getDrawable(imgRes);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvRightSecText.setCompoundDrawables(null, null, drawable, null);
        }

        if (!TextUtils.isEmpty(strRes)) {
            mTvRightSecText.setText(strRes);
        }

        mTvRightSecText.setOnClickListener(listener);
        mTvRightSecText.setVisibility(VISIBLE);
    }

    /**
     * Unlike setLeftText, both right-side text setters also make their view visible.
     */
    public void setRightSecText(String string) {
        mTvRightSecText.setText(string);
        mTvRightSecText.setVisibility(VISIBLE);
    }

    /**
     * 设置右边文字
     *
     * @param string
     */
    public void setRightText(String string) {
        mTvRightText.setText(string);
        mTvRightText.setVisibility(VISIBLE);
    }

    /**
     * 设置右边字体颜色
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        mTvRightText.setTextColor(color);
    }

    /**
     * 设置右边是否显示
     *
     * @param type
     */
    public void setRightTextVisibility(int type) {
        // type is passed straight to setVisibility, so it is expected to be VISIBLE, INVISIBLE or
        // GONE.
        mTvRightText.setVisibility(type);
    }

    /**
     * 设置顶部标题
     *
     * @param ResId
     */
    public void setTitleText(int ResId) {
        // ResId is a string resource id, which TextView resolves itself.
        mTvTitleText.setText(ResId);
    }

    /**
     * 设置顶部标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        mTvTitleText.setText(title);
    }

    /**
     * 设置顶部标题颜色
     *
     * @param color
     */
    public void setTitleTextColor(int color) {
        mTvTitleText.setTextColor(color);
    }

    /**
     * 设置顶部标题大小
     *
     * @param size
     */
    public void setTitleTextSize(int size) {
        // Zero or negative sizes are ignored. Positive values are treated as sp, unlike init,
        // which sets the title size in pixels.
        if (size <= 0) {
            return;
        }
        mTvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

}
