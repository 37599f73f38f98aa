/*
 * Shows the signed-in user's reminders in one list and keeps it in step with the server through
 * the presenter. Each resume either requests the list or, with no stored login, opens the login
 * screen for a result; a successful login or reminder creation then triggers a reload. Replies
 * come back through statusChange. A list reply rebuilds remindData from the today and after groups
 * and toggles the empty view. A delete reply removes the row recorded in deletePosition when the
 * user pressed delete in that row's dialog. The adapter holds remindData itself, so every update
 * clears, fills or removes in place and then calls notifyDataSetChanged.
 */
package com.soldalix.wheatcalendar.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseFragment;
import com.soldalix.wheatcalendar.bean.remind.RemindCallbackData;
import com.soldalix.wheatcalendar.data.BaseCallbackData;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.presenter.WheatCalendarPresenterImpl;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.view.activity.RemindCreateActivity;
import com.soldalix.wheatcalendar.view.activity.RemindSearchActivity;
import com.soldalix.wheatcalendar.view.activity.WXLoginActivity;
import com.soldalix.wheatcalendar.view.adapter.RemindRVAdapter;
import com.soldalix.wheatcalendar.view.customView.RemindCenterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历提醒-fragment
 *
 */
public class RemindFragment extends BaseFragment<WheatCalendarPresenterImpl> implements android.view.View.OnClickListener, IViewCallback {
    @BindView(R.id.include_remind_topBar)
    ConstraintLayout topBarLayout;
    @BindView(R.id.iv_back_btn)
    ImageView remindSearchBtnIV;
    @BindView(R.id.tv_title_content)
    TextView titleTV;
    @BindView(R.id.iv_right_btn)
    ImageView remindAddBtnIV;
    @BindView(R.id.rv_remind_content)
    RecyclerView remindContentRV;
    @BindView(R.id.iv_remind_addBtn)
    ImageView remindAddFloatBtnFAB;
    @BindView(R.id.include_remind_empty)
    RelativeLayout remindEmptyLayout;

    /**
     * Backing list shared with mRemindRVAdapter; item clicks and deletes index into it by adapter
     * position, so the handlers change it in place rather than assigning a new list.
     */
    private List<RemindCallbackData.DataBean.TodayBean> remindData = new ArrayList<>();
    /**
     * Built on remindData in initView; every change to that list is followed by
     * notifyDataSetChanged on it.
     */
    private RemindRVAdapter mRemindRVAdapter;
    /**
     * Index of the item whose delete request was sent last; -1 when none is pending. An accepted
     * delete reply removes this index from remindData once; a list reply drops it.
     */
    private int deletePosition = -1;
    /**
     * True once the user backed out of the login screen, so resuming does not open it again.
     */
    private boolean loginCancelled;

    /**
     * The bundle is empty; it only makes getArguments() return a non-null value.
     */
    public static RemindFragment newInstance() {
        RemindFragment remindFragment = new RemindFragment();
        Bundle args = new Bundle();
        remindFragment.setArguments(args);
        return remindFragment;
    }

