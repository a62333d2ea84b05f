/*
 * Stand-in for MPAndroidChart's legend (see PieChart): the stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Legend {
    /** Enables the legend. */
    public void a(boolean enabled) {
    }
}
