/*
 * IOException that carries the raw JSON body of a rejected response, so callers can read the
 * server's error payload after a converter throws.
 */
package com.soldalix.wheatcalendar.utils.retrofit;

import java.io.IOException;

/**
 * Error CallBack 自定义异常类
 */

public class ErrorCallBackException extends IOException {
    /**
     * Stays null when the exception is built with no content argument, including through the cause
     * constructor used for parse failures.
     */
    private String jsonContent;
    public ErrorCallBackException() {

    }

    public ErrorCallBackException(String message) {
        super(message);
    }

    public ErrorCallBackException(String message, String jsonContent) {
        super(message);
        this.jsonContent = jsonContent;
    }

    public ErrorCallBackException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
}
