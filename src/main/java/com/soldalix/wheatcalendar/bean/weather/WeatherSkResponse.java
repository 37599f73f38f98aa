/*
 * Holds current conditions, set one value at a time through setters. Temperature, humidity and
 * wind strength all stay strings, so arithmetic on them needs parsing first.
 */
package com.soldalix.wheatcalendar.bean.weather;

/**
 * describe:实时天气(data.sk)，由WeatherPresenterImpl逐项填入
 */
public class WeatherSkResponse {
    private String temp;
    /**
     * The underscored names are kept in the accessors too, as in setWind_direction.
     */
    private String wind_direction;
    private String wind_strength;
    private String humidity;
    private String time;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setWind_direction(String wind_direction) {
        this.wind_direction = wind_direction;
    }

    public String getWind_strength() {
        return wind_strength;
    }

    public void setWind_strength(String wind_strength) {
        this.wind_strength = wind_strength;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
