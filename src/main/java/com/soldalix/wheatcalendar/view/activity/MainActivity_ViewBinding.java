/*
 * Binds MainActivity's content pager and bottom tab bar to the views with matching ids, and clears
 * both fields again on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor searches any given root view.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.containerVP2 = Utils.findRequiredViewAsType(source, R.id.vp2_main_content, "field 'containerVP2'", ViewPager2.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.tl_main_bottom_bar, "field 'bottomBarLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a second unbind fails at the null check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerVP2 = null;
    target.bottomBarLayout = null;
  }
}
