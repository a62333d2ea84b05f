/*
 * Drives the nearby-companies map screen under Robolectric against the server held by the
 * ServerRule, checking markers, labels, search picks and the intents that leave the screen. Every
 * test follows the same path: open logs in, optionally puts a "lat,lng" position into the
 * stub.location system property, grants the storage and location permissions and builds the
 * screen; map and search then reach its AMap and its search box. The @After method clears the
 * property because system properties live for the whole JVM, so a position set by one test would
 * otherwise reach the next.
 */
package com.syvemex.environment.ui.yf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.entity.ArearEntity;
import com.syvemex.environment.helper.LocationUtils;
import com.syvemex.environment.ui.dialog.impl.ListDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JYActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearPosition() {
        System.clearProperty("stub.location");
    }

    /** JYActivity as the home menu starts it, at the given position (null: none known). */
    static JYActivity open(String position) {
        CompanyInfoActivityTest.login();
        // A null position leaves the property unset; the last test uses this to check the screen
        // with no known position.
        if (position != null) {
            System.setProperty("stub.location", position);
        }
        // Permissions are granted before the activity is built, so they are already held when the
        // screen's setup runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET);
        Activity host = CompanyInfoActivityTest.host();
        // The intent is built from the shared host's context, and setup drives the activity
        // through create, start and resume before get returns it.
        return Robolectric.buildActivity(JYActivity.class, new Intent(host, JYActivity.class)).setup().get();
    }

    static AMap map(JYActivity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    static void search(JYActivity a, String keyword) {
        EditText edit = a.findViewById(R.id.key_edit);
        edit.setText(keyword);
        // onEditorAction calls the box's editor action listener just as the keyboard's search key
        // would, so the screen's search handler runs with the text set just above.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void nearbyCompaniesSearchPickRestoreAndOpen() {
        ArearEntity area = new ArearEntity();
        area.id = "370100";
        area.name = "济南市";
        // The saved area is the city named in the nearby line asserted below.
        LocationUtils.saveArea(area);
        JYActivity a = open("36.65,117.00");
        AMap map = map(a);
        // The count label is awaited as well as the markers, so the text assertions don't read it
        // before it is filled.
        ServerRule.await(() -> map.getMapScreenMarkers().size() == 4 && CompanyInfoActivityTest.text(a.getWindow().getDecorView(), R.id.count).length() > 0);
        assertEquals("您所在的济南市共有4家医疗机构", ((TextView) a.findViewById(R.id.tv_nearby)).getText().toString());
        assertEquals("4家", ((TextView) a.findViewById(R.id.count)).getText().toString());
        assertEquals("市中康复医院", map.getMapScreenMarkers().get(0).getTitle());
        // No info window is open before a pick; the pick below is what opens one.
        assertFalse(map.getMapScreenMarkers().get(0).isInfoWindowShown());

        // a name search lists the matches; the picked one is shown alone, with its window
        search(a, "医院");
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ListDialog);
        ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, dialog.listView.getAdapter().getCount());
        // Clicking a match keeps only that company's marker, opens its window and moves the camera
        // to it, here latitude 37.39.
        shadowOf(dialog.listView).clickFirstItemContainingText("荣成海洋医院");
        List<Marker> shown = map.getMapScreenMarkers();
        assertEquals(1, shown.size());
        assertEquals("威海市荣成市海洋路5号", shown.get(0).getSnippet());
        assertTrue(shown.get(0).isInfoWindowShown());
        assertEquals(37.39, map.getCameraPosition().target.latitude, 1e-9);

        // the info window opens the company
        a.onInfoWindowClick(shown.get(0));
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("P5", info.getStringExtra("CompanyId"));

        // an empty search brings the nearby set back
        search(a, "");
        // No await comes before these checks, so the restore of the four markers and the camera on
        // the position's latitude 36.65 must happen synchronously.
        assertEquals(4, map.getMapScreenMarkers().size());
        assertEquals(36.65, map.getCameraPosition().target.latitude, 1e-9);

        a.findViewById(R.id.map).performClick();
        // The list intent carries the position as lat and lng doubles; -1 is only the default
        // getDoubleExtra would return if an extra were absent.
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(YFAllActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(36.65, list.getDoubleExtra("lat", -1), 1e-9);
        assertEquals(117.00, list.getDoubleExtra("lng", -1), 1e-9);
    }

    @Test
    public void listNumbersTheNearbyCompaniesAndOpensOne() {
        Activity host = CompanyInfoActivityTest.host();
        CompanyInfoActivityTest.login();
        // start is called on the host so the intent it builds can be taken from the host's started
        // activities and used to build the list screen.
        YFAllActivity.start(host, 36.65, 117.00);
        YFAllActivity a = Robolectric.buildActivity(YFAllActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = a.findViewById(R.id.c_list_view);
        ServerRule.await(() -> rows.getChildCount() == 4);
        assertEquals("医疗机构", ((TextView) a.findViewById(R.id.tv_nearby)).getText().toString());
        assertEquals("4家", a.num.getText().toString());
        String[] names = {"市中康复医院", "历下示范医院", "章丘社区卫生服务中心", "市南海滨医院"};
        for (int i = 0; i < 4; i++) {
            // Ranks are 1-based: row i shows i + 1, and rows keep the order of the names array.
            assertEquals(String.valueOf(i + 1), CompanyInfoActivityTest.text(rows.getChildAt(i), R.id.top_rank));
            assertEquals(names[i], CompanyInfoActivityTest.text(rows.getChildAt(i), R.id.top_name));
        }
        // The third row (index 2) opens P3, so rows map to companies in display order.
        rows.getChildAt(2).performClick();
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("P3", info.getStringExtra("CompanyId"));
    }

    @Test
    public void markerResolvesOnlyToAShownCompanyAtItsExactCoordinates() {
        JYActivity a = open("36.65,117.00");
        AMap map = map(a);
        ServerRule.await(() -> map.getMapScreenMarkers().size() == 4);
        Marker p1 = map.getMapScreenMarkers().get(1);
        assertEquals("P1", a.findCompanyAt(p1.getPosition()).id);
        // A point that is no shown company's exact position resolves to null.
        assertNull(a.findCompanyAt(new LatLng(36.681, 117.0760001)));

        // once a search result is shown alone, the old markers' companies are no longer resolved
        search(a, "康复");
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ListDialog);
        shadowOf(((ListDialog) ShadowDialog.getLatestDialog()).listView).clickFirstItemContainingText("市中康复医院");
        // Picking a search result removes the earlier markers, and a click on a removed marker's
        // window starts nothing, because its company is no longer resolved.
        assertTrue(p1.isRemoved());
        a.onInfoWindowClick(p1);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withNoPositionYetEmptySearchDoesNothingAndTheListGetsZero() {
        JYActivity a = open(null);
        // Idling the main looper lets pending startup work finish before the empty search, which
        // with no position leaves the map without markers.
        shadowOf(a.getMainLooper()).idle();
        search(a, "");
        assertEquals(0, map(a).getMapScreenMarkers().size());
        a.findViewById(R.id.map).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        // With no position the extras hold 0, not the -1 default, so they are written even when no
        // position is known.
        assertEquals(0, list.getDoubleExtra("lat", -1), 0);
        assertEquals(0, list.getDoubleExtra("lng", -1), 0);
    }
}
