/*
 * Callback that a Qiniu upload reports through: progress per key, then success, or failure with
 * the response info.
 */
package com.soldalix.wheatcalendar.utils.qiniu;

import com.qiniu.android.http.ResponseInfo;

public class QnUploadHelper {
    public interface UploadCallBack {
        void uploadProgress(String key, double percent);
        void uploadSuccess(String key);
        void uploadFail(String key, ResponseInfo info);
    }
}
