/*
 * Binds five views of WXLoginActivity to its fields by resource id, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. Each lookup goes through Butter Knife's required-view helper, so a
 * missing id or a view of the wrong class fails at bind time. unbind may be called only once,
 * because the second call finds target already null and throws.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class WXLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private WXLoginActivity target;

  @UiThread
  public WXLoginActivity_ViewBinding(WXLoginActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXLoginActivity_ViewBinding(WXLoginActivity target, View source) {
    this.target = target;

    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.include_wx_login_topBar, "field 'topBarLayout'", ConstraintLayout.class);
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'titleTV'", TextView.class);
    // Looked up as a TextView, so the view with this id must be a TextView or one of its
    // subclasses.
    target.wxLoginBtnACB = Utils.findRequiredViewAsType(source, R.id.acb_wx_login_wx_loginBtn, "field 'wxLoginBtnACB'", TextView.class);
    target.wxLoginBtnLayout = Utils.findRequiredViewAsType(source, R.id.cl_wx_login_loginBtn, "field 'wxLoginBtnLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call throws at the check above.
    this.target = null;

    target.topBarLayout = null;
    target.backBtnIV = null;
    target.titleTV = null;
    target.wxLoginBtnACB = null;
    target.wxLoginBtnLayout = null;
  }
}
