/*
 * Enabling calls setFirstLogin(true), while disabling clears the stored gesture password. In both
 * cases the requested value is echoed back as onDhUnlockResult. Enabling does not itself create a
 * password.
 */
package com.zalletia.event.ext

import logging.AppLogger
import androidx.annotation.UiThread
import com.talberel.certify.util.GestureManager
import com.mm.android.care.common.flutter_plugin.SetGestureEnableEvent

@UiThread
fun onReceive(event: SetGestureEnableEvent) {
    val isGestureEnable: Boolean = event.param["isEnable"] as Boolean
    AppLogger.logDebug("flutterToNativeToUnlockGesture  setGestureEnabale")
    val gestureManager = GestureManager.getInstance()
    if (isGestureEnable) {
        gestureManager.setFirstLogin(isGestureEnable)
    } else {
        gestureManager.clearGesturePassword()
    }
    event.doOnResult(mapOf("onDhUnlockResult" to isGestureEnable))
}
