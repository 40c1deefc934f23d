/*
 * Opens the gesture-password settings screen for a reset and reports the outcome to Flutter as
 * onDhUnlockResult. When the top activity is a FlutterBoostActivity, it first registers a consumer
 * for request code 101 that reads isSuccess from the returned intent. In that case the event can
 * be answered both by that consumer and by the GestureManager callback.
 */
package com.zalletia.event.ext

import logging.AppLogger
import android.content.Intent
import androidx.annotation.UiThread
import com.talberel.certify.util.GestureManager
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mm.android.care.common.flutter_plugin.ResettingGestureEvent

/**
 * Request code shared with the set-gesture handler in this package.
 */
const val REQUEST_CODE_SET_GESTURE = 101

@UiThread
fun onReceive(event: ResettingGestureEvent) {
    AppLogger.logDebug("flutterToNativeToUnlockGesture  resetting")
    val currentActivity = FlutterBoost.getCurrentActivity()
    if (currentActivity is FlutterBoostActivity) {
        FlutterBoostActivity.registerConsumer(REQUEST_CODE_SET_GESTURE) { intent: Intent? ->
            val isSuccess = intent?.getBooleanExtra("isSuccess", false) ?: false
            event.doOnResult(mapOf("onDhUnlockResult" to isSuccess))
        }
    }
    // The !! requires a current activity here even when the consumer branch was skipped.
    GestureManager.getInstance().openGestureSetting(
            FlutterBoost.getCurrentActivity()!!,
            REQUEST_CODE_SET_GESTURE,
            false
    ) { result ->
        event.doOnResult(mapOf("onDhUnlockResult" to result))
    }
}
