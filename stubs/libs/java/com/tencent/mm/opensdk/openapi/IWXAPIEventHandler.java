/*
 * Stand-in for the WeChat open SDK's IWXAPIEventHandler (com.tencent.mm.opensdk), which cannot
 * work here (it needs the WeChat app and account): gets what IWXAPI.handleIntent finds in the
 * Intent WeChat started the app's WXEntryActivity with. No settings.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
