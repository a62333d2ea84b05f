/*
 * Robolectric tests of the trace list for a code ("P1", "P3") and of the detail screen that a row
 * opens. Each test logs in and calls start on a host activity. It then builds the list from the
 * intent the host started, so the extras that start puts in are exercised. After the expected row
 * count arrives, it clicks a row and builds YFTraceDetailActivity from the intent that the list
 * started. The second test checks that a missing packing type shows 待补录 both in the row and in the
 * detail.
 */
package com.syvemex.environment.ui.yf;

import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall h2000dp screen lets the RecyclerView lay out every row, so getChildCount equals the
 * number of loaded rows and getChildAt reaches them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class YFTraceListActivityTest {
    /**
     * JUnit applies this rule around each test method separately.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void tracesOfTheCompanyOpenTheirDetail() {
        CompanyInfoActivityTest.login();
        Activity host = CompanyInfoActivityTest.host();
        YFTraceListActivity.start(host, "P1");
        // getNextStartedActivity returns the intent YFTraceListActivity.start fired from the host,
        // and setup runs the full create/start/resume sequence on it.
        YFTraceListActivity list = Robolectric.buildActivity(YFTraceListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.c_list_view);
        // The rows come from a load, so the test waits for exactly four children before it reads
        // any row.
        ServerRule.await(() -> rows.getChildCount() == 4);
        // newest first; the producer is the company itself, wherever the waste is now
        assertEquals("危废编号：HW370102004", text(rows.getChildAt(0), R.id.tv_hw_number));
        // The third row is checked, not the first, because its producer is the company in
        // question.
        assertEquals("产生单位：历下示范医院", text(rows.getChildAt(2), R.id.tv_hw_csdw));

        // The row's click handler is expected to start the detail screen, whose intent is picked
        // up next.
        rows.getChildAt(2).performClick();
        YFTraceDetailActivity detail = Robolectric.buildActivity(YFTraceDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail fields fill only after their own load, so the test waits until the number
        // field is non-empty.
        ServerRule.await(() -> detail.tvHwNumber.length() > 0);
        assertEquals("危废编号：HW370102001", detail.tvHwNumber.getText().toString());
        assertEquals("危废重量：12.5KG", detail.tvHwWeight.getText().toString());
        // The padding spaces inside the expected strings belong to the label format and must match
        // exactly.
        assertEquals("特性：        感染性    ", detail.tvHwTx.getText().toString());
        assertEquals("包装规格：医疗废物包装袋{60*40*50}", detail.tvHwBzgg.getText().toString());
        assertEquals("入库人    赵护士", detail.tvCsInUser.getText().toString());
        assertEquals("联单编号：LD-370102-0001", detail.tvZyNumber.getText().toString());
    }

    @Test
    public void aPackingNotFilledInYetIsPending() {
        CompanyInfoActivityTest.login();
        Activity host = CompanyInfoActivityTest.host();
        YFTraceListActivity.start(host, "P3");
        YFTraceListActivity list = Robolectric.buildActivity(YFTraceListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.c_list_view);
        ServerRule.await(() -> rows.getChildCount() == 2);
        // HW370114002's waste has no packing type yet
        assertEquals("危废编号：HW370114002", text(rows.getChildAt(0), R.id.tv_hw_number));
        assertEquals("包装规格：待补录", text(rows.getChildAt(0), R.id.tv_hw_bzgg));

        rows.getChildAt(0).performClick();
        YFTraceDetailActivity detail = Robolectric.buildActivity(YFTraceDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ServerRule.await(() -> detail.tvHwNumber.length() > 0);
        assertEquals("包装规格：待补录", detail.tvHwBzgg.getText().toString());
    }
}
