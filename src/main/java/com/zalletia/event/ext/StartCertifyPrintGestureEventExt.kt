/*
 * Handles a Flutter request to unlock with a gesture or fingerprint. It stores the user name as
 * the gesture key, attaches a result consumer to the current FlutterBoostActivity, and then either
 * answers at once or starts verification. Every answer goes back through event.doOnResult under
 * the key onDhUnlockResult.
 */
package com.zalletia.event.ext

import logging.AppLogger
import androidx.annotation.UiThread
import com.talberel.certify.util.GestureManager
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mm.android.care.common.flutter_plugin.StartCertifyPrintGestureEvent

/**
 * The same code goes to registerConsumer and to verifyGesture, which pairs the consumer with this
 * verification request.
 */
const val REQUEST_CODE_GET_VERIFY = 200

@UiThread
fun onReceive(event : StartCertifyPrintGestureEvent) {
    // The cast sits outside the try, so a missing or non-String userName throws to the caller and
    // no result is sent.
    val userName = event.param["userName"] as String
    AppLogger.log("CommonFlutterPlugin.kt: flutterToNativeToUnlockGesture", userName)
    // The key is set before any GestureManager check below, so those checks run with this user's
    // key.
    GestureManager.getInstance().userKey = userName
    val currentActivity = FlutterBoost.getCurrentActivity()

    if (currentActivity is FlutterBoostActivity) {
        // The consumer is registered only when the current activity is a FlutterBoostActivity. A
        // null intent or a missing extra reports false.
        FlutterBoostActivity.registerConsumer(
            REQUEST_CODE_GET_VERIFY
        ) { intent ->
            val isSuccess = intent?.getBooleanExtra("isSuccess", false) ?: false
            event.doOnResult(mapOf("onDhUnlockResult" to isSuccess))
        }
    }
    val fragmentActivity = FlutterBoost.getCurrentActivity()
    try {
        val hasGesturePassword = GestureManager.getInstance().hasGesturePassword()
        val isFingerprintEnabled = GestureManager.getInstance().isFingerprintEnabled()
        // Nothing set up to verify with: report the unlock as passed
        if (!hasGesturePassword && !isFingerprintEnabled) {
            event.doOnResult(mapOf("onDhUnlockResult" to true))
            return
        }
        // After the early return, a gesture password or fingerprint is set. If this check is still
        // false, this path sends no result.
        if (GestureManager.getInstance().isGestureOrFingerprintEnabled()) {
            // If there is no current activity, the !! throws, and the catch below reports false.
            GestureManager.getInstance().verifyGesture(fragmentActivity!!, REQUEST_CODE_GET_VERIFY){
                event.doOnResult(mapOf("onDhUnlockResult" to it))
            }
        }
    } catch (e : Exception) {
        e.printStackTrace()
        event.doOnResult(mapOf("onDhUnlockResult" to false))
    }
}
