package com.soldalix.wheatcalendar.mvp;

/**
 * Description: mvp中view的基类
 */
public interface IViewCallback {

    /**
     * The value of type decides how message and data are meant to be read.
     */
    void statusChange(int type, String message, Object data);
    void showNetworkError(String message);
    boolean isActive();

}
