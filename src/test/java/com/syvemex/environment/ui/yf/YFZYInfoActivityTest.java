/*
 * Robolectric tests of the ticket list and its three filter dialogs. openLastThreeDays builds the
 * screen and waits for its first header, then moves the start date three days back and expects
 * four tickets. pick opens a filter's ListDialog and clicks one position, and expect waits for a
 * header text and a row count together. The tests check filtered totals and the label each filter
 * shows. They also check that certain items (status 4, disposal 3, nature 2) bring back the
 * unfiltered four-ticket header, and which ticket id a clicked row passes on.
 */
package com.syvemex.environment.ui.yf;

import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.day;
import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.ui.dialog.impl.ListDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class YFZYInfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Both fields are set only by openLastThreeDays, so each test must call it before pick or
     * expect.
     */
    private YFZYInfoActivity a;
    private RecyclerView rows;

    /** The screen as the home menu opens it, its range then set to the last three days. */
    private void openLastThreeDays() {
        CompanyInfoActivityTest.login();
        a = Robolectric.buildActivity(YFZYInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YFZYInfoActivity.class)).setup().get();
        rows = a.findViewById(R.id.c_list_view);
        // Waiting for the first header means the initial load has landed before the range changes.
        ServerRule.await(() -> a.total.length() > 0);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -3);
        a.tvQueryStartDate.performClick();
        // Clicking the start date field is expected to show a DatePickerDialog; the cast fails if
        // anything else is the latest dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button commits the date, which is what sets off the reload awaited below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // tickets T1..T4 of the last three days
        expect("共有4个联单信息,共计2.55吨", 4);
    }

    private void pick(int filter, int item) {
        a.findViewById(filter).performClick();
        // Checking the type as well as isShowing keeps the earlier date picker, still the latest
        // dialog right after the click, from being taken for the list.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ListDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListDialog) dialog).listView.performItemClick(null, item, item);
    }

    private void expect(String header, int count) {
        // Header and row count are matched in one condition, so a new header over the old rows, or
        // the reverse, does not pass.
        ServerRule.await(() -> a.total.getText().toString().equals(header) && rows.getChildCount() == count);
    }

    @Test
    public void filteredTicketsWithTheirTotalsOpenTheirDetail() {
        openLastThreeDays();
        assertEquals(day(3), a.tvQueryStartDate.getText().toString());
        pick(R.id.tv_nature, 0);
        // Nature item 0 leaves 3 of the 4 tickets, 2.4 of the 2.55 t; the other test's nature item
        // 1 has the remaining ticket, 0.15 t, and 2.4 + 0.15 = 2.55.
        expect("共有3个联单信息,共计2.4吨", 3);
        assertEquals("线上", ((TextView) a.findViewById(R.id.tv_nature)).getText().toString());
        assertEquals("联单编号：LD-370102-0002", text(rows.getChildAt(0), R.id.ldCode));
        // The row shows its label and value on two lines, joined by a newline in the text.
        assertEquals("上报重量\n0.3T", text(rows.getChildAt(0), R.id.sbZl));

        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(YFdetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra key is "trece" as spelled, the same key that YFdetailActivityTest sends.
        assertEquals("T2", detail.getStringExtra("trece"));
    }

    @Test
    public void clearingEntriesSendNoFilter() {
        openLastThreeDays();
        pick(R.id.tv_status, 1);
        expect("共有1个联单信息,共计0.9吨", 1);
        assertEquals("运输中", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        pick(R.id.tv_status, 4);
        expect("共有4个联单信息,共计2.55吨", 4);
        // After the clearing item, the field shows its own title, 联单状态, again instead of the last
        // value.
        assertEquals("联单状态", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());

        pick(R.id.tv_disposal, 1);
        // Disposal item 1 matches no ticket, so the header shows a zero count and 0.0 t, and no
        // rows are laid out.
        expect("共有0个联单信息,共计0.0吨", 0);
        pick(R.id.tv_disposal, 3);
        expect("共有4个联单信息,共计2.55吨", 4);
        pick(R.id.tv_nature, 1);
        expect("共有1个联单信息,共计0.15吨", 1);
        pick(R.id.tv_nature, 2);
        expect("共有4个联单信息,共计2.55吨", 4);
    }
}
