/*
 * Reads the phone model, Android release and API level, the Android ID and the app's version name
 * from platform APIs. getDeviceInfo joins them, together with the package name, into one
 * comma-separated summary line.
 */
package com.melrarix.dhutils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/** The phone and app facts that the trace logger puts into uploads, zip names and spans. */
object DeviceInfo2 {

    fun getModel(): String = Build.MODEL ?: ""

    fun getOs(): String = "Android"

    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /**
     * The context is not read here; the result is the API level as digits, such as "34".
     */
    fun getOsId(context: Context): String = Build.VERSION.SDK_INT.toString()

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Any exception, such as an unknown package name, yields an empty string instead of failing
     * the caller.
     */
    fun getAppVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    fun getDeviceInfo(context: Context): String =
        "model=${getModel()}, os=${getOs()} ${getOsVersion()} (${getOsId(context)}), " +
            "app=${context.packageName} ${getAppVersion(context)}, device=${getDeviceId(context)}"
}
