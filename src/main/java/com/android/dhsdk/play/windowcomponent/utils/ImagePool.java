package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The play window's images, loaded once by file name and shared by every window while they stay
 * unrecycled.
 */
public class ImagePool {
    private static final ImagePool INSTANCE = new ImagePool();
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static ImagePool getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap loadBitmap(Context context, String fileName) {
        Bitmap bitmap = bitmaps.get(fileName);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = CommonUtils.tryLoadBitmap(context, fileName);
            if (bitmap != null) bitmaps.put(fileName, bitmap);
        }
        return bitmap;
    }
}
