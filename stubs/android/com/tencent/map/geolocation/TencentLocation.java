// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocation): one fix, as
// TencentLocationManager makes it.
package com.tencent.map.geolocation;

/**
 * Holds only position, accuracy and city; the SDK's location also reports altitude, address and
 * provider.
 */
public class TencentLocation {
    public static final int ERROR_OK = 0;

    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final String city;

    TencentLocation(double latitude, double longitude, float accuracy, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** In metres. */
    public float getAccuracy() {
        return accuracy;
    }

    public String getCity() {
        return city;
    }
}
