/*
 * Runs a runnable on the main thread: directly when already on it, otherwise later through a
 * lazily created main-looper handler.
 */
package com.mm.android.chb.playmodule.helper

import android.os.Handler
import android.os.Looper

object PlayExecutor {

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.getMainLooper().isCurrentThread) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }
}
