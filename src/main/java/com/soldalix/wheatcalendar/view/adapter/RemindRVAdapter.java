/*
 * Binds each TodayBean of the reminder list to an item_remind_rv row. convert picks a status icon
 * from the item's type, then fills title, note, content time and send time. BaseQuickAdapter calls
 * convert for each row it binds.
 */
package com.soldalix.wheatcalendar.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.remind.RemindCallbackData;

import java.util.List;

/**
 * 提醒界面的列表
 */
public class RemindRVAdapter extends BaseQuickAdapter<RemindCallbackData.DataBean.TodayBean, BaseViewHolder> {

    public RemindRVAdapter(@Nullable List<RemindCallbackData.DataBean.TodayBean> data) {
        super(R.layout.item_remind_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindCallbackData.DataBean.TodayBean item) {
        // Only types 1 to 3 set an icon; any other type sets none, so the row keeps whatever image
        // its view already shows.
        switch (item.getType()) {
            case 1: // 未开始
                helper.setImageResource(R.id.iv_item_remind_icon, R.drawable.ic_remind_status_unstart);
                break;
            case 2: // 进行中
                helper.setImageResource(R.id.iv_item_remind_icon, R.drawable.ic_remind_status_underway);
                break;
            case 3: // 已完成
                helper.setImageResource(R.id.iv_item_remind_icon, R.drawable.ic_remind_status_finished);
                break;
            default:
                break;
        }
        // The text fields are set for every item, whatever its type.
        helper.setText(R.id.tv_item_remind_title, item.getContent());
        helper.setText(R.id.tv_item_remind_content, item.getNote());
        helper.setText(R.id.tv_item_remind_time, item.getContentTime());
        helper.setText(R.id.tv_item_remind_date, item.getSendTime());
    }

}
