/*
 * Holds shared helpers and global state. There are static fields for the located city and area and
 * for the current login, which isHaveLogin fills from preferences. There are date and unit
 * helpers, process-name and device-id lookups, and a date-to-constellation mapping that reads the
 * parallel arrays in MyConstants. Code must call isHaveLogin, or otherwise assign the CUR_ fields,
 * before anything reads them, because they start null or 0.
 */
package com.soldalix.wheatcalendar.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 通用工具及全局状态
 */
public class CommonUtils {

    /**
     * 定位得到的城市名(去掉末尾的"市")和区县，由MainActivity的定位回调赋值
     */
    public static String cityName;
    public static String area;

    /**
     * 当前登录用户的信息，登录成功或isHaveLogin读取本地保存后赋值
     */
    public static String CUR_AUTH_ID;
    public static String CUR_TOKEN;
    public static int CUR_USERID;

    /**
     * Preference keys that isHaveLogin reads, so the login data must be saved under these same
     * names.
     */
    private static final String KEY_TOKEN = "saveToken";
    private static final String KEY_AUTH_ID = "saveAuthId";
    private static final String KEY_USER_ID = "saveUserId";

    /**
     * 当前进程名，主进程的进程名即包名
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // getRunningAppProcesses may return null, so both it and the service are checked
            // before looping over pids.
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        // From Android P, Application.getProcessName answers directly when the running list gave
        // no match. On older versions the result falls through to null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating. 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28, where a plain cast would give 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 回调的接口名是否为期望的接口，两者可为null
     */
    public static boolean interfaceNameIsSame(String expected, String interfaceName) {
        // Equality that handles null: two nulls match, and a null expected never matches a
        // non-null name.
        return expected == null ? interfaceName == null : expected.equals(interfaceName);
    }

    /**
     * 由"年-月-日"(月日可不补零)得到所属的星座
     */
    public static String getConstellationNameByDateStr(String dateStr) {
        // Needs at least three dash-separated numeric parts, otherwise split indexing or parseInt
        // throws instead of returning null.
        String[] parts = dateStr.split("-");
        // Month and day fold into one integer, month*100+day, so "2026-3-5" gives 305 and ranges
        // compare as numbers.
        int monthDay = Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
        // Returns the name at the same index in CONSTELLATION_DATA as the first range that
        // matches, so the two arrays must stay aligned. Null comes back if no range matches.
        for (int i = 0; i < MyConstants.CONSTELLATION_TIME_DATA.length; i++) {
            String[] range = MyConstants.CONSTELLATION_TIME_DATA[i].split("-");
            int start = toMonthDay(range[0]);
            int end = toMonthDay(range[1]);
            // 摩羯座跨年，范围是start至年底加年初至end
            boolean inRange = start <= end
                    ? monthDay >= start && monthDay <= end
                    : monthDay >= start || monthDay <= end;
            // In a wrapping range written 12.22-1.19, start 1222 is greater than end 119. So 1230
            // matches through the first test and 105 through the second.
            if (inRange) {
                return MyConstants.CONSTELLATION_DATA[i];
            }
        }
        return null;
    }

    /**
     * "月.日"转为月*100+日
     */
    private static int toMonthDay(String monthDayStr) {
        // The dot is escaped because split takes a regex, so "3.21" becomes 321.
        String[] parts = monthDayStr.split("\\.");
        return Integer.parseInt(parts[0]) * 100 + Integer.parseInt(parts[1]);
    }

    /**
     * 本地是否保存了登录信息，有则读入CUR_TOKEN、CUR_AUTH_ID、CUR_USERID
     */
    public static boolean isHaveLogin(Context context) {
        String token = SharedPreferencesUtil.getString(context, KEY_TOKEN, null);
        String authId = SharedPreferencesUtil.getString(context, KEY_AUTH_ID, null);
        // All three must be stored. An empty token or auth id, or a missing user id key, returns
        // false and leaves the CUR_ fields as they were.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(authId)
                || !SharedPreferencesUtil.contains(context, KEY_USER_ID)) {
            return false;
        }
        CUR_TOKEN = token;
        CUR_AUTH_ID = authId;
        // The 0 default is never used, because contains was checked above.
        CUR_USERID = SharedPreferencesUtil.getInt(context, KEY_USER_ID, 0);
        return true;
    }

    /**
     * 前一天
     */
    public static Date getPreDate(Date date) {
        return addDays(date, -1);
    }

    /**
     * 后一天
     */
    public static Date getNextDate(Date date) {
        return addDays(date, 1);
    }

    private static Date addDays(Date date, int days) {
        // Calendar.add rolls over month and year ends, so the day after a month's last day is the
        // first of the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 秒级时间戳
     */
    public static long getSecondTimestamp(Date date) {
        // Integer division drops the milliseconds, so 1500 ms gives 1.
        return date.getTime() / 1000;
    }

    /**
     * 设备号，系统不允许读取时使用ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            // Android 10起普通应用无法读取设备号
        }
        // Falls back to ANDROID_ID whenever no device id came back: an exception, a missing
        // TelephonyManager, or a null or empty result.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