    /**
     * Hands the presenter this fragment as its IViewCallback; replies to scheduleList and
     * delSchedule are matched by interface name in statusChange.
     */
    @Override
    public WheatCalendarPresenterImpl setPresenter() {
        return new WheatCalendarPresenterImpl(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_remind;
    }

    @Override
    public void initView(View root) {
        LogUtil.i("initView()");

        topBarLayout.setBackgroundColor(UiUtils.getColor(R.color.white));

        titleTV.setTextColor(UiUtils.getColor(R.color.common_black_text));
        titleTV.setText(UiUtils.getString(R.string.RemindView_Label_RemindList));

        // The top bar's left button, bound to iv_back_btn, is used as a search button here;
        // onClick sends that id to RemindSearchActivity.
        remindSearchBtnIV.setImageResource(R.drawable.ic_common_search_btn);

        remindAddBtnIV.setImageResource(R.drawable.ic_remind_add);
        remindAddBtnIV.setVisibility(View.VISIBLE);

        // The empty layout stays visible until a list reply with items is accepted.
        // scheduleListSucHandler is the only place that hides it.
        showEmptyView(true);

        remindSearchBtnIV.setOnClickListener(this);
        remindAddBtnIV.setOnClickListener(this);
        remindAddFloatBtnFAB.setOnClickListener(this);

        // Adapter and list setup depend on a Context; without one the adapter is not created.
        if (getContext() != null) {
            mRemindRVAdapter = new RemindRVAdapter(remindData);

            remindContentRV.setLayoutManager(new LinearLayoutManager(getContext()));
            remindContentRV.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            remindContentRV.setAdapter(mRemindRVAdapter);

            // position comes from the adapter, which shows remindData, so remindData.get(position)
            // is the tapped reminder.
            mRemindRVAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (null != getContext()) {
                    RemindCallbackData.DataBean.TodayBean remindBean = remindData.get(position);
                    RemindCenterDialog remindCenterDialog = new RemindCenterDialog(getContext(), remindBean);
                    remindCenterDialog.setOnClickListener(v -> {
                        switch (v.getId()) {
                            case R.id.actv_remind_content_dialog_editBtn:
                                remindCenterDialog.dismiss();
                                break;
                            case R.id.actv_remind_content_dialog_deleteBtn:
                                // Recorded as the delete request goes out. statusChange removes by
                                // this index rather than by anything in the reply.
                                this.deletePosition = position;
                                // Uses the current auth id and token from CommonUtils with the
                                // item's scheduleId; the dialog closes without waiting for the
                                // reply.
                                mPresenter.delSchedule(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN, remindBean.getScheduleId());
                                remindCenterDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    });
                    remindCenterDialog.show();
                }
            });
        }
    }

    /**
     * Returning from the search, create or login screens also resumes this fragment, so initData
     * runs again each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        initData();
    }

    /**
     * Example: on a first resume without login data, the login screen opens with request 202. If
     * the user backs out, onActivityResult sets loginCancelled, and the resume that follows
     * neither loads the list nor reopens that screen. With login data, each resume that passes the
     * isReading() check sends a fresh list request.
     */
    public void initData() {
        LogUtil.i("initData()");

        if (!isReading()) {
            return;
        }

        boolean haveLoginData = CommonUtils.isHaveLogin(getContext());
        if (haveLoginData) {
            LogUtil.i("initData() haveLoginData authId = " + CommonUtils.CUR_AUTH_ID);
            sendGetRemindListCmd();
        } else if (!loginCancelled) {
            LogUtil.i("initData() noHaveLoginData");
            // Without a login, no list request is sent here. The list loads from onActivityResult
            // once this screen returns RESULT_OK; after the user backed out of it, it stays closed.
            openActivityForResult(WXLoginActivity.class, 202);
        }
    }

    /**
     * Reads the login values from CommonUtils at call time; the last three arguments are the same
     * on every call.
     */
    private void sendGetRemindListCmd() {
        mPresenter.scheduleList(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN, CommonUtils.CUR_USERID, 0, "0", "100");
    }

    /**
     * Exactly one of the empty layout and the list is visible after each call.
     */
    private void showEmptyView(boolean isEmpty) {
        LogUtil.i("showEmptyView() isEmpty = " + isEmpty);

        if (isEmpty) {
            remindEmptyLayout.setVisibility(View.VISIBLE);
            remindContentRV.setVisibility(View.GONE);
        } else {
            remindEmptyLayout.setVisibility(View.GONE);
            remindContentRV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                openActivity(RemindSearchActivity.class);
                break;
            case R.id.iv_right_btn:
            // Both add buttons use request code 203, so either one reloads the list when the
            // create screen returns RESULT_OK.
            case R.id.iv_remind_addBtn:
                openActivityForResult(RemindCreateActivity.class, 203);
                break;
            default:
                break;
        }
    }

