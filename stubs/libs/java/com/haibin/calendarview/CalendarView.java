/*
 * Stand-in for the haibin CalendarView library's CalendarView (com.haibin.calendarview), which is
 * not served here: a month calendar over android.widget.CalendarView. Tapping a day calls
 * OnCalendarSelectListener.onCalendarSelect(that day, true). showYearSelectLayout(year) opens a
 * dialog with a NumberPicker of years; confirming calls OnYearChangeListener.onYearChange(year)
 * and then scrollToCalendar(year, shown month, shown day), which selects that day and calls
 * onCalendarSelect(day, false). getCurYear/getCurMonth are today's. setSchemeDate keeps
 * the marked days without drawing them. No settings.
 */
package com.haibin.calendarview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {

        void onYearChange(int year);
    }

    private final android.widget.CalendarView monthView;
    private final Map<String, Calendar> schemeDates = new HashMap<>();
    private OnCalendarSelectListener calendarSelectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new android.widget.CalendarView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Opens at today, the day getCurYear/getCurMonth give.
        monthView.setDate(System.currentTimeMillis());
        monthView.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                select(day(year, month + 1, dayOfMonth), true));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** Marks days, keyed by Calendar.toString(); the marks replace the earlier ones. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates.clear();
        if (schemeDates != null) {
            this.schemeDates.putAll(schemeDates);
        }
    }

    /** Shows and selects the day (month 1-12), past the month's end its last day. */
    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar target = java.util.Calendar.getInstance();
        target.clear();
        target.set(year, month - 1, 1);
        target.set(java.util.Calendar.DAY_OF_MONTH,
                Math.min(day, target.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        long millis = target.getTimeInMillis();
        if (millis < monthView.getMinDate() || millis > monthView.getMaxDate()) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(day(year, month, day));
            }
            return;
        }
        monthView.setDate(millis, false, true);
        select(day(year, month, target.get(java.util.Calendar.DAY_OF_MONTH)), false);
    }

    /** A dialog to pick a year, opened at the given one. */
    public void showYearSelectLayout(int year) {
        java.util.Calendar bound = java.util.Calendar.getInstance();
        NumberPicker yearPicker = new NumberPicker(getContext());
        bound.setTimeInMillis(monthView.getMinDate());
        yearPicker.setMinValue(bound.get(java.util.Calendar.YEAR));
        bound.setTimeInMillis(monthView.getMaxDate());
        yearPicker.setMaxValue(bound.get(java.util.Calendar.YEAR));
        yearPicker.setValue(year);
        yearPicker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(getContext())
                .setView(yearPicker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int picked = yearPicker.getValue();
                    if (yearChangeListener != null) {
                        yearChangeListener.onYearChange(picked);
                    }
                    java.util.Calendar shown = java.util.Calendar.getInstance();
                    shown.setTimeInMillis(monthView.getDate());
                    scrollToCalendar(picked, shown.get(java.util.Calendar.MONTH) + 1,
                            shown.get(java.util.Calendar.DAY_OF_MONTH));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
