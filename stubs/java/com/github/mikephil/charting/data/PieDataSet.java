/*
 * Stand-in for MPAndroidChart's pie data set (see PieChart): the slices and their colours. The
 * value-line and spacing setters are taken and have no effect.
 */
package com.github.mikephil.charting.data;

import b.c.a.a.c.b.g;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements g {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private final List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    /** Sets the slice colours, used in turn. */
    public void a(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    /** Where values are drawn. */
    public void a(ValuePosition position) {
    }

    /** Space between slices. */
    public void b(float space) {
    }

    /** Value lines in the slice colour. */
    public void b(boolean enabled) {
    }

    /** First value-line part length. */
    public void c(float length) {
    }

    /** First value-line part offset, in percent. */
    public void d(float percent) {
    }

    /** Second value-line part length. */
    public void e(float length) {
    }

    /** Value-line colour. */
    public void e(int color) {
    }
}
