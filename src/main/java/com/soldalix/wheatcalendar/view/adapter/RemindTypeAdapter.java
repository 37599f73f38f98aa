/*
 * Lists reminder types, putting each DataBean's getVal text into an item_remind_type_rv row.
 * Unlike RemindTypeVerticalAdapter, it shows no selection state.
 */
package com.soldalix.wheatcalendar.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.remind.RemindTypeCallbackData;

import java.util.List;

/**
 * 提醒界面的类型列表
 */
public class RemindTypeAdapter extends BaseQuickAdapter<RemindTypeCallbackData.DataBean, BaseViewHolder> {

    public RemindTypeAdapter(@Nullable List<RemindTypeCallbackData.DataBean> data) {
        super(R.layout.item_remind_type_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindTypeCallbackData.DataBean item) {
        helper.setText(R.id.tv_item_remind_type_content, item.getVal()); // 类型名
    }

}
