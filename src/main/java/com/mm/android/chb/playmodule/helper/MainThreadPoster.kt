/*
 * Runs a task on the main thread, inline when already on it, otherwise queued through a
 * main-looper handler.
 */
package com.mm.android.chb.playmodule.helper

import android.os.Handler
import android.os.Looper

object MainThreadPoster {

    /**
     * Built only on the first post made off the main thread.
     */
    private val mainHandler: Handler by lazy {
        createMainHandler()
    }

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun post2(runnable: Runnable) {
        if (Looper.getMainLooper().isCurrentThread) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

}
