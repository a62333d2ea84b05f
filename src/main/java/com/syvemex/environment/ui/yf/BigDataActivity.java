/*
 * Hosts two fragment pages, analysis reports and feedback, in a ViewPager, with a MagicIndicator
 * tab strip. The pager and the navigator share titles: its size sets the page count and its
 * entries label the tabs. A new page therefore needs both a title and a branch in getItem. Page
 * changes are forwarded to the indicator so it moves its selection.
 */
package com.syvemex.environment.ui.yf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvemex.environment.R;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.ui.yf.fragment.BigBGFragment;
import com.syvemex.environment.ui.yf.fragment.BigJYFragment;
import com.syvemex.environment.widget.navigator.WrapPagerNavigatorAdapter;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Big data: the analysis reports and the feedback form on two pages, switched by their titles.
 */
public class BigDataActivity extends BaseTitleActivity {

    private List<String> titles = Arrays.asList("分析报告", "意见建议");

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_data;
    }

    @Override
    public void initView() {
        titleBar.setTitleText("大数据应用");
        ViewPager viewPager = findViewById(R.id.view_pager);
        final MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        CommonNavigator navigator = new CommonNavigator(this);
        // The navigator adapter gets the pager along with the titles.
        navigator.setAdapter(new WrapPagerNavigatorAdapter(viewPager, titles));
        magicIndicator.setNavigator(navigator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only onPageSelected is forwarded, so the indicator jumps between tabs without
                // following the scroll offset.
                magicIndicator.onPageSelected(position);
            }
        });
    }

    @Override
    public void initData() {
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the feedback page. FragmentPagerAdapter calls this
            // only when its fragment manager has no fragment for that position yet, so a new
            // instance here is expected.
            return position == 0 ? new BigBGFragment() : new BigJYFragment();
        }
    }
}
