/*
 * Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk). The real SDK talks to
 * the WeChat app, which cannot be had here with an account, so this one plays WeChat.
 * Settings (Java system properties):
 *   wechat.openid   openid of the signed-in WeChat account; without it WeChat is not installed:
 *                   isWXAppInstalled() is false and sendReq returns false
 *   wechat.errcode  errCode of the sign-in answer (default 0, BaseResp.ErrCode.ERR_OK); e.g. -4
 *                   (ERR_AUTH_DENIED) when the user refuses, and the answer then has no openid
 * sendReq(SendAuth.Req) answers as WeChat does: it starts <package>.wxapi.WXEntryActivity with the
 * SendAuth.Resp (errCode, openId, the request's state and transaction) as Intent extras, and
 * handleIntent rebuilds it and hands it to IWXAPIEventHandler.onResp. sendReq(SendMessageToWX.Req)
 * checks the message (title, thumbnail, web page with a URL) and logs the share (tag "WXAPI").
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {

    private static final String TAG = "WXAPI";
    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final int COMMAND_SENDAUTH = 1;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }

    private static class StandInWXAPI implements IWXAPI {

        private final Context context;
        private final String appId;

        StandInWXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            String openId = System.getProperty("wechat.openid");
            return openId != null && !openId.isEmpty();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled() || req == null || !req.checkArgs()) {
                Log.w(TAG, "sendReq refused: " + (isWXAppInstalled() ? "invalid request" : "WeChat not installed"));
                return false;
            }
            if (req instanceof SendAuth.Req) {
                return answerAuth((SendAuth.Req) req);
            }
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                Log.i(TAG, "shared to " + (share.scene == SendMessageToWX.Req.WXSceneTimeline ? "timeline" : "session")
                        + " by app " + appId + ": title=" + share.message.title
                        + ", url=" + ((WXWebpageObject) share.message.mediaObject).webpageUrl
                        + ", thumbData=" + share.message.thumbData.length + " bytes");
                return true;
            }
            return false;
        }

        private boolean answerAuth(SendAuth.Req req) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = Integer.parseInt(System.getProperty("wechat.errcode", "0"));
            resp.openId = resp.errCode == BaseResp.ErrCode.ERR_OK ? System.getProperty("wechat.openid") : null;
            resp.state = req.state;
            resp.transaction = req.transaction;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            extras.putInt(EXTRA_COMMAND, COMMAND_SENDAUTH);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            Log.i(TAG, "sign-in answered for app " + appId + " with errCode " + resp.errCode);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || intent.getExtras() == null
                    || intent.getIntExtra(EXTRA_COMMAND, 0) != COMMAND_SENDAUTH) {
                return false;
            }
            handler.onResp(new SendAuth.Resp(intent.getExtras()));
            return true;
        }
    }
}
