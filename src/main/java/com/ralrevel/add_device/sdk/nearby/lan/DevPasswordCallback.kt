/*
 * Turns a callback-style password check into a coroutine result: onSuccess resumes the suspended
 * caller with the boolean, and onError makes the caller throw a DeviceConfigException with code 3.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.utils.SmbCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DevPasswordCallback(private val continuation: CancellableContinuation<Boolean>) : SmbCallback<Boolean> {

    override fun onError(code: String, msg: String) {
        // A late or repeated callback is dropped here, because resuming a continuation that has
        // already completed throws.
        if (continuation.isCancelled || continuation.isCompleted) return
        continuation.resumeWithException(
            DeviceConfigException(
                3,
                "isDevPasswordCorrect var1:" + code + " , var2: " + msg + "\""
            )
        )
    }

    override fun onSuccess(result: Boolean) {
        if (continuation.isCancelled || continuation.isCompleted) return
        continuation.resume(result)
    }
}
