/*
 * Gives one shared WeatherRetrofitClient whose getApiServer returns a WeatherApiService backed by
 * a newly built Retrofit, with RxJava2 Observables for calls and MyWeatherResponseConverterFactory
 * for bodies.
 */
package com.soldalix.wheatcalendar.utils.retrofit;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 描述 天气接口的Retrofit服务类，与RetrofitClient对应
 */
public class WeatherRetrofitClient {

    private static WeatherRetrofitClient sInstance;
    private static Retrofit sRetrofit;
    /**
     * Guards the creation of sInstance in getInstance.
     */
    private static Lock sLock = new ReentrantLock();

    private WeatherRetrofitClient() {

    }

    public static WeatherRetrofitClient getInstance() {
        if (sInstance == null) {
            sLock.lock();
            // Checked again under the lock, so a thread that waited while another created the
            // instance does not make a second one.
            if (sInstance == null) {
                sInstance = new WeatherRetrofitClient();
            }
            sLock.unlock();
        }
        return sInstance;
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call, as RetrofitClient does. The
     * weather.api.base setting can point the base URL elsewhere; it must end with '/'.
     */
    public Retrofit getRetrofit() {
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

        // sRetrofit is overwritten on each call and only handed back as this call's result.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("weather.api.base", WeatherApi.WEATHER_API_BASE))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyWeatherResponseConverterFactory.create())
                .build();

        return sRetrofit;
    }

    public WeatherApiService getApiServer() {
        return getRetrofit().create(WeatherApiService.class);
    }
}
