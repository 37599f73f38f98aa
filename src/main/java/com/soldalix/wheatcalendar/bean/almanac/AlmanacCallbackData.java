/*
 * Holds the almanac reply as parsed. The eight strings inside data can only be read through
 * getters, because no setters exist and a reflective parser fills them. The reply's state key has
 * no field here and is dropped.
 */
package com.soldalix.wheatcalendar.bean.almanac;

/**
 * describe:老黄历(lhl/)返回 {"state": 1, "data": {yinli, wuxing, chongsha, baiji, jishen, xiongshen, yi, ji}}
 */
public class AlmanacCallbackData {
    /**
     * Stays null unless the parsed reply carried a data object, so check it before calling any
     * DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String yinli;
        private String wuxing;
        private String chongsha;
        private String baiji;
        private String jishen;
        private String xiongshen;
        private String yi;
        private String ji;

        public String getYinli() {
            return yinli;
        }

        public String getWuxing() {
            return wuxing;
        }

        public String getChongsha() {
            return chongsha;
        }

        public String getBaiji() {
            return baiji;
        }

        public String getJishen() {
            return jishen;
        }

        public String getXiongshen() {
            return xiongshen;
        }

        public String getYi() {
            return yi;
        }

        public String getJi() {
            return ji;
        }
    }
}
