/*
 * Tests the handling-units list and the unit detail screen, whose pager pages are switched by
 * type1, type2 and type3: yearly and monthly statistics, storage totals and received transfers.
 * Expected statistics are fetched straight from EnvironmentApi with the same period and unit id,
 * so the screen is compared with the server's own answer rather than fixed numbers. clickForList
 * taps a label and idles the main looper before reading the latest dialog, so the dialog opened by
 * the tap is there when read. The h2000dp qualifier keeps every list row laid out as a child view.
 */
package com.syvemex.environment.ui.yf;

import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.yf.YFHandlerStatisiceEntity;
import com.syvemex.environment.ui.dialog.impl.ListDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class YFHandlerDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static YFHandlerDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(YFHandlerDetailActivity.class, intent).setup().get();
    }

    private static YFHandlerDetailActivity openH1() {
        CompanyInfoActivityTest.login();
        return open(new Intent().putExtra("CompanyId", "H1"));
    }

    /**
     * Returns what the API reports for unit H1 and a "year-month" period; the one-element array
     * lets the anonymous callback hand the result out, and await holds until onSuccess has stored
     * it. A failure stores nothing.
     */
    private static YFHandlerStatisiceEntity statistics(String period) {
        YFHandlerStatisiceEntity[] s = new YFHandlerStatisiceEntity[1];
        EnvironmentApi.getHandleStatistics(null, period, "H1", new ResultCallback<BaseResponse<YFHandlerStatisiceEntity>>() {
            public void onSuccess(BaseResponse<YFHandlerStatisiceEntity> result) { s[0] = result.getData(); }
            public void onFailure(String code, String message) {}
            public void onError(String code, String message) { ResponseDispatcher.dispatch(this, code, message); }
        });
        ServerRule.await(() -> s[0] != null);
        return s[0];
    }

    private static void assertStatistics(View v, YFHandlerStatisiceEntity s) {
        double[] expected = {s.acceptHwByYear, s.acceptHwByMonth, s.handleHwByYear, s.handleHwByMonth,
                s.handleStorageHw, s.handleStorageHwByMonth, s.producteHwByYear, s.producteHwByMonth,
                s.producteStorageHw, s.producteStorageHwByMonth, s.generalSolidWasteByYear, s.generalSolidWasteByMonth};
        int[] ids = {R.id.wf_rec_year, R.id.wf_rec_moth, R.id.wf_cz_year, R.id.wf_cz_moth, R.id.wf_jscc_year, R.id.wf_jscc_moth,
                R.id.wf_cs_year, R.id.wf_cs_moth, R.id.wf_cx_year, R.id.wf_cx_moth, R.id.cf_ybgf_year, R.id.cf_ybgf_moth};
        // Values are compared as the string Java makes of each double, e.g. 3.447 or 0.0; ids and
        // fields pair by index, year then month for each figure.
        for (int i = 0; i < ids.length; i++) assertEquals(expected[i] + "", text(v, ids[i]));
    }

    private static ListDialog clickForList(View view) {
        view.performClick();
        shadowOf(view.getContext().getMainLooper()).idle();
        return (ListDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void handleUnitsListedAndARowOpensTheUnit() {
        CompanyInfoActivityTest.login();
        YFHandleActivity list = Robolectric.buildActivity(YFHandleActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.c_list_view);
        ServerRule.await(() -> rows.getChildCount() == 2);
        assertEquals("2家", list.num.getText().toString());
        // Units are numbered from 1 in the tv_num column, in the order the server lists them.
        assertEquals("1", text(rows.getChildAt(0), R.id.tv_num));
        assertEquals("济南环科医疗废物处置有限公司", text(rows.getChildAt(0), R.id.tv_company_name));
        assertEquals("青岛洁安医废处置中心", text(rows.getChildAt(1), R.id.tv_company_name));
        rows.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(YFHandlerDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("H2", intent.getStringExtra("CompanyId"));

        YFHandlerDetailActivity a = open(intent);
        assertEquals(0, a.viewPager.getCurrentItem());
        // The first tab starts selected, with a primary background and white text, while an
        // unselected tab shows primary text.
        assertEquals(a.getColor(R.color.primary), ((ColorDrawable) a.type1.getBackground()).getColor());
        assertEquals(a.getColor(R.color.white), a.type1.getCurrentTextColor());
        assertEquals(a.getColor(R.color.primary), a.type3.getCurrentTextColor());
    }

    @Test
    public void statisticsOfTheShownMonthThenOfThePickedYearAndMonth() {
        YFHandlerDetailActivity a = openH1();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence + 1; the period is built without padding, so March
        // gives a period ending in -3.
        int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1;
        YFHandlerStatisiceEntity now = statistics(year + "-" + month);
        TextView yearLabel = a.findViewById(R.id.year), monthLabel = a.findViewById(R.id.moth);
        // The screen's first figure is awaited before any label or figure is checked.
        ServerRule.await(() -> text(a.viewPager, R.id.wf_rec_year).length() > 0);
        assertEquals(year + "年", yearLabel.getText().toString());
        assertEquals(month + "月", monthLabel.getText().toString());
        assertStatistics(a.viewPager, now);
        // a pull reloads the shown month
        SwipeRefreshLayout swipe = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        // The listener is read from SwipeRefreshLayout's private mListener field because
        // setRefreshing(true) only shows the spinner without calling it; the wait then requires
        // the screen to clear the refreshing state once the reload ends.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        ServerRule.await(() -> !swipe.isRefreshing());

        // ten years, newest first, one row each
        ListDialog years = clickForList(yearLabel);
        ListAdapter rows = years.listView.getAdapter();
        assertEquals(10, rows.getCount());
        assertEquals(year + "年", rows.getItem(0));
        assertEquals((year - 9) + "年", rows.getItem(9));
        // Position 1 is the year before the current one, and month position 11 below is December,
        // so the screen then asks for the period year-1 and -12.
        years.listView.performItemClick(null, 1, 1);
        // twelve months, one row each
        ListDialog months = clickForList(monthLabel);
        rows = months.listView.getAdapter();
        assertEquals(12, rows.getCount());
        assertEquals("1月", rows.getItem(0));
        assertEquals("12月", rows.getItem(11));
        months.listView.performItemClick(null, 11, 11);

        assertEquals((year - 1) + "年", yearLabel.getText().toString());
        assertEquals("12月", monthLabel.getText().toString());
        YFHandlerStatisiceEntity picked = statistics((year - 1) + "-12");
        // The wait compares with the picked period's value, because the previous figures stay on
        // screen until the reload finishes.
        ServerRule.await(() -> text(a.viewPager, R.id.wf_rec_year).equals(picked.acceptHwByYear + ""));
        assertStatistics(a.viewPager, picked);
        shadowOf(a.getMainLooper()).idle();
    }

    @Test
    public void storageTabListsEachKindWithItsTotal() {
        YFHandlerDetailActivity a = openH1();
        a.type2.performClick();
        // type2 moves the pager to page 1 and swaps the highlight: type2 takes the primary
        // background and type1 goes back to white.
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(a.getColor(R.color.primary), ((ColorDrawable) a.type2.getBackground()).getColor());
        assertEquals(a.getColor(R.color.white), ((ColorDrawable) a.type1.getBackground()).getColor());
        RecyclerView handle = a.findViewById(R.id.recycleview1), produce = a.findViewById(R.id.recycleview2);
        ServerRule.await(() -> handle.getChildCount() == 1 && produce.getChildCount() == 1);
        assertEquals("医疗废物", text(handle.getChildAt(0), R.id.type1));
        assertEquals("3.447", text(handle.getChildAt(0), R.id.type2));
        // Rows of the handling-storage list hide their third column.
        assertEquals(View.GONE, handle.getChildAt(0).findViewById(R.id.type3).getVisibility());
        assertEquals("危废接受库存量合计：3.447吨", text(a.viewPager, R.id.tv1));
        assertEquals("危废产生库存量合计：0.629吨", text(a.viewPager, R.id.tv2));
    }

    @Test
    public void receivedTransfersFromThePickedDayOpenTheTicket() {
        YFHandlerDetailActivity a = openH1();
        a.type3.performClick();
        View type = a.findViewById(R.id.type);
        ListDialog kinds = clickForList(type);
        // Position 1 of the kind chooser sets the text shown on the type view.
        kinds.listView.performItemClick(null, 1, 1);
        assertEquals("回复", ((TextView) type).getText().toString());

        a.findViewById(R.id.starttime).performClick();
        shadowOf(a.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -2);
        // The picker is set to two days back and confirmed with its positive button, which writes
        // day(2) into the start field and reloads the received list from that day.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(CompanyInfoActivityTest.day(2), text(a.viewPager, R.id.starttime));

        // received by H1 since then: T2, T4 (today), T3, T1
        RecyclerView rows = a.findViewById(R.id.rv_list);
        ServerRule.await(() -> rows.getChildCount() == 4);
        View first = rows.getChildAt(0);
        assertEquals("1", text(first, R.id.type1));
        assertEquals("LD-370102-0002", text(first, R.id.type2));
        assertEquals("HW01-0.3吨", text(first, R.id.type3));
        assertEquals("LD-370102-0001", text(rows.getChildAt(3), R.id.type2));
        first.performClick();
        Intent ticket = shadowOf(a).getNextStartedActivity();
        assertEquals(YFdetailActivity.class.getName(), ticket.getComponent().getClassName());
        // The ticket screen gets the transfer id under the trece extra, T2 for the first row.
        assertEquals("T2", ticket.getStringExtra("trece"));
        shadowOf(a.getMainLooper()).idle();
    }
}
