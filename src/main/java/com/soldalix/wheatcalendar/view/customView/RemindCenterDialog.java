/*
 * Shows one reminder's details in a full-width dialog: title, type label, time, place and note,
 * with edit, delete and close buttons. The constructor keeps the reminder, and onCreate inflates
 * and binds the layout, fills the text views, then wires the buttons. The listener given to
 * setOnClickListener goes to both edit and delete, so it must be set before the dialog is first
 * shown.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.remind.RemindCallbackData;

public class RemindCenterDialog extends Dialog {
    @BindView(R.id.iv_remind_content_dialog_closeBtn)
    ImageView closeBtnIV;
    @BindView(R.id.actv_remind_content_dialog_title)
    TextView remindTitleTV;
    @BindView(R.id.tv_remind_content_dialog_typeContent)
    TextView remindTypeTV;
    @BindView(R.id.tv_remind_content_dialog_timeContent)
    TextView remindTimeTV;
    @BindView(R.id.tv_remind_content_dialog_addressContent)
    TextView remindAddressTV;
    @BindView(R.id.tv_remind_content_dialog_remarkContent)
    TextView remindRemarkTV;
    @BindView(R.id.actv_remind_content_dialog_editBtn)
    TextView editBtnTV;
    @BindView(R.id.actv_remind_content_dialog_deleteBtn)
    TextView deleteBtnTV;

    private RemindCallbackData.DataBean.TodayBean showData;
    private View.OnClickListener mOnClickListener;

    public RemindCenterDialog(@NonNull Context context, RemindCallbackData.DataBean.TodayBean data) {
        super(context);
        showData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_remind_center_dialog,null);
        ButterKnife.bind(this, view);
        setContentView(view);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // initView runs before the listeners are attached and disables the edit button there, so
        // taps on edit never reach the shared listener.
        initView();

        editBtnTV.setOnClickListener(mOnClickListener);
        deleteBtnTV.setOnClickListener(mOnClickListener);
        closeBtnIV.setOnClickListener((v) ->{
            dismiss();
        });
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    /**
     * showData must be non-null; each of its fields is copied into its view as is.
     */
    protected void initView(){
        editBtnTV.setEnabled(false);
        remindTitleTV.setText(showData.getContent());
        // Types 1, 2 and 3 map to the labels birthday, anniversary and to-do; any other value
        // leaves the layout's own text in place.
        switch (showData.getType()){
            case 1:
                remindTypeTV.setText("生日");
                break;
            case 2:
                remindTypeTV.setText("纪念日");
                break;
            case 3:
                remindTypeTV.setText("待办");
                break;
            default:
                break;
        }
        remindTimeTV.setText(showData.getUTime());
        remindAddressTV.setText(showData.getArea());
        remindRemarkTV.setText(showData.getNote());
    }
}
