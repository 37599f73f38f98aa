/*
 * Reads and writes single string and int values in one private SharedPreferences file named
 * wheat_calendar, looked up from the given Context on each call. Writes use apply(), which updates
 * the in-memory values at once and saves to disk in the background, so a following get already
 * sees the new value.
 */
package com.soldalix.wheatcalendar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值，都存放在同一个SharedPreferences文件中
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "wheat_calendar";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }
}
