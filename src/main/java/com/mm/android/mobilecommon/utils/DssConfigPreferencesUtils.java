package com.mm.android.mobilecommon.utils;

import android.content.Context;

/**
 * This module's name for com.mm.android.care.common.utils.DssConfigPreferencesUtils, which holds
 * all its members (both read and write the same preferences).
 */
public class DssConfigPreferencesUtils extends com.mm.android.care.common.utils.DssConfigPreferencesUtils {
    private static volatile DssConfigPreferencesUtils sInstance;

    private DssConfigPreferencesUtils(Context context) {
        super(context);
    }

    public static DssConfigPreferencesUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DssConfigPreferencesUtils.class) {
                if (sInstance == null) {
                    sInstance = new DssConfigPreferencesUtils(orAppContext(context));
                }
            }
        }
        return sInstance;
    }
}
