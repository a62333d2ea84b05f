/*
 * Stand-in for MPAndroidChart's pie data (see PieChart): one pie data set.
 */
package com.github.mikephil.charting.data;

import b.c.a.a.c.b.g;

import java.util.Collections;

public class e extends c<g> {
    public e(g dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
