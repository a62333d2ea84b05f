/*
 * Stand-in for MPAndroidChart's chart data (see PieChart): its data sets. The value text setters
 * are taken and have no effect.
 */
package com.github.mikephil.charting.data;

import b.c.a.a.c.b.g;

import java.util.List;

public class c<T extends g> {
    private final List<T> dataSets;

    public c(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Draws the values. */
    public void a(boolean enabled) {
    }

    /** Formats the values. */
    public void a(b.c.a.a.a.e formatter) {
    }

    /** Value text size. */
    public void a(float size) {
    }

    /** Value text colour. */
    public void b(int color) {
    }
}
