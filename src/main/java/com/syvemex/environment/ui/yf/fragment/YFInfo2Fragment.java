/*
 * Shows a yearly statistics title and two toggle swatches. initView colors the swatches with
 * ColorUtil indices 0 and 1. Each tap flips type1Selected or type2Selected, greys the swatch when
 * it turns off, and then calls updateSeries. initData sets the title from the year part of
 * yearMonth once setYearMonth has stored a non-empty value. updateSeries does nothing while entity
 * is null.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.fragment.BaseFragment;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.entity.YfINfo2Entity;
import com.syvemex.environment.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class YFInfo2Fragment extends BaseFragment {

    @BindView(R.id.info)
    TextView info;
    /**
     * Stays empty until setYearMonth is called. While it is empty, initData leaves the title
     * unchanged.
     */
    private String yearMonth = "";
    private YfINfo2Entity entity;

    @BindView(R.id.type1)
    View type1;
    @BindView(R.id.type2)
    View type2;

    private String getYearMonth() {
        return yearMonth;
    }

    private boolean type1Selected = true;
    private boolean type2Selected = true;

    /**
     * Takes series 0 and 1 of entity and keeps each only if its toggle is on. It then logs how
     * many were kept: 2 with both toggles on, 0 with both off.
     */
    private void updateSeries() {
        if (entity != null) {

            List selectedSeries = new ArrayList<>();
            List<Float> firstSeries;
            List<Float> secondSeries;
            if (selectedSeries.size() == 3) {
                firstSeries = entity.series.get(0);
                secondSeries = entity.series.get(2);
            } else {
                firstSeries = entity.series.get(0);
                secondSeries = entity.series.get(1);
            }
            if (type1Selected) {
                selectedSeries.add(firstSeries);
            }
            if (type2Selected) {
                selectedSeries.add(secondSeries);
            }
            
            Logger.debug("typeselect:" + selectedSeries.size());
        }
    }

    /**
     * Stores only the year argument and discards the month. initData splits on the dash and keeps
     * the first piece, so a value with or without a month suffix yields the same year.
     */
    public void setYearMonth(String year, String month) {
        this.yearMonth = year;
    }

    @Override
    public void initData() {
        String yearMonth = getYearMonth();
        if (!yearMonth.isEmpty()) {
            String parts[] = yearMonth.split("-");
            // The title is the year followed by a fixed suffix naming the annual production and
            // disposal statistics.
            info.setText(parts[0] + "年危废产生处置统计");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yf_info2;
    }

    @Override
    public void initView() {
        type1.setBackgroundColor(ColorUtil.getColor(0));
        type2.setBackgroundColor(ColorUtil.getColor(1));

        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, so two taps restore the swatch's series color.
                type1Selected = !type1Selected;
                if (type1Selected) {
                    type1.setBackgroundColor(ColorUtil.getColor(0));
                } else {
                    // The off state uses the shared toggle_off color instead of the series color.
                    type1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.toggle_off));
                }

                updateSeries();
            }
        });

        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type2Selected = !type2Selected;
                if (type2Selected) {
                    type2.setBackgroundColor(ColorUtil.getColor(1));
                } else {
                    type2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.toggle_off));
                }

                updateSeries();
            }
        });
    }


}
