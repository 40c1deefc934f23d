package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import imageloader.LoaderOption;

public class BaseImageLoader {

    /**
     * Null until the first display call; it then holds the library's shared singleton.
     */
    private static ImageLoader sImageLoader;

    public static void display(ImageView v, String uri) {
        if (null == sImageLoader) {
            init(v.getContext());
        }
        // uri is a bare filesystem path; the file scheme is added here.
        sImageLoader.displayImage("file://" + uri, v);
    }

    public static void display(ImageView v, String uri, DisplayImageOptions options) {
        if (null == sImageLoader) {
            init(v.getContext());
        }
        sImageLoader.displayImage("file://" + uri, v, options);
    }

    public static void displayAndClearMemory(ImageView v, String uri, DisplayImageOptions options) {
        if (null == sImageLoader) {
            init(v.getContext());
        }
        // The whole memory cache is emptied before each display, so the image is loaded again
        // rather than taken from memory.
        sImageLoader.clearMemoryCache();
        sImageLoader.displayImage("file://" + uri, v, options);
    }

    public static void clearMemoryCache() {
        sImageLoader.clearMemoryCache();
    }

    public static void pause() {
        if (sImageLoader != null && sImageLoader.isInited()) {
            sImageLoader.pause();
        }
    }

    public static void resume() {
        if (sImageLoader != null && sImageLoader.isInited()) {
            sImageLoader.resume();
        }
    }

    private static void init(Context context) {
        // Configures the shared singleton with a FIFO task queue; later calls to init are not made
        // because every caller checks sImageLoader for null first.
        sImageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .u(new LoaderOption())
                .z(5)
                .x(3145728)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
