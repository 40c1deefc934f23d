/*
 * Opens gesture setup on the current activity with request code 101 and a true flag. The manager's
 * result is forwarded as "onDhUnlockResult", and no FlutterBoostActivity result consumer is
 * registered here.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.SetGestureEvent
import app.security.lock.GestureLockManager
import log.Logger2

@UiThread
fun SetGestureEvent.onReceive() {
    Logger2.log("flutterToNativeToUnlockGesture setGesture ")
    val lockManager = GestureLockManager.getInstance()
    lockManager.startGestureSetting(
        FlutterBoost.getCurrentActivity(),
        101,
        true
    ) { result ->
        doOnResult.invoke(
            mapOf(
                "onDhUnlockResult" to result
            )
        )
    }
}
