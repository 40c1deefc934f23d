/*
 * Reads the running app's PackageInfo to get its version name. It falls back to an empty string
 * when the package is not found or has no version name, and the version name defaults to the
 * global application context.
 */
package com.talberel.retrofitlib.api

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.galtedex.core.utils.AppGlobals
import logger2.TraceLogger

fun getPackageInfo(context: Context): PackageInfo? {
    var pi: PackageInfo? = null
    try {
        val pm: PackageManager = context.packageManager
        pi = pm.getPackageInfo(
            context.packageName,
            0
        )
        return pi
    } catch (e: PackageManager.NameNotFoundException) {
        TraceLogger.debug("AppUtil", e.message ?: "")
    }
    return pi
}


fun getVersionName(context: Context = AppGlobals.getContext() ): String {
    val pi = getPackageInfo(context)
    return pi?.versionName ?: ""
}
