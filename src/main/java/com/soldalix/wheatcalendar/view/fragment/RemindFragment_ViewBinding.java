/*
 * Connects RemindFragment's seven view fields to views in an inflated layout and clears them
 * again. The constructor finds each id under source with Utils.findRequiredViewAsType, which
 * throws when the view is absent or of another type. It assigns each field directly, so those
 * fields must stay reachable from this package. unbind nulls the stored target first and then each
 * field.
 */
package com.soldalix.wheatcalendar.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class RemindFragment_ViewBinding implements Unbinder {
    private RemindFragment target;

    /**
     * Runs on the UI thread; all seven lookups must succeed, so the layout has to contain every id
     * listed.
     */
    @UiThread
    public RemindFragment_ViewBinding(RemindFragment target, View source) {
        this.target = target;

        target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.include_remind_topBar, "field 'topBarLayout'", ConstraintLayout.class);
        target.remindSearchBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'remindSearchBtnIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'titleTV'", TextView.class);
        target.remindAddBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_right_btn, "field 'remindAddBtnIV'", ImageView.class);
        target.remindContentRV = Utils.findRequiredViewAsType(source, R.id.rv_remind_content, "field 'remindContentRV'", RecyclerView.class);
        target.remindAddFloatBtnFAB = Utils.findRequiredViewAsType(source, R.id.iv_remind_addBtn, "field 'remindAddFloatBtnFAB'", ImageView.class);
        target.remindEmptyLayout = Utils.findRequiredViewAsType(source, R.id.include_remind_empty, "field 'remindEmptyLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindFragment target = this.target;
        // target is already null after one unbind, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.topBarLayout = null;
        target.remindSearchBtnIV = null;
        target.titleTV = null;
        target.remindAddBtnIV = null;
        target.remindContentRV = null;
        target.remindAddFloatBtnFAB = null;
        target.remindEmptyLayout = null;
    }
}
