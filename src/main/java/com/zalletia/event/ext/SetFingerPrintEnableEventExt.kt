/*
 * Stores the fingerprint-enabled flag taken from "isEnable". It then always replies true under
 * "onDhUnlockResult", whatever value was stored.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.mm.android.care.common.flutter_plugin.SetFingerPrintEnableEvent
import app.security.lock.GestureLockManager
import log.Logger2

@UiThread
fun SetFingerPrintEnableEvent.onReceive() {
    Logger2.log("flutterToNativeToUnlockGesture  setFingerIdentifyEnable")
    val lockManager = GestureLockManager.getInstance()
    lockManager.setFingerprintEnabled(this.param["isEnable"] as Boolean)
    doOnResult.invoke(
        mapOf(
            "onDhUnlockResult" to true
        )
    )
}
