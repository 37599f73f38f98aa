/*
 * Holds one day of the forecast list, filled field by field through setters. date keeps the
 * compact yyyyMMdd text, the same form DateUtils.getTomorrowAfter produces. Every value,
 * temperature included, stays a string.
 */
package com.soldalix.wheatcalendar.bean.weather;

/**
 * describe:未来一天的天气(data.future的一项)，date为yyyyMMdd
 */
public class WeatherFutureResponse {
    private String temperature;
    private String weather;
    private String wind;
    private String week;
    private String date;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
