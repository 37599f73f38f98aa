/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi). The real SDK is not served
 * here and needs its native library and an API key; the app only initialises it once in
 * MyApplication, so this keeps the application context. No settings.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        context = appContext.getApplicationContext();
    }
}
