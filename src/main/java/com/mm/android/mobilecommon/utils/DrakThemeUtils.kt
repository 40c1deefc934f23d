package com.mm.android.mobilecommon.utils

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the app shows its dark theme: the configuration's ui mode is night.
 */
object DrakThemeUtils {
    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
