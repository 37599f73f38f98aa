/*
 * Connects the four view fields of BaseCenterDialog to views found by id under a root view and
 * clears them again on unbind. ButterKnife.bind(dialog, view) reaches the two-argument constructor
 * with the inflated layout. The one-argument form searches the window's decor view instead.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class BaseCenterDialog_ViewBinding implements Unbinder {
    private BaseCenterDialog target;

    @UiThread
    public BaseCenterDialog_ViewBinding(BaseCenterDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseCenterDialog_ViewBinding(BaseCenterDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the quoted
        // field, so the layout must contain all four ids.
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_center_dialog_title, "field 'titleACTV'", AppCompatTextView.class);
        target.centerContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_center_dialog_content, "field 'centerContentLayout'", RelativeLayout.class);
        target.cancelBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_center_dialog_cancelBtn, "field 'cancelBtnACTV'", AppCompatTextView.class);
        target.conformBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_center_dialog_conformBtn, "field 'conformBtnACTV'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseCenterDialog target = this.target;
        // A second unbind is rejected, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleACTV = null;
        target.centerContentLayout = null;
        target.cancelBtnACTV = null;
        target.conformBtnACTV = null;
    }
}
