/*
 * Starts gesture unlock verification for Flutter and reports a map with onDhUnlockResult and
 * userCancelled.
 */
package com.zalletia.event.ext

import logging.AppLogger
import androidx.annotation.UiThread
import com.talberel.certify.util.GestureManager
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mm.android.care.common.flutter_plugin.StartCertifyGestureEvent

const val REQUEST_CODE_VERIFY = 100

@UiThread
fun onReceive(event: StartCertifyGestureEvent) {
    AppLogger.e("flutterToNativeToUnlockGesture  startCertifyGesture" )

    // When the top activity is a FlutterBoostActivity, a consumer for request code
    // REQUEST_CODE_VERIFY reads isSuccess and userCancelled from the returned intent, each false
    // if the intent or extra is missing.
    if (FlutterBoost.getCurrentActivity() is FlutterBoostActivity) {
        FlutterBoostActivity.registerConsumer(REQUEST_CODE_VERIFY) { intent ->
            val isSuccess = intent?.getBooleanExtra("isSuccess", false) ?: false
            val userCancelled = intent?.getBooleanExtra("userCancelled", false) ?: false
            event.doOnResult(mapOf("onDhUnlockResult" to isSuccess,  "userCancelled" to userCancelled))
        }
    }

    // The verification callback also reports to Flutter, with either entry false when absent; the
    // current activity must be non-null here or !! throws.
    GestureManager.getInstance().verifyGestureWithCallback(FlutterBoost.getCurrentActivity()!!, REQUEST_CODE_VERIFY) { result ->
            event.doOnResult(mapOf("onDhUnlockResult" to (result["success"] ?: false),  "userCancelled" to (result["userCancelled"] ?: false)))
    }
}
