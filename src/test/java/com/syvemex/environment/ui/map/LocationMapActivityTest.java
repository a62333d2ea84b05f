/*
 * Robolectric tests of the map screen, run against the ServerRule test server. The first test
 * reaches the map the way a user does: it opens P1's company page through
 * CompanyInfoActivityTest.openP1 and taps its location entry, then checks the camera, the single
 * marker and the bottom panel. The second test builds the base map screen with a location fix set
 * through a system property. It destroys the screen before the main looper runs and checks that
 * the late fix never moves the map.
 */
package com.syvemex.environment.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.ui.yf.CompanyInfoActivity;
import com.syvemex.environment.ui.yf.CompanyInfoActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationMapActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void mapCentresOnTheCompanyWithItsMarkerAndPanel() {
        // openP1 logs in and waits until the company page has loaded, so the intent its location
        // tap starts already carries the company's coordinates.
        CompanyInfoActivity company = CompanyInfoActivityTest.openP1();
        company.findViewById(R.id.weizhi_info).performClick();
        // The map activity is built from the very intent the company page started, so its extras
        // are the ones the page put in.
        LocationMapActivity a = Robolectric.buildActivity(LocationMapActivity.class, shadowOf(company).getNextStartedActivity()).setup().get();
        AMap map = a.mMapView.getMap();
        assertEquals(36.681, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(117.076, map.getCameraPosition().target.longitude, 1e-9);
        // The camera zoom must equal the map's maximum exactly, hence the zero tolerance.
        assertEquals(map.getMaxZoomLevel(), map.getCameraPosition().zoom, 0f);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("历下示范医院", markers.get(0).getTitle());
        assertEquals("济南市历下区健康路12号", markers.get(0).getSnippet());
        // The info window is expected to be open already, without any tap on the marker.
        assertTrue(markers.get(0).isInfoWindowShown());
        assertEquals("历下示范医院", ((TextView) a.flFragmentContainer.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("济南市历下区健康路12号", ((TextView) a.flFragmentContainer.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aScreenClosedBeforeItsFixIsNotMovedByIt() {
        // The property is process-wide, so it is cleared in finally to keep it from leaking into
        // later tests.
        System.setProperty("stub.location", "36.65,117.00");
        try {
            // The permissions are granted before create, so the screen's creation finds them
            // already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET);
            // Only create() runs, not setup(), and destroy follows at once, so anything the fix
            // posts to the main looper arrives after the screen is gone.
            ActivityController<BaseMapActivity> c = Robolectric.buildActivity(BaseMapActivity.class).create();
            AMap map = c.get().mMapView.getMap();
            c.destroy();
            // Idling runs every task still posted to the main looper, including a delivery of the
            // fix, after destruction.
            shadowOf(Looper.getMainLooper()).idle();
            // A target latitude of 0 shows the camera never moved to the 36.65 fix.
            assertEquals(0, map.getCameraPosition().target.latitude, 0);
        } finally {
            System.clearProperty("stub.location");
        }
    }
}
