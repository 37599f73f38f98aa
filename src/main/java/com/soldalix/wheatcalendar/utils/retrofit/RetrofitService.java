package com.soldalix.wheatcalendar.utils.retrofit;

import com.soldalix.wheatcalendar.bean.remind.LoginCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindSearchCallbackData;
import com.soldalix.wheatcalendar.bean.remind.RemindTypeCallbackData;
import com.soldalix.wheatcalendar.data.BaseCallbackData;
import com.soldalix.wheatcalendar.data.EmptyListDataCallbackData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 描述：Retrofit Url请求url统一处
 */
public interface RetrofitService {
//----------------小米初始页面----------------
    //获取MOBILE
    @FormUrlEncoded
    @POST("userLogin")
    Observable<LoginCallbackData> mobileLogin(
            @Field("openid")String openid,
            @Field("imei")String imei);

//-----------------提醒页面-----------------
    //创建提醒
    @FormUrlEncoded
    @POST("createSchedule")
    Observable<EmptyListDataCallbackData> createSchedule(
            @Header("authid")String authid,
            @Header("token")String token,
            @Field("uid")String uid,
            @Field("sendTime")String sendTime,
            @Field("type")String type,
            @Field("content")String content,
            @Field("area")String area,
            @Field("note")String note);

    //查看提醒
    @FormUrlEncoded
    @POST("showSchedule")
    Observable<BaseCallbackData> showSchedule(
            @Header("authid")String authid,
            @Header("token")String token,
            @Field("scheduleId")int scheduleId);

    //编辑提醒
    @FormUrlEncoded
    @POST("editSchedule")
    Observable<BaseCallbackData> editSchedule(
            @Header("authid")String authid,
            @Header("token")String token,
            @Field("scheduleId")int scheduleId,
            @Field("sendTime")String sendTime,
            @Field("content")String content,
            @Field("area")String area,
            @Field("note")String note);

    //提醒列表
    @FormUrlEncoded
    @POST("scheduleList")
    Observable<RemindCallbackData> scheduleList(
            @Header("authid")String authid,
            @Header("token")String token,
            @Field("uid")int uid,
            @Field("type")int type,
            @Field("page")String page,
            @Field("pageSize")String pageSize);

    //搜索提醒
    @FormUrlEncoded
    @POST("searchSchedule")
    Observable<RemindSearchCallbackData> searchSchedule(
            @Header("authid")String authid,
            @Header("token")String token,
            @Field("uid")int uid,
            @Field("type")int type,
            @Field("keyWord")String keyWord,
            @Field("page")String page,
            @Field("pageSize")String pageSize);

    //删除提醒
    @FormUrlEncoded
    @POST("delSchedule")
    Observable<EmptyListDataCallbackData> delSchedule(
            @Header("authid")String authid,
            @Header("token")String token,
            @Field("scheduleId")int scheduleId);


//-----------------提醒公共接口-----------------
    @POST("scheduleType")
    Observable<RemindTypeCallbackData> scheduleType(
            @Header("authid")String authid,
            @Header("token")String token
    );

}
