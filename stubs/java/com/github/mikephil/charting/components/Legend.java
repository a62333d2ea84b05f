/*
 * Stand-in for MPAndroidChart's legend (see PieChart): the stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
