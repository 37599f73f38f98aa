/*
 * Holds a parsed weather reply in three parts: a today summary, an sk record and a future list,
 * each with a plain getter and setter. Each part stays null until it is set.
 */
package com.soldalix.wheatcalendar.bean.weather;

import java.util.List;

/**
 * describe:天气返回的Response实体类
 */
public class WeatherResponse {
    private WeatherTodayResponse today;
    private WeatherSkResponse sk;
    private List<WeatherFutureResponse> future;

    public WeatherTodayResponse getToday() {
        return today;
    }

    public void setToday(WeatherTodayResponse today) {
        this.today = today;
    }

    public WeatherSkResponse getSk() {
        return sk;
    }

    public void setSk(WeatherSkResponse sk) {
        this.sk = sk;
    }

    public List<WeatherFutureResponse> getFuture() {
        return future;
    }

    public void setFuture(List<WeatherFutureResponse> future) {
        this.future = future;
    }
}
