/*
 * Stand-in for the AMap SDK's marker icon (see com.amap.api.maps.MapView).
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