    /**
     * A reply counts when statusCode is 2000 or when the body code is the interface's own value:
     * 2060 for scheduleList and 2050 for delSchedule. Any other reply is dropped without a
     * message. Example: a delSchedule reply whose statusCode is not 2000 but whose body code is
     * 2050 still removes the pending row.
     */
    @Override
    public void statusChange(int statusCode, String interfaceName, Object callbackData) {
        LogUtil.i("statusChange() type = " + statusCode + "; interfaceName = " + interfaceName);

        if (CommonUtils.interfaceNameIsSame("scheduleList", interfaceName)) {
            BaseCallbackData remindCallbackData = (BaseCallbackData) callbackData;
            if (statusCode == 2000 || remindCallbackData.getCode() == 2060) {
                scheduleListSucHandler(remindCallbackData);
            }
        } else if (CommonUtils.interfaceNameIsSame("delSchedule", interfaceName)) {
            BaseCallbackData remindCallbackData = (BaseCallbackData) callbackData;
            if (statusCode == 2000 || remindCallbackData.getCode() == 2050) {
                // Skips -1. Otherwise the recorded item is removed locally, once, and the list is
                // not reloaded.
                if (deletePosition != -1) {
                    remindData.remove(deletePosition);
                    deletePosition = -1;
                    mRemindRVAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds the list in order: today's items first, then each after item copied into a new
     * TodayBean, so the adapter and dialog deal with one type. Example: 2 today items and 3 after
     * items give 5 rows, indexes 0 to 1 from today and 2 to 4 from after.
     */
    private void scheduleListSucHandler(BaseCallbackData callbackData) {
        // Set only here, on an accepted list reply.
        mHasLoadedOnce = true;
        // A pending delete's index points into the old list.
        deletePosition = -1;

        if (remindData == null) {
            remindData = new ArrayList<>();
        } else {
            remindData.clear();
        }

        // The reply passed in must be a RemindCallbackData; the cast fails for a plain
        // BaseCallbackData.
        RemindCallbackData remindCallbackData = (RemindCallbackData) callbackData;
        remindData.addAll(remindCallbackData.getData().getToday());

        List<RemindCallbackData.DataBean.AfterBean> remindAfterData = remindCallbackData.getData().getAfter();
        for (RemindCallbackData.DataBean.AfterBean after : remindAfterData) {
            // Only these twelve fields carry over from AfterBean into the row.
            RemindCallbackData.DataBean.TodayBean todayBean = new RemindCallbackData.DataBean.TodayBean();
            todayBean.setArea(after.getArea());
            todayBean.setContent(after.getContent());
            todayBean.setContentTime(after.getContentTime());
            todayBean.setCTime(after.getCTime());
            todayBean.setIsDel(after.getIsDel());
            todayBean.setIsSend(after.getIsSend());
            todayBean.setNote(after.getNote());
            todayBean.setScheduleId(after.getScheduleId());
            todayBean.setSendTime(after.getSendTime());
            todayBean.setType(after.getType());
            todayBean.setUid(after.getUid());
            todayBean.setUTime(after.getUTime());
            remindData.add(todayBean);
        }

        // Checked after both groups are added, so the list shows when either group has items.
        showEmptyView(remindData.isEmpty());
        mRemindRVAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * True only while the fragment is attached and resumed.
     */
    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }

    /**
     * Example: request 203 with RESULT_CANCELED changes nothing, while request 202 with any result
     * other than RESULT_OK sets loginCancelled. Nothing in this class clears that flag, so once
     * the login screen is cancelled this instance does not open it again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 202: login, 203: create remind
        if ((requestCode == 202 || requestCode == 203) && resultCode == Activity.RESULT_OK) {
            sendGetRemindListCmd();
        } else if (requestCode == 202) {
            loginCancelled = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
