/*
 * Runs an action on the main thread once calls stop for debounceTime milliseconds; each call
 * cancels the pending Timer, so only the last action runs.
 */
package com.mm.android.care.common.utils

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class DebounceFunc {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var timer: Timer? = null

    fun debounce(debounceTime: Long = 300L, doThing: () -> Unit) {
        timer?.cancel()
        val newTimer = Timer()
        timer = newTimer
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post {
                    // Clears the field only if no newer call has replaced it.
                    if (timer === newTimer) timer = null
                    doThing.invoke()
                }
                newTimer.cancel()
            }
        }, debounceTime)
    }
}
