/*
 * Enabling calls setFirstLogin(true), while disabling clears the stored gesture password. The
 * requested value is echoed back as "onDhUnlockResult", whatever either call does.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.mm.android.care.common.flutter_plugin.SetGestureEnableEvent
import app.security.lock.GestureLockManager
import log.Logger2

@UiThread
fun SetGestureEnableEvent.onReceive() {
    val enaled = this.param["isEnable"] as Boolean
    Logger2.log("flutterToNativeToUnlockGesture  setGestureEnabale")
    if (enaled) {
        GestureLockManager.getInstance().setFirstLogin(enaled)
    } else {
        GestureLockManager.getInstance().clearGesturePassword()
    }
    doOnResult.invoke(
        mapOf(
            "onDhUnlockResult" to enaled
        )
    )
}
