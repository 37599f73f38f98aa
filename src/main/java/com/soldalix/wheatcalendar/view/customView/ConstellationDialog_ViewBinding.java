/*
 * Connects the close button, title and grid fields of ConstellationDialog to views found by id and
 * clears them on unbind. The one-argument constructor searches the window's decor view, and the
 * other searches a given root such as the inflated layout.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

public class ConstellationDialog_ViewBinding implements Unbinder {
    private ConstellationDialog target;

    @UiThread
    public ConstellationDialog_ViewBinding(ConstellationDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConstellationDialog_ViewBinding(ConstellationDialog target, View source) {
        this.target = target;

        // A missing id or a view of another type throws at once, with the quoted field name in the
        // message.
        target.constellationCloseBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_Constellation_closeBtn, "field 'constellationCloseBtnIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_Constellation_title, "field 'titleTV'", TextView.class);
        target.constellationItemGV = Utils.findRequiredViewAsType(source, R.id.gv_Constellation_content, "field 'constellationItemGV'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstellationDialog target = this.target;
        // Unbinding twice throws, because target is nulled before the fields and this check
        // catches the repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constellationCloseBtnIV = null;
        target.titleTV = null;
        target.constellationItemGV = null;
    }
}
