// Stand-in for the Tencent location SDK (see TencentLocation). The device's position is the setting
// "ralnetra.location" (a system property "latitude,longitude", e.g. "30.274150,120.155150"), read
// at each call. Without it the device has no position: no fix is known and requests answer 1, the
// SDK's code for a device that lacks what location needs. With it, a request delivers a fix on the
// given looper at once, and requestLocationUpdates again every interval until removeUpdates.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {
    public static final String SETTING = "ralnetra.location";
    private static TencentLocationManager instance;

    /** The updates running for each listener, so removeUpdates can stop them. */
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** The position of the setting, or null when the device has none. */
    public TencentLocation getLastKnownLocation() {
        String setting = System.getProperty(SETTING, "").trim();
        String[] parts = setting.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new Fix(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.myLooper());
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (getLastKnownLocation() == null) {
            return 1;
        }
        removeUpdates(listener);
        Handler handler = new Handler(looper);
        Runnable fix = new Runnable() {
            @Override
            public void run() {
                if (updates.get(listener) != this) {
                    return;
                }
                deliver(listener);
                handler.postDelayed(this, Math.max(request.interval, 1000));
            }
        };
        updates.put(listener, fix);
        handler.post(fix);
        return 0;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (getLastKnownLocation() == null) {
            return 1;
        }
        new Handler(looper).post(() -> deliver(listener));
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        updates.remove(listener);
    }

    private void deliver(TencentLocationListener listener) {
        TencentLocation location = getLastKnownLocation();
        if (location != null) {
            listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
        }
    }

    /** A fix at the setting's position. */
    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;

        Fix(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getProvider() {
            return "gps";
        }

        @Override
        public float getAccuracy() {
            return 10f;
        }

        @Override
        public float getBearing() {
            return 0f;
        }

        @Override
        public String getAddress() {
            return "";
        }
    }
}
