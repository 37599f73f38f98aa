/*
 * Assigns RemindSearchActivity's top bar, search field, search button and two lists from views
 * found by id, and nulls them on unbind. The one-argument constructor searches the activity
 * window's decor view. A missing id or a wrong view type makes the lookup throw, with the field
 * name in the message.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class RemindSearchActivity_ViewBinding implements Unbinder {
  private RemindSearchActivity target;

  @UiThread
  public RemindSearchActivity_ViewBinding(RemindSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindSearchActivity_ViewBinding(RemindSearchActivity target, View source) {
    this.target = target;

    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.cl_remind_search_topBar, "field 'topBarLayout'", ConstraintLayout.class);
    target.inputSearchContentET = Utils.findRequiredViewAsType(source, R.id.et_remind_search_input_searchContent, "field 'inputSearchContentET'", EditText.class);
    target.searchBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_search_searchBtn, "field 'searchBtnACTV'", AppCompatTextView.class);
    target.searchTypeRV = Utils.findRequiredViewAsType(source, R.id.rv_remind_search_indicator_content, "field 'searchTypeRV'", RecyclerView.class);
    target.searchResultRV = Utils.findRequiredViewAsType(source, R.id.rv_remind_search_detailContent, "field 'searchResultRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated unbind hits the
    // check and throws while this call still clears every field.
    RemindSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarLayout = null;
    target.inputSearchContentET = null;
    target.searchBtnACTV = null;
    target.searchTypeRV = null;
    target.searchResultRV = null;
  }
}
