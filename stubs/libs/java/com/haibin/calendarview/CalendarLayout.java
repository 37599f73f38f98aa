/*
 * Stand-in for the haibin CalendarView library's CalendarLayout (com.haibin.calendarview), which
 * is not served here: a vertical LinearLayout around the CalendarView that never collapses, so
 * isExpand() is always true. No settings.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public boolean isExpand() {
        return true;
    }
}
