package com.soldalix.wheatcalendar.data;

/**
 * describe:日历接口返回的公共部分 {"code", "msg", "interfaceName", "data"}
 */
public class BaseCallbackData {
    /**
     * Every calendar reply bean extends this class, so the presenter's one observer can read the
     * code and the endpoint name of any of them. data is declared by each subclass.
     */
    private int code;
    private String msg;
    private String interfaceName;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getInterfaceName() {
        return interfaceName;
    }
}
