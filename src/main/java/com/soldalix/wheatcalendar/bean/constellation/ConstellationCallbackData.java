/*
 * Holds the constellation fortune reply as parsed. data carries the sign name, one overall text,
 * per-area texts for health, love, money and work, a colour, a number and a friend sign. All of
 * these are read-only, with no setters.
 */
package com.soldalix.wheatcalendar.bean.constellation;

/**
 * describe:星座运势(xzys)返回 {"state": 1, "data": {name, all, color, number, QFriend, summary, health, love, money, work}}
 */
public class ConstellationCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String all;
        private String color;
        /**
         * An int rather than text, so getNumber returns 0 when the reply has no number key.
         */
        private int number;
        /**
         * Keeps the capital Q so that the field name is the same as the reply key.
         */
        private String QFriend;
        private String summary;
        private String health;
        private String love;
        private String money;
        private String work;

        public String getName() {
            return name;
        }

        public String getAll() {
            return all;
        }

        public String getColor() {
            return color;
        }

        public int getNumber() {
            return number;
        }

        public String getQFriend() {
            return QFriend;
        }

        public String getSummary() {
            return summary;
        }

        public String getHealth() {
            return health;
        }

        public String getLove() {
            return love;
        }

        public String getMoney() {
            return money;
        }

        public String getWork() {
            return work;
        }
    }
}
