/*
 * Connects CalendarFragment's fourteen annotated view fields to the views of a layout and later
 * clears them. The constructor looks each view up by id in the given root view and casts it to the
 * field's type. It throws if a view is missing or of the wrong type, so the layout must contain
 * every id listed. unbind nulls the same fields so the fragment stops holding the views, and it
 * may run only once for each binding.
 */
package com.soldalix.wheatcalendar.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set in the constructor and kept until unbind.
   */
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error thrown when this id is absent or has
    // another type.
    target.yearMonthContentTV = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year_month_content, "field 'yearMonthContentTV'", TextView.class);
    target.calendarAddBtn = Utils.findRequiredViewAsType(source, R.id.iv_calendar_add_btn, "field 'calendarAddBtn'", ImageView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.cl_calendar_detail, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.cv_calendar_month_content, "field 'mCalendarView'", CalendarView.class);
    target.fortuneContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_calendar_constellation_fortune_content, "field 'fortuneContentLayout'", LinearLayout.class);
    target.luckNumberContentTV = Utils.findRequiredViewAsType(source, R.id.tv_calendar_luck_number_content, "field 'luckNumberContentTV'", TextView.class);
    target.luckColorContentTV = Utils.findRequiredViewAsType(source, R.id.tv_calendar_luck_color_content, "field 'luckColorContentTV'", TextView.class);
    target.speedConstellationTV = Utils.findRequiredViewAsType(source, R.id.tv_calendar_speed_constellation_content, "field 'speedConstellationTV'", TextView.class);
    target.suitableTV = Utils.findRequiredViewAsType(source, R.id.tv_calendar_suitable_content, "field 'suitableTV'", TextView.class);
    target.avoidTV = Utils.findRequiredViewAsType(source, R.id.tv_calendar_avoid_content, "field 'avoidTV'", TextView.class);
    target.almanacMonthContentTV = Utils.findRequiredViewAsType(source, R.id.tv_calendar_almanac_month_content, "field 'almanacMonthContentTV'", TextView.class);
    target.almanacContentLayout = Utils.findRequiredViewAsType(source, R.id.cl_calender_almanac_info, "field 'almanacContentLayout'", ConstraintLayout.class);
    target.horoscopeContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_horoscope_content, "field 'horoscopeContentLayout'", ConstraintLayout.class);
    target.constellationNameTV = Utils.findRequiredViewAsType(source, R.id.tv_calendar_constellation_content, "field 'constellationNameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A repeated call throws IllegalStateException, since the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearMonthContentTV = null;
    target.calendarAddBtn = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.fortuneContentLayout = null;
    target.luckNumberContentTV = null;
    target.luckColorContentTV = null;
    target.speedConstellationTV = null;
    target.suitableTV = null;
    target.avoidTV = null;
    target.almanacMonthContentTV = null;
    target.almanacContentLayout = null;
    target.horoscopeContentLayout = null;
    target.constellationNameTV = null;
  }
}
