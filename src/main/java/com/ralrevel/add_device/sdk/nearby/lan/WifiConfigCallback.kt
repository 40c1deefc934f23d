/*
 * Adapts a result callback to a suspended coroutine: onSuccess resumes the caller with the
 * boolean, and onError makes the caller throw a DeviceConfigException with code 2.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.utils.ResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class WifiConfigCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val proxy:NetSdkClientProxy) : ResultCallback<Boolean> {
    override fun onSuccess(result: Boolean) {
        if (continuation.isCancelled || continuation.isCompleted) return
        continuation.resume(result)
    }

    override fun onError(code: String?, pwd: String?) {
        // Both callbacks return early here so that a callback arriving after cancellation or a
        // first result leaves the continuation untouched.
        if (continuation.isCancelled || continuation.isCompleted) return
        // proxy.lastErrorCode is read at the moment onError runs, so the message carries the
        // proxy's most recent error alongside the two reported strings.
        continuation.resumeWithException(
            DeviceConfigException(
                2,
                "setDeviceWifiConfig var1:" + code + "  var2: " + pwd + "\" LastError:" + proxy.lastErrorCode
            )
        )
    }


}
