/*
 * Keeps at most one main-thread timeout per window index, and when one fires it may show a tip
 * dialog. addTimer always posts the task for 29 minutes, and delayMs only appears in the log line.
 * When a TimeoutTask runs, onTimeout asks the listener through shouldShowTip. If the answer is
 * yes, it clears every timer and any earlier dialog, then adds a new PlayTooLongTipDialog that is
 * given the same listener. The synchronized methods share pendingTimeouts and tooLongDialog with
 * the task that runs on the handler.
 */
package com.ralrevel.play.view

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import logging.AppLogger
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class PlayTimeTracker(private val fragmentManager: FragmentManager) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keyed by window index, so adding an index again replaces its entry instead of adding a
     * second one.
     */
    private val pendingTimeouts = LinkedHashMap<Int, Runnable>()
    private var tooLongDialog: PlayTooLongTipDialog? = null
    private var listener: TimeoutListener? = null

    fun setListener(listener: TimeoutListener?) {
        this.listener = listener
    }

    @Synchronized
    fun addTimer(winIndex: Int, delayMs: Int) {
        AppLogger.log("SMBPlayTimeTracker", "add $winIndex >> $delayMs")
        val current = TimeoutTask(winIndex)
        // put returns the runnable it replaced, and cancelling that runnable makes a repeated add
        // restart the countdown instead of queueing a second timeout.
        pendingTimeouts.put(winIndex, current)?.let { previous -> handler.removeCallbacks(previous) }
        handler.postDelayed(current, TimeUnit.MINUTES.toMillis(29))
    }

    @Synchronized
    fun removeTimer(winIndex: Int, delayMs: Int) {
        AppLogger.log("SMBPlayTimeTracker", "remove $winIndex >> $delayMs")
        val removed = pendingTimeouts.remove(winIndex)
        removed?.let { handler.removeCallbacks(it) }
    }

    @Synchronized
    fun reset() {
        tooLongDialog?.let { it.dismiss() }
        tooLongDialog = null
        pendingTimeouts.clear()
        // The null token removes every callback and message posted on this handler, including
        // timeouts whose map entries are already gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun onTimeout(winIndex: Int) {
        AppLogger.log("SMBPlayTimeTracker", "timeout $winIndex")
        if (listener != null && listener!!.shouldShowTip(winIndex)) {
            // Clearing first stops the other windows' pending timeouts from firing while this
            // dialog is up, and it also dismisses any dialog that is still showing.
            reset()
            val dialog = PlayTooLongTipDialog()
            dialog.listener = this.listener
            // commitAllowingStateLoss lets the dialog be added even when the fragment manager has
            // already saved its state.
            fragmentManager.beginTransaction().add(dialog, "PlayTooLongDialog").commitAllowingStateLoss()
            tooLongDialog = dialog
        }
    }

    inner class TimeoutTask(private val winIndex: Int) : Runnable {
        override fun run() {
            onTimeout(winIndex)
        }
    }

    interface TimeoutListener {
        fun onPlayStarted()
        fun onPlayStopped()
        fun shouldShowTip(winIndex: Int): Boolean
    }
}
