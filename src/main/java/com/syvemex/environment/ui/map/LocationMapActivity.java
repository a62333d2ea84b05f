/*
 * Map screen that shows one company's location, with name and address passed in by start as intent
 * extras. It turns off the base class's permission and location handling, adds a name-and-address
 * card to the fragment container, centers the map on the coordinates at maximum zoom and places a
 * marker with its info window open.
 */
package com.syvemex.environment.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.syvemex.environment.R;
import com.syvemex.environment.entity.user.CompanyInfoEntity;

public class LocationMapActivity extends BaseMapActivity {
  /**
   * Passes the company coordinates, name and address as extras. initView reads them back under
   * the same keys.
   */
  public static void start(Context context,CompanyInfoEntity companyInfo){
    Intent intent = new Intent(context,LocationMapActivity.class);
    intent.putExtra("lat",companyInfo.latitude);
    intent.putExtra("lng",companyInfo.longitude);
    intent.putExtra("name",companyInfo.name);
    intent.putExtra("address",companyInfo.companyAddress);
    context.startActivity(intent);
  }

  /**
   * With no location client, the camera set in initView is not moved by a device fix.
   */
  @Override protected boolean needsPermissions() {
    return false;
  }

  @Override public void initView() {
    // Must run first, since it assigns aMap, which is used below.
    super.initView();
    Intent intent =getIntent();
    String name = intent.getStringExtra("name");
    String address = intent.getStringExtra("address");
    // Missing coordinates default to 0, which places the marker at latitude 0, longitude 0.
    double lat = intent.getDoubleExtra("lat",0);
    double lng = intent.getDoubleExtra("lng",0);
    titleBar.setTitleText("位置");
    // Inflated without a parent, then added to the container so it shows over the map.
    View view= LayoutInflater.from(this).inflate(R.layout.layout_company_marker,null);
    ((TextView)view.findViewById(R.id.tv_name)).setText(name);
    ((TextView)view.findViewById(R.id.tv_address)).setText(address);
    flFragmentContainer.addView(view);
    // The camera is moved directly rather than through moveCameraToLocationMaxZoom, with the same
    // result.
    float maxZoom = aMap.getMaxZoomLevel();
    aMap.moveCamera(CameraUpdateFactory.zoomTo(maxZoom));
    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat,lng)));
    MarkerOptions markerOption = new MarkerOptions();
    markerOption.position(new LatLng(lat,lng));
    markerOption.title(name);
    markerOption.snippet(address);
    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ic_big_destination)));
    // Shows the info window right away so the title and snippet are visible without a tap.
    aMap.addMarker(markerOption).showInfoWindow();
  }
}
