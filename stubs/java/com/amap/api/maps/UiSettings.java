/*
 * Stand-in for the AMap SDK's map controls settings (see MapView).
 */
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
