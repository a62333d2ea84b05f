/*
 * Tests the statistics screen that the company screen opens from its produce and transfer cards,
 * with a pie chart, a clickable legend list and a month table. open taps the first row of the
 * chosen card list, builds the screen from the intent that tap started, and waits until the legend
 * has two rows and the table at least one. slice, slices and swatch read one pie entry's value,
 * the entry count and a legend row's color, so the tests check the chart and legend through the
 * shown data only. The last test calls the private updatePieData through reflection with chosen
 * values to check the percentage rounding by itself.
 */
package com.syvemex.environment.ui.yf;

import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.day;
import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.github.mikephil.charting.data.PieEntry;
import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YFTJActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The statistics screen opened by tapping the produce or the transfer card of the company screen. */
    private static YFTJActivity open(CompanyInfoActivity company, boolean transfer) {
        (transfer ? company.recycleview2 : company.recycleview1).getChildAt(0).performClick();
        Intent intent = shadowOf(company).getNextStartedActivity();
        YFTJActivity a = Robolectric.buildActivity(YFTJActivity.class, intent).setup().get();
        ServerRule.await(() -> a.recycleview.getChildCount() == 2 && a.ckrecycleview.getChildCount() > 0);
        return a;
    }

    private static float slice(YFTJActivity a, int i) {
        return a.pieChart.getData().getDataSets().get(0).getEntryForIndex(i).getValue();
    }

    private static int swatch(YFTJActivity a, int i) {
        return ((ColorDrawable) a.recycleview.getChildAt(i).findViewById(R.id.leftView).getBackground()).getColor();
    }

    private static int slices(YFTJActivity a) {
        return a.pieChart.getData().getDataSets().get(0).getEntryCount();
    }

    @Test
    public void cardsOpenPieLegendAndMonthTable() {
        CompanyInfoActivity company = CompanyInfoActivityTest.openP1();
        YFTJActivity a = open(company, false);
        // The start date defaults to the first of the current month: day(0)'s first eight
        // characters keep the year, the month and the separator after it, and 01 names the first
        // day.
        String first = day(0).substring(0, 8) + "01";
        assertEquals("医废统计信息", a.typeTv.getText().toString());
        assertEquals(first, a.tvQueryStartDate.getText().toString());
        assertEquals("感染性废物", text(a.recycleview.getChildAt(0), R.id.label));
        assertEquals("损伤性废物", text(a.recycleview.getChildAt(1), R.id.label));
        // The two slices are percentages of the total, so together they make 100 within 1 for
        // rounding.
        assertEquals(100f, slice(a, 0) + slice(a, 1), 1f);
        // one row per month of the range: this month only
        assertEquals(1, a.ckrecycleview.getChildCount());
        assertEquals(day(0).substring(0, 7), text(a.ckrecycleview.getChildAt(0), R.id.tv_date));

        YFTJActivity transfer = open(company, true);
        assertEquals("转移处置统计信息", transfer.typeTv.getText().toString());
        assertEquals(2, slices(transfer));
    }

    @Test
    public void legendKeepsOneSelectedAndPickedDateReloads() {
        YFTJActivity a = open(CompanyInfoActivityTest.openP1(), false);
        // Clicking a legend row while all are selected leaves only that row selected, so the pie
        // drops to one slice worth the full 100.
        a.recycleview.getChildAt(0).performClick();
        ServerRule.await(() -> slices(a) == 1);
        assertEquals(100f, slice(a, 0), 0f);
        // the last selected item stays selected
        a.recycleview.getChildAt(1).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(1, slices(a));
        // A deselected row's swatch turns white, while the selected one keeps its color.
        assertEquals(Color.WHITE, swatch(a, 0));
        assertNotEquals(Color.WHITE, swatch(a, 1));

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -3);
        a.tvQueryStartDate.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the reload rebuilds the legend with every item selected
        ServerRule.await(() -> slices(a) == 2);
        // The date set three days back shows as day(3) in the start field.
        assertEquals(day(3), a.tvQueryStartDate.getText().toString());
    }

    @Test
    public void slicesArePercentagesRoundedToWholeHundredths() {
        YFTJActivity a = open(CompanyInfoActivityTest.openP1(), false);
        // The color list only fills updatePieData's second parameter; the colors are never
        // checked.
        List<Integer> colors = Arrays.asList(1, 2, 3);
        // Each case lists n inputs followed by n expected slices, compared exactly: 1 and 2 give
        // 33.33 and 66.67, expected as 33 and 67, and 1 and 7 give 12.5 and 87.5, expected as 13
        // and 88, so halves round up.
        float[][] cases = {{1, 2, 33, 67}, {1, 1, 1, 33, 33, 33}, {1, 7, 13, 88}, {0, 0, 100, 100}};
        for (float[] c : cases) {
            int n = c.length / 2;
            Double[] values = new Double[n];
            for (int i = 0; i < n; i++) values[i] = (double) c[i];
            ReflectionHelpers.callInstanceMethod(a, "updatePieData",
                    ClassParameter.from(List.class, Arrays.asList(values)), ClassParameter.from(List.class, colors));
            for (int i = 0; i < n; i++) assertEquals(c[n + i], slice(a, i), 0f);
        }
        PieEntry zero = a.pieChart.getData().getDataSets().get(0).getEntryForIndex(0);
        // The first slice from the last case's zero inputs carries the label "0".
        assertEquals("0", zero.getLabel());
    }
}
