/*
 * Base activity for map screens that hosts an AMap MapView, forwards the activity lifecycle to it
 * and optionally finds the device's location. initView takes the map, registers this class for
 * marker, info-window and multi-point clicks, and, when needsPermissions is true, requests
 * permissions and starts the location client once they are granted. The first successful fix sets
 * myLocation, centers the camera at zoomLevel, stops location and calls the onLocationUpdated
 * hook. Subclasses override the hooks, the click handlers and needsPermissions.
 */
package com.syvemex.environment.ui.map;

import android.Manifest;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MultiPointItem;
import com.syvemex.environment.R;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.paging.DataListener;

import java.util.List;

public class BaseMapActivity
    extends BaseTitleActivity
    implements
    AMap.OnMarkerClickListener,
    AMap.OnInfoWindowClickListener,
    AMap.OnMultiPointClickListener {

  /**
   * aMap is assigned in initView, so the camera helpers must only be called after that.
   */
  protected AMap aMap;
  /**
   * Stays null when needsPermissions is false or permissions are denied, hence the null check in
   * onDestroy.
   */
  protected AMapLocationClient locationClient = null;
  @BindView(R.id.mapView) protected MapView mMapView;
  @BindView(R.id.fl_fragmentContainer) protected FrameLayout flFragmentContainer;
  /**
   * Null until the first successful fix.
   */
  protected LatLng myLocation;
  /**
   * Zoom applied by moveCameraToLocation; the max-zoom variant ignores it.
   */
  private int zoomLevel = 8;

  /**
   * Returning false skips both the permission request and location, leaving a plain map.
   */
  protected boolean needsPermissions() {
    return true;
  }

  @Override public void initData() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // MapView needs the saved state forwarded from onCreate to restore its own state.
    mMapView.onCreate(savedInstanceState);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_base_map;
  }

  @Override public void initView() {
    aMap = mMapView.getMap();
    aMap.setOnMarkerClickListener(this);
    aMap.setOnInfoWindowClickListener(this);
    aMap.setOnMultiPointClickListener(this);
    // Hides the built-in zoom buttons; gesture zoom is not changed here.
    aMap.getUiSettings().setZoomControlsEnabled(false);
    if (needsPermissions()) {
      String[] permissions = {
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.CHANGE_WIFI_STATE,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.INTERNET };
      // Location starts only when nothing was denied (onGranted). onDenied receives the denied
      // permissions and logs the first one, so it expects a non-empty list.
      requestPermissions(permissions, new DataListener() {
        @Override public void onGranted() {
          initLocation();
        }

        @Override public void onDenied(List<String> list) {
          Logger.debug(list.get(0));
          ToastUtils.show("请打开联网权限！" + list.size());
        }
      });
    }
  }

  /**
   * Builds a high-accuracy client with caching off, a 20000 ms HTTP timeout and a 1000 ms
   * interval, then starts it.
   */
  private void initLocation() {
    //初始化location
    locationClient = new AMapLocationClient(getApplicationContext());
    AMapLocationClientOption option = new AMapLocationClientOption();
    //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    // Asks the client to return the latest fix rather than the first one obtained.
    option.setOnceLocationLatest(true);
    option.setInterval(1000);
    option.setNeedAddress(true);
    option.setMockEnable(true);
    option.setHttpTimeOut(20000);
    //设置是否开启缓存
    //关闭缓存机制,高精度定位会产生缓存。
    option.setLocationCacheEnable(false);
    //定位场景：签到
    option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
    if (locationClient != null) {
      locationClient.setLocationOption(option);
      // Stopping before starting restarts cleanly if the client was already running.
      locationClient.stopLocation();
      locationClient.startLocation();
    }
    locationClient.setLocationListener(new AMapLocationListener() {
      @Override
      public void onLocationChanged(AMapLocation amapLocation) {
        Logger.debug("定位回调:" + amapLocation.getErrorCode() + ":" + amapLocation.getErrorInfo());
        // An error code of 0 marks a successful fix; other codes are only logged and the client
        // keeps running.
        if (amapLocation.getErrorCode() == 0) {
          Logger.debug("定位回调:" + amapLocation.getLatitude() + ":" + amapLocation.getLongitude());
          myLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
          moveCameraToLocation(myLocation);
          // Stopping after the first fix means onLocationUpdated runs once per start.
          locationClient.stopLocation();
          onLocationUpdated(myLocation);
        }
      }
    });
    // Starts location again now that the listener is registered.
    locationClient.startLocation();
  }

  /**
   * Empty hook for subclasses, called with the fix after the camera has moved.
   */
  protected void onLocationUpdated(LatLng location) {

  }

  /**
   * 移动地图到某位置
   *
   * @param location 位置
   */
  protected void moveCameraToLocation(final LatLng location) {
    // Zoom is applied before the center, so the target ends up centered at zoomLevel.
    aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
  }

  /**
   * 移动地图到某位置
   *
   * @param location 位置
   */
  protected void moveCameraToLocationMaxZoom(final LatLng location) {
    // Same as moveCameraToLocation but uses the map's maximum zoom instead of zoomLevel.
    float maxZoom = aMap.getMaxZoomLevel();
    aMap.moveCamera(CameraUpdateFactory.zoomTo(maxZoom));
    aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
  }

  @Override protected void onDestroy() {
    // The location client and the MapView are destroyed before the activity's own teardown.
    if (locationClient != null) {
      locationClient.onDestroy();
    }
    mMapView.onDestroy();
    super.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
    // MapView has to receive the same pause and resume calls as the activity.
    mMapView.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Called after super so the map writes its state into the same Bundle that onCreate later
    // passes back.
    mMapView.onSaveInstanceState(outState);
  }

  @Override public void onInfoWindowClick(Marker marker) {

  }

  /**
   * Returning false leaves the click to the map's default handling.
   */
  @Override public boolean onMarkerClick(Marker marker) {
    return false;
  }

  @Override public boolean onPointClick(MultiPointItem multiPointItem) {
    return false;
  }
}
