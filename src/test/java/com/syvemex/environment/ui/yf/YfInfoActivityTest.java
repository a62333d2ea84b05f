/*
 * Robolectric tests of the waste statistics screen and its first tab. open() waits for the
 * producer count, the first fragment and five tab figures, and checks that the default range runs
 * from the first to the last day of this month. It then moves the start three days back and waits
 * for that range's figures. Other tests check the area field and location picker, the tab's
 * figures, the comparison text, the ranking launch, the pager, and the tab markers. The comparison
 * text is produced by YfFragment's private setCompareText, called by reflection.
 */
package com.syvemex.environment.ui.yf;

import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.day;
import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.ArearEntity;
import com.syvemex.environment.entity.yf.YfHwEntity;
import com.syvemex.environment.helper.LocationUtils;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.ui.location.LocationSelectActivity;
import com.syvemex.environment.ui.yf.fragment.YFInfo2Fragment;
import com.syvemex.environment.ui.yf.fragment.YfFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class YfInfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The controller is kept so a test can pause and resume the same activity instance.
     */
    private ActivityController<YfInfoActivity> controller;
    private YfInfoActivity a;
    /**
     * The view of the first fragment, which holds the range and day figures read through text().
     */
    private View tab;

    /** Last day of this month, the default end of the range. */
    static String monthEnd() {
        Calendar c = Calendar.getInstance();
        // getActualMaximum gives the month's real length, for example 28 in a February of a
        // non-leap year, 31 in July.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Shared by the activity's start field and the tab's own start field. Calendar.add crosses
     * month and year borders, so 3 days before the 2nd lands at the end of the month before.
     */
    static void pickDay(TextView field, int daysAgo) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The screen as the home menu opens it, its range then started three days ago. */
    private void open() {
        CompanyInfoActivityTest.login();
        controller = Robolectric.buildActivity(YfInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YfInfoActivity.class)).setup();
        a = controller.get();
        // The tab is taken from fragment index 0, so the test waits until the fragment list is
        // non-empty as well as for the count.
        ServerRule.await(() -> a.info.length() > 0 && !a.getSupportFragmentManager().getFragments().isEmpty());
        tab = a.getSupportFragmentManager().getFragments().get(0).getView();
        ServerRule.await(() -> text(tab, R.id.cf_moth_data).length() > 0 && text(tab, R.id.zycz_moth_data).length() > 0
                && text(tab, R.id.yfcz_ss).length() > 0 && text(tab, R.id.r_csl).length() > 0 && text(tab, R.id.r_zycz).length() > 0);
        // The default start is built as year-month plus "-01", that is, the first of the current
        // month.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime()) + "-01",
                a.tvQueryStartDate.getText().toString());
        assertEquals(monthEnd(), a.tvQueryEndDate.getText().toString());
        pickDay(a.tvQueryStartDate, 3);
        // the last three days: records of today and three days ago
        ServerRule.await(() -> text(tab, R.id.cf_moth_data).equals("3.686") && text(tab, R.id.zycz_moth_data).equals("3.151"));
        ServerRule.settle();
    }

    @Test
    public void countsProducersShowsTheAreaAndPassesThePickedRange() {
        open();
        assertEquals("5", a.info.getText().toString());
        // The range label joins start and end with 至, e.g. the date three days back, then 至, then
        // the month's last day.
        String range = day(3) + "至" + monthEnd();
        assertEquals(range + "医废统计数据", text(tab, R.id.info));
        assertEquals(range, text(tab, R.id.zycz_moth));

        // The area field stays empty until an area has been saved.
        assertEquals("", a.tvAddress.getText().toString());
        a.tvAddress.performClick();
        // Idling the main looper runs any work the click posted before the started activity is
        // read.
        shadowOf(a.getMainLooper()).idle();
        Intent select = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LocationSelectActivity.class.getName(), select.getComponent().getClassName());
        ArearEntity city = new ArearEntity();
        city.id = "37010000";
        city.name = "济南市";
        // The test saves the area itself instead of returning from the picker.
        LocationUtils.saveArea(city);
        // The test expects the screen to reread the saved area when it resumes, so pause and
        // resume are enough to show the city name.
        controller.pause().resume();
        assertEquals("济南市", a.tvAddress.getText().toString());
    }

    @Test
    public void statisticsTabShowsRangeAndDayFiguresAndOpensTheRankingAsked() {
        open();
        // in store now: the last record of each producing waste
        assertEquals("3.116", text(tab, R.id.yfcz_ss));
        assertEquals("209", text(tab, R.id.yfcz_js));
        assertEquals("2", text(tab, R.id.yfcz_lb));
        assertEquals("1.929吨", text(tab, R.id.r_csl));
        assertEquals("1.596吨", text(tab, R.id.r_zycz));
        // false compares the production statistics and true the transfer statistics.
        assertCompared(false, R.id.cf_moth_tb_data, R.id.cf_moth_hb_data);
        assertCompared(true, R.id.zycz_moth_tb_data, R.id.zycz_moth_hb_data);

        // The tab has its own start field, separate from the activity's; it drives the day
        // figures.
        pickDay((TextView) tab.findViewById(R.id.tv_query_start_date), 3);
        // Moving it three days back changes r_csl from 1.929 to 1.757 吨 and r_zycz from 1.596 to
        // 1.555 吨, while cf_moth_data stays 3.686.
        ServerRule.await(() -> text(tab, R.id.r_csl).equals("1.757吨") && text(tab, R.id.r_zycz).equals("1.555吨"));
        assertEquals("3.686", text(tab, R.id.cf_moth_data));

        tab.findViewById(R.id.ll_zy).performClick();
        ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
        // The list item at position 2 is expected to launch the ranking with itemType "3".
        dialog.listView.performItemClick(null, 2, 2);
        Intent ranking = shadowOf(a).getNextStartedActivity();
        assertEquals(YFAreaActivity.class.getName(), ranking.getComponent().getClassName());
        // The range is widened to whole days: the start at 00:00:00 and the end at 23:59:59.
        assertEquals(day(3) + " 00:00:00", ranking.getStringExtra("startTime"));
        assertEquals(monthEnd() + " 23:59:59", ranking.getStringExtra("endTime"));
        assertEquals("transfer", ranking.getStringExtra("type"));
        assertEquals("3", ranking.getStringExtra("itemType"));
        shadowOf(a.getMainLooper()).idle();
    }

    /**
     * The month's 同比 (against the same days a year ago) and 环比 (against the month before) of
     * the range open() picked, as the stand-in gives them; its figures move with the day.
     */
    private void assertCompared(boolean transfer, int tb, int hb) {
        // A one-element array lets the anonymous callback store the result, since a lambda or
        // inner class may only capture effectively final locals.
        YfHwEntity[] e = new YfHwEntity[1];
        ResultCallback<BaseResponse<YfHwEntity>> callback = new ResultCallback<BaseResponse<YfHwEntity>>() {
            public void onSuccess(BaseResponse<YfHwEntity> result) { e[0] = result.getData(); }
            public void onFailure(String code, String message) {}
            public void onError(String code, String message) { ResponseDispatcher.dispatch(this, code, message); }
        };
        if (transfer) {
            // The same range strings the screen sends are used, so the expected values belong to
            // the range open() picked.
            EnvironmentApi.getMedicalTransferStatistics(null, day(3) + " 00:00:00", monthEnd() + " 23:59:59", callback);
        } else {
            EnvironmentApi.getMedicalStatistics(null, day(3) + " 00:00:00", monthEnd() + " 23:59:59", callback);
        }
        ServerRule.await(() -> e[0] != null);
        YfHwEntity.InfoEntity info = transfer ? e[0].transferHandle : e[0].produce;
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // monthRelative (同比) is expected in the tb view and monthCompared (环比) in the hb view.
        assertEquals(compare(info.monthRelative, view), text(tab, tb));
        assertEquals(compare(info.monthCompared, view), text(tab, hb));
    }

    private static String compare(double number, TextView view) {
        ReflectionHelpers.callInstanceMethod(new YfFragment(), "setCompareText", ClassParameter.from(double.class, number),
                ClassParameter.from(TextView.class, view), ClassParameter.from(TextView.class, view));
        return view.getText().toString();
    }

    @Test
    public void comparisonIsSignedColouredAndCappedAt500() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Each case is input, text, colour. 12.5 gives "+12.5" in orange; 0 gives "-0.0" in green,
        // so zero counts as not positive; magnitudes over 500 collapse to "+ >500" or "- >500".
        String[][] cases = {{"12.5", "+12.5", "#FF650F"}, {"0", "-0.0", "#159C12"},
                {"500.5", "+ >500", "#FF650F"}, {"-620", "- >500", "#159C12"}, {"-3.25", "-3.25", "#159C12"}};
        for (String[] c : cases) {
            assertEquals(c[1], compare(Double.parseDouble(c[0]), view));
            // The same view is reused, so every case must set its colour itself rather than keep
            // the previous one.
            assertEquals(Color.parseColor(c[2]), view.getCurrentTextColor());
        }
    }

    @Test
    public void swipingReachesTheSecondTabAndTheLaterOnes() {
        CompanyInfoActivityTest.login();
        a = Robolectric.buildActivity(YfInfoActivity.class).setup().get();
        a.viewPager.setCurrentItem(1);
        // Settling lets the second page's fragment create its view before the fragments are
        // searched.
        ServerRule.settle();
        assertEquals(1, a.viewPager.getCurrentItem());
        View second = null;
        // The second tab is found by its type, so the order of the fragment list is not relied on.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof YFInfo2Fragment) {
                second = f.getView();
            }
        }
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年危废产生处置统计", text(second, R.id.info));
        // Page 3 is reached directly from page 1, without passing page 2.
        a.viewPager.setCurrentItem(3);
        assertEquals(3, a.viewPager.getCurrentItem());
    }

    @Test
    public void tabsUpToThePageAreMarked() {
        CompanyInfoActivityTest.login();
        a = Robolectric.buildActivity(YfInfoActivity.class).setup().get();
        ServerRule.settle();
        // Four step markers with three connecting lines between them.
        View[] tabs = {a.tab1, a.tab2, a.tab3, a.tab4}, lines = {a.line1, a.line2, a.line3};
        // Page 0 checks the state after creation without calling selectTab. Going from 3 back to 1
        // checks that markers 2 and 3 are cleared again.
        for (int page : new int[]{0, 3, 1}) {
            if (page > 0) {
                ReflectionHelpers.callInstanceMethod(a, "selectTab", ClassParameter.from(int.class, page));
            }
            for (int i = 0; i < 4; i++) {
                assertEquals(i <= page ? R.drawable.shape_cicle_bg_green : R.drawable.shape_cicle_bg_green_poor,
                        shadowOf(tabs[i].getBackground()).getCreatedFromResId());
            }
            for (int i = 0; i < 3; i++) {
                assertEquals(ContextCompat.getColor(a, i < page ? R.color.green : R.color.green_poor),
                        ((ColorDrawable) lines[i].getBackground()).getColor());
            }
        }
    }
}
