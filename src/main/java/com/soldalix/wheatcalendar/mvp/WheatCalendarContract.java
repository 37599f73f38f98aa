/*
 * Pairs a Model with a Presenter. Each Model call to the schedule reminder service returns an
 * RxJava Observable of a typed reply bean, while the Presenter's methods of the same names return
 * nothing. Login takes an openid and an imei, and the other calls manage schedule reminders. Types
 * differ between calls for the same idea: uid is a String in createSchedule but an int in
 * scheduleList and searchSchedule, and page and pageSize are strings, so callers convert for each
 * call.
 */
package com.soldalix.wheatcalendar.mvp;

import com.soldalix.wheatcalendar.bean.remind.LoginCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindSearchCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindTypeCallbackData;
import com.soldalix.wheatcalendar.data.BaseCallbackData;
import com.soldalix.wheatcalendar.data.EmptyListDataCallbackData;

import io.reactivex.Observable;

/**
 * Description: 小麦日程记录本相关接口
 */
public class WheatCalendarContract {

    /**
     * Every call except login sends authid and token, and sendTime is passed as a plain string whose
     * format is not checked here.
     */
    public interface Model {
        //返回Observable接口，只需要在presenter中调用即可返回外部
        //登录接口
        Observable<LoginCallbackData> mobileLogin(String openid, String imei);

        //新建日程提醒
        Observable<EmptyListDataCallbackData> createSchedule(String authid, String token, String uid, String sendTime,
                                                             String type, String content, String area, String note);

        //删除日程
        Observable<EmptyListDataCallbackData> delSchedule(String authid, String token, int scheduleId);

        //编辑日程
        Observable<BaseCallbackData> editSchedule(String authid, String token, int scheduleId, String sendTime, String content,
                                                  String area, String note);

        //查询日程提醒详情
        Observable<BaseCallbackData> showSchedule(String authid, String token, int scheduleId);

        //日程提醒列表
        Observable<RemindCallbackData> scheduleList(String authid, String token, int uid, int type, String page, String pageSize);

        //日程分类列表
        Observable<RemindTypeCallbackData> scheduleType(String authid, String token);

        //搜索日程提醒
        Observable<RemindSearchCallbackData> searchSchedule(String authid, String token, int uid, int type, String keyWord, String page, String pageSize);

    }

    /**
     * Extends BasePresenter, so Disposables from the Model's Observables can be passed to
     * addDisposable and released together in unSubscribe. Each method repeats its Model
     * counterpart's parameters but returns void, so results have to reach the view some way other
     * than a return value.
     */
    public interface Presenter extends BasePresenter {
        //登录接口
        void mobileLogin(String openid, String imei);

        //新建日程提醒
        void createSchedule(String authid, String token, String uid, String sendTime,
                            String type, String content, String area, String note);

        //删除日程
        void delSchedule(String authid, String token, int scheduleId);

        //编辑日程
        void editSchedule(String authid, String token, int scheduleId, String sendTime, String content,
                          String area, String note);

        //查询日程提醒详情
        void showSchedule(String authid, String token, int scheduleId);

        //日程提醒列表
        void scheduleList(String authid, String token, int uid, int type, String page, String pageSize);

        //日程分类列表
        void scheduleType(String authid, String token);

        //搜索日程提醒
        void searchSchedule(String authid, String token, int uid, int type, String keyWord,
                            String page, String pageSize);

    }

}
