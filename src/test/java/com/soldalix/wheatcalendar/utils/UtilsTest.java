/*
 * Pins down the date and login rules with fixed inputs: star-sign ranges, lunar month and day
 * strings, solar terms down to the hour, parsing of both date formats, and Chinese weekday and
 * number names. It also covers the three saved login values and the location bundle. The cal and
 * day helpers build local-time dates, so expected and actual values share the default time zone.
 */
package com.soldalix.wheatcalendar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

/** The rules the screens rest on: sign by date, lunar date, solar term, date parsing, login check. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Takes the month 1-based and shifts it for Calendar's 0-based months. clear() zeroes seconds
     * and milliseconds, so equal arguments give equal dates; for example, cal(2026, 12, 17, 19) is
     * 17 December 2026, 19:00:00.000.
     */
    private static Calendar cal(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar;
    }

    private static Date day(int year, int month, int day) {
        return cal(year, month, day, 0).getTime();
    }

    @Test
    public void signByDateHasInclusiveRangesAndCapricornCrossesTheYear() {
        // The pairs straddle each boundary: 3-20 is still 双鱼座 and 3-21 is 白羊座; 12-21 is 射手座 and
        // 12-22 is 摩羯座, which runs on to 1-19 before 水瓶座 starts on 1-20. Both zero-padded and
        // unpadded months are accepted.
        String[][] cases = {{"2026-3-20", "双鱼座"}, {"2026-03-21", "白羊座"}, {"2026-3-5", "双鱼座"},
                {"2026-12-21", "射手座"}, {"2026-12-22", "摩羯座"}, {"2026-1-19", "摩羯座"}, {"2026-01-20", "水瓶座"}};
        for (String[] c : cases) {
            // The date string is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], CommonUtils.getConstellationNameByDateStr(c[0]));
        }
    }

    @Test
    public void lunarDateFollowsNewYearAndLeapMonth() {
        assertEquals("冬月初九", Lunar.getCurLunarStr(day(2026, 12, 17)));
        assertEquals("冬月初十", Lunar.getCurLunarStr(day(2026, 12, 18)));
        // The lunar new year of 2026 falls on 17 February. In 2020 the leap fourth month starts on
        // 23 May, and the regular fifth month follows on 21 June.
        assertEquals("腊月廿九", Lunar.getCurLunarStr(day(2026, 2, 16)));
        assertEquals("正月初一", Lunar.getCurLunarStr(day(2026, 2, 17)));
        assertEquals("闰四月初一", Lunar.getCurLunarStr(day(2020, 5, 23)));
        assertEquals("五月初一", Lunar.getCurLunarStr(day(2020, 6, 21)));

        // The day's lunar year in the 60-year cycle and its animal: the year before until the new year.
        assertEquals("丙午马年 冬月初九", Lunar.getCurLunarStrWithYear(day(2026, 12, 17)));
        assertEquals("乙巳蛇年 腊月廿九", Lunar.getCurLunarStrWithYear(day(2026, 2, 16)));
    }

    @Test
    public void solarTermStartsOnItsDayAndHoldsUntilTheNext() {
        // The hour matters: 2026-12-21 at noon is still 大雪, and 冬至 begins at midnight on the 22nd.
        // 1 January still shows the 冬至 carried over from the previous December, and the 2024 cases
        // cover a leap year.
        Object[][] cases = {{cal(2026, 12, 21, 12), "大雪"}, {cal(2026, 12, 22, 0), "冬至"},
                {cal(2026, 1, 1, 0), "冬至"}, {cal(2026, 2, 3, 23), "大寒"}, {cal(2026, 2, 4, 0), "立春"},
                {cal(2026, 2, 18, 0), "雨水"}, // the formula's exception for 2026
                {cal(2024, 2, 3, 0), "大寒"}, {cal(2024, 2, 4, 0), "立春"}, {cal(2024, 3, 20, 0), "春分"}}; // leap year
        for (Object[] c : cases) {
            Calendar calendar = (Calendar) c[0];
            assertEquals(DateUtils.getDateStrByDate(calendar.getTime()), c[1],
                    new SolarTermsUtil(calendar).getSolartermsName());
        }
    }

    @Test
    public void datesParseInBothWrittenFormsAndTheWeekIsNamed() {
        assertEquals(day(2026, 3, 5), DateUtils.getDateByDateStr("2026-3-5"));
        assertEquals(day(2026, 12, 17), DateUtils.getDateByDateStr("2026-12-17"));
        // The 年/月/日 form carries an hour, with or without a leading zero.
        assertEquals(cal(2026, 12, 17, 19).getTime(), DateUtils.getDateByDateStr("2026年12月17日 19:00"));
        assertEquals(cal(2026, 3, 5, 9).getTime(), DateUtils.getDateByDateStr("2026年3月5日 9:00"));
        // RemindCreateActivity's default at 23 o'clock is "…日 24:00": the next midnight
        assertEquals(day(2027, 1, 1), DateUtils.getDateByDateStr("2026年12月31日 24:00"));
        // Text that cannot be parsed yields null rather than an exception.
        assertNull(DateUtils.getDateByDateStr("tomorrow"));

        String today = DateUtils.getCurDate();
        // getCurDate writes the month and day without leading zeros, and parsing that text back
        // must land on today's date.
        assertTrue(today, today.matches("\\d{4}-[1-9]\\d?-[1-9]\\d?"));
        assertEquals(DateUtils.getDateStrByDate(new Date()),
                DateUtils.getDateStrByDate(DateUtils.getDateByDateStr(today)));

        assertEquals("四", DateUtils.getWeekDayNumber(day(2026, 12, 17)));
        assertEquals("日", DateUtils.getWeekDayNumber(day(2026, 12, 20)));
        assertEquals("周六", DateUtils.getWeekOfDate(day(2026, 12, 19)));
        assertEquals("一", DateUtils.toChinese("1"));
        // 10 becomes 十, not 一十, while 51 becomes 五十一.
        assertEquals("十", DateUtils.toChinese("10"));
        assertEquals("五十一", DateUtils.toChinese("51"));
    }

    @Test
    public void loginNeedsAllThreeSavedValuesAndLoadsThem() {
        Context context = RuntimeEnvironment.getApplication();
        // The static session fields are reset first, since another test in the same class loader
        // may have filled them.
        CommonUtils.CUR_TOKEN = null;
        CommonUtils.CUR_AUTH_ID = null;
        CommonUtils.CUR_USERID = 0;
        assertFalse(CommonUtils.isHaveLogin(context));

        SharedPreferencesUtil.putString(context, "saveToken", "tok");
        SharedPreferencesUtil.putString(context, "saveAuthId", "auth");
        // With only the token and auth id saved, the check fails and loads nothing, so CUR_TOKEN
        // stays null.
        assertFalse(CommonUtils.isHaveLogin(context));
        assertNull(CommonUtils.CUR_TOKEN);

        SharedPreferencesUtil.putInt(context, "saveUserId", 42);
        // Once the user id is saved too, isHaveLogin returns true and copies all three values into
        // CommonUtils' static fields.
        assertTrue(CommonUtils.isHaveLogin(context));
        assertEquals("tok", CommonUtils.CUR_TOKEN);
        assertEquals("auth", CommonUtils.CUR_AUTH_ID);
        assertEquals(42, CommonUtils.CUR_USERID);
    }

    @Test
    public void locationWithoutCityGivesNoBundle() {
        // A location with no city gives no bundle; with a city, the bundle carries it and the
        // latitude under the keys city and latitude.
        assertNull(BaiduUtil.getLocationBundle(new BDLocation()));
        BDLocation location = new BDLocation();
        location.setCity("北京市");
        location.setLatitude(39.9);
        Bundle bundle = BaiduUtil.getLocationBundle(location);
        assertEquals("北京市", bundle.getString("city"));
        assertEquals(39.9, bundle.getDouble("latitude"), 0);
    }
}
