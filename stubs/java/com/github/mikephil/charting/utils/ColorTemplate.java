/*
 * Stand-in for MPAndroidChart's colour templates (see com.github.mikephil.charting.charts.PieChart):
 * one palette of distinct colours.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {
            0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB, 0xFFE67E22
    };
}
