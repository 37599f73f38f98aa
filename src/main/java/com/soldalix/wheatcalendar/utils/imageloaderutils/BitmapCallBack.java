/*
 * Callback contract for bitmap load results, with a no-op implementation that callers can extend
 * to override only the method they need.
 */
package com.soldalix.wheatcalendar.utils.imageloaderutils;

import android.graphics.Bitmap;

public interface BitmapCallBack {
    void onBitmapLoaded(Bitmap bitmap);
    void onBitmapFailed(Exception e);
    //定义该内部类是为了方便调用者调用部分方法
    class EmptyCallback implements BitmapCallBack {

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {

        }

        @Override
        public void onBitmapFailed(Exception e) {

        }
    }
}
