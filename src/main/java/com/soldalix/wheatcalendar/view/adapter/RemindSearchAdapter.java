/*
 * Shows reminder search results, one item_remind_search_rv row per ResBean, with the content as
 * the title and the send time below it. No other fields of the result are shown.
 */
package com.soldalix.wheatcalendar.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.remind.RemindSearchCallbackData;

import java.util.List;

/**
 * 提醒界面的搜索结果列表
 */
public class RemindSearchAdapter extends BaseQuickAdapter<RemindSearchCallbackData.DataBean.ResBean, BaseViewHolder> {

    public RemindSearchAdapter(@Nullable List<RemindSearchCallbackData.DataBean.ResBean> data) {
        // The list may be null, as annotated, and it is passed on to BaseQuickAdapter together
        // with the row layout.
        super(R.layout.item_remind_search_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindSearchCallbackData.DataBean.ResBean item) {
        helper.setText(R.id.tv_item_remind_search_title, item.getContent()); // 标题
        helper.setText(R.id.tv_item_remind_search_content, item.getSendTime()); // 时间
    }

}
