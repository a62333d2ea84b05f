/*
 * Stand-in for the AMap location SDK's fix (see AMapLocationClient): error code 0 with a position,
 * or another code with its reason.
 */
package com.amap.api.location;

public class AMapLocation {
    private int errorCode;
    private String errorInfo = "success";
    private double latitude;
    private double longitude;

    static AMapLocation fromSetting(String setting) {
        AMapLocation location = new AMapLocation();
        String[] parts = setting == null ? new String[0] : setting.split(",");
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            // The SDK reports its own device and network errors; this stub fails only when the
            // property is missing or malformed.
            location.errorCode = 12;
            location.errorInfo = "no position: set stub.location to lat,lng";
        }
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
