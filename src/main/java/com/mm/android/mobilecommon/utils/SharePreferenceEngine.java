package com.mm.android.mobilecommon.utils;

import android.content.Context;

/**
 * The user improvement plan dialog's "don't remind me" choice, kept in the app's shared
 * preferences (SPUtils' default file) under its own key.
 */
public final class SharePreferenceEngine {
    private static final String KEY_REMIND_STATUS = "user_improvement_plan_remind_status";

    private SharePreferenceEngine() {
    }

    public static void setRemindStatus(Context context, boolean remind) {
        context.getSharedPreferences(SPUtils.FILE_NAME_DEFAULT, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_REMIND_STATUS, remind).apply();
    }
}
