package com.soldalix.wheatcalendar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldalix.wheatcalendar.utils.eventbus.EventMessage;
import com.soldalix.wheatcalendar.utils.eventbus.GlobalEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat starts with its answer. A sign-in answer is posted to WXLoginActivity on the
 * bus: type 30 with the openid as message when WeChat accepted, 31 otherwise. It shows nothing and
 * closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id as WXLoginActivity and ShareActivity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventMessage eventMessage;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                eventMessage = new EventMessage(30);
                eventMessage.setMessage(resp.openId);
            } else {
                eventMessage = new EventMessage(31);
            }
            GlobalEventBus.getBus().post(eventMessage);
        }
        finish();
    }
}
