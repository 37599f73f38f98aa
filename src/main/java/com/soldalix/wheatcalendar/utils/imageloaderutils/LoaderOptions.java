package com.soldalix.wheatcalendar.utils.imageloaderutils;

import android.widget.ImageView;

/**
 * One image load: the image url and the view it is shown in.
 */
public class LoaderOptions {

    public final String url;
    public final ImageView targetView;

    public LoaderOptions(String url, ImageView targetView) {
        this.url = url;
        this.targetView = targetView;
    }
}
