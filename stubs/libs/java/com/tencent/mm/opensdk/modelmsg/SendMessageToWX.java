/*
 * Stand-in for the WeChat open SDK's SendMessageToWX (com.tencent.mm.opensdk), which cannot work
 * here (it needs the WeChat app and account): the request to share a message to a chat or to the
 * Moments timeline. No settings.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        /** A valid message, the page's type, and a known scene. */
        @Override
        public boolean checkArgs() {
            return message != null && message.checkArgs()
                    && message.mediaObject instanceof WXWebpageObject
                    && (scene == WXSceneSession || scene == WXSceneTimeline);
        }
    }
}
