package com.mm.android.care.common.utils;

import android.content.Context;

/**
 * This module's name for the app memory figures of com.mm.android.mobilecommon.utils.APPInfoUtils.
 */
public final class APPInfoUtils {

    private APPInfoUtils() {
    }

    public static long getAPPMaxMemoryInfo(Context context) {
        return com.mm.android.mobilecommon.utils.APPInfoUtils.getAPPMaxMemoryInfo(context);
    }
}
