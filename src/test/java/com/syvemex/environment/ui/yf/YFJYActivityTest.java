/*
 * Tests the handling-units map screen at a fixed position: open logs in, saves the area, sets the
 * stub.location property, grants the permissions, builds the screen and waits until its two
 * markers and both count labels are filled. search types a name into the search box and fires the
 * keyboard search action. A picked result is shown as the only marker with its window open and the
 * camera at maximum zoom, and an empty search brings back both markers at zoom 8 on the test
 * position. The @After method clears the property so no later test starts at this position.
 */
package com.syvemex.environment.ui.yf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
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
public class YFJYActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearLocation() {
        System.clearProperty("stub.location");
    }

    /** The screen at the test position in 济南市, with its nearby units on the map. */
    private YFJYActivity open() {
        CompanyInfoActivityTest.login();
        ArearEntity area = new ArearEntity();
        area.id = "37010000";
        area.name = "济南市";
        LocationUtils.saveArea(area);
        System.setProperty("stub.location", "36.65,117.00");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET);
        YFJYActivity a = Robolectric.buildActivity(YFJYActivity.class).setup().get();
        // Both labels are awaited together with the markers, so no test reads a label before it is
        // set.
        ServerRule.await(() -> map(a).getMapScreenMarkers().size() == 2
                && CompanyInfoActivityTest.text(a.getWindow().getDecorView(), R.id.num_no).length() > 0
                && CompanyInfoActivityTest.text(a.getWindow().getDecorView(), R.id.tv_total_enterprise).length() > 0);
        return a;
    }

    private static AMap map(YFJYActivity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    private static void search(YFJYActivity a, String name) {
        EditText edit = a.findViewById(R.id.tv_find_enterprise);
        edit.setText(name);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void nearbyUnitsCountedAndMarkedAndTypeRowOpensTheList() {
        YFJYActivity a = open();
        assertEquals("2家", CompanyInfoActivityTest.text(a.getWindow().getDecorView(), R.id.tv_total_enterprise));
        assertEquals("您所在的济南市共有2家经营单位", CompanyInfoActivityTest.text(a.getWindow().getDecorView(), R.id.num_no));
        List<Marker> markers = map(a).getMapScreenMarkers();
        assertEquals("济南环科医疗废物处置有限公司", markers.get(0).getTitle());
        assertEquals("青岛洁安医废处置中心", markers.get(1).getTitle());
        assertEquals(36.65, map(a).getCameraPosition().target.latitude, 1e-9);

        a.findViewById(R.id.ll_yf_type).performClick();
        // The next started intent is read with no wait, so the type row must start the unit list
        // synchronously.
        assertEquals(YFHandleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedUnitAloneWithItsWindowUntilAnEmptySearch() {
        YFJYActivity a = open();
        search(a, "青岛");
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ListDialog);
        ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
        // handling units only: 青岛再生资源经营有限公司 is a business unit that handles nothing
        assertEquals(1, dialog.listView.getAdapter().getCount());
        assertEquals("青岛洁安医废处置中心", dialog.listView.getAdapter().getItem(0));
        // Position 0 is the only match; picking it replaces both nearby markers with that unit's
        // marker alone.
        dialog.listView.performItemClick(null, 0, 0);

        AMap map = map(a);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("青岛洁安医废处置中心", markers.get(0).getTitle());
        assertTrue(markers.get(0).isInfoWindowShown());
        assertEquals(36.107, map.getCameraPosition().target.latitude, 1e-9);
        // The pick zooms the camera all the way in, to the map's own getMaxZoomLevel, with no
        // tolerance.
        assertEquals(map.getMaxZoomLevel(), map.getCameraPosition().zoom, 0f);

        // Calling the window listener directly opens the detail screen with the unit's id under
        // CompanyId, the extra the detail screen reads.
        a.onInfoWindowClick(markers.get(0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(YFHandlerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H2", detail.getStringExtra("CompanyId"));

        search(a, "");
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals(36.65, map.getCameraPosition().target.latitude, 1e-9);
        // The empty search undoes the pick's maximum zoom, returning to zoom 8 on the test
        // position's latitude 36.65.
        assertEquals(8f, map.getCameraPosition().zoom, 0f);
    }
}
