/*
 * Stand-in for MPAndroidChart's pie data set interface (see
 * com.github.mikephil.charting.charts.PieChart).
 */
package b.c.a.a.c.b;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public interface g {
    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    List<Integer> getColors();
}
