// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationManager): the
// device's position. There is no positioning hardware on this host: every fix is at the point the
// system properties "location.lat" and "location.lng" give (read at each fix), else at a fixed
// default point, in the city "location.city" names, else a fixed default city; error ERROR_OK,
// accuracy 30 m. Fixes are posted: a single one to the given looper, updates to the main looper
// at once and then every request interval until removeUpdates.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static final double DEFAULT_LAT = 39.908823;
    private static final double DEFAULT_LNG = 116.397470;
    private static final String DEFAULT_CITY = "北京市";
    private static final float ACCURACY = 30f;

    private static TencentLocationManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Updates> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** One fix, posted to the looper given (the main looper when null). Returns 0: request accepted. */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        new Handler(looper == null ? Looper.getMainLooper() : looper).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "");
            }
        });
        return 0;
    }

    /** A fix now and then one every request interval, until removeUpdates. Returns 0: request accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Updates u = new Updates(listener, request == null ? TencentLocationRequest.create().getInterval() : request.getInterval());
        updates.put(listener, u);
        mainHandler.post(u);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Updates u = updates.remove(listener);
        if (u != null) {
            mainHandler.removeCallbacks(u);
        }
    }

    private static TencentLocation currentFix() {
        double lat = parse(System.getProperty("location.lat"), DEFAULT_LAT);
        double lng = parse(System.getProperty("location.lng"), DEFAULT_LNG);
        String city = System.getProperty("location.city", DEFAULT_CITY);
        return new TencentLocation(lat, lng, ACCURACY, city);
    }

    private static double parse(String value, double fallback) {
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return Double.parseDouble(value.trim());
    }

    /** Delivers a fix and, while still registered, schedules the next one. */
    private class Updates implements Runnable {
        private final TencentLocationListener listener;
        private final long interval;

        Updates(TencentLocationListener listener, long interval) {
            this.listener = listener;
            this.interval = interval;
        }

        @Override
        public void run() {
            listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "");
            if (updates.get(listener) == this) {
                mainHandler.postDelayed(this, interval);
            }
        }
    }
}
