/*
 * Answers a Flutter request with the phone's device id, model and app version name, read through
 * the main entrance's context, after logging the id and model.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.zalletia.MainEntrance
import com.mm.android.care.common.flutter_plugin.GotoGetDeviceInfoEvent
import com.mm.android.care.common.utils.DeviceUtils
import logging.AppLogger

@UiThread
fun GotoGetDeviceInfoEvent.onReceive() {
    AppLogger.log("dev onReceive udid", DeviceUtils.getDeviceId(MainEntrance.getInstance().context))
    AppLogger.log("dev onReceive deviceName", DeviceUtils.getDeviceModel(MainEntrance.getInstance().context))
    // The keys udid, deviceName and versionName form the reply, and each value is read again
    // rather than reused from the log calls.
    val resMap = mapOf(
        "udid" to DeviceUtils.getDeviceId(MainEntrance.getInstance().context),
        "deviceName" to DeviceUtils.getDeviceModel(MainEntrance.getInstance().context),
        "versionName" to DeviceUtils.getAppVersionName(MainEntrance.getInstance().context)
    )
    doOnResult(resMap)
}
