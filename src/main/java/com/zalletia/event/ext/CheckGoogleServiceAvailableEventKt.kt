/*
 * Reports to Flutter whether Google Play services are usable. It asks ApiAvailabilityChecker using
 * the current activity's application context and maps result code 0 to isSupported true; any other
 * code gives false. With no current activity, it answers false without running the check.
 */
@file:JvmName("CheckGoogleServiceAvailableEventKt")

package com.zalletia.event.ext

import playservices.ApiAvailabilityChecker
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.CheckGoogleServiceAvailableEvent
import com.mm.android.care.common.utils.LogUtil

internal fun onReceive(event: CheckGoogleServiceAvailableEvent) {
    val callback = event.doOnResult
    val ctx = FlutterBoost.getCurrentActivity()?.applicationContext
    if (ctx == null) {
        callback(mapOf("isSupported" to false))
        return
    }

    val checker = ApiAvailabilityChecker.getInstance()
    val code = checker.checkAvailability(ctx)
    // 0 表示服务可用
    val isSupported = (code == 0)

    LogUtil.d("flutter", "checkGoogleServiceAvailable: isSupported=$isSupported, resultCode=$code")

    callback(mapOf("isSupported" to isSupported))
}
