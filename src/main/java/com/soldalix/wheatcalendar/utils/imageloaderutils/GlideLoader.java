package com.soldalix.wheatcalendar.utils.imageloaderutils;

import com.bumptech.glide.Glide;
import com.soldalix.wheatcalendar.application.MyApplication;

/**
 * Loads images with Glide. Its caches are those of the application's Glide instance.
 */
public class GlideLoader implements ILoaderStrategy {

    @Override
    public void loadImage(LoaderOptions options) {
        Glide.with(options.targetView).load(options.url).into(options.targetView);
    }

    /** Must be called on the main thread. */
    @Override
    public void clearMemoryCache() {
        Glide.get(MyApplication.getContext()).clearMemory();
    }

    /** Glide clears its disk cache only off the main thread, so this starts a thread for it. */
    @Override
    public void clearDiskCache() {
        new Thread(() -> Glide.get(MyApplication.getContext()).clearDiskCache()).start();
    }
}
