/*
 * Connects AlmanacActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * takes any root view and assigns each field through Utils.findRequiredViewAsType, using the same
 * ids as the @BindView annotations. unbind nulls every field and the stored target, so a binding
 * can be released once; a second call throws.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class AlmanacActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a released binding.
   */
  private AlmanacActivity target;

  @UiThread
  public AlmanacActivity_ViewBinding(AlmanacActivity target) {
    // Views are searched under the decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlmanacActivity_ViewBinding(AlmanacActivity target, View source) {
    this.target = target;

    // Each lookup is required: Utils throws when the id is absent under source or the view is not
    // of the given class, and the quoted field name goes into that error message. Fields are
    // assigned in order, so a failure partway leaves the earlier fields set.
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'titleTV'", TextView.class);
    target.shareBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_right_btn, "field 'shareBtnIV'", ImageView.class);
    target.yearMonthDayContentACTV = Utils.findRequiredViewAsType(source, R.id.actv_almanac_date_content, "field 'yearMonthDayContentACTV'", AppCompatTextView.class);
    target.almanacPreDateBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_almanac_left_switch_btn, "field 'almanacPreDateBtnIV'", ImageView.class);
    target.almanacNextDateBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_almanac_right_switch_btn, "field 'almanacNextDateBtnIV'", ImageView.class);
    target.almanacYearMonthDayContentACTV = Utils.findRequiredViewAsType(source, R.id.actv_almanac_almanac_date_content, "field 'almanacYearMonthDayContentACTV'", AppCompatTextView.class);
    target.almanacDetailContentACTV = Utils.findRequiredViewAsType(source, R.id.actv_almanac_almanac_date_detail_content, "field 'almanacDetailContentACTV'", AppCompatTextView.class);
    target.weekContentTV = Utils.findRequiredViewAsType(source, R.id.actv_almanac_week_detail, "field 'weekContentTV'", AppCompatTextView.class);
    target.weekNumberContentTV = Utils.findRequiredViewAsType(source, R.id.actv_almanac_month_week, "field 'weekNumberContentTV'", AppCompatTextView.class);
    target.almanacMonthContentACTV = Utils.findRequiredViewAsType(source, R.id.actv_almanac_almanac_month, "field 'almanacMonthContentACTV'", AppCompatTextView.class);
    target.almanacDayContentACTV = Utils.findRequiredViewAsType(source, R.id.actv_almanac_almanac_day, "field 'almanacDayContentACTV'", AppCompatTextView.class);
    target.suitableContentTV = Utils.findRequiredViewAsType(source, R.id.tv_almanac_suitableContent, "field 'suitableContentTV'", TextView.class);
    target.avoidContentTV = Utils.findRequiredViewAsType(source, R.id.tv_almanac_avoidContent, "field 'avoidContentTV'", TextView.class);
    target.almanacPZContent1TV = Utils.findRequiredViewAsType(source, R.id.tv_almanac_pz_content1, "field 'almanacPZContent1TV'", TextView.class);
    target.almanacPZContent2TV = Utils.findRequiredViewAsType(source, R.id.tv_almanac_pz_content2, "field 'almanacPZContent2TV'", TextView.class);
    target.taiShenContentTV = Utils.findRequiredViewAsType(source, R.id.tv_almanac_label_ts_content, "field 'taiShenContentTV'", TextView.class);
    target.xingXiuContentTV = Utils.findRequiredViewAsType(source, R.id.tv_almanac_label_xx_content, "field 'xingXiuContentTV'", TextView.class);
    target.wuXingContentTV = Utils.findRequiredViewAsType(source, R.id.tv_almanac_label_wx_content, "field 'wuXingContentTV'", TextView.class);
    target.chongShaContentTV = Utils.findRequiredViewAsType(source, R.id.tv_almanac_label_cs_content, "field 'chongShaContentTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlmanacActivity target = this.target;
    // The null check makes a second unbind fail instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer refers to
    // the activity.
    this.target = null;

    // Nulling the fields releases the activity's references to its views; AlmanacActivity code
    // touching them afterwards would get a NullPointerException.
    target.backBtnIV = null;
    target.titleTV = null;
    target.shareBtnIV = null;
    target.yearMonthDayContentACTV = null;
    target.almanacPreDateBtnIV = null;
    target.almanacNextDateBtnIV = null;
    target.almanacYearMonthDayContentACTV = null;
    target.almanacDetailContentACTV = null;
    target.weekContentTV = null;
    target.weekNumberContentTV = null;
    target.almanacMonthContentACTV = null;
    target.almanacDayContentACTV = null;
    target.suitableContentTV = null;
    target.avoidContentTV = null;
    target.almanacPZContent1TV = null;
    target.almanacPZContent2TV = null;
    target.taiShenContentTV = null;
    target.xingXiuContentTV = null;
    target.wuXingContentTV = null;
    target.chongShaContentTV = null;
  }
}
