/*
 * The screen metrics sit in static fields that keep their defaults (density 1.0, width and height
 * 0) until init runs. Each call to init overwrites all three from the context's resources.
 */
package com.mm.android.care.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's metrics, read by init from the given context.
 */
public class Configure {
    public static float screenDensity = 1.0f;
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenDensity = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
