/*
 * Holds one process-wide forwarder that passes image loads and cache clearing to whichever
 * ILoaderStrategy was last set, so the loader can be swapped in one place.
 */
package com.soldalix.wheatcalendar.utils.imageloaderutils;

/**
 * The app's image loader: forwards every call to the loader set with setImageLoader.
 */
public class ImageLoaderStrategy implements ILoaderStrategy {

    private static final ImageLoaderStrategy INSTANCE = new ImageLoaderStrategy();

    /**
     * Starts null; setImageLoader must run before any other call, or the forwarding throws
     * NullPointerException.
     */
    private ILoaderStrategy imageLoader;

    private ImageLoaderStrategy() {
    }

    public static ImageLoaderStrategy getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ILoaderStrategy imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void loadImage(LoaderOptions options) {
        imageLoader.loadImage(options);
    }

    @Override
    public void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    @Override
    public void clearDiskCache() {
        imageLoader.clearDiskCache();
    }
}
