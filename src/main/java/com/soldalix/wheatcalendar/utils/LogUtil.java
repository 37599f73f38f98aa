/*
 * Wraps android.util.Log under one fixed tag. init stores a static release flag, and each method
 * logs only while it is false, which is also the state before init is ever called.
 */
package com.soldalix.wheatcalendar.utils;

import android.util.Log;

/**
 * 日志输出，发布版不输出
 */
public class LogUtil {

    private static final String TAG = "WheatCalendar";

    private static boolean isRelease;

    /**
     * @param release 为true时不再输出日志
     */
    public static void init(boolean release) {
        isRelease = release;
    }

    public static void i(String msg) {
        if (!isRelease) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (!isRelease) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (!isRelease) {
            Log.e(TAG, msg, tr);
        }
    }
}
