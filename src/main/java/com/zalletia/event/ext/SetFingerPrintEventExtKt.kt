/*
 * Turns on fingerprint unlock for Flutter after checking the device. If the hardware is
 * unsupported or no fingerprint is enrolled, it answers at once with the gesture and fingerprint
 * states plus an error message. Otherwise it starts fingerprint auth and answers from the
 * callback. Every answer is a nested map under onDhUnlockResult. The gesture state is read once
 * before the checks, while the fingerprint state is re-read as each answer is built, so the
 * callback reports the value left after auth.
 */
package com.zalletia.event.ext

import logging.AppLogger
import androidx.annotation.UiThread
import com.talberel.certify.util.GestureManager
import com.talberel.certify.util.GestureResultCallback
import com.zalletia.R
import com.zalletia.reactmoudle.UnlockModule
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.SetFingerPrintEvent

/**
 * Resolved from the current Flutter activity on first access and cached afterwards, so the first
 * read needs an activity on top.
 */
val HARDWARE_NOT_SUPPORT: String by lazy {
    FlutterBoost.getCurrentActivity().getString(R.string.common_msg_dev_not_supported)
}

const val IS_GESTURE_LOCK_OPEN = "isGestureLockOpen"

const val IS_FINGER_IDENTIFY_OPEN = "isFingerIdentifyOpen"

const val ERROR_MESSAGE = "errorMessage"
/**
 * Shares the not-registered text rather than having its own string.
 */
val FINGER_PRINT_VERIFY_FAILED: String by lazy { FINGER_PRINT_NOT_REGISTER }

val FINGER_PRINT_NOT_REGISTER: String by lazy {
    FlutterBoost.getCurrentActivity()
            .getString(R.string.mobile_native_gesture_fingerprint_not_registered)
}

/**
 * Queries GestureManager on every call, so each reply sees the latest flag.
 */
fun isFingerIdentifyOpen(): Boolean {
    return GestureManager.getInstance().isFingerprintEnabled()
}

@UiThread
fun onReceive(event: SetFingerPrintEvent) {
    AppLogger.logDebug("flutterToNativeToUnlockGesture setPrintFinger ")
    val mGestureManager = GestureManager.getInstance()
    val isGestureLockOpen = mGestureManager.hasGesturePassword()
    // Hardware support is checked before enrollment, so an unsupported device reports the hardware
    // message even with nothing enrolled.
    if (!UnlockModule.fingerprintIdentify.isSupported) {
        event.doOnResult(
                mapOf("onDhUnlockResult" to mapOf(
                        IS_GESTURE_LOCK_OPEN to isGestureLockOpen,
                        IS_FINGER_IDENTIFY_OPEN to isFingerIdentifyOpen(),
                        ERROR_MESSAGE to HARDWARE_NOT_SUPPORT
                )
                )
        )
        return
    }
    // The enrollment check is reached only on supported hardware.
    if (!UnlockModule.fingerprintIdentify.hasEnrolledFingerprint()) {
        event.doOnResult(
                mapOf("onDhUnlockResult" to mapOf(
                        IS_GESTURE_LOCK_OPEN to isGestureLockOpen,
                        IS_FINGER_IDENTIFY_OPEN to isFingerIdentifyOpen(),
                        ERROR_MESSAGE to FINGER_PRINT_NOT_REGISTER
                )
                )
        )
        return
    }

    mGestureManager.startFingerprintAuth(
            FlutterBoost.getCurrentActivity(),
            true,
            object : GestureResultCallback {
                // Success and failure send the same map shape with no error message, so the reply
                // tells them apart only by the fingerprint state.
                override fun onSuccess() {
                    AppLogger.logDebug("flutterToNativeToUnlockGesture setPrintFinger success")
                    event.doOnResult(
                            mapOf("onDhUnlockResult" to mapOf(
                                    IS_FINGER_IDENTIFY_OPEN to isFingerIdentifyOpen(),
                                    IS_GESTURE_LOCK_OPEN to isGestureLockOpen)
                            )
                    )
                }

                override fun onFail() {
                    AppLogger.logDebug("flutterToNativeToUnlockGesture setPrintFinger fail")
                    event.doOnResult(
                            mapOf("onDhUnlockResult" to mapOf(
                                    IS_FINGER_IDENTIFY_OPEN to isFingerIdentifyOpen(),
                                    IS_GESTURE_LOCK_OPEN to isGestureLockOpen)
                            )
                    )
                }
            }
    )
}
