/*
 * Finds which of the 24 solar terms a Gregorian date falls in. The constructor keeps the date's
 * year, month and day. getSolartermsName checks that month's two terms, whose days getTermDay
 * derives from the century formula with the matching C table, a leap-day correction and per-year
 * adjustments.
 */
package com.soldalix.wheatcalendar.utils;

import java.util.Calendar;

/**
 * 二十四节气，按"世纪常数"通式计算交节日期：日 = [Y * D + C] - L，适用于1901-2100年
 */
public class SolarTermsUtil {

    private static final String[] TERM_NAMES = {
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"
    };

    /**
     * Multiplied by the years since 1900 or 2000 in getTermDay.
     */
    private static final double D = 0.2422;

    /**
     * 20世纪的C值，与TERM_NAMES同序
     */
    private static final double[] C_20 = {
            6.11, 20.84, 4.6295, 19.4599, 6.3826, 21.4155, 5.59, 20.888, 6.318, 21.86, 6.5, 22.2,
            7.928, 23.65, 8.35, 23.95, 8.44, 23.822, 9.098, 24.218, 8.218, 23.08, 7.9, 22.6
    };

    /**
     * 21世纪的C值，与TERM_NAMES同序
     */
    private static final double[] C_21 = {
            5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94
    };

    /**
     * 通式所得日期与按太阳视黄经算出的交节时刻(北京时间)不符的年份：{年份, 节气序号, 修正天数}
     */
    private static final int[][] EXCEPTIONS = {
            {1902, 10, 1}, {1911, 8, 1}, {1914, 2, -1}, {1914, 23, 1}, {1915, 4, -1}, {1922, 13, 1},
            {1923, 3, -1}, {1925, 12, 1}, {1927, 16, 1}, {1928, 11, 1}, {1942, 17, 1}, {1947, 2, -1},
            {1947, 23, 1}, {1948, 4, -1}, {1951, 23, 1}, {1978, 21, 1}, {1980, 23, 1}, {1982, 0, 1},
            {1984, 23, 1}, {2002, 14, 1}, {2008, 9, 1}, {2016, 12, 1}, {2019, 0, -1}, {2021, 23, -1},
            {2026, 3, -1}, {2082, 1, 1}, {2089, 19, 1}, {2089, 20, 1}
    };

    private final int year;
    private final int month;
    private final int day;

    public SolarTermsUtil(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当天所处的节气，即当天或之前最近交节的那个
     */
    public String getSolartermsName() {
        // Each month holds two terms, at indexes 2(m − 1) and 2(m − 1) + 1; an early January day
        // before 小寒 wraps to index 23, 冬至.
        int index = (month - 1) * 2;
        if (day >= getTermDay(year, index + 1)) {
            return TERM_NAMES[index + 1];
        }
        if (day >= getTermDay(year, index)) {
            return TERM_NAMES[index];
        }
        // 本月第一个节气之前，仍在上一个节气中
        return TERM_NAMES[(index + 23) % 24];
    }

    /**
     * 某年第index个节气(0为小寒)所在的日
     */
    private static int getTermDay(int year, int index) {
        int base = year >= 2000 ? 2000 : 1900;
        double c = base == 2000 ? C_21[index] : C_20[index];
        // L为基准年之后到交节时累计的闰日数，1、2月的节气还未经过当年的2月29日
        int l = index < 4 ? leapYears(year - 1) - leapYears(base) : leapYears(year) - leapYears(base);
        // For 小寒 in 2024: floor(24 × 0.2422 + 5.4055) = 11, minus L = 490 − 485 = 5, gives the
        // 6th.
        int termDay = (int) Math.floor((year - base) * D + c) - l;
        // Entries match on both year and term index, and each match shifts the day by its third
        // value.
        for (int[] exception : EXCEPTIONS) {
            if (exception[0] == year && exception[1] == index) {
                termDay += exception[2];
            }
        }
        return termDay;
    }

    /**
     * 公元1年至year年的闰年个数
     */
    private static int leapYears(int year) {
        // Counts Gregorian leap years from year 1 on, e.g. 2000 gives 500 − 20 + 5 = 485.
        return year / 4 - year / 100 + year / 400;
    }
}
