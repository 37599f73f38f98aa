/*
 * Connects the title, cancel, confirm and list fields of RemindTypeCenterDialog to views found by
 * id and nulls them on unbind. The two-argument form searches a given root, and the one-argument
 * form searches the window's decor view.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class RemindTypeCenterDialog_ViewBinding implements Unbinder {
    private RemindTypeCenterDialog target;

    @UiThread
    public RemindTypeCenterDialog_ViewBinding(RemindTypeCenterDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindTypeCenterDialog_ViewBinding(RemindTypeCenterDialog target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if item_common_rv_layout lacks the id or
        // holds a view of another type.
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_type_dialog_title, "field 'titleACTV'", AppCompatTextView.class);
        target.cancelBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_type_dialog_cancelBtn, "field 'cancelBtnACTV'", AppCompatTextView.class);
        target.conformBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_remind_type_dialog_conformBtn, "field 'conformBtnACTV'", AppCompatTextView.class);
        target.centerContentRV = Utils.findRequiredViewAsType(source, R.id.rv_dialog_remind_type_content, "field 'centerContentRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindTypeCenterDialog target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleACTV = null;
        target.cancelBtnACTV = null;
        target.conformBtnACTV = null;
        target.centerContentRV = null;
    }
}
