/*
 * Reports whether the GPS or the network location provider is enabled. It returns true if at least
 * one is, so GPS off with network on gives true.
 */
package com.ralrerex.driver.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {
    public static final int GPS_SETTING_REQUEST_CODE = 5643;

    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }
}
