/*
 * One row of the weather detail list: a day label, the weather text, an icon given as a resource
 * id, and temperature text, all set through the setters.
 */
package com.soldalix.wheatcalendar.mvp.model;

/**
 * describe:天气详情列表的一行(星期, 天气, 天气图标资源id, 温度范围)
 */
public class WeatherInfo {
    private String day;
    private String weather;
    /**
     * A resource id rather than an image, so view code resolves it. It stays 0 until set, and 0
     * names no resource.
     */
    private int weatherIcon;
    private String temp;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
