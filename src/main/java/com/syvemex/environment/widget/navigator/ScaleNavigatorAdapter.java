/*
 * Supplies a MagicIndicator common navigator with one scaling, color-fading title per string in
 * the list, each bound to a ViewPager page. No indicator strip is drawn, and the first two titles
 * get wider layout weights than the rest.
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

public class ScaleNavigatorAdapter extends CommonNavigatorAdapter {

        private List<String> mTitleList;

        private ViewPager mViewPager;

        /**
         * Smallest scale an unselected title shrinks to; it also sets the second title's weight.
         */
        private float mScale;

        public ScaleNavigatorAdapter(ViewPager viewPager, List<String> mTitleList, float mScale) {
            this.mViewPager = viewPager;
            this.mTitleList = mTitleList;
            this.mScale = mScale;
        }

        @Override
        public int getCount() {
            return mTitleList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ScaleTransitionPagerTitleView transitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
            transitionPagerTitleView.setMinScale(mScale);
            transitionPagerTitleView.setText(mTitleList.get(index));
            transitionPagerTitleView.setTextSize(18);
            transitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_gray));
            transitionPagerTitleView.setSelectedColor(Color.WHITE);
            transitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is captured per view, so tapping a title moves the pager to that
                    // title's own page.
                    mViewPager.setCurrentItem(index);
                }
            });
            transitionPagerTitleView.setIncludeFontPadding(false);
            return transitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Returns no indicator, so the selection is shown only by each title's color and
            // scale.
            return null;
        }

        @Override
        public float getTitleWeight(Context context, int index) {
            // The first title gets two shares, the second 2 × mScale shares, and every other title
            // one; e.g. with mScale 0.75 the weights are 2, 1.5, 1, 1.
            if (index == 0) {
                return 2f;
            }else if (index == 1) {
                return 2 * mScale;
            }

            return 1f;
        }
    }
