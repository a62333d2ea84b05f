/*
 * Shows one company's details as three swipeable pages, with three text views acting as tabs above
 * a ViewPager. initView reads the "CompanyId" extra, builds the three fragments with that id as
 * their arguments, and then sets up the pager. Tab clicks and pager swipes both lead to selectTab,
 * which highlights the tab for the visible page and resets the other two.
 */
package com.syvemex.environment.ui.yf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.ui.yf.fragment.HandlerType1Fragment;
import com.syvemex.environment.ui.yf.fragment.HandlerType2Fragment;
import com.syvemex.environment.ui.yf.fragment.HandlerType3Fragment;

import java.util.ArrayList;
import java.util.List;

public class YFHandlerDetailActivity extends BaseTitleActivity {
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String companyId;
    /**
     * Filled once in initView, before the adapter is set. The adapter reads this list for both the
     * count and the items, so the order of adds here is the page order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private PagerAdapter createPagerAdapter() {
        return new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
    }

    /**
     * Resets all three tabs to a white background with primary text, then inverts the colors of
     * the tab matching the page. For example, page 1 turns type2 primary with white text. A page
     * outside 0–2 leaves every tab in the reset state.
     */
    private void selectTab(int page) {
        type1.setBackgroundColor(getCompatColor(R.color.white));
        type2.setBackgroundColor(getCompatColor(R.color.white));
        type3.setBackgroundColor(getCompatColor(R.color.white));
        type1.setTextColor(getCompatColor(R.color.primary));
        type2.setTextColor(getCompatColor(R.color.primary));
        type3.setTextColor(getCompatColor(R.color.primary));
        if (page == 0) {
            type1.setBackgroundColor(getCompatColor(R.color.primary));
            type1.setTextColor(getCompatColor(R.color.white));
        } else if (page == 1) {
            type2.setBackgroundColor(getCompatColor(R.color.primary));
            type2.setTextColor(getCompatColor(R.color.white));
        } else if (page == 2) {
            type3.setBackgroundColor(getCompatColor(R.color.primary));
            type3.setTextColor(getCompatColor(R.color.white));
        }
    }

    /**
     * No data is loaded here; the company id reaches the fragments through their arguments, set in
     * initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handlerdetail;
    }

    @Override
    public void initView() {
        titleBar.setTitleText("经营单位信息");
        // The value is null if the launching intent carries no "CompanyId" extra, and it is passed
        // on to the fragments as it is.
        companyId = getIntent().getStringExtra("CompanyId");

        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is highlighted directly and the pager is moved. If the page actually
                // changes, onPageSelected also calls selectTab with the same index, which yields
                // the same colors.
                selectTab(0);
                viewPager.setCurrentItem(0);
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewPager.setCurrentItem(1);
            }
        });
        type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                viewPager.setCurrentItem(2);
            }
        });

        Fragment fragment1 = new HandlerType1Fragment();
        Fragment fragment2 = new HandlerType2Fragment();
        Fragment fragment3 = new HandlerType3Fragment();

        // One Bundle object is set as the arguments of all three fragments, so each reads the same
        // "CompanyId" value.
        Bundle bundle = new Bundle();
        bundle.putString("CompanyId", companyId);

        fragment1.setArguments(bundle);
        fragment2.setArguments(bundle);
        fragment3.setArguments(bundle);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes instead of tapping.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is set after the fragments list is filled, so getCount already reports 3
        // when the pager first asks.
        viewPager.setAdapter(createPagerAdapter());

        // The pager starts on page 0, so the first tab is highlighted to match.
        selectTab(0);
    }


}
