package com.soldalix.wheatcalendar.bean.remind;

import com.soldalix.wheatcalendar.data.BaseCallbackData;

import java.util.List;

/**
 * describe:搜索提醒(searchSchedule)返回 data {"res": [item]}
 */
public class RemindSearchCallbackData extends BaseCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResBean> res;

        public List<ResBean> getRes() {
            return res;
        }

        /**
         * Only the fields the search list shows; Gson skips the item's other keys.
         */
        public static class ResBean {
            private String content;
            private String sendTime;

            public String getContent() {
                return content;
            }

            public String getSendTime() {
                return sendTime;
            }
        }
    }
}
