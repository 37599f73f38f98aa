package com.soldalix.wheatcalendar.mvp.model;

import com.soldalix.wheatcalendar.bean.remind.LoginCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindSearchCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindTypeCallbackData;
import com.soldalix.wheatcalendar.data.BaseCallbackData;
import com.soldalix.wheatcalendar.data.EmptyListDataCallbackData;
import com.soldalix.wheatcalendar.mvp.WheatCalendarContract;
import com.soldalix.wheatcalendar.utils.retrofit.RetrofitClient;

import io.reactivex.Observable;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
 * 功能描述:  麦田日历
 */
public class WheatCalendarModelImpl implements WheatCalendarContract.Model {

    /**
     * Guards the first creation of the shared instance in getInstance.
     */
    private static Lock mLock = new ReentrantLock();
    // 全局变量
    private static WheatCalendarModelImpl instance = null;

    // 获取实例
    public static WheatCalendarModelImpl getInstance() {
        // The lock is taken only while no instance exists. Re-checking under the lock means that
        // when callers race, only the first one to get the lock constructs the model.
        if (instance == null) {
            mLock.lock();
            if (instance == null) {
                instance = new WheatCalendarModelImpl();
            }
            mLock.unlock();
        }
        return instance;
    }

    /**
     * Private, so every presenter shares the instance from getInstance.
     */
    private WheatCalendarModelImpl() {
    }

    /**
     * 注册登录
     *
     * @param mobile 手机号
     * @param password 密码
     */
    @Override
    public Observable<LoginCallbackData> mobileLogin(String mobile, String password) {
        // Every method in this model forwards its arguments unchanged to the RetrofitClient API
        // server, which is a different client from the one the weather model uses. Nothing is
        // checked here, so empty or null values go into the request exactly as given.
        Observable<LoginCallbackData> observable = RetrofitClient.getInstance().getApiServer().mobileLogin(mobile,password);
        return observable;
    }

    /**
     * 获取日程类型接口
     *
     * @param userId 用户id
     * @param token token
     */
    @Override
    public Observable<RemindTypeCallbackData> scheduleType(String userId,String token) {
        Observable<RemindTypeCallbackData> observable = RetrofitClient.getInstance().getApiServer().scheduleType(userId,token);
        return observable;
    }

    /**
     * 创建日程接口
     *
     * @param userId 用户id
     * @param token token
     * @param title 日程标题
     * @param content 日程内容
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @param remindTime 提醒时间
     * @param typeId 日程类型，从日程类型获得
     */
    @Override
    public Observable<EmptyListDataCallbackData> createSchedule(String userId,String token,String title,String content,
                                                                                             String startTime,String endTime,
                                                                                             String remindTime,String typeId) {
        // typeId is expected to be one of the ids returned by scheduleType.
        Observable<EmptyListDataCallbackData> observable = RetrofitClient.getInstance().getApiServer().createSchedule(userId,token,title,content,
                                                                                                                                                                         startTime,endTime,
                                                                                                                                                                         remindTime,typeId);
        return observable;
    }

    /**
     * 日程接口列表
     *
     * @param userId 用户id
     * @param token token
     * @param page 页码
     * @param pageSize 每页条数
     * @param startDate 起始时间
     * @param endDate 结束时间
     */
    @Override
    public Observable<RemindCallbackData> scheduleList(String userId,String token,int page,int pageSize,
                                                                                      String startDate,String endDate) {
        // page and pageSize are passed through as ints with no bounds check here. A zero or
        // negative page reaches the server unchanged.
        Observable<RemindCallbackData> observable = RetrofitClient.getInstance().getApiServer().scheduleList(userId,token,page,pageSize,
                                                                                                                                                         startDate,endDate);
        return observable;
    }

    /**
     * 查看日程接口
     *
     * @param userId 用户id
     * @param token token
     * @param scheduleId 日程id
     */
    @Override
    public Observable<BaseCallbackData> showSchedule(String userId,String token,int scheduleId) {
        // scheduleId is an int here, while typeId in createSchedule is a String.
        Observable<BaseCallbackData> observable = RetrofitClient.getInstance().getApiServer().showSchedule(userId,token,scheduleId);
        return observable;
    }

    /**
     *  删除日程接口
     * @param userId 用户id
     * @param token token
     * @param scheduleId 日程Id
     */
    @Override
    public Observable<EmptyListDataCallbackData> delSchedule(String userId,String token,int scheduleId) {
        Observable<EmptyListDataCallbackData> observable = RetrofitClient.getInstance().getApiServer().delSchedule(userId,token,scheduleId);
        return observable;
    }

    /**
     *  修改日程接口
     * @param userId 用户id
     * @param token token
     * @param scheduleId 日程id
     * @param title 日程标题
     * @param content 日程内容
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    @Override
    public Observable<BaseCallbackData> editSchedule(String userId,String token,int scheduleId,String title,String content,
                                                                                            String startTime,String endTime) {
        // Unlike createSchedule, this call takes no remindTime or typeId, so those two values
        // cannot be changed through it.
        Observable<BaseCallbackData> observable = RetrofitClient.getInstance().getApiServer().editSchedule(userId,token,scheduleId,title,
                                                                                                                                                             content,startTime,endTime);
        return observable;
    }

    /**
     * 日程接口搜索
     *
     * @param userId 用户id
     * @param token token
     * @param page 页码
     * @param pageSize 每页条数
     * @param keyword 搜索关键词
     * @param startDate 起始时间
     * @param endDate 结束时间
     */
    @Override
    public Observable<RemindSearchCallbackData> searchSchedule(String userId,String token,int page,int pageSize,
                                                               String keyword,String startDate,String endDate) {
        // keyword is sent as given. An empty keyword is not turned into a plain list request.
        Observable<RemindSearchCallbackData> observable = RetrofitClient.getInstance().getApiServer().searchSchedule(userId,token,page,pageSize,
                                                                                                                                                                 keyword,startDate,endDate);
        return observable;
    }

}
