/*
 * Checks the waste ranking screen under Robolectric: open logs in and starts it from the host with
 * a time window, a type and an item type, and expect waits for and checks the ranked rows as "name
 * weight" strings with 1-based ranks. The window runs from midnight three days back to the last
 * second of the month's end, and a company opened from the ranking must receive exactly these
 * bounds. The tall h2000dp qualifier lets every row fit on screen, so each one exists as a child
 * view of the RecyclerView, which the row counts depend on.
 */
package com.syvemex.environment.ui.yf;

import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.day;
import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.text;
import static com.syvemex.environment.ui.yf.YfInfoActivityTest.monthEnd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.ui.dialog.impl.ListDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class YFAreaActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final String from = day(3) + " 00:00:00", to = monthEnd() + " 23:59:59";
    private YFAreaActivity a;
    private RecyclerView rows;

    /** The ranking as the statistics tab opens it, over the last three days. */
    private void open(String type, String itemType) {
        CompanyInfoActivityTest.login();
        Activity host = CompanyInfoActivityTest.host();
        YFAreaActivity.start(host, from, to, type, itemType);
        a = Robolectric.buildActivity(YFAreaActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        rows = a.findViewById(R.id.c_list_view);
    }

    /** Waits for the rows, then checks each "name weight". */
    private void expect(String... rowTexts) {
        // Matching the first row's text as well as the count keeps the wait from passing on the
        // previous level's rows when two levels have the same number of rows; with no rows
        // expected, the count alone decides.
        ServerRule.await(() -> rows.getChildCount() == rowTexts.length
                && (rowTexts.length == 0 || row(0).equals(rowTexts[0])));
        for (int i = 0; i < rowTexts.length; i++) {
            assertEquals(String.valueOf(i + 1), text(rows.getChildAt(i), R.id.top_rank));
            assertEquals(rowTexts[i], row(i));
        }
    }

    private String row(int i) {
        View v = rows.getChildAt(i);
        // Row text joins the name and weight views with one space, e.g. a name followed by "
        // 2.343吨".
        return text(v, R.id.top_name) + " " + text(v, R.id.top_weight);
    }

    @Test
    public void areaRankingDrillsDownToTheCompanyAndOpensIt() {
        open("produce", "1");
        assertEquals(day(3) + "至" + monthEnd() + "医废废量", a.showtv.getText().toString());
        assertEquals("地区排名", a.tv_type_tv.getText().toString());
        expect("济南市 2.343吨", "青岛市 1.343吨", "威海市 0.0吨");
        // Each click on a first row drills one level down, from city to district to company, and
        // only a company row starts an activity.
        rows.getChildAt(0).performClick();
        expect("历下区 1.159吨", "市中区 0.787吨", "章丘区 0.397吨", "历城区 0.0吨");
        rows.getChildAt(0).performClick();
        expect("历下示范医院 1.159吨");
        rows.getChildAt(0).performClick();
        Intent company = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("P1", company.getStringExtra("CompanyId"));
        assertEquals(from, company.getStringExtra("startTime"));
        assertEquals(to, company.getStringExtra("endTime"));
    }

    @Test
    public void chooserSwitchesToCompaniesAndCategories() {
        open("transfer", "3");
        assertEquals("类别排名", a.tv_type_tv.getText().toString());
        expect("HW01 3.112吨", "HW03 0.039吨");
        // category rows open nothing
        rows.getChildAt(0).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.type_switch).performClick();
        ((ListDialog) ShadowDialog.getLatestDialog()).listView.performItemClick(null, 1, 1);
        assertEquals("单位排名", a.tv_type_tv.getText().toString());
        expect("市南海滨医院 1.197吨", "历下示范医院 0.968吨", "市中康复医院 0.641吨", "章丘社区卫生服务中心 0.345吨", "荣成海洋医院 0.0吨");
        // Idling the main looper at the end drains work still queued after the last click.
        shadowOf(a.getMainLooper()).idle();
    }
}
