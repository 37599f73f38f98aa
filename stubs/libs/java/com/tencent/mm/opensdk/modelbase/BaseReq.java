/*
 * Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk), which cannot work here
 * (it needs the WeChat app and account): what every request to WeChat carries. No settings.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    /** Whether the request can be sent as it is. */
    public abstract boolean checkArgs();
}
