/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location). The SDK is not served
 * here and a real fix needs the device and Baidu's location server, so the fix comes from settings.
 * Settings (Java system properties):
 *   location.city      city of the fix, e.g. 北京市; without it every lookup fails (locType 167)
 *   location.district  district of the fix, e.g. 海淀区
 *   location.latitude, location.longitude  coordinates of the fix (default 0)
 * Each start() posts one lookup to the main thread; the registered listeners then get a fix of
 * locType 161 with these values, or the failed fix. stop() before it runs cancels it.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;
    /** Counts start() and stop() calls, so a lookup posted before the latest one does not deliver. */
    private int generation;

    public LocationClient(Context context) {
    }

    /** The options do not change the fix here. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        final int lookup = ++generation;
        mainHandler.post(() -> {
            if (!started || lookup != generation) {
                return;
            }
            BDLocation location = readFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                // A listener may stop the client; later listeners then get nothing.
                if (!started || lookup != generation) {
                    return;
                }
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
        generation++;
    }

    private static BDLocation readFix() {
        BDLocation location = new BDLocation();
        String city = System.getProperty("location.city");
        if (city == null || city.isEmpty()) {
            location.setLocType(BDLocation.TypeServerError);
            return location;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setCity(city);
        location.setDistrict(System.getProperty("location.district"));
        location.setLatitude(readDouble("location.latitude"));
        location.setLongitude(readDouble("location.longitude"));
        return location;
    }

    private static double readDouble(String key) {
        try {
            return Double.parseDouble(System.getProperty(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
