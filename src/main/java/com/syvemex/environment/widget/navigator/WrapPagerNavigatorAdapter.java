/*
 * Builds a MagicIndicator common navigator whose titles are plain color-fading text views bound to
 * a ViewPager, with a filled wrap indicator drawn behind the selected title. Titles are taken from
 * the list by index, and tapping one moves the pager to that index.
 */
package com.syvemex.environment.widget.navigator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.syvemex.environment.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class WrapPagerNavigatorAdapter extends CommonNavigatorAdapter {

    private ViewPager mViewPager;
    private List<String> mTitleList;

    public WrapPagerNavigatorAdapter(ViewPager viewPager, List<String> mTitleList) {
        this.mViewPager = viewPager;
        this.mTitleList = mTitleList;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(mTitleList.get(index));
        // Unselected titles use the text_gray color resource and the selected one uses white, and
        // the view fades between them as pages move.
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_gray));
        titleView.setSelectedColor(Color.WHITE);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final and captured per view, so each title selects its own page.
                mViewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        WrapPagerIndicator indicator = new WrapPagerIndicator(context);
        // The fill uses the primary color resource, so the selected title's white text sits on
        // that color.
        indicator.setFillColor(ContextCompat.getColor(context, R.color.primary));
        return indicator;
    }

}
