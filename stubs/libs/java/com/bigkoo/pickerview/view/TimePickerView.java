/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which is not served
 * here: a dialog showing the caller's layout with one android.widget.NumberPicker wheel per field
 * that setType turns on (year, month 1-12, day 1-31, hour, minute, second), each followed by its
 * setLabel text and tagged "year", "month", "day", "hour", "minute" or "second". The wheels are
 * added to the layout's view with id "timepicker" (else to the layout's root), start at setDate
 * (default now) and stay within setRangDate; a day past the month's end counts as its last day.
 * Hidden fields keep setDate's values. The layout is inflated and handed to the CustomListener
 * at build(). returnData() hands the wheels' date (milliseconds 0) and the layout to the
 * OnTimeSelectListener. No settings.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final View contentView;
    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes,
                          CustomListener customListener, boolean[] type, String[] labels,
                          Calendar date, Calendar startDate, Calendar endDate) {
        this.listener = listener;
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
        }
        current.set(Calendar.MILLISECOND, 0);
        start = startDate != null ? (Calendar) startDate.clone() : yearStart(1900);
        end = endDate != null ? (Calendar) endDate.clone() : yearStart(2101);
        clamp();

        contentView = layoutRes != 0
                ? LayoutInflater.from(context).inflate(layoutRes, null)
                : new LinearLayout(context);
        ViewGroup wheelParent = findWheelParent(context);
        for (int i = 0; i < 6; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.HORIZONTAL);
            NumberPicker wheel = new NumberPicker(context);
            wheel.setTag(TAGS[i]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                readWheels();
                updateWheels();
            });
            wheels[i] = wheel;
            cell.addView(wheel);
            TextView label = new TextView(context);
            label.setText(labels != null && i < labels.length ? labels[i] : "");
            cell.addView(label);
            wheelParent.addView(cell, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        updateWheels();
        if (customListener != null) {
            customListener.customLayout(contentView);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the date the wheels show, with the caller's layout as the view, to the listener. */
    public void returnData() {
        readWheels();
        updateWheels();
        if (listener != null) {
            listener.onTimeSelect(new Date(current.getTimeInMillis()), contentView);
        }
    }

    private ViewGroup findWheelParent(Context context) {
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View found = id != 0 ? contentView.findViewById(id) : null;
        if (found instanceof ViewGroup) {
            return (ViewGroup) found;
        }
        return (ViewGroup) contentView;
    }

    /** Reads the shown wheels into the date, keeping it a real day within the range. */
    private void readWheels() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = wheels[i] != null ? wheels[i].getValue()
                    : current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        current.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        // A day past the month's end becomes its last day, as 31 January becomes 29 February.
        current.set(Calendar.DAY_OF_MONTH,
                Math.min(values[2], current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        current.set(Calendar.MILLISECOND, 0);
    }

    private void updateWheels() {
        setWheel(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), current.get(Calendar.YEAR));
        setWheel(1, 1, 12, current.get(Calendar.MONTH) + 1);
        // 1-31 whatever the month; readWheels turns a day past the month's end into its last day.
        setWheel(2, 1, 31, current.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, current.get(Calendar.MINUTE));
        setWheel(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void setWheel(int index, int min, int max, int value) {
        NumberPicker wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        // NumberPicker clamps its value to the range, so the value is set after both bounds.
        wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(value);
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }
}
