package com.galtedex.core.utils

import android.content.Context
import android.os.Build
import android.os.Process

/** The application context (AppGlobals) under the names callers use. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppGlobals.getContext()

    @JvmStatic
    fun getContext(): Context = AppGlobals.getContext()

    /** True when the process runs as 64-bit ARM. */
    @JvmStatic
    fun isArm64(): Boolean = Process.is64Bit() && Build.SUPPORTED_64_BIT_ABIS.any { it.startsWith("arm64") }

    /**
     * The player's audio enhance mode for a stored noise reduction level: one below it, as the
     * play view applies the stored denoise level (level 1 is mode 0).
     */
    @JvmStatic
    fun toEnhanceMode(level: Int): Int = level - 1
}

/** The application context, e.g. APP.getString(res). */
val APP: Context
    get() = AppGlobals.getContext()
