/*
 * Starts gesture-password setup from the current activity and reports the outcome to Flutter under
 * "onDhUnlockResult". When that activity is a FlutterBoostActivity, a consumer for
 * REQUEST_CODE_SET_GESTURE is registered first, so the activity result's isSuccess extra is
 * forwarded. The lock manager's own callback also forwards its result in the same shape.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mm.android.care.common.flutter_plugin.ResettingGestureEvent
import app.security.lock.GestureLockManager
import log.Logger2

const val REQUEST_CODE_SET_GESTURE = 101

@UiThread
fun ResettingGestureEvent.onReceive() {
    Logger2.log("flutterToNativeToUnlockGesture  resetting")
    FlutterBoost.getCurrentActivity().let { context ->
        if (context is FlutterBoostActivity) {
            // Registration must happen before setup starts, so the result for this request code
            // has a receiver.
            FlutterBoostActivity.registerConsumer(REQUEST_CODE_SET_GESTURE) { data ->
                val resultCode = data?.getBooleanExtra("isSuccess", false) ?: false
                doOnResult.invoke(
                    mapOf(
                        "onDhUnlockResult" to resultCode
                    )
                )
            }
        }
        // The `!!` throws if no activity is current; the registration above is skipped for
        // non-FlutterBoost activities, but this call still runs.
        GestureLockManager.getInstance().startGestureSetting(
            FlutterBoost.getCurrentActivity()!!,
            REQUEST_CODE_SET_GESTURE,
            false
        ) { result ->
            doOnResult.invoke(
                mapOf(
                    "onDhUnlockResult" to result
                )
            )
        }
    }
}
