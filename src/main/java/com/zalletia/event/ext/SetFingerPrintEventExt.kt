/*
 * Answers Flutter's request to turn on fingerprint unlock with a map of the gesture-lock and
 * fingerprint flags. Two checks on UnlockModule.fingerprintIdentify run in order, and the first
 * one that returns false ends the call with a matching errorMessage. If both pass,
 * checkFingerprintAndPrompt shows a prompt on the current activity. Both its callbacks reply with
 * the two flags only. The gesture flag is read once up front, while the fingerprint flag is read
 * again at each reply.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.zalletia.R
import com.zalletia.reactmoudle.UnlockModule
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.SetFingerPrintEvent
import app.security.lock.FingerprintResultListener
import app.security.lock.GestureLockManager
import log.Logger2

const val ERROR_MESSAGE = "errorMessage"

//指纹设置是否可用
const val IS_FINGER_IDENTIFY_OPEN = "isFingerIdentifyOpen"

//手势设置密码是否可用
const val IS_GESTURE_LOCK_OPEN = "isGestureLockOpen"

/**
 * Lazy top-level strings are resolved from whichever activity is current on first read. They are
 * then kept for the whole process, so a later change of language is not picked up.
 */
val HARDWARE_NOT_SUPPORT: String by lazy {
    FlutterBoost.getCurrentActivity().getString(R.string.common_msg_dev_not_supported)
}
val FINGER_PRINT_NOT_REGISTER: String by lazy {
    FlutterBoost.getCurrentActivity()
        .getString(R.string.mobile_native_gesture_fingerprint_not_registered)
}
/**
 * Uses the same text as FINGER_PRINT_NOT_REGISTER, so Flutter cannot tell the two cases apart by
 * message.
 */
val FINGER_PRINT_VERIFY_FAILED: String by lazy {
    FINGER_PRINT_NOT_REGISTER
}

/**
 * Read fresh on each call, so replies sent after the prompt reflect any change the prompt made.
 */
fun isFingerIdentifyOpen(): Boolean {
    return GestureLockManager.getInstance().isFingerprintEnabled
}

@UiThread
fun SetFingerPrintEvent.onReceive() {
    Logger2.log("flutterToNativeToUnlockGesture setPrintFinger ")
    // 先检查手势密码
    val isGestureLockOpen = GestureLockManager.getInstance().hasGesturePassword()

    // When this check fails, the reply carries HARDWARE_NOT_SUPPORT and the second check is never
    // reached.
    if (!UnlockModule.fingerprintIdentify.d()) {
        doOnResult.invoke(
            mapOf(
                "onDhUnlockResult" to mapOf(
                    IS_GESTURE_LOCK_OPEN to isGestureLockOpen,
                    IS_FINGER_IDENTIFY_OPEN to isFingerIdentifyOpen(),
                    ERROR_MESSAGE to HARDWARE_NOT_SUPPORT
                )
            )
        )
        return
    }
    // Reached only after the first check passed; a failure here reports FINGER_PRINT_NOT_REGISTER
    // instead.
    if (!UnlockModule.fingerprintIdentify.e()) {
        doOnResult.invoke(
            mapOf(
                "onDhUnlockResult" to mapOf(
                    IS_GESTURE_LOCK_OPEN to isGestureLockOpen,
                    IS_FINGER_IDENTIFY_OPEN to isFingerIdentifyOpen(),
                    ERROR_MESSAGE to FINGER_PRINT_NOT_REGISTER
                )
            )
        )
        return
    }
    // 最后检查指纹是否可用
    GestureLockManager.getInstance().checkFingerprintAndPrompt(
        FlutterBoost.getCurrentActivity(), true,
        object : FingerprintResultListener {
            override fun onFail() {
                Logger2.log("flutterToNativeToUnlockGesture setPrintFinger fail")
                // Unlike the two early returns, no errorMessage key is sent, so Flutter sees only
                // the flags.
                doOnResult.invoke(
                    mapOf(
                        "onDhUnlockResult" to mapOf(
                            IS_FINGER_IDENTIFY_OPEN to isFingerIdentifyOpen(),
                            IS_GESTURE_LOCK_OPEN to isGestureLockOpen
                        )
                    )
                )
            }

            override fun onSuccess() {
                Logger2.log("flutterToNativeToUnlockGesture setPrintFinger success")
                doOnResult.invoke(
                    mapOf(
                        "onDhUnlockResult" to mapOf(
                            IS_FINGER_IDENTIFY_OPEN to isFingerIdentifyOpen(),
                            IS_GESTURE_LOCK_OPEN to isGestureLockOpen
                        )
                    )
                )
            }
        })
}
