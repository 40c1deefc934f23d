/*
 * Calls the optional callback with false and does nothing when it is null.
 */
package com.mm.android.mobilecommon.viewmodel

suspend fun invokeCallbackWithFalse(callbackRequest: ((Boolean) -> Unit)?) {
    if (callbackRequest != null) {
        callbackRequest(false)
    }
}
