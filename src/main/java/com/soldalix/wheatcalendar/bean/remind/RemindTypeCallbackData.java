package com.soldalix.wheatcalendar.bean.remind;

import com.soldalix.wheatcalendar.data.BaseCallbackData;

import java.util.List;

/**
 * describe:提醒类型(scheduleType)返回 data [{"key", "val"}]
 */
public class RemindTypeCallbackData extends BaseCallbackData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int key;
        private String val;
        /**
         * Not in the reply: the type lists keep which row is selected here. Starts false.
         */
        private boolean selected;

        public int getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
