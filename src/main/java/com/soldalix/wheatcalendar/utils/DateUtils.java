/*
 * Date helpers built on Calendar and fixed-locale SimpleDateFormat patterns. They give today's
 * date unpadded, parse either a dashed date or the Chinese date-time form, and name the weekday
 * with one Chinese numeral. They also spell numbers under ten thousand in Chinese digits, test for
 * night hours, and list today and the next two days as yyyyMMdd. The parser and the formatters
 * work on different patterns, so a date read from one form can come out in another.
 */
package com.soldalix.wheatcalendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * Locale.CHINA keeps digits and the literal characters fixed whatever the device locale is.
     */
    public static final SimpleDateFormat dateFormatyyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat dateFormatyyyyMMdd = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat dateFormatyyyyMMdd_ch = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat dateFormatyyyyMMddHHmm_ch = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

    /**
     * 年-月-日，月日不补零，如"2026-3-5"
     */
    private static final SimpleDateFormat dateFormatyyyy_M_d = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
    /**
     * 如"2026年3月5日 9:00"，也能解析补零的写法
     */
    private static final SimpleDateFormat dateFormatyyyyMdHmm_ch = new SimpleDateFormat("yyyy年M月d日 H:mm", Locale.CHINA);

    private static final String[] WEEK_NUMBERS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] CHINESE_UNITS = {"", "十", "百", "千"};

    /**
     * 今天，格式为年-月-日，月日不补零
     */
    public static String getCurDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. No padding is added, so month 3, day 9
        // prints as 3-9.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 解析"2026-12-17"(月日可不补零)或"2026年12月17日 19:00"，都不符合时返回null
     */
    public static Date getDateByDateStr(String dateStr) {
        try {
            // The yyyy-M-d pattern also accepts padded months and days, and parse ignores trailing
            // text after a matching date. A Chinese-form string fails here at the first character
            // after the year and goes on to the second pattern.
            return dateFormatyyyy_M_d.parse(dateStr);
        } catch (ParseException e) {
            // 不是年-月-日的写法
        }
        try {
            return dateFormatyyyyMdHmm_ch.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 格式为yyyy-MM-dd
     */
    public static String getDateStrByDate(Date date) {
        return dateFormatyyyy_MM_dd.format(date);
    }

    /**
     * 星期几，如"周五"
     */
    public static String getWeekOfDate(Date date) {
        return "周" + getWeekDayNumber(date);
    }

    /**
     * 星期几的数字，"一"至"六"及"日"
     */
    public static String getWeekDayNumber(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // WEEK_NUMBERS with Sunday first.
        return WEEK_NUMBERS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 一万以内的阿拉伯数字转为中文数字，如"51"转为"五十一"，"10"转为"十"
     */
    public static String toChinese(String number) {
        // Each digit's unit is its distance from the end, so in "51" the 5 takes 十 and the 1 takes
        // none. The input needs at most four digits, or the unit index passes CHINESE_UNITS.
        int length = number.length();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int digit = number.charAt(i) - '0';
            int unit = length - 1 - i;
            if (digit == 0) {
                // 中间连续的零只读一个，末尾的零不读
                if (unit > 0 && number.charAt(i + 1) != '0' && builder.length() > 0) {
                    builder.append(CHINESE_DIGITS[0]);
                }
                continue;
            }
            // 十几读作"十几"而不是"一十几"
            if (!(digit == 1 && unit == 1 && i == 0)) {
                builder.append(CHINESE_DIGITS[digit]);
            }
            builder.append(CHINESE_UNITS[unit]);
        }
        // Input made only of zeros, such as "0" or "00", leaves the builder empty and yields 零.
        return builder.length() == 0 ? CHINESE_DIGITS[0] : builder.toString();
    }

    /**
     * 是否是黑夜(18点至次日6点)
     */
    public static boolean isHeiye(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 18 to 23 and 0 to 5 count as night, so 6:00 is already day.
        return hour >= 18 || hour < 6;
    }

    /**
     * 今天、明天、后天，格式为yyyyMMdd
     */
    public static String[] getTomorrowAfter() {
        Calendar calendar = Calendar.getInstance();
        String[] days = new String[3];
        // Each date is formatted before the calendar moves on, so index 0 is today, 1 is tomorrow
        // and 2 is the day after.
        for (int i = 0; i < days.length; i++) {
            days[i] = dateFormatyyyyMMdd.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
