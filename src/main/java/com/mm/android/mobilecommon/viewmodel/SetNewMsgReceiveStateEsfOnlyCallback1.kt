/*
 * Binds a fixed result to an optional callback; invoke delivers it, or returns null if the
 * callback is absent.
 */
package com.mm.android.mobilecommon.viewmodel

class SetNewMsgReceiveStateEsfOnlyCallback1(
    private val callbackRequest: ((Boolean) -> Unit)?,
    private val result: Boolean
) {
    public operator fun invoke(): Unit? {
        return callbackRequest?.invoke(result)
    }
}
