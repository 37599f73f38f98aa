/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth). The SDK is not served here and sharing
 * needs the QQ app, so this one plays QQ.
 * Setting (Java system property):
 *   qq.installed=true  QQ is installed; otherwise isQQInstalled is false and shares fail
 * shareToQQ and shareToQzone check the bundle (title and targetUrl), log the share (tag "Tencent")
 * and call the listener's onComplete with {"ret":0}, or its onError. setOpenId and setAccessToken
 * keep their values in the QQToken that getQQToken returns.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String TAG = "Tencent";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return Boolean.parseBoolean(System.getProperty("qq.installed"));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("QQ", activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("Qzone", activity, params, listener);
    }

    private void share(String target, Context context, Bundle params, IUiListener listener) {
        String title = params != null ? params.getString("title") : null;
        String targetUrl = params != null ? params.getString("targetUrl") : null;
        UiError error = null;
        if (!isQQInstalled(context)) {
            error = new UiError(-1, "QQ not installed", null);
        } else if (title == null || title.isEmpty() || targetUrl == null || targetUrl.isEmpty()) {
            error = new UiError(-6, "title and targetUrl are required", null);
        }
        if (error != null) {
            Log.w(TAG, "share to " + target + " refused: " + error.errorMessage);
            if (listener != null) {
                listener.onError(error);
            }
            return;
        }
        Log.i(TAG, "shared to " + target + " by app " + token.getAppId() + ": title=" + title + ", url=" + targetUrl);
        if (listener != null) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(response);
        }
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** The stand-in answers at once, so no result is waiting here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
