/*
 * Tracks how long each play window has been running and, 29 minutes after a window is added, asks
 * the listener whether to show a too-long tip. addWindow queues one TimeoutTask per window index
 * on the main looper and replaces any earlier task for that index. removeWindow and clear cancel
 * queued tasks. When a timeout fires and the listener agrees, all pending timeouts are cleared and
 * PlayTooLongTipDialog is shown with the same listener, which then reports confirm or time-up.
 */
package com.mm.android.chb.playphone.preview

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.fragment.app.FragmentManager
import com.mm.android.mobilecommon.utils.LogUtil

class PlayTimeTracker(private val fragmentManager: FragmentManager) {

    companion object {
        private const val TAG = "PlayTimeTracker"
    }

    /**
     * 播放超限监听器
     */
    interface TimeoutListener {

        /**
         * 通过[winIndex]判断是否应该弹窗提示
         */
        fun shouldShowTip(winIndex: Int): Boolean

        /**
         * 弹窗取消或倒计时结束
         */
        fun onTimeUp()

        /**
         * 弹窗确认
         */
        fun onConfirm()
    }

    /**
     * 播放超限回调
     */
    private var listener: TimeoutListener? = null

    private var tipDialog: PlayTooLongTipDialog? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Maps each window index to its queued runnable, so that exact runnable can be removed from
     * the handler later.
     */
    private val pendingTimeouts = mutableMapOf<Int, Runnable>()

    /**
     * 添加播放窗口
     * @param winIndex 窗口索引
     */
    @Synchronized
    fun addWindow(winIndex: Int, second: Int) {
        LogUtil.d(TAG, "add $winIndex >> $second")
        val task = TimeoutTask(winIndex)
        // put returns the task it replaced, and that task is cancelled, so one window never has
        // two timeouts queued.
        pendingTimeouts.put(winIndex, task)?.let {
            handler.removeCallbacks(it)
        }
        // 29 × 60 000 = 1 740 000 ms. The second argument is only logged and does not change the
        // delay.
        val delay = DateUtils.MINUTE_IN_MILLIS * 29
        handler.postDelayed(task, delay)
    }

    /**
     * 清除定时任务
     */
    @Synchronized
    fun clear() {
        tipDialog?.dismiss()
        tipDialog = null
        pendingTimeouts.clear()
        // A null token removes every callback and message queued on this handler, including
        // timeouts for all windows.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 移除播放窗口
     * @param winIndex 窗口索引
     */
    @Synchronized
    fun removeWindow(winIndex: Int, second: Int) {
        LogUtil.d(TAG, "remove $winIndex >> $second")
        pendingTimeouts.remove(winIndex)?.let {
            handler.removeCallbacks(it)
        }
    }

    fun setListener(listener: TimeoutListener?) {
        this.listener = listener
    }

    private inner class TimeoutTask(val winIndex: Int) : Runnable {
        override fun run() {
            onTimeout(winIndex)
        }
    }

    /**
     * Runs on the main looper when a TimeoutTask fires. If there is no listener, or the listener
     * declines, nothing happens.
     */
    private fun onTimeout(winIndex: Int) {
        LogUtil.d(TAG, "timeout $winIndex")
        val timeoutListener = listener
        if (timeoutListener != null && timeoutListener.shouldShowTip(winIndex)) {
            // Clearing first cancels the other windows' timeouts and dismisses any earlier dialog,
            // so only one tip is shown at a time.
            clear()
            val dialog = PlayTooLongTipDialog().apply { setListener(this@PlayTimeTracker.listener) }
            tipDialog = dialog
            dialog.show(fragmentManager.beginTransaction(), "PlayTooLongDialog")
        }
    }

}
