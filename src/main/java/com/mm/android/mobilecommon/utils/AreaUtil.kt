package com.mm.android.mobilecommon.utils

import android.content.Context
import java.util.Locale

/**
 * The phone's area: its region code in lower case (for example "sg"), from the configured locale.
 */
object AreaUtil {
    @JvmStatic
    fun getArea(context: Context): String {
        val locales = context.resources.configuration.locales
        val locale = if (locales.isEmpty) Locale.getDefault() else locales[0]
        return locale.country.lowercase(Locale.ROOT)
    }
}
