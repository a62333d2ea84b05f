package com.syvemex.environment.widget.navigator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.b.c.a.a_2;
import net.lucode.hackware.magicindicator.b.c.a.c;
import net.lucode.hackware.magicindicator.b.c.a.d;

/**
 * Plain titles plus a filled indicator; one title per entry in mTitleList.
 */
public class WrapPagerNavigatorAdapter extends a_2 {

    private ViewPager mViewPager;
    private List<String> mTitleList;

    /**
     * The list is held by reference, so the count and titles always follow its current contents.
     */
    public WrapPagerNavigatorAdapter(ViewPager viewPager, List<String> mTitleList) {
        this.mViewPager = viewPager;
        this.mTitleList = mTitleList;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public d getTitleView(Context context, final int index) {
        net.lucode.hackware.magicindicator.b.c.c.a_2 titleView = new net.lucode.hackware.magicindicator.b.c.c.a_2(context);
        titleView.setText(mTitleList.get(index));
        titleView.setNormalColor(ContextCompat.getColor(context, 2131034285));
        titleView.setSelectedColor(Color.WHITE);
        // index is final so each click handler selects the page of its own title.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public c getIndicator(Context context) {
        net.lucode.hackware.magicindicator.b.c.b.a_2 indicator = new net.lucode.hackware.magicindicator.b.c.b.a_2(context);
        // The indicator takes only its fill colour from a resource; other settings keep their
        // defaults.
        indicator.setFillColor(ContextCompat.getColor(context, 2131034165));
        return indicator;
    }

}
