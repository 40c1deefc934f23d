/*
 * Opens the Flutter add-site home page from the current activity.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GoLocalOnCloudEvent

import logging.AppLogger
import app.prirodex.PageRouter

/**
 * 打开添加站点页面
 * @param event
 */
@UiThread
fun onReceive(event: GoLocalOnCloudEvent) {
    AppLogger.print("34944","GoLocalOnCloudEvent")
    // The request parameters pass through unchanged as sonParams, with isSon set to true.
    PageRouter.openPageByUrl(
        FlutterBoost.getCurrentActivity(),
        "ecloud://flutterPage/HomePageAddSiteScreen",
        mapOf(
            "sonParams" to event.param,
            "isSon" to true
        )
    )
}
