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
     * Every call except login sends userId and token, and dates are passed as plain strings whose
     * format is not checked here.
     */
    public interface Model {
        //返回Observable接口，只需要在presenter中调用即可返回外部
        //登录接口
        Observable<LoginCallbackData> mobileLogin(String phone, String code);

        //新建日程提醒
        Observable<EmptyListDataCallbackData> createSchedule(String userId, String token, String title, String body,
                                                             String startDate, String endDate, String remindTime, String block);

        //删除日程
        Observable<EmptyListDataCallbackData> delSchedule(String userId, String token, int id);

        //编辑日程
        Observable<BaseCallbackData> editSchedule(String userId, String token, int id, String title, String body,
                                                  String startDate, String endDate);

        //查询日程提醒详情
        Observable<BaseCallbackData> showSchedule(String userId, String token, int id);

        //日程提醒列表
        Observable<RemindCallbackData> scheduleList(String userId, String token, int page, int limit, String startDate, String endDate);

        //日程分类列表
        Observable<RemindTypeCallbackData> scheduleType(String userId, String token);

        //搜索日程提醒
        Observable<RemindSearchCallbackData> searchSchedule(String userId, String token, int page, int limit, String title, String startDate, String endDate);

    }

    /**
     * The Presenter mirrors the Model with the same parameters in the same order, so any change to
     * a signature has to be made in both interfaces.
     */
    public interface Presenter extends BasePresenter {
        //登录接口
        void mobileLogin(String phone, String code);

        //新建日程提醒
        void createSchedule(String userId, String token, String title, String body,
                            String startDate, String endDate, String remindTime, String block);

        //删除日程
        void delSchedule(String userId, String token, int id);

        //编辑日程
        void editSchedule(String userId, String token, int id, String title, String body,
                          String startDate, String endDate);

        //查询日程提醒详情
        void showSchedule(String userId, String token, int id);

        //日程提醒列表
        void scheduleList(String userId, String token, int page, int limit, String startDate, String endDate);

        //日程分类列表
        void scheduleType(String userId, String token);

        //搜索日程提醒
        void searchSchedule(String userId, String token, int page, int limit, String title,
                            String startDate, String endDate);

    }

}
