/*
 * Switches to the main dispatcher and invokes the callback, if present, with false.
 */
package com.mm.android.mobilecommon.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifyNewMsgReceiveStateFalse(callbackRequest: ((Boolean) -> Unit)?) {
    withContext(Dispatchers.Main) {
        callbackRequest?.invoke(false)
    }
}
