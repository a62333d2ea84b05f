/*
 * Drives a screen with a start and end date, the current city, a count loaded from
 * EnvironmentApi.countProductCompany, and a four-page ViewPager whose step markers light up from
 * the first page to the current one. initView fills both dates with the current month before it
 * creates the pager adapter, because the adapter reads those texts when it first builds the page 0
 * and page 1 fragments. Picking a new date rewrites the text and pushes the range into the page 0
 * fragment through applyDateRange, while every page change recolors the markers through selectTab.
 */
package com.syvemex.environment.ui.yf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.syvemex.environment.R;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.helper.LocationUtils;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DateDialogHelper;
import com.syvemex.environment.imagepicker.DateUtils;
import com.syvemex.environment.ui.location.LocationSelectActivity;
import com.syvemex.environment.ui.yf.fragment.YFInfo2Fragment;
import com.syvemex.environment.ui.yf.fragment.YfFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * 医废信息。
 */
public class YfInfoActivity extends BaseTitleActivity {
    @BindView(R.id.tv_query_start_date)
    TextView tvQueryStartDate;
    @BindView(R.id.tv_query_end_date)
    TextView tvQueryEndDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.tab1)
    ImageView tab1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tab2)
    ImageView tab2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tab3)
    ImageView tab3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tab4)
    ImageView tab4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Cached so the adapter builds page 0 only once and applyDateRange can reach it later; it
     * stays null until the pager first asks for page 0.
     */
    private YfFragment yfFragment;
    /**
     * Cached like yfFragment, but it gets its range only once, when the adapter creates it.
     */
    private YFInfo2Fragment yfInfo2Fragment;

    private void applyDateRange() {
        if (yfFragment != null) {
            // Widens the day strings to whole days, so an end text ending in -31 becomes that day
            // at 23:59:59; if page 0 has not been created yet nothing is pushed, and the adapter
            // reads the current texts itself when it builds it.
            yfFragment.setTimeRange(tvQueryStartDate.getText().toString() + " 00:00:00", tvQueryEndDate.getText().toString() + " 23:59:59");
        }
    }

    /**
     * 先将所有tab重置为未选中状态，再高亮从第一个到指定位置的各个tab。
     *
     * @param position 选中的位置
     */
    private void selectTab(int position) {
        tab1.setBackgroundResource(R.drawable.shape_cicle_bg_green_poor);
        tab2.setBackgroundResource(R.drawable.shape_cicle_bg_green_poor);
        tab3.setBackgroundResource(R.drawable.shape_cicle_bg_green_poor);
        tab4.setBackgroundResource(R.drawable.shape_cicle_bg_green_poor);
        line1.setBackgroundColor(getCompatColor(R.color.green_poor));
        line2.setBackgroundColor(getCompatColor(R.color.green_poor));
        line3.setBackgroundColor(getCompatColor(R.color.green_poor));
        // 有意贯穿：当前位置之前的tab和连线也一并高亮
        switch (position) {
            // Position 2 enters at case 2 and falls through, so line2, tab3, line1, tab2 and tab1
            // turn green while line3 and tab4 stay pale; a position outside 0 to 3 matches no case
            // and leaves everything pale.
            case 3:
                line3.setBackgroundColor(getCompatColor(R.color.green));
                tab4.setBackgroundResource(R.drawable.shape_cicle_bg_green);
            case 2:
                line2.setBackgroundColor(getCompatColor(R.color.green));

                tab3.setBackgroundResource(R.drawable.shape_cicle_bg_green);

            case 1:
                line1.setBackgroundColor(getCompatColor(R.color.green));

                tab2.setBackgroundResource(R.drawable.shape_cicle_bg_green);
            case 0:
                tab1.setBackgroundResource(R.drawable.shape_cicle_bg_green);
                break;
        }
    }

    /**
     * 显示日期选择器。
     *
     * @param textView 作为选择的起始日期还是结束日期
     */
    protected void showDatePicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // If parsing yields null, the calendar keeps the current time and the picker opens on
        // today rather than on the field's date.
        final Date date = DateUtils.parseDate(textView.getText().toString().trim());
        if (date != null) {
            calendar.setTime(date);
        }
        // 选择日期控件
        DateDialogHelper.showDatePicker(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View view) {
                textView.setText(DateUtils.formatDate(date));
                // The tag gets the same formatted value as the text, but applyDateRange reads only
                // the text.
                textView.setTag(DateUtils.formatDate(date));
                applyDateRange();
            }
        }, calendar, findViewById(android.R.id.content));
    }

    @Override
    public void initData() {
        //摘要信息
        EnvironmentApi.countProductCompany(this, new ResultCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> response) {
                info.setText(response.getData() + "");
            }

            @Override
            public void onError(String code, String msg) {
                ResponseDispatcher.dispatch(this,code,msg);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yf_info;
    }

    @Override
    public void initView() {
        titleBar.setTitleText("医废信息");

        // Defaults the range to the current calendar month; Calendar.MONTH is zero-based, hence
        // the +1, and a single-digit month gets a leading zero, so month 3 becomes 03.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int year = cal.get(java.util.Calendar.YEAR);
        int month = cal.get(java.util.Calendar.MONTH) + 1;
        // getActualMaximum gives the month's real length, 28 to 31, so the end date always has two
        // day digits and falls on the last day.
        int mxDay = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        String monthStr = month < 10 ? ("0" + month) : (month + "");

        tvQueryStartDate.setText(year + "-" + monthStr + "-" + "01");
        tvQueryEndDate.setText(year + "-" + monthStr + "-" + mxDay);

        // The adapter is created only after both date texts are set, since its getItem reads them
        // to seed the first two fragments.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener is added after the adapter and does not report the initial page, so the
        // first step is highlighted here.
        selectTab(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields and wires the click handler through YfInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so the city also refreshes after returning from the location
        // screen opened in onViewClicked.
        tvAddress.setText(LocationUtils.getCurrentCity());
    }

    @OnClick({R.id.tv_query_start_date, R.id.tv_query_end_date, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_query_start_date:
                showDatePicker(tvQueryStartDate);
                break;
            case R.id.tv_query_end_date:

                showDatePicker(tvQueryEndDate);
                break;
            case R.id.tv_address:
                Intent intent = new Intent(this, LocationSelectActivity.class);
                // Request code 1; the city shown is not taken from any result here but reread in
                // onResume.
                startActivityForResult(intent,1);
                break;

        }
    }

    /**
     * Serves four pages: the first two reuse the activity's cached fragments, and the last two are
     * blank placeholders.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (yfFragment == null) {
                    yfFragment = new YfFragment();
                    String startDate = tvQueryStartDate.getText().toString() + " 00:00:00";
                    String endDate = tvQueryEndDate.getText().toString() + " 23:59:59";
                    Bundle bundle = new Bundle();
                    // Page 0 gets its first range as arguments under startTime and endTime; later
                    // changes reach it through setTimeRange.
                    bundle.putString("startTime", startDate);
                    bundle.putString("endTime", endDate);
                    yfFragment.setArguments(bundle);
                }
                return yfFragment;
            } else if (position == 1) {
                if (yfInfo2Fragment == null) {
                    yfInfo2Fragment = new YFInfo2Fragment();
                    yfInfo2Fragment.setYearMonth(tvQueryStartDate.getText().toString() + " 00:00:00", tvQueryEndDate.getText().toString() + " 23:59:59");
                }
                return yfInfo2Fragment;
            } else {
                // A new empty Fragment is returned on every call for pages 2 and 3.
                return new Fragment();
            }
        }
    }
}
