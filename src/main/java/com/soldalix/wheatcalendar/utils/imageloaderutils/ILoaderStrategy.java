/*
 * Interface for a swappable image loader: it loads an image from options and clears the memory or
 * disk cache.
 */
package com.soldalix.wheatcalendar.utils.imageloaderutils;

public interface ILoaderStrategy {
    void loadImage(LoaderOptions options);
    void clearMemoryCache();
    void clearDiskCache();
}
