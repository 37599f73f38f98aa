/*
 * Lets the user fill in a reminder's content, type, time, address and remark, then sends it to the
 * server through the presenter. initView sets the labels, preselects the next full hour and builds
 * the time picker. Tapping the type field asks the presenter for the type list, and its reply in
 * statusChange opens a dialog that stores the chosen type. The finish button validates the fields
 * and calls createSchedule, and a successful reply closes the page with RESULT_OK. curSendDate and
 * curSelectTypeData carry the picked time and type from those callbacks to the final request.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseActivity;
import com.soldalix.wheatcalendar.bean.remind.RemindTypeCallbackData;
import com.soldalix.wheatcalendar.data.BaseCallbackData;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.presenter.WheatCalendarPresenterImpl;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.DateUtils;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.view.customView.RemindTypeCenterDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>描述：创建提醒页面</p>
 * <p>
 */
public class RemindCreateActivity extends BaseActivity<WheatCalendarPresenterImpl> implements IViewCallback, View.OnClickListener {
    /**
     * 取消按钮
     */
    @BindView(R.id.actv_remind_create_cancelBtn)
    AppCompatTextView cancelCreateBtnACTV;
    /**
     * 创建提醒标题
     */
    @BindView(R.id.actv_remind_create_title)
    AppCompatTextView createRemindTitleACTV;
    /**
     * 完成按钮
     */
    @BindView(R.id.actv_remind_create_finishBtn)
    AppCompatTextView finishCreateBtnACTV;
    /**
     * 输入提醒内容
     */
    @BindView(R.id.et_remind_create_remindContent)
    EditText inputRemindContentET;
    /**
     * 选择提醒类型
     */
    @BindView(R.id.actv_remind_create_remindType)
    AppCompatTextView showTypePickerBtnACTV;
    /**
     * 选择提醒时间
     */
    @BindView(R.id.actv_remind_create_remindTime)
    AppCompatTextView showTimePickerBtnACTV;
    /**
     * 输入提醒地址
     */
    @BindView(R.id.et_remind_create_remindAddress)
    EditText inputRemindAddressET;
    /**
     * 输入备注信息
     */
    @BindView(R.id.et_remind_create_remindRemark)
    EditText inputRemindRemarkET;
    /**
     * 自定义时间选择器控件
     */
    private TimePickerView pvCustomTime;
    /**
     * 当前选择的时间
     */
    private Date curSendDate;
    /**
     * 当前选择的提醒分类
     */
    private RemindTypeCallbackData.DataBean curSelectTypeData;

    /**
     * The presenter is given this activity as its IViewCallback, and replies for this page are
     * routed by interface name in statusChange.
     */
    @Override
    protected WheatCalendarPresenterImpl setPresenter() {
        return new WheatCalendarPresenterImpl(this);
    }

    @Override
    protected void initView() {
        cancelCreateBtnACTV.setText(UiUtils.getString(R.string.Common_Label_Cancel));
        createRemindTitleACTV.setText(UiUtils.getString(R.string.RemindView_Label_NewRemind));
        finishCreateBtnACTV.setText(UiUtils.getString(R.string.Common_Label_Finish));

        // 设置默认时间
        String tempTimeStr = getDefaultTime();
        // The Date is parsed by DateUtils from the same text shown on the time field, so a
        // reminder sent without opening the picker uses the next full hour.
        curSendDate = DateUtils.getDateByDateStr(tempTimeStr);
        showTimePickerBtnACTV.setText(tempTimeStr);

        // All four clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        cancelCreateBtnACTV.setOnClickListener(this);
        finishCreateBtnACTV.setOnClickListener(this);
        showTypePickerBtnACTV.setOnClickListener(this);
        showTimePickerBtnACTV.setOnClickListener(this);

        // 初始化时间选择控件
        initCustomTimePicker();
    }

    /**
     * 获取默认时间（当前时间的下一个整点）
     */
    private String getDefaultTime() {
        Calendar curCalendar = Calendar.getInstance();
        // Moves one hour ahead, into the next day after 23:00; the minutes are fixed at :00 below.
        // For example, 14:37 becomes "15:00" after the date part.
        curCalendar.add(Calendar.HOUR_OF_DAY, 1);
        int tempYear = curCalendar.get(Calendar.YEAR);
        int tempMonth = curCalendar.get(Calendar.MONTH);
        int tempDay = curCalendar.get(Calendar.DAY_OF_MONTH);
        int tempHour = curCalendar.get(Calendar.HOUR_OF_DAY);
        // Calendar.MONTH counts from 0, hence the +1, so month index 2 prints as 3. The hour is
        // not zero-padded, so hour 9 prints as "9:00".
        return tempYear + "年" + (tempMonth + 1) + "月" + tempDay + "日" + " " + tempHour + ":00";
    }

