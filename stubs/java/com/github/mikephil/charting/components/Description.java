/*
 * Stand-in for MPAndroidChart's chart description (see PieChart): the stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
