package com.soldalix.wheatcalendar.mvp;

/**
 * Description: mvp中view的基类
 */
public interface IViewCallback {

    /**
     * The value of statusCode decides how interfaceName and data are meant to be read.
     */
    void statusChange(int statusCode, String interfaceName, Object data);
    void showNetworkError(String message);
    boolean isActive();

}
