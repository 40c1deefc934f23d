/*
 * Reads the running app's version name from its package info, using AppContext's context by
 * default.
 */
package com.talberel.retrofitlib.api

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.galtedex.core.utils.AppContext
import logger.TraceLogger

fun getPackageInfo(context: Context): PackageInfo? {
    var pi: PackageInfo? = null
    val pm = context.packageManager
    try {
        pi = pm.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        TraceLogger.instance.debug("AppUtil", e.message?:"")
    }
    return pi
}

fun getAppVersionName(context: Context = AppContext.getContext()):String{
    return getPackageInfo(context)?.versionName?:""
}
