/*
 * Logs float view events. Also holds a one-time guide routine that opens a Flutter page and
 * records in the cache that the page has been shown.
 */
package com.zalletia.event.ext

import android.util.Log

import com.zalletia.MainEntrance
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.eventbus.event.FlutterFloatViewEvent

import java.util.Locale

import app.prirodex.PageRouter
import cache.CacheManager

const val FLOAT_TAG_TASK = "task-float"

fun onReceive(floatViewEvent: FlutterFloatViewEvent) {
    Log.e("34944", "FlutterFloatViewEvent   " + floatViewEvent.message)
}

private fun osCloudGuide() {
    val topActivity = FlutterBoost.getCurrentActivity()
    val context = MainEntrance.getInstance().context
    val lowerCase = context.resources.configuration.locale.country.lowercase(Locale.getDefault())
    val firstInstallExtraBussiness: Boolean =
        CacheManager.getInstance(MainEntrance.getInstance().context).getBoolean("IS_FIRST", false)
    // The guide opens only when the locale's lower-cased country code starts with none of th, my
    // or vi, and the IS_FIRST flag is still false.
    if (!lowerCase.startsWith("th") && !lowerCase.startsWith("my") && !lowerCase.startsWith("vi") && !firstInstallExtraBussiness) {
        PageRouter.openPageByUrl(
            topActivity,
            "ecloud://flutterPage/OsCloudGuideScreen",
            HashMap(),
            ""
        )
        // Setting IS_FIRST after the page opens keeps later calls from opening it again.
        CacheManager.getInstance(MainEntrance.getInstance().context).putBoolean("IS_FIRST", true)
    }
}
