/*
 * Robolectric tests of the company detail screen for company P1, with static helpers that other
 * tests reuse. The helpers log in, build a bare host activity, read a view's text and format the
 * date a given number of days back. openP1 starts the screen as the list screens do and waits
 * until its status, storage, today's totals and both summary cards have loaded. The tests compare
 * the loaded figures with the test server's records and cover the date picker, the title bar's
 * intents, cards that open nothing without company info, and the private comparison formatter,
 * which is called through reflection.
 */
package com.syvemex.environment.ui.yf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.api.UserUtils;
import com.syvemex.environment.base.activity.WebViewActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.user.LoginResponse;
import com.syvemex.environment.entity.yf.YFProductSumEntity;
import com.syvemex.environment.ui.map.LocationMapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Logs in as the health supervisor, as the app does before any screen. */
    public static void login() {
        // The callbacks do nothing; the result is observed by waiting on the stored session
        // instead.
        EnvironmentApi.login(null, "health", "Health@123", new ResultCallback<BaseResponse<LoginResponse>>() {
            public void onSuccess(BaseResponse<LoginResponse> result) {}
            public void onFailure(String code, String message) {}
            public void onError(String code, String message) {}
        });
        // Both the cookie and the logged-in flag are required, since the statistics URL later
        // carries the cookie.
        ServerRule.await(() -> !UserUtils.getCookie().isEmpty() && UserUtils.isLoggedIn());
    }

    public static Activity host() {
        // A plain Activity exists only for start() to launch from, so the resulting intent can be
        // captured.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * daysAgo 0 gives today's date in the same form the screen shows its query day.
     */
    public static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** CompanyInfoActivity for P1 over this month, started as the list screens start it. */
    public static CompanyInfoActivity openP1() {
        login();
        Activity host = host();
        // The empty start and end times are how the screen is opened for the current month.
        CompanyInfoActivity.start(host, "P1", "", "");
        CompanyInfoActivity a = Robolectric.buildActivity(CompanyInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // All five views are awaited, so no test reads a half-loaded screen.
        ServerRule.await(() -> a.type.length() > 0 && a.yfczJs.length() > 0 && a.rCsl.length() > 0
                && a.recycleview1.getChildCount() == 1 && a.recycleview2.getChildCount() == 1);
        return a;
    }

    @Test
    public void showsCompanyStorageCardsAndTodaysTotals() {
        CompanyInfoActivity a = openP1();
        assertEquals("历下示范医院", a.tvName.getText().toString());
        assertEquals("济南市历下区健康路12号", a.tvAddress.getText().toString());
        assertEquals("正常上报中", a.type.getText().toString());
        // storage: latest records of w1 (71 packages, 1.061 t) and w2 (5, 0.068 t)
        assertEquals("76", a.yfczJs.getText().toString());
        assertEquals("1.129", a.yfczSs.getText().toString());
        assertEquals(2, a.ckrecycleview.getAdapter().getItemCount());
        // today's records: produced 0.576 + 0.069, transferred 0.454 + 0.06
        assertEquals(day(0), a.tvQueryStartDate.getText().toString());
        // 0.576 + 0.069 = 0.645 produced, and 0.454 + 0.06 = 0.514 transferred.
        assertEquals("0.645吨", a.rCsl.getText().toString());
        assertEquals("0.514吨", a.rZycz.getText().toString());

        Calendar c = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        // getActualMaximum gives the month's last day (28 to 31), so the range covers the whole
        // month.
        String from = month + "-01 00:00:00", to = month + "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59";
        YFProductSumEntity[] sum = new YFProductSumEntity[1];
        // The same sum is fetched directly from the API, so the card's figures are compared
        // without hard-coding them.
        EnvironmentApi.getProductSum(null, "PRODUCT", "P1", from, to, new ResultCallback<BaseResponse<List<YFProductSumEntity>>>() {
            public void onSuccess(BaseResponse<List<YFProductSumEntity>> result) { sum[0] = result.getData().get(0); }
            public void onFailure(String code, String message) {}
            public void onError(String result, String message) { ResponseDispatcher.dispatch(this, result, message); }
        });
        ServerRule.await(() -> sum[0] != null);
        View card = a.recycleview1.getChildAt(0);
        assertEquals("医废产生量", text(card, R.id.title));
        // The card's period reads from the first to the last day of the month, joined by 至.
        assertEquals(month + "-01至" + to.split(" ")[0], text(card, R.id.tvTime));
        // Appending "" formats the number the way Java's string conversion does, which is what the
        // card is expected to show.
        assertEquals(sum[0].sumYear + "", text(card, R.id.year));
        assertEquals(sum[0].sumMonth + "", text(card, R.id.y));
        assertEquals("转移处置量", text(a.recycleview2.getChildAt(0), R.id.title));

        // "more" shows the hazardous-waste list, loading it, and hides it again
        a.more.performClick();
        // The two hazardous-waste rows load only once "more" is tapped.
        ServerRule.await(() -> a.recycleviewHw.getChildCount() == 2);
        assertEquals(View.VISIBLE, a.llHw.getVisibility());
        assertEquals("感染性废物", text(a.recycleviewHw.getChildAt(0), R.id.tv1));
        a.more.performClick();
        // lets ButterKnife take clicks again (its debouncing is shared by every screen)
        shadowOf(a.getMainLooper()).idle();
        assertEquals(View.GONE, a.llHw.getVisibility());
    }

    @Test
    public void pickedDayShowsThatDaysTotals() {
        CompanyInfoActivity a = openP1();
        a.tvQueryStartDate.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -3);
        // Calendar months are 0-based, the same as DatePickerDialog expects.
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // three days ago only w1 has a record: produced 0.514, transferred 0.454
        ServerRule.await(() -> a.rCsl.getText().toString().equals("0.514吨"));
        assertEquals(day(3), a.tvQueryStartDate.getText().toString());
        assertEquals("0.454吨", a.rZycz.getText().toString());
    }

    @Test
    public void titleBarOpensInformationLocationCallAndTransfers() {
        CompanyInfoActivity a = openP1();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.all_info).performClick();
        // Each getNextStartedActivity takes the next intent, so the four taps are checked in the
        // order they were made.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // name (历下示范医院) and session go URL-encoded
        assertEquals("http://api.statistics.example:8080/produce-app-data-statistics.html?id=P1"
                + "&name=%E5%8E%86%E4%B8%8B%E7%A4%BA%E8%8C%83%E5%8C%BB%E9%99%A2&session=" + UserUtils.getCookie(),
                web.getStringExtra("url"));

        a.findViewById(R.id.weizhi_info).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
        // The latitude extra matches the centre the map test expects.
        assertEquals(36.681, map.getDoubleExtra("lat", 0), 1e-9);

        a.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call entry opens the dialer with the number rather than placing a call.
        assertEquals("tel:0531-5550111", dial.getDataString());

        a.findViewById(R.id.transfer_info).performClick();
        Intent traces = shadowOf(a).getNextStartedActivity();
        assertEquals(YFTraceListActivity.class.getName(), traces.getComponent().getClassName());
        assertEquals("P1", traces.getStringExtra("companyId"));
    }

    @Test
    public void cardsOpenNothingWhileTheCompanyInfoIsMissing() {
        CompanyInfoActivity a = openP1();
        // as before the company info request answers, or after it failed
        ReflectionHelpers.setField(a, "companyInfo", null);
        a.recycleview1.getChildAt(0).performClick();
        a.recycleview2.getChildAt(0).performClick();
        // Neither card starts anything while companyInfo is null.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void comparisonIsSignedColouredAndCappedAt500() {
        // The screen is built with explicit extras and no login, since only the formatter is
        // exercised.
        CompanyInfoActivity a = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent().putExtra("CompanyId", "P1").putExtra("startTime", "").putExtra("endTime", "")).setup().get();
        TextView view = new TextView(a);
        // Each case is input, expected text and expected colour. Positives get a plus sign and
        // negatives keep their minus. 500 still prints as a number, while 500.01 and -812 turn
        // into ">500", so the cap applies only strictly above 500.
        String[][] cases = {{"12.5", "+12.5", "#FF650F"}, {"-3.25", "-3.25", "#159C12"},
                {"500", "+500.0", "#FF650F"}, {"500.01", "+ >500", "#FF650F"}, {"-812", "- >500", "#159C12"}};
        for (String[] c : cases) {
            // The method is private; ClassParameter keeps the primitive double type so reflection
            // finds the right signature.
            ReflectionHelpers.callInstanceMethod(a, "showDiffText",
                    ClassParameter.from(double.class, Double.parseDouble(c[0])), ClassParameter.from(TextView.class, view));
            assertEquals(c[1], view.getText().toString());
            assertEquals(Color.parseColor(c[2]), view.getCurrentTextColor());
        }
    }
}
