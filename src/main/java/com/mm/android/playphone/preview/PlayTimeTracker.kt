/*
 * Tracks how long each play window has been playing and, when a window's timeout fires on the main
 * thread, shows a blocking tip dialog. schedule posts one TimeoutTask per window index, using the
 * delay from getTimeout. cancel removes the task for one window, and reset clears every pending
 * task together with any dialog already shown. A firing task calls showTimeoutDialog, which first
 * calls reset, so one timeout stops the timers of every window. It then notifies the listener and
 * shows PlayTooLongTipDialogV2 with that same listener.
 */
package com.mm.android.playphone.preview

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.mm.android.care.common.utils.FlutterPrefrencesHelper
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.mobilecommon.utils.PreferencesHelper

class PlayTimeTracker(private val fragmentManager: FragmentManager) {

    private val handler = Handler(Looper.getMainLooper())
    private var tipDialog: PlayTooLongTipDialogV2? = null
    private var listener: PlayTimeListener? = null

    /**
     * Keyed by window index, holding the task currently posted for that window so cancel or a
     * later schedule can remove it from the handler.
     */
    private val pendingTasks = mutableMapOf<Int, TimeoutTask>()

    @Synchronized
    fun schedule(context: Context, winIndex: Int, playWinType: Int) {
        val task = TimeoutTask(winIndex)
        // Replaces any timeout already pending for this window
        pendingTasks.put(winIndex, task)?.let {
            handler.removeCallbacks(it)
        }
        
        // The delay is read on each call, e.g. 1,800,000 ms for an online host type, so a changed
        // HOST_TYPE applies from the next schedule.
        handler.postDelayed(task, getTimeout(context))
    }

    @Synchronized
    fun reset() {
        tipDialog?.dismiss()
        tipDialog = null
        pendingTasks.clear()
        // A null token removes every callback and message posted on this handler, including tasks
        // no longer held in the map.
        handler.removeCallbacksAndMessages(null)
    }

    @Synchronized
    fun cancel(winIndex: Int, playWinType: Int) {
        LogUtil.d(TAG, "remove $winIndex >> $playWinType")
        pendingTasks.remove(winIndex)?.let {
            handler.removeCallbacks(it)
        }
    }

    fun setListener(listener: PlayTimeListener?) {
        this@PlayTimeTracker.listener = listener
    }

    inner class TimeoutTask(private val winIndex: Int) : Runnable {
        override fun run() {
            showTimeoutDialog(winIndex)
        }
    }

    private fun showTimeoutDialog(winIndex: Int) {
        LogUtil.d(TAG, "timeout $winIndex")
        // reset runs before the new dialog is built, dismissing any older dialog and dropping the
        // timers of the other windows.
        reset()
        listener?.onTimeout()
        val dialog = PlayTooLongTipDialogV2()
        dialog.listener = listener
        tipDialog = dialog
        dialog.show(fragmentManager, "PlayTooLongDialog")
    }

    interface PlayTimeListener {

        fun onContinue()

        fun onExit()

        fun onTimeout()
    }

    companion object {
        // Host types treated as development environments, which get the shorter timeout
        private val devHostTypes = setOf(
            "dev",
            "devConvert",
            "devOld",
            "test",
            "testConvert",
            "test3"
        )

        fun getTimeout(context: Context): Long {
            val hostType = (FlutterPrefrencesHelper.getInstance(context))
                .getString("HOST_TYPE")
            val isDevelopmentEnv = hostType != null && devHostTypes.any { it.equals(hostType, ignoreCase = true) }
            val isOnlineEnv = !isDevelopmentEnv
            val isReleaseMode = (PreferencesHelper.getInstance(context)).getBoolean("release_online_mode", false)

            // Example: HOST_TYPE "TEST" matches "test" ignoring case, giving 1000*60*5 = 300,000
            // ms; a null or unlisted host type gives 1000*60*30 = 1,800,000 ms. The release flag
            // only appears in the log line.
            val timeout = 1000 * 60 * if (isOnlineEnv) 30L else 5L

            LogUtil.d(
                TAG,
                "getTimeout: hostType=$hostType, isOnlineEnv=$isOnlineEnv, isReleaseBuild=$isReleaseMode, timeout=${timeout / 1000 / 60}min"
            )

            return timeout
        }

        private const val TAG = "PlayTimeTracker"
    }
}
