package com.ralrevel.add_device.utils

/**
 * The answer of a Wi-Fi or device call that may need a permission: a result, or an error code
 * with its message.
 */
interface PermissionCallback2 {
    fun onResult(result: Any)

    fun onError(code: String, message: String) {}
}
