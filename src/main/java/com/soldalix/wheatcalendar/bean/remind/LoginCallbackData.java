/*
 * Holds the login reply as parsed. code and msg come from BaseCallbackData, while data nests the
 * token, the auth id and a userInfo object with the numeric user id.
 */
package com.soldalix.wheatcalendar.bean.remind;

import com.soldalix.wheatcalendar.data.BaseCallbackData;

/**
 * describe:登录(userLogin)返回 data {"token", "authid", "userInfo": {"userId"}}
 */
public class LoginCallbackData extends BaseCallbackData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String authid;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public String getAuthid() {
            return authid;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            /**
             * Stays 0 when userInfo has no userId key.
             */
            private int userId;

            public int getUserId() {
                return userId;
            }
        }
    }
}
