/*
 * Gives the weather presenter one shared source of remote data for weather, horoscope, daily
 * suitable and avoid lists, almanac and air quality. Each method passes its arguments straight to
 * the API service from WeatherRetrofitClient and returns that Observable unchanged, leaving
 * threading and subscription to the caller. Its only state is the lazily created singleton.
 */
package com.soldalix.wheatcalendar.mvp.model;

import com.soldalix.wheatcalendar.bean.almanac.AlmanacCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.SuitableAndAvoidCallbackData;
import com.soldalix.wheatcalendar.mvp.WeatherContract;
import com.soldalix.wheatcalendar.utils.retrofit.WeatherRetrofitClient;

import io.reactivex.Observable;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.ResponseBody;

/*
 * 功能描述: 天气
 */
public class WeatherModelImpl implements WeatherContract.Model {

    /**
     * Guards creation of the singleton, so concurrent first callers of getInstance build at most
     * one instance.
     */
    private static Lock mLock = new ReentrantLock();
    // 全局变量
    private static WeatherModelImpl instance = null;

    // 获取实例
    public static WeatherModelImpl getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops a caller that waited on the lock from building another instance.
        if (instance == null) {
            mLock.lock();
            if (instance == null) {
                instance = new WeatherModelImpl();
            }
            mLock.unlock();
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private WeatherModelImpl() {}

    /**
     * 获取天气
     *
     * @param cityName 城市名称
     * @param curDate 日期
     */
    @Override
    public Observable<ResponseBody> getWeather(String cityName,String curDate) {
        // The client is looked up on every call rather than kept in a field.
        return WeatherRetrofitClient.getInstance().getApiServer().getWeather(cityName,curDate);
    }

    /**
     * 获取星座运势
     *
     * @param curConstellation 当前星座
     */
    @Override
    public Observable<ConstellationCallbackData> getXzys(String curConstellation) {
        return WeatherRetrofitClient.getInstance().getApiServer().getXzys(curConstellation);
    }

    /**
     *  获取宜忌
     * @param date 日期
     */
    @Override
    public Observable<SuitableAndAvoidCallbackData> getSuitableAndAvoid(String date) {
        return WeatherRetrofitClient.getInstance().getApiServer().getSuitableAndAvoid(date);
    }

    /**
     *  获取老黄历
     * @param date 日期
     */
    @Override
    public Observable<AlmanacCallbackData> getAlmanac(String date) {
        return WeatherRetrofitClient.getInstance().getApiServer().getAlmanac(date);
    }

    /**
     * 获取空气质量
     *
     * @param cityName 城市名称
     */
    @Override
    public Observable<ResponseBody> getAirQuality(String cityName) {
        return WeatherRetrofitClient.getInstance().getApiServer().getAirQuality(cityName);
    }

}
