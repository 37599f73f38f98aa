/*
 * ErrorCallBackException subtype thrown for weather responses whose "state" is not 1, carrying the
 * raw response text.
 */
package com.soldalix.wheatcalendar.utils.retrofit;

/**
 * Error CallBack 自定义异常类
 */

public class WeatherErrorCallBackException extends ErrorCallBackException {
    /**
     * Shadows the parent's jsonContent. The two-argument constructor sets only this copy, and
     * getJsonContent here returns it, so the parent's field stays null.
     */
    private String jsonContent;
    public WeatherErrorCallBackException() {

    }

    public WeatherErrorCallBackException(String message) {
        super(message);
    }

    public WeatherErrorCallBackException(String message, String jsonContent) {
        super(message);
        this.jsonContent = jsonContent;
    }

    public WeatherErrorCallBackException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
}
