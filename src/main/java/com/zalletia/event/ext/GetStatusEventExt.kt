/*
 * Reads the gesture lock and fingerprint settings for the given user and returns both flags nested
 * under onDhUnlockResult.
 */
package com.zalletia.event.ext

import logging.AppLogger

import androidx.annotation.UiThread

import com.talberel.certify.util.GestureManager
import com.mm.android.care.common.flutter_plugin.GetStatusEvent
import com.mm.android.care.common.utils.LogUtil

@UiThread
fun onReceive(event: GetStatusEvent) {
        val username = event.param["userName"] as String
        AppLogger.log("CommonFlutterPlugin.kt: flutterToNativeToUnlockGesture", username)
        LogUtil.d("getstatus username: $username")
        // The user key is set before the two queries below, so they run after the switch to this
        // user.
        GestureManager.getInstance().setUserKey(username)
        val isGestureLockOpen = GestureManager.getInstance().hasGesturePassword()
        val isFingerIdentifyOpen = GestureManager.getInstance().isFingerprintEnabled()
        val resultMap = HashMap<String, Any>()
        resultMap["isGestureLockOpen"] = isGestureLockOpen
        resultMap["isFingerIdentifyOpen"] = isFingerIdentifyOpen
        // The reply is nested, e.g. {onDhUnlockResult: {isGestureLockOpen: true,
        // isFingerIdentifyOpen: false}} for a user with only a gesture password.
        event.doOnResult.invoke(mapOf("onDhUnlockResult" to resultMap))
}
