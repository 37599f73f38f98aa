/*
 * Turns a location result into a Bundle with the keys "latitude", "longitude" and "city", or into
 * null when the result has no city.
 */
package com.soldalix.wheatcalendar.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;

/**
 * 百度定位结果处理
 */
public class BaiduUtil {

    /**
     * 定位结果带有城市时返回其经纬度和城市，否则返回null
     */
    public static Bundle getLocationBundle(BDLocation location) {
        // TextUtils.isEmpty covers both a null and an empty city, and either one returns null
        // before any bundle is built.
        if (TextUtils.isEmpty(location.getCity())) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", location.getLatitude());
        bundle.putDouble("longitude", location.getLongitude());
        bundle.putString("city", location.getCity());
        return bundle;
    }
}
