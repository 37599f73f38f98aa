/*
 * Holds today's weather as plain strings, set one by one through setters. There is the city,
 * temperature, weather, wind, week and date text, plus a group of living indices: dressing, UV,
 * comfort, washing, travel, exercise and drying. Every field starts null and keeps whatever text
 * the caller passed, with no parsing or checking. The underscored names such as dressing_advice
 * carry over into the getters and setters.
 */
package com.soldalix.wheatcalendar.bean.weather;

/**
 * describe:今日天气(data.today)，由WeatherPresenterImpl逐项填入
 */
public class WeatherTodayResponse {
    private String city;
    /**
     * temperature and weather are single strings, and no high and low split is done here.
     */
    private String temperature;
    private String weather;
    private String wind;
    private String week;
    /**
     * date_y takes the caller's text as is, and no date format is enforced.
     */
    private String date_y;
    /**
     * Each index and the dressing advice are free text, so a value the caller never sets stays
     * null instead of falling back to a default.
     */
    private String dressing_index;
    private String dressing_advice;
    private String uv_index;
    private String comfort_index;
    private String wash_index;
    private String travel_index;
    private String exercise_index;
    private String drying_index;

    public void setCity(String city) {
        this.city = city;
    }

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

    public void setDate_y(String date_y) {
        this.date_y = date_y;
    }

    public void setDressing_index(String dressing_index) {
        this.dressing_index = dressing_index;
    }

    public String getDressing_advice() {
        return dressing_advice;
    }

    public void setDressing_advice(String dressing_advice) {
        this.dressing_advice = dressing_advice;
    }

    public String getUv_index() {
        return uv_index;
    }

    public void setUv_index(String uv_index) {
        this.uv_index = uv_index;
    }

    public String getComfort_index() {
        return comfort_index;
    }

    public void setComfort_index(String comfort_index) {
        this.comfort_index = comfort_index;
    }

    public String getWash_index() {
        return wash_index;
    }

    public void setWash_index(String wash_index) {
        this.wash_index = wash_index;
    }

    public String getTravel_index() {
        return travel_index;
    }

    public void setTravel_index(String travel_index) {
        this.travel_index = travel_index;
    }

    public String getExercise_index() {
        return exercise_index;
    }

    public void setExercise_index(String exercise_index) {
        this.exercise_index = exercise_index;
    }

    public void setDrying_index(String drying_index) {
        this.drying_index = drying_index;
    }
}
