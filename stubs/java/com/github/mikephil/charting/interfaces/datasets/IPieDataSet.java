/*
 * Stand-in for MPAndroidChart's pie data set interface (see
 * com.github.mikephil.charting.charts.PieChart).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public interface IPieDataSet {
    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    List<Integer> getColors();
}
