/*
 * Reports a channel list failure by calling callback with false and null on the main dispatcher;
 * the stored throwable is not passed on.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NvrChannelListErrorCallback(private val throwable: Throwable, private val callback: ((Boolean, Any?) -> Unit)?) {

    suspend fun run(){
        withContext(Dispatchers.Main) {
            callback?.invoke(false, null)
        }
    }
}
