/*
 * Runs the common switch update off the main thread by handing every argument to
 * SetCommonSwitchConfigWorker on the IO dispatcher. The worker then posts its result back to the
 * Main dispatcher.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetCommonSwitchConfigTask(private val device: Device,
                                 private val onOff: Int,
                                 private val callback: ((Boolean, Boolean) -> Unit)?,
                                 private val isOpen: Boolean,
                                 private val model: MessagePushViewModel) {

    suspend fun run() = withContext(Dispatchers.IO) {
        // withContext returns only after the worker's Main-dispatched callback coroutine finishes,
        // because that coroutine is a child of this scope.
        SetCommonSwitchConfigWorker(device, onOff, callback, isOpen, model).run(this)
    }

}
