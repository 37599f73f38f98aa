/*
 * Holds the reminder list reply as parsed, split into today and after groups. AfterBean adds
 * nothing to TodayBean and extends it, so an after item can go anywhere a TodayBean is expected.
 * The setters on TodayBean let code copy or build items field by field, besides the parser filling
 * them.
 */
package com.soldalix.wheatcalendar.bean.remind;

import com.soldalix.wheatcalendar.data.BaseCallbackData;

import java.util.List;

/**
 * describe:提醒列表(scheduleList)返回 data {"today": [item], "after": [item]}
 */
public class RemindCallbackData extends BaseCallbackData {
    /**
     * Null when the reply has no data object, even though code and msg from the base class can
     * still be read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list is null, not empty, when its key is missing from the reply, so check before
         * looping.
         */
        private List<TodayBean> today;
        private List<AfterBean> after;

        public List<TodayBean> getToday() {
            return today;
        }

        public List<AfterBean> getAfter() {
            return after;
        }

        /**
         * A reminder due today. RemindFragment also builds these from AfterBean with the setters,
         * so the list holds both groups.
         */
        public static class TodayBean {
            /**
             * scheduleId, uid and type are ints and read as 0 when the reply omits them, so 0
             * can't tell a real value from an absent one.
             */
            private int scheduleId;
            private int uid;
            private int type;
            private String content;
            private String area;
            private String note;
            /**
             * sendTime and contentTime stay as text, and nothing here parses them into dates.
             */
            private String sendTime;
            private String contentTime;
            /**
             * cTime and uTime keep a lowercase first letter so that they take the reply's keys by
             * name. Their accessors capitalise it as getCTime and setCTime.
             */
            private String cTime;
            private String uTime;
            /**
             * isSend and isDel are strings, not booleans, so any test against them has to compare
             * text.
             */
            private String isSend;
            private String isDel;

            public int getScheduleId() {
                return scheduleId;
            }

            public void setScheduleId(int scheduleId) {
                this.scheduleId = scheduleId;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getContentTime() {
                return contentTime;
            }

            public void setContentTime(String contentTime) {
                this.contentTime = contentTime;
            }

            public String getCTime() {
                return cTime;
            }

            public void setCTime(String cTime) {
                this.cTime = cTime;
            }

            public String getUTime() {
                return uTime;
            }

            public void setUTime(String uTime) {
                this.uTime = uTime;
            }

            public String getIsSend() {
                return isSend;
            }

            public void setIsSend(String isSend) {
                this.isSend = isSend;
            }

            public String getIsDel() {
                return isDel;
            }

            public void setIsDel(String isDel) {
                this.isDel = isDel;
            }
        }

        /**
         * A reminder due later, with the same fields as TodayBean.
         */
        public static class AfterBean extends TodayBean {
        }
    }
}
