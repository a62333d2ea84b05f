/*
 * Stand-in for MPAndroidChart's colour templates (see com.github.mikephil.charting.charts.PieChart):
 * one palette of distinct colours.
 */
package b.c.a.a.e;

public class a_2 {
    public static final int[] a = {
            0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB, 0xFFE67E22
    };
}
