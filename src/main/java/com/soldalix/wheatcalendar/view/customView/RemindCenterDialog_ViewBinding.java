/*
 * Connects the eight view fields of RemindCenterDialog to views found by id and sets them back to
 * null on unbind. ButterKnife.bind(dialog, view) in onCreate uses the two-argument constructor
 * with the inflated layout. The one-argument constructor searches the dialog window's decor view
 * instead, which holds the views only once content has been set.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class RemindCenterDialog_ViewBinding implements Unbinder {
    private RemindCenterDialog target;

    @UiThread
    public RemindCenterDialog_ViewBinding(RemindCenterDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindCenterDialog_ViewBinding(RemindCenterDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source tree or the view cannot be cast
        // to the named class, so layout_remind_center_dialog must provide all eight ids.
        target.closeBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_remind_content_dialog_closeBtn, "field 'closeBtnIV'", ImageView.class);
        target.remindTitleTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_content_dialog_title, "field 'remindTitleTV'", TextView.class);
        target.remindTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_remind_content_dialog_typeContent, "field 'remindTypeTV'", TextView.class);
        target.remindTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_remind_content_dialog_timeContent, "field 'remindTimeTV'", TextView.class);
        target.remindAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_remind_content_dialog_addressContent, "field 'remindAddressTV'", TextView.class);
        target.remindRemarkTV = Utils.findRequiredViewAsType(source, R.id.tv_remind_content_dialog_remarkContent, "field 'remindRemarkTV'", TextView.class);
        target.editBtnTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_content_dialog_editBtn, "field 'editBtnTV'", TextView.class);
        target.deleteBtnTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_content_dialog_deleteBtn, "field 'deleteBtnTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindCenterDialog target = this.target;
        // Only the first unbind succeeds; later calls find target already null and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, any dialog code that touches these fields would hit a null view.
        target.closeBtnIV = null;
        target.remindTitleTV = null;
        target.remindTypeTV = null;
        target.remindTimeTV = null;
        target.remindAddressTV = null;
        target.remindRemarkTV = null;
        target.editBtnTV = null;
        target.deleteBtnTV = null;
    }
}
