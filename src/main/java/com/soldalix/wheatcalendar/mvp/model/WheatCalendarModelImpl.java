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
     * @param openid 微信openid
     * @param imei 设备imei
     */
    @Override
    public Observable<LoginCallbackData> mobileLogin(String openid, String imei) {
        // Every method in this model forwards its arguments unchanged to the RetrofitClient API
        // server, which is a different client from the one the weather model uses. Nothing is
        // checked here, so empty or null values go into the request exactly as given.
        return RetrofitClient.getInstance().getApiServer().mobileLogin(openid,imei);
    }

    /**
     * 获取日程类型接口
     *
     * @param authid 授权id
     * @param token token
     */
    @Override
    public Observable<RemindTypeCallbackData> scheduleType(String authid,String token) {
        return RetrofitClient.getInstance().getApiServer().scheduleType(authid,token);
    }

    /**
     * 创建日程接口
     *
     * @param authid 授权id
     * @param token token
     * @param uid 用户id
     * @param sendTime 提醒时间
     * @param type 日程类型，从日程类型获得
     * @param content 日程内容
     * @param area 地点
     * @param note 备注
     */
    @Override
    public Observable<EmptyListDataCallbackData> createSchedule(String authid,String token,String uid,String sendTime,
                                                                                             String type,String content,
                                                                                             String area,String note) {
        // type is expected to be one of the ids returned by scheduleType.
        return RetrofitClient.getInstance().getApiServer().createSchedule(authid,token,uid,sendTime,
                                                                                                                                                                         type,content,
                                                                                                                                                                         area,note);
    }

    /**
     * 日程接口列表
     *
     * @param authid 授权id
     * @param token token
     * @param uid 用户id
     * @param type 日程类型
     * @param page 页码
     * @param pageSize 每页条数
     */
    @Override
    public Observable<RemindCallbackData> scheduleList(String authid,String token,int uid,int type,
                                                                                      String page,String pageSize) {
        // page and pageSize are passed through as given with no bounds check here. A zero or
        // negative page reaches the server unchanged.
        return RetrofitClient.getInstance().getApiServer().scheduleList(authid,token,uid,type,
                                                                                                                                                         page,pageSize);
    }

    /**
     * 查看日程接口
     *
     * @param authid 授权id
     * @param token token
     * @param scheduleId 日程id
     */
    @Override
    public Observable<BaseCallbackData> showSchedule(String authid,String token,int scheduleId) {
        // scheduleId is an int here, while type in createSchedule is a String.
        return RetrofitClient.getInstance().getApiServer().showSchedule(authid,token,scheduleId);
    }

    /**
     *  删除日程接口
     * @param authid 授权id
     * @param token token
     * @param scheduleId 日程Id
     */
    @Override
    public Observable<EmptyListDataCallbackData> delSchedule(String authid,String token,int scheduleId) {
        return RetrofitClient.getInstance().getApiServer().delSchedule(authid,token,scheduleId);
    }

    /**
     *  修改日程接口
     * @param authid 授权id
     * @param token token
     * @param scheduleId 日程id
     * @param sendTime 提醒时间
     * @param content 日程内容
     * @param area 地点
     * @param note 备注
     */
    @Override
    public Observable<BaseCallbackData> editSchedule(String authid,String token,int scheduleId,String sendTime,String content,
                                                                                            String area,String note) {
        // Unlike createSchedule, this call takes no uid or type, so those two values
        // cannot be changed through it.
        return RetrofitClient.getInstance().getApiServer().editSchedule(authid,token,scheduleId,sendTime,
                                                                                                                                                             content,area,note);
    }

    /**
     * 日程接口搜索
     *
     * @param authid 授权id
     * @param token token
     * @param uid 用户id
     * @param type 日程类型
     * @param keyWord 搜索关键词
     * @param page 页码
     * @param pageSize 每页条数
     */
    @Override
    public Observable<RemindSearchCallbackData> searchSchedule(String authid,String token,int uid,int type,
                                                               String keyWord,String page,String pageSize) {
        // keyWord is sent as given. An empty keyword is not turned into a plain list request.
        return RetrofitClient.getInstance().getApiServer().searchSchedule(authid,token,uid,type,
                                                                                                                                                                 keyWord,page,pageSize);
    }

}
