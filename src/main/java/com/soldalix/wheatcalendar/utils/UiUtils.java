/*
 * Resolves string and colour resources and shows Toasts using MyApplication.getContext(), so
 * callers pass no Context; showToast must run on a Looper thread such as the main thread.
 */
package com.soldalix.wheatcalendar.utils;

import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.soldalix.wheatcalendar.application.MyApplication;

/**
 * 通过应用的Context取资源、弹Toast
 */
public class UiUtils {

    public static String getString(int resId) {
        return MyApplication.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getContext(), resId);
    }

    public static void showToast(String message, int duration) {
        Toast.makeText(MyApplication.getContext(), message, duration).show();
    }
}
