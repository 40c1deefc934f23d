/*
 * Opens the gesture-password settings screen on the current Flutter activity with the shared
 * request code 101 and flag true. It forwards the callback's result as onDhUnlockResult. Unlike
 * the reset handler, it registers no activity-result consumer, so only the callback answers.
 */
package com.zalletia.event.ext

import logging.AppLogger
import androidx.annotation.UiThread
import com.talberel.certify.util.GestureManager
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.SetGestureEvent

@UiThread
fun onReceive(setGestureEvent: SetGestureEvent) {
    AppLogger.logDebug("flutterToNativeToUnlockGesture setGesture ")
    val mGestureManager = GestureManager.getInstance()
    val currentActivity = FlutterBoost.getCurrentActivity()
    mGestureManager.openGestureSetting(
            currentActivity,
            REQUEST_CODE_SET_GESTURE,
            true
    ) { result ->

        setGestureEvent.doOnResult(mapOf("onDhUnlockResult" to result))
    }
}
