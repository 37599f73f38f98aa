package com.soldalix.wheatcalendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.soldalix.wheatcalendar.bean.remind.LoginCallbackData;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.SharedPreferencesUtil;
import com.soldalix.wheatcalendar.utils.retrofit.RetrofitClient;

import java.util.function.BooleanSupplier;

import stubs.server.CalendarApiServer;
import stubs.server.WeatherApiServer;

/** Test helpers: both server stand-ins on loopback, the app's settings pointed at them, and a wait loop. */
public final class TestServers {
    private static CalendarApiServer calendar;
    private static WeatherApiServer weather;

    private TestServers() {
    }

    /** Starts both stand-ins once per class loader and points the app at them; clears the located city. */
    public static void start() {
        if (calendar == null) {
            calendar = CalendarApiServer.start();
            weather = WeatherApiServer.start();
        }
        System.setProperty("calendar.api.base", calendar.baseUrl());
        System.setProperty("weather.api.base", weather.baseUrl());
        CommonUtils.cityName = null;
        CommonUtils.area = null;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Signs openid in on the calendar stand-in and saves the credentials as WXLoginActivity does. */
    public static void login(Context context, String openid) {
        LoginCallbackData.DataBean data = RetrofitClient.getInstance().getApiServer()
                .mobileLogin(openid, "test-device").blockingFirst().getData();
        SharedPreferencesUtil.putString(context, "saveToken", data.getToken());
        SharedPreferencesUtil.putString(context, "saveAuthId", data.getAuthid());
        SharedPreferencesUtil.putInt(context, "saveUserId", data.getUserInfo().getUserId());
        CommonUtils.isHaveLogin(context);
    }
}
