/*
 * Starts fingerprint verification on the current activity and reports onDhUnlockResult to Flutter.
 */
package com.zalletia.event.ext

import logging.AppLogger
import androidx.annotation.UiThread
import com.talberel.certify.util.GestureManager
import com.talberel.certify.util.GestureResultCallback
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.StartCertifyPrintEvent

@UiThread
fun onReceive(event: StartCertifyPrintEvent) {
    AppLogger.e("flutterToNativeToUnlockGesture  startCertifyPrintFinger" )
    // The activity must be non-null or !! throws; the callback sends true from onSuccess and false
    // from onFail, with no userCancelled entry, unlike the gesture handler.
    GestureManager.getInstance().verifyFingerprint(FlutterBoost.getCurrentActivity()!!, object : GestureResultCallback{
        override fun onFail() {
            event.doOnResult(mapOf("onDhUnlockResult" to false))
        }
        override fun onSuccess() {
            event.doOnResult(mapOf("onDhUnlockResult" to true))
        }
    })
}
