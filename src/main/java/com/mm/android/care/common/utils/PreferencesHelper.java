package com.mm.android.care.common.utils;

import android.content.Context;

/**
 * This module's name for com.mm.android.mobilecommon.utils.PreferencesHelper, which holds all its
 * members (getInstance gives the one shared helper).
 */
public class PreferencesHelper extends com.mm.android.mobilecommon.utils.PreferencesHelper {

    private PreferencesHelper(Context context) {
        super(context);
    }
}
