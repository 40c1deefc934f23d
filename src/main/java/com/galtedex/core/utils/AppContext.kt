package com.galtedex.core.utils

import android.content.Context

/** The application context (AppGlobals) under the names callers use. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppGlobals.getContext()

    @JvmStatic
    fun getContext(): Context = AppGlobals.getContext()
}

/** The application context, e.g. APP.getString(res). */
val APP: Context
    get() = AppGlobals.getContext()
