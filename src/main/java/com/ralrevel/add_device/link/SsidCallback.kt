/*
 * Bridges a permission-style callback to a suspended coroutine: an error resumes it with null, and
 * a result resumes it with the SSID read from the result map.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.utils.PermissionCallback2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SsidCallback : PermissionCallback2 {
    override fun onError(code: String, message: String) {
        continuation.resume(null)
    }

    override fun onResult(result: Any) {
        // The result must be a Map, and any non-string SSID value throws ClassCastException. A
        // missing key resumes with null.
        continuation.resume((result as Map<*, *>)["SSID"] as String?)
    }

    private val continuation: CancellableContinuation<String?>

    constructor(continuation: CancellableContinuation<String?>) {
        this.continuation = continuation
    }

}
