/*
 * Stand-in for the WeChat open SDK's WXMediaMessage (com.tencent.mm.opensdk), which cannot work
 * here (it needs the WeChat app and account): a message to share, with its media object. No
 * settings.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public interface IMediaObject {

        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /** A title, a thumbnail and a valid media object. */
    public boolean checkArgs() {
        return title != null && !title.isEmpty()
                && thumbData != null && thumbData.length > 0
                && mediaObject != null && mediaObject.checkArgs();
    }
}