    /**
     * 初始化时间选择控件
     */
    private void initCustomTimePicker() {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        // The time-of-day fields keep the current values from getInstance().
        startDate.set(2014, Calendar.FEBRUARY, 23);
        // The picker offers only dates between the start and end calendars. selectedDate below
        // opens it at the current moment, not at the default next-hour value.
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, Calendar.DECEMBER, 31);
        Calendar selectedDate = Calendar.getInstance();
        // This callback runs when the picker returns its data. It replaces curSendDate and
        // rewrites the time field, so the stored time and the label stay in step.
        pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            // 更新变量时间
            this.curSendDate = date;
            String tempTimeStr = DateUtils.dateFormatyyyyMMddHHmm_ch.format(date);
            showTimePickerBtnACTV.setText(tempTimeStr);
        })
                .setDividerColor(UiUtils.getColor(R.color.gray_c9c9c9))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_remind_time, v -> {
                    // The custom layout brings its own confirm and cancel images. Their handlers
                    // below are the only way this layout closes the picker or reports a choice.
                    ImageView confirmBtnIV = v.findViewById(R.id.iv_remind_time_conform);
                    ImageView cancelBtnIV = v.findViewById(R.id.iv_remind_time_cancel);

                    confirmBtnIV.setOnClickListener(view1 -> {
                        // returnData runs before dismiss so that the picked value reaches the
                        // selection callback above.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });

                    cancelBtnIV.setOnClickListener(view12 -> {
                        // Cancel only hides the picker, and curSendDate and the time field keep
                        // their previous values.
                        pvCustomTime.dismiss();
                    });
                })
                .setContentTextSize(20)
                .setTextColorCenter(UiUtils.getColor(R.color.main_theme_color))
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(UiUtils.getColor(R.color.transparent))
                .build();
    }

    /**
     * Replies for any other interface name are ignored. A type-list reply with a status other than
     * 2000 opens no dialog.
     */
    @Override
    public void statusChange(int statusCode, String interfaceName, Object bean) {
        if (CommonUtils.interfaceNameIsSame("createSchedule", interfaceName)) {
            BaseCallbackData createCallbackData = (BaseCallbackData) bean;
            // Either a 2000 status code or a 2010 code in the body counts as created. The caller
            // then gets RESULT_OK and the page closes.
            if (statusCode == 2000 || createCallbackData.getCode() == 2010) {
                RemindCreateActivity.this.setResult(Activity.RESULT_OK);
                RemindCreateActivity.this.finish();
            }
        } else if (CommonUtils.interfaceNameIsSame("scheduleType", interfaceName)) {
            if (statusCode == 2000) {
                RemindTypeCallbackData remindTypeCallbackData = (RemindTypeCallbackData) bean;
                // Each successful reply builds and shows a new dialog over the list just received.
                showRemindTypeDialog(remindTypeCallbackData.getData());
            }
        }
    }

    /**
     * A network error only shows a toast, and nothing typed or selected on the page is reset.
     */
    @Override
    public void showNetworkError(String msg) {
        showToast(msg);
    }

    /**
     * Reports false once finishing has begun.
     */
    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_remind_create;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel closes without calling setResult, so the caller receives Android's default
            // RESULT_CANCELED.
            case R.id.actv_remind_create_cancelBtn:
                RemindCreateActivity.this.finish();
                break;
            case R.id.actv_remind_create_finishBtn:
                // 发送创建提醒指令
                sendCreateRemindCmd();
                break;
            // The type list is fetched again on every tap, and the dialog opens only when
            // statusChange receives a successful reply.
            case R.id.actv_remind_create_remindType:
                // 获取提醒类型列表
                mPresenter.scheduleType(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN);
                break;
            // The picker built once in initView is reused on every tap.
            case R.id.actv_remind_create_remindTime:
                // 时间选择器
                pvCustomTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * 发送创建提醒指令
     */
    private void sendCreateRemindCmd() {
        // 发送联网指令，创建提醒
        String tempRemindContent = inputRemindContentET.getText().toString();
        // The checks run in field order and stop at the first empty field, so each tap shows at
        // most one toast. The remark is the only field allowed to be empty.
        if (tempRemindContent.isEmpty()) {
            showToast("请输入提醒内容！");
            return;
        }
        // curSendDate holds either the default next hour from initView or the last value confirmed
        // in the picker.
        String tempRemindTimeStr = String.valueOf(CommonUtils.getSecondTimestamp(curSendDate));

        String tempRemindType = showTypePickerBtnACTV.getText().toString();
        // This check reads the text of the type field, which selectData fills, rather than
        // checking curSelectTypeData.
        if (tempRemindType.isEmpty()) {
            showToast("请选择提醒类型！");
            return;
        }

        String tempRemindAddress = inputRemindAddressET.getText().toString();
        if (tempRemindAddress.isEmpty()) {
            showToast("请输入提醒地址！");
            return;
        }
        String tempRemindRemarkStr = inputRemindRemarkET.getText().toString();

        // The server receives the numeric key of the chosen type, not its label.
        int remindDateType = curSelectTypeData.getKey();
        // The auth id, token and user id come from the static CommonUtils fields that the login
        // page sets. The user id is turned into a string here.
        mPresenter.createSchedule(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN, String.valueOf(CommonUtils.CUR_USERID), tempRemindTimeStr, String.valueOf(remindDateType), tempRemindContent, tempRemindAddress, tempRemindRemarkStr);
    }

    /**
     * 显示提醒分类的对话框
     *
     * @param remindTypeList
     */
    private void showRemindTypeDialog(List<RemindTypeCallbackData.DataBean> remindTypeList) {
        // Only selectData acts: it stores the chosen bean for sendCreateRemindCmd and shows its
        // getVal text. The position callback does nothing.
        RemindTypeCenterDialog remindTypeCenterDialog = new RemindTypeCenterDialog(this, new RemindTypeCenterDialog.IConformSelectType() {
            @Override
            public void selectDataPosition(int position) {
            }

            @Override
            public void selectData(RemindTypeCallbackData.DataBean dataBean) {
                RemindCreateActivity.this.curSelectTypeData = dataBean;
                showTypePickerBtnACTV.setText(dataBean.getVal());
            }
        }, remindTypeList);
        remindTypeCenterDialog.show();
    }
}
