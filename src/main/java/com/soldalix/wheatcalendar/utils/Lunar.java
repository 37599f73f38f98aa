/*
 * Converts a Gregorian Date to a Chinese lunar date and formats it as Chinese text. toLunar counts
 * days from lunar new year 1900 and walks the packed per-year table to get year, month, day and a
 * leap flag. yearDays, leapMonth, leapDays and monthDays each read one table entry. epochDay turns
 * a Gregorian date into a day count from 1970-01-01. Both public methods call toLunar, return an
 * empty string when the date is outside the table, and build the text with getMonthStr and
 * getDayStr; the year variant also adds the sexagenary year name and zodiac animal.
 */
package com.soldalix.wheatcalendar.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 农历计算，数据范围为公历1900-01-31(农历1900年正月初一)至2100年底
 */
public class Lunar {

    /**
     * 1900-2100年的农历数据。低4位为闰月月份(0为无闰月)，第5-16位依次为正月至腊月的大小
     * (1为30天，0为29天)，第17位为闰月的大小
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910-1919
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930-1939
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940-1949
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970-1979
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000-2009
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020-2029
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040-2049
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050-2059
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060-2069
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070-2079
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080-2089
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090-2099
            0x0d520                                                                                    // 2100
    };

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /**
     * Indexed by month − 1; the leap flag only adds the 闰 prefix, so a leap month shares its name
     * with the month before it.
     */
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * getDayStr picks the tens word by day / 10 and the units word by (day − 1) % 10, e.g. 18
     * gives 十 + 八 and 21 gives 廿 + 一.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 农历1900年正月初一(公历1900-01-31)距1970-01-01的天数
     */
    private static final int BASE_EPOCH_DAY = -25537;

    /**
     * 某天的农历月日，如"冬月十八"、"闰六月初一"
     */
    public static String getCurLunarStr(Date date) {
        int[] lunar = toLunar(date);
        if (lunar == null) {
            return "";
        }
        return getMonthStr(lunar[1], lunar[3] == 1) + getDayStr(lunar[2]);
    }

    /**
     * 某天的农历日期，带干支纪年和生肖，如"丙午马年 冬月初九"
     */
    public static String getCurLunarStrWithYear(Date date) {
        int[] lunar = toLunar(date);
        if (lunar == null) {
            return "";
        }
        // Offset 0 gives 甲子 and 鼠; lunar year 2026 gives 162, and 162 % 10 = 2 picks 丙, 162 % 12 =
        // 6 picks 午 and 马. The year is at least 1900 here, so the index is never negative.
        int cycle = lunar[0] - 1864;
        return GAN[cycle % 10] + ZHI[cycle % 12] + ANIMALS[cycle % 12] + "年 "
                + getMonthStr(lunar[1], lunar[3] == 1) + getDayStr(lunar[2]);
    }

    /**
     * 公历转农历，返回{年, 月, 日, 是否闰月(1是0否)}，数据范围之外返回null
     */
    private static int[] toLunar(Date date) {
        // Calendar.getInstance uses the default time zone, so the day counted is the date's
        // calendar day in that zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int offset = epochDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
                - BASE_EPOCH_DAY;
        // A date before 1900-01-31 gives a negative offset and falls outside the table.
        if (offset < 0) {
            return null;
        }

        int year = 1900;
        int days = yearDays(year);
        // Whole lunar years are peeled off while offset covers them; once the next year would lie
        // past the table's last entry (2100), null is returned instead of reading past the array.
        while (offset >= days) {
            offset -= days;
            year++;
            if (year - 1900 >= LUNAR_INFO.length) {
                return null;
            }
            days = yearDays(year);
        }

        int leap = leapMonth(year);
        boolean isLeap = false;
        int month = 1;
        // offset is now below this year's total, which yearDays builds from the same month bits
        // plus the leap length, so the loop stops by the twelfth month.
        while (true) {
            days = monthDays(year, month);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (month == leap && !isLeap) {
                // 闰月紧跟在同名月之后
                isLeap = true;
                days = leapDays(year);
                if (offset < days) {
                    break;
                }
                offset -= days;
                isLeap = false;
            }
            month++;
        }
        // offset is 0-based within the month, so adding 1 gives day 1 on the month's first day.
        return new int[]{year, month, offset + 1, isLeap ? 1 : 0};
    }

    private static String getMonthStr(int month, boolean isLeap) {
        return (isLeap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
    }

    private static String getDayStr(int day) {
        // Round days are spelled out because the general rule would give 十十 for 10 and 廿十 for 20.
        switch (day) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
        }
    }

    /**
     * 农历某年的总天数
     */
    private static int yearDays(int year) {
        // Starts from twelve 29-day months (348) and adds one for each of the twelve month bits,
        // 0x8000 down to 0x10, that marks a 30-day month, then adds the leap month's days; seven
        // long months and no leap month give 355.
        int sum = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[year - 1900] & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(year);
    }

    /**
     * 农历某年闰哪个月，没有闰月返回0
     */
    private static int leapMonth(int year) {
        // The low four bits give the leap month's number; 0 means none.
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        // Bit 0x10000 sizes the leap month; years without one return 0, so yearDays adds nothing.
        return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month 1 tests bit 0x8000 and month 12 tests 0x10, the same bits yearDays counts.
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * 公历日期距1970-01-01的天数
     */
    private static int epochDay(int year, int month, int day) {
        // January and February count as months 11 and 12 of the previous year, so a leap day falls
        // at the end of the counted year.
        int y = month <= 2 ? year - 1 : year;
        // era is the 400-year block of 146097 days; subtracting 399 makes the division round down
        // for negative years.
        int era = (y >= 0 ? y : y - 399) / 400;
        int yoe = y - era * 400;
        // Days since March 1: (153 × shifted month + 2) / 5 gives the days in the months before
        // it, e.g. March gives 0 and January gives 306.
        int doy = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // 719468 is the day count from 0000-03-01 to 1970-01-01; 1970-01-01 traces to y 1969, era
        // 4, yoe 369, doy 306, doe 135080 and returns 0.
        return era * 146097 + doe - 719468;
    }
}
