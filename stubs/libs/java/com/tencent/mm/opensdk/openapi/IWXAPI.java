/*
 * Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk), which cannot work here (it
 * needs the WeChat app and account): the app's line to WeChat. WXAPIFactory says how the stand-in
 * answers and which settings it reads.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
