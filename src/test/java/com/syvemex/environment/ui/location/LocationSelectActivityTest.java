/*
 * Exercises the area selection screen and the LocationUtils store behind it. Tests log in through
 * EnvironmentApi so later calls carry a session, save areas straight into LocationUtils, and open
 * LocationSelectActivity. They then check row colours, the current city, and, through
 * countProductCompany, that the server received the selection. Rows are found by adapter position
 * and are null until bound, so each wait goes through ServerRule.await. The last two tests use
 * LocationUtils and AddressPickerDialog without the activity, covering de-duplication on save and
 * the clearing of lower levels when a higher wheel moves.
 */
package com.syvemex.environment.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.ArearEntity;
import com.syvemex.environment.entity.user.LoginResponse;
import com.syvemex.environment.helper.LocationUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationSelectActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Shared by the login and count helpers; each callback appends what it got, whether a success
     * marker, a failure code or the count.
     */
    private final List<Object> answers = new ArrayList<>();

    private static ArearEntity area(String id, String name, boolean select) {
        ArearEntity a = new ArearEntity();
        a.id = id;
        a.name = name;
        a.isSelect = select;
        return a;
    }

    private void login() {
        EnvironmentApi.login(null, "health", "Health@123", new ResultCallback<BaseResponse<LoginResponse>>() {
            public void onSuccess(BaseResponse<LoginResponse> r) { answers.add("ok"); }
            public void onFailure(String code, String m) { answers.add(code); }
            public void onError(String result, String m) { ResponseDispatcher.dispatch(this, result, m); }
        });
        // Only "ok" ends the wait; a failure code is recorded but does not stop it.
        ServerRule.await(() -> answers.contains("ok"));
    }

    /** Producing companies in the area the server holds as selected. */
    private Object producersInSelectedArea() {
        // Cleared first so that entry 0 is this call's answer; the wait ends as soon as any entry
        // arrives.
        answers.clear();
        EnvironmentApi.countProductCompany(null, new ResultCallback<BaseResponse<Integer>>() {
            public void onSuccess(BaseResponse<Integer> r) { answers.add(r.getData()); }
            public void onFailure(String code, String m) { answers.add(code); }
            public void onError(String result, String m) { ResponseDispatcher.dispatch(this, result, m); }
        });
        ServerRule.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    private static View row(Activity activity, int recycler, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position);
        // Null while the position is not bound, such as before the adapter fills.
        return holder == null ? null : holder.itemView;
    }

    private static int background(View row) {
        // The cast requires tv_name's background to be a ColorDrawable; its colour tells a
        // selected row (green) from an unselected one (gray_bg).
        return ((ColorDrawable) row.findViewById(R.id.tv_name).getBackground()).getColor();
    }

    /** A drag of one row and a bit: up moves the wheel to the next item. */
    private static void drag(View wheel, float dy) {
        // Both events share one timestamp with no MOVE between them, so the wheel sees only the
        // start and end points; dy of -50 is an upward drag.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    public void savedAreasShowAndTappingOneSelectsSavesAndSendsIt() {
        login();
        LocationUtils.saveArea(area("37010200", "历下区", true));
        // Both are saved as selected, but only the last stays so. That makes 济南市 current: its row
        // in si_recycleview is green, and the 历下区 row in x_recycleview is gray.
        LocationUtils.saveArea(area("37010000", "济南市", true));
        Activity activity = Robolectric.buildActivity(LocationSelectActivity.class).setup().get();
        ServerRule.await(() -> row(activity, R.id.x_recycleview, 0) != null);

        assertEquals("当前定位城市 济南市", ((TextView) activity.findViewById(R.id.tv_select_address)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.s_recycleview)).getAdapter().getItemCount());
        int green = ContextCompat.getColor(activity, R.color.green);
        int gray = ContextCompat.getColor(activity, R.color.gray_bg);
        assertEquals(green, background(row(activity, R.id.si_recycleview, 0)));
        assertEquals(gray, background(row(activity, R.id.x_recycleview, 0)));

        // Tapping 历下区 swaps the colours, makes it the current city, and sends it, after which the
        // server counts one producer for the selected area.
        row(activity, R.id.x_recycleview, 0).performClick();
        ServerRule.await(() -> background(row(activity, R.id.x_recycleview, 0)) == green);
        assertEquals(gray, background(row(activity, R.id.si_recycleview, 0)));
        assertEquals("历下区", LocationUtils.getCurrentCity());
        // Polled because the selection reaches the server asynchronously; each poll clears answers
        // and asks again.
        ServerRule.await(() -> Integer.valueOf(1).equals(producersInSelectedArea()));

        // Delete mode shows delete buttons only on x_recycleview rows; removing its only row
        // leaves 济南市 alone in the store.
        activity.findViewById(R.id.delete_x).performClick();
        ServerRule.await(() -> row(activity, R.id.x_recycleview, 0).findViewById(R.id.delete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(activity, R.id.si_recycleview, 0).findViewById(R.id.delete).getVisibility());
        row(activity, R.id.x_recycleview, 0).findViewById(R.id.delete).performClick();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.x_recycleview)).getAdapter().getItemCount());
        assertEquals("济南市", LocationUtils.getSavedAreas().get(0).name);
        assertEquals(1, LocationUtils.getSavedAreas().size());
    }

    @Test
    public void pickerOpensOnceCountiesLoadAndConfirmPinsSavesAndSendsTheChoice() {
        login();
        LocationUtils.saveArea(area("37011200", "历城区", false));
        // The counties come after the provinces and the cities: right after onCreate they are not in.
        ActivityController<LocationSelectActivity> controller = Robolectric.buildActivity(LocationSelectActivity.class).create();
        Activity activity = controller.get();
        activity.findViewById(R.id.search).performClick();
        assertEquals("请稍等", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The remaining lifecycle steps let the loading finish, after which the same tap opens the
        // picker.
        controller.start().postCreate(null).resume().visible();

        ServerRule.await(() -> row(activity, R.id.x_recycleview, 0) != null);
        activity.findViewById(R.id.search).performClick();
        AddressPickerDialog dialog = (AddressPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One upward drag on the city wheel moves from the first city to 青岛市, which the title then
        // names.
        drag(dialog.findViewById(R.id.wheel_city), -50);
        assertEquals("已选择青岛市", ((TextView) dialog.findViewById(R.id.picker_title)).getText().toString());
        // Confirming closes the dialog, pins the city in si_recycleview, makes it current and
        // sends it to the server.
        dialog.findViewById(R.id.picker_confirm).performClick();

        assertFalse(dialog.isShowing());
        ServerRule.await(() -> row(activity, R.id.si_recycleview, 0) != null);
        assertEquals("青岛市", ((TextView) row(activity, R.id.si_recycleview, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("青岛市", LocationUtils.getCurrentCity());
        ServerRule.await(() -> Integer.valueOf(1).equals(producersInSelectedArea()));
    }

    @Test
    public void savingKeepsOneEntryPerAreaAndOnlyTheLastSelected() {
        LocationUtils.saveArea(area("37010000", "济南市", true));
        LocationUtils.saveArea(area("37020000", "青岛市", true));
        // Saving 济南市 again drops its earlier entry and appends it, giving [青岛市, 济南市]; only the
        // last one saved keeps isSelect, so it supplies both the current city and the code
        // 37010000.
        LocationUtils.saveArea(area("37010000", "济南市", true));
        List<ArearEntity> saved = LocationUtils.getSavedAreas();
        assertEquals(2, saved.size());
        assertEquals("青岛市", saved.get(0).name);
        assertFalse(saved.get(0).isSelect);
        assertTrue(saved.get(1).isSelect);
        assertEquals("济南市", LocationUtils.getCurrentCity());
        assertEquals("37010000", LocationUtils.getSelectedAreaCode());

        // A fresh object with isSelect false still removes the stored 青岛市, so removal needs
        // neither the same instance nor the same flag.
        LocationUtils.removeArea(area("37020000", "青岛市", false));
        assertEquals(1, LocationUtils.getSavedAreas().size());
        assertEquals("济南市", LocationUtils.getSavedAreas().get(0).name);
    }

    @Test
    public void aProvinceClearsCityAndCountyAndACityClearsTheCounty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressPickerDialog dialog = new AddressPickerDialog(activity);
        // Two provinces, two cities and two counties, each list starting at its first item.
        dialog.setItems(Arrays.asList(area("1", "甲省", false), area("2", "乙省", false)),
                Arrays.asList(area("11", "甲市", false), area("12", "乙市", false)),
                Arrays.asList(area("111", "甲区", false), area("112", "乙区", false)));
        List<ArearEntity> chosen = new ArrayList<>();
        // Collects the province, city and county passed on confirm, in that order; null stands for
        // a cleared level.
        dialog.setOnSelectListener((p, c, x) -> chosen.addAll(Arrays.asList(p, c, x)));
        dialog.showFromBottom();
        TextView title = dialog.findViewById(R.id.picker_title);

        drag(dialog.findViewById(R.id.wheel_county), -50);
        // The county moved first, yet the title names the city after the city wheel moves.
        drag(dialog.findViewById(R.id.wheel_city), -50);
        assertEquals("已选择乙市", title.getText().toString());
        drag(dialog.findViewById(R.id.wheel_county), -50);
        // Moving the province after the city and county clears both, so confirm passes 乙省 with
        // null city and county.
        drag(dialog.findViewById(R.id.wheel_province), -50);
        assertEquals("已选择乙省", title.getText().toString());

        dialog.findViewById(R.id.picker_confirm).performClick();
        assertEquals("乙省", chosen.get(0).name);
        assertNull(chosen.get(1));
        assertNull(chosen.get(2));
    }
}
