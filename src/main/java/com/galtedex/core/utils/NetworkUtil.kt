package com.galtedex.core.utils

import android.content.Context
import com.ralrevel.extensions.isNetworkConnected

object NetworkUtil {
    /** True when the phone has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = context.isNetworkConnected()
}
