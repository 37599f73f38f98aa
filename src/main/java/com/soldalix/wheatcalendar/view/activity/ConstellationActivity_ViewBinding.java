/*
 * Binds the ten annotated view fields of ConstellationActivity to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. Each field is assigned through Butter Knife's findRequiredViewAsType, so a layout
 * that lacks an id or has the wrong view type fails at bind time. unbind may run only once, and a
 * second call throws.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.view.customView.ViewPagerIndicator;

public class ConstellationActivity_ViewBinding implements Unbinder {
  private ConstellationActivity target;

  @UiThread
  public ConstellationActivity_ViewBinding(ConstellationActivity target) {
    // Passes the whole window as the search root, so the ids are looked up across everything the
    // activity has set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstellationActivity_ViewBinding(ConstellationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ConstraintLayout. The quoted field
    // description appears in that error message.
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.include_fortune_top_bar, "field 'topBarLayout'", ConstraintLayout.class);
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'titleTV'", TextView.class);
    target.shareBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_right_btn, "field 'shareBtnIV'", ImageView.class);
    target.switchConstellationBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_fortune_switch_constellation_btn, "field 'switchConstellationBtnTV'", TextView.class);
    target.constellationTV = Utils.findRequiredViewAsType(source, R.id.tv_fortune_constellation_content, "field 'constellationTV'", TextView.class);
    target.constellationTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_fortune_constellation_time_content, "field 'constellationTimeTV'", TextView.class);
    target.totalFortuneLayout = Utils.findRequiredViewAsType(source, R.id.ll_fortune_totalFortune_content, "field 'totalFortuneLayout'", LinearLayout.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.vpi_fortune_content, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fortune_content, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstellationActivity target = this.target;
    // Guards against a second unbind, since target has already been cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before nulling the fields, so any later unbind call hits the check above.
    this.target = null;

    target.topBarLayout = null;
    target.backBtnIV = null;
    target.titleTV = null;
    target.shareBtnIV = null;
    target.switchConstellationBtnTV = null;
    target.constellationTV = null;
    target.constellationTimeTV = null;
    target.totalFortuneLayout = null;
    target.viewPagerIndicator = null;
    target.viewPager = null;
  }
}
