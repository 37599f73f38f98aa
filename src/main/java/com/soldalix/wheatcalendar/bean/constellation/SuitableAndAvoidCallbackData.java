package com.soldalix.wheatcalendar.bean.constellation;

/**
 * describe:宜忌(wnl/)返回 {"state": 1, "data": {"data": {date, suit, avoid}}}
 */
public class SuitableAndAvoidCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DayBean data;

        public DayBean getData() {
            return data;
        }

        /**
         * date is yyyy-MM-dd; suit and avoid are items joined by '.'.
         */
        public static class DayBean {
            private String date;
            private String suit;
            private String avoid;

            public String getDate() {
                return date;
            }

            public String getSuit() {
                return suit;
            }

            public String getAvoid() {
                return avoid;
            }
        }
    }
}
