package com.soldalix.wheatcalendar.mvp;

import com.soldalix.wheatcalendar.bean.almanac.AlmanacCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.SuitableAndAvoidCallbackData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Description: 获取天气、空气质量和皇历信息的契约接口
 */
public class WeatherContract {

    public interface Model {
        /**
         * The city name and the date are passed as strings. Weather and air quality return
         * a raw body that the caller parses, unlike the typed almanac and constellation calls.
         */
        Observable<ResponseBody> getWeather(String cityName, String curDate);

        Observable<ResponseBody> getAirQuality(String cityName);

        Observable<AlmanacCallbackData> getAlmanac(String date);

        Observable<SuitableAndAvoidCallbackData> getSuitableAndAvoid(String date);

        Observable<ConstellationCallbackData> getXzys(String curConstellation);

    }

    /**
     * Presenter methods mirror the Model calls but return nothing.
     */
    public interface Presenter extends BasePresenter {
        //得到天气情况
        void getWeather(String cityName, String curDate);

        //得到空气质量
        void getAirQuality(String cityName);

        //得到皇历信息
        void getAlmanac(String date);

        //得到适宜和忌避的相关事宜
        void getSuitableAndAvoid(String date);

        //得到星座运势的相关事宜
        void getXzys(String curConstellation);

    }

}
