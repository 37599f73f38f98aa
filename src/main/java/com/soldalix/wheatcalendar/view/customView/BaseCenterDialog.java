/*
 * Provides a centered dialog frame with a title, a content slot, and cancel and confirm buttons,
 * which subclasses fill by supplying a layout id and their own setup. When the dialog is first
 * created, onCreate inflates the shared frame and binds its views. It then attaches the one stored
 * click listener to both buttons, inflates the subclass layout into the slot, and lets the
 * subclass initialise. The listener is read only at that moment, so setOnClickListener must be
 * called before the dialog is first shown.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalix.wheatcalendar.R;

public abstract class BaseCenterDialog extends Dialog {
    @BindView(R.id.actv_center_dialog_title)
    AppCompatTextView titleACTV;
    @BindView(R.id.rl_center_dialog_content)
    RelativeLayout centerContentLayout;
    @BindView(R.id.actv_center_dialog_cancelBtn)
    AppCompatTextView cancelBtnACTV;
    @BindView(R.id.actv_center_dialog_conformBtn)
    AppCompatTextView conformBtnACTV;

    View centerView;

    private View.OnClickListener mOnClickListener;

    public BaseCenterDialog(@NonNull Context context) {
        super(context, R.style.DialogBackgroundNull);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common_center,null);
        // Binding fills the four view fields, and every call below reads them.
        ButterKnife.bind(this, view);
        setContentView(view);
        cancelBtnACTV.setOnClickListener(mOnClickListener);
        conformBtnACTV.setOnClickListener(mOnClickListener);

        // Order matters: initView may use centerView, which exists only once addCenterView has
        // run.
        addCenterView();
        initView();
    }

    public void addCenterView(){
        // Inflating with a null parent drops the root's layout attributes, so the view joins the
        // slot with RelativeLayout's default wrap-content size.
        centerView = LayoutInflater.from(getContext()).inflate(setCenterLayout(),null);
        centerContentLayout.addView(centerView);
    }
    /**
     * Precondition: call only after onCreate, because titleACTV is still null before it.
     */
    public void setTitle(String title){
        titleACTV.setText(title);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    /**
     * Package-private abstract methods can only be implemented by subclasses in this package;
     * initView runs after the content view is in place.
     */
    abstract void initView();

    /**
     * Returns the layout resource inflated into the content slot, once per onCreate.
     */
    abstract int setCenterLayout();

    public AppCompatTextView getTitleACTV() {
        return titleACTV;
    }

    public AppCompatTextView getCancelBtnACTV() {
        return cancelBtnACTV;
    }

    public AppCompatTextView getConformBtnACTV() {
        return conformBtnACTV;
    }
}
