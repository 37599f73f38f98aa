package com.soldalix.wheatcalendar.utils.retrofit;

import com.soldalix.wheatcalendar.bean.almanac.AlmanacCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.SuitableAndAvoidCallbackData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述：天气数据接口，路径见WeatherApi
 */
public interface WeatherApiService {
    /**
     * A ResponseBody reply skips the converter factory (Retrofit converts it itself), so its state
     * is not checked here; the presenter parses the body.
     */
    //天气
    @GET(WeatherApi.WEATHER_URL)
    Observable<ResponseBody> getWeather(
            @Query("cityname") String cityname,
            @Query("date") String date);

    //空气质量
    @GET(WeatherApi.WEATHER_KONGQI_URL)
    Observable<ResponseBody> getAirQuality(
            @Query("city") String city);

    //宜忌
    @GET(WeatherApi.WEATHER_CALENDAR_URL)
    Observable<SuitableAndAvoidCallbackData> getSuitableAndAvoid(
            @Query("date") String date);

    //老黄历
    @GET(WeatherApi.WEATHER_LAOHUANGLI_URL)
    Observable<AlmanacCallbackData> getAlmanac(
            @Query("date") String date);

    //星座运势
    @GET(WeatherApi.JUHE_XINGZUO_URL)
    Observable<ConstellationCallbackData> getXzys(
            @Query("consName") String consName);
}
