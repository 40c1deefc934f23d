package com.mm.android.mobilecommon.widget.swipebacklayout;

import android.app.Activity;

/**
 * Window helpers for swipe-back: while a screen is dragged away, the one below must show through.
 */
public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        activity.setTranslucent(false);
    }
}
