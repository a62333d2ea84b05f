/*
 * Stand-in for MPAndroidChart's percent value formatter (see
 * com.github.mikephil.charting.charts.PieChart, which draws no values).
 */
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
