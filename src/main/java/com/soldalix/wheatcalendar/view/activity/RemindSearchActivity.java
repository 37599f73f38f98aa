/*
 * Searches the user's reminders either by typed text or by a tapped reminder type, and shows the
 * results in a vertical list. initView requests the type list at once, wires two RecyclerViews to
 * adapters backed by this activity's own lists, and sets the click handlers. statusChange refills
 * those lists from the presenter's replies and notifies the adapters. Both search paths ask for
 * page "1" with size "100".
 */
package com.soldalix.wheatcalendar.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseActivity;
import com.soldalix.wheatcalendar.bean.remind.RemindSearchCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindTypeCallbackData;
import com.soldalix.wheatcalendar.data.BaseCallbackData;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.presenter.WheatCalendarPresenterImpl;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.view.adapter.RemindSearchAdapter;
import com.soldalix.wheatcalendar.view.adapter.RemindTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：搜索提醒页面</p>
 * <p>
 */
public class RemindSearchActivity extends BaseActivity<WheatCalendarPresenterImpl> implements IViewCallback {
    /**
     * view
     */
    @BindView(R.id.cl_remind_search_topBar)
    ConstraintLayout topBarLayout;
    @BindView(R.id.et_remind_search_input_searchContent)
    EditText inputSearchContentET;
    @BindView(R.id.actv_remind_search_searchBtn)
    AppCompatTextView searchBtnACTV;
    @BindView(R.id.rv_remind_search_indicator_content)
    RecyclerView searchTypeRV;
    @BindView(R.id.rv_remind_search_detailContent)
    RecyclerView searchResultRV;
    /**
     * 变量
     */
    private List<RemindTypeCallbackData.DataBean> remindTypeData = new ArrayList<>();
    private List<RemindSearchCallbackData.DataBean.ResBean> searchRemindData = new ArrayList<>();
    /**
     * 提醒类型adapter
     */
    private RemindTypeAdapter mRemindTypeAdapter;
    /**
     * 提醒搜索结果adapter
     */
    private RemindSearchAdapter mRemindSearchAdapter;

    @Override
    protected WheatCalendarPresenterImpl setPresenter() {
        return new WheatCalendarPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // 获取提醒类型
        mPresenter.scheduleType(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN);

        // 隐藏分类栏
        searchTypeRV.setVisibility(View.GONE);

        mRemindTypeAdapter = new RemindTypeAdapter(remindTypeData);
        // Types scroll horizontally, while the results list uses LinearLayoutManager's default
        // vertical orientation.
        searchTypeRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        searchTypeRV.setAdapter(mRemindTypeAdapter);

        mRemindSearchAdapter = new RemindSearchAdapter(searchRemindData);
        searchResultRV.setLayoutManager(new LinearLayoutManager(this));
        searchResultRV.setAdapter(mRemindSearchAdapter);

        searchBtnACTV.setOnClickListener(view -> {
            // 发送搜索联网指令，获取查询结果
            String remindContentStr = inputSearchContentET.getText().toString();
            // An empty query shows a toast and sends nothing, but text made only of spaces is
            // still sent.
            if (remindContentStr.isEmpty()) {
                showToast("请输入搜索内容");
                return;
            }
            // A text search sends type 0, and the type path below sends the type key with an empty
            // text.
            mPresenter.searchSchedule(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN, CommonUtils.CUR_USERID, 0, remindContentStr, "1", "100");
        });

        // 点击类型条目发送搜索联网请求
        mRemindTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes remindTypeData, the same list the adapter displays, so the
            // tapped row and the key read here match.
            int remindDateType = remindTypeData.get(position).getKey();
            mPresenter.searchSchedule(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN, CommonUtils.CUR_USERID, remindDateType, "", "1", "100");
        });
    }

    @Override
    public void statusChange(int statusCode, String interfaceName, Object bean) {
        if (CommonUtils.interfaceNameIsSame("scheduleType", interfaceName)) {
            if (statusCode == 2000) {
                // Clearing before addAll replaces the types instead of appending duplicates when
                // the list is fetched again.
                remindTypeData.clear();
                RemindTypeCallbackData remindTypeCallbackData = (RemindTypeCallbackData) bean;
                remindTypeData.addAll(remindTypeCallbackData.getData());
                mRemindTypeAdapter.notifyDataSetChanged();
            }
        } else if (CommonUtils.interfaceNameIsSame("searchSchedule", interfaceName)) {
            BaseCallbackData baseCallbackData = (BaseCallbackData) bean;
            // A status of 2000, or a body code of 2060, replaces the results. Any other reply
            // leaves the previous results on screen.
            if(statusCode == 2000 || baseCallbackData.getCode()==2060){
                searchRemindData.clear();
                RemindSearchCallbackData searchCallbackData = (RemindSearchCallbackData) bean;
                searchRemindData.addAll(searchCallbackData.getData().getRes());
                mRemindSearchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showNetworkError(String msg) {
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        return !RemindSearchActivity.this.isFinishing();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_remind_search;
    }
}
