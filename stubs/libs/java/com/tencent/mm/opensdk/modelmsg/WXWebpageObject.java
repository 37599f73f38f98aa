/*
 * Stand-in for the WeChat open SDK's WXWebpageObject (com.tencent.mm.opensdk), which cannot work
 * here (it needs the WeChat app and account): a web page to share. No settings.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    @Override
    public boolean checkArgs() {
        return webpageUrl != null && !webpageUrl.isEmpty();
    }
}
