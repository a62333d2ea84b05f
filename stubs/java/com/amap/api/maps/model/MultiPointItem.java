/*
 * Stand-in for the AMap SDK's point of a multi-point overlay (see com.amap.api.maps.MapView).
 */
package com.amap.api.maps.model;

public class MultiPointItem {
}
