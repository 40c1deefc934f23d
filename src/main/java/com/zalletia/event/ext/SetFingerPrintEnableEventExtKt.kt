/*
 * Sets GestureManager's fingerprint flag from the isEnable param. It always answers
 * onDhUnlockResult true, whatever value was set.
 */
package com.zalletia.event.ext

import logging.AppLogger
import androidx.annotation.UiThread
import com.talberel.certify.util.GestureManager
import com.mm.android.care.common.flutter_plugin.SetFingerPrintEnableEvent

@UiThread
fun onReceive(setFingerPrintEnableEvent: SetFingerPrintEnableEvent) {
    AppLogger.logDebug("flutterToNativeToUnlockGesture  setFingerIdentifyEnable")
    val gestureManager = GestureManager.getInstance()
    val isFingerPrintEnable = setFingerPrintEnableEvent.param["isEnable"] as Boolean
    gestureManager.setFingerprintEnabled(isFingerPrintEnable)
    setFingerPrintEnableEvent.doOnResult(mapOf("onDhUnlockResult" to true))
}
