/*
 * Stand-in for MPAndroidChart's chart description (see PieChart): the stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Description {
    /** Enables the description. */
    public void a(boolean enabled) {
    }
}
