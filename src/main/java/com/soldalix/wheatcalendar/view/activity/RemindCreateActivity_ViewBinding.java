/*
 * Connects each view field of RemindCreateActivity to the view with the matching id, and clears
 * the fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the other searches any given root view. Each lookup throws an exception naming the
 * field if the id is absent or the view has another type. After unbind the binder holds no target,
 * so a second unbind throws IllegalStateException.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class RemindCreateActivity_ViewBinding implements Unbinder {
  private RemindCreateActivity target;

  @UiThread
  public RemindCreateActivity_ViewBinding(RemindCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindCreateActivity_ViewBinding(RemindCreateActivity target, View source) {
    this.target = target;

    // Direct assignment works because these fields have no access modifier in the activity, and
    // this class is in the same package.
    target.cancelCreateBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_create_cancelBtn, "field 'cancelCreateBtnACTV'", AppCompatTextView.class);
    target.createRemindTitleACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_create_title, "field 'createRemindTitleACTV'", AppCompatTextView.class);
    target.finishCreateBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_create_finishBtn, "field 'finishCreateBtnACTV'", AppCompatTextView.class);
    target.inputRemindContentET = Utils.findRequiredViewAsType(source, R.id.et_remind_create_remindContent, "field 'inputRemindContentET'", EditText.class);
    target.showTypePickerBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_create_remindType, "field 'showTypePickerBtnACTV'", AppCompatTextView.class);
    target.showTimePickerBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_create_remindTime, "field 'showTimePickerBtnACTV'", AppCompatTextView.class);
    target.inputRemindAddressET = Utils.findRequiredViewAsType(source, R.id.et_remind_create_remindAddress, "field 'inputRemindAddressET'", EditText.class);
    target.inputRemindRemarkET = Utils.findRequiredViewAsType(source, R.id.et_remind_create_remindRemark, "field 'inputRemindRemarkET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used, even though the fields below are cleared
    // after the check.
    this.target = null;

    target.cancelCreateBtnACTV = null;
    target.createRemindTitleACTV = null;
    target.finishCreateBtnACTV = null;
    target.inputRemindContentET = null;
    target.showTypePickerBtnACTV = null;
    target.showTimePickerBtnACTV = null;
    target.inputRemindAddressET = null;
    target.inputRemindRemarkET = null;
  }
}
