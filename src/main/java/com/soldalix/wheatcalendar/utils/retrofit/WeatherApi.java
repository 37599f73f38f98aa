/*
 * Base URL and relative endpoint paths for the weather service; the paths ending in '/' resolve as
 * directories under that base.
 */
package com.soldalix.wheatcalendar.utils.retrofit;

public class WeatherApi {
    public static final String JUHE_XINGZUO_URL = "xzys";
    public static final String WEATHER_API_BASE = "https://weather-api.example/api/";
    public static final String WEATHER_URL = "weather";
    public static final String WEATHER_CALENDAR_URL = "wnl/";
    public static final String WEATHER_LAOHUANGLI_URL = "lhl/";
    public static final String WEATHER_KONGQI_URL = "kqzl/";
}
