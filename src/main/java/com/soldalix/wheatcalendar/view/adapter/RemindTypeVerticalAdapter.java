/*
 * Lists reminder types vertically, drawing each type name in the theme color when its bean is
 * selected and in common gray otherwise. Selection is read from the bean, so moving the highlight
 * means changing isSelected and binding the rows again.
 */
package com.soldalix.wheatcalendar.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.remind.RemindTypeCallbackData;
import com.soldalix.wheatcalendar.utils.UiUtils;

import java.util.List;

/**
 * 提醒类型的竖向列表
 */
public class RemindTypeVerticalAdapter extends BaseQuickAdapter<RemindTypeCallbackData.DataBean, BaseViewHolder> {

    public RemindTypeVerticalAdapter(@Nullable List<RemindTypeCallbackData.DataBean> data) {
        super(R.layout.item_remind_vertical_type_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindTypeCallbackData.DataBean item) {
        helper.setText(R.id.tv_item_remind_vertical_type_content, item.getVal()); // 类型名
        // Both branches set the color, so a recycled row never keeps the highlight of the item it
        // showed before.
        if (item.isSelected()) {
            // 选中
            helper.setTextColor(R.id.tv_item_remind_vertical_type_content, UiUtils.getColor(R.color.main_theme_color));
        } else {
            helper.setTextColor(R.id.tv_item_remind_vertical_type_content, UiUtils.getColor(R.color.common_gray_text));
        }

    }

}
