/*
 * Stand-in for MPAndroidChart's percent value formatter (see
 * com.github.mikephil.charting.charts.PieChart, which draws no values).
 */
package b.c.a.a.a;

public class e {
}
