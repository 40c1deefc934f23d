/*
 * Handles a tap on a push message by reading its "JPUSH_MESSAGE" string extra and bringing this
 * app's task to the front. If MainActivity or FrameActivity is already alive, the message goes
 * straight to Flutter as a MessageEvent. Otherwise it is posted as a sticky PreMessageEvent and
 * MainActivity is started, so it can pick the message up once it registers. The activity always
 * finishes at the end of onCreate and shows nothing itself.
 */
package com.zalletia.push

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zalletia.GlobalActivityLifeCycleCallbacks
import com.zalletia.MainActivity
import com.zalletia.RestartUtils
import com.zalletia.frame.ui.FrameActivity
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.eventbus.event.MessageEvent
import com.mm.android.care.common.eventbus.event.PreMessageEvent
import logging.AppLogger
import org.greenrobot.eventbus.EventBus

class PretreatmentMessageActivity : AppCompatActivity() {

    val TAG = "PretreatmentMessageActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        RestartUtils.appStatus = 2
        super.onCreate(savedInstanceState)
        try {
            val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Takes the first recent task whose base component belongs to this app; if none
            // matches, existingTaskId stays -1 and is still passed to moveTaskToFront.
            val recentTasks = am.getRecentTasks(Int.MAX_VALUE, ActivityManager.RECENT_IGNORE_UNAVAILABLE)
            var existingTaskId = -1
            if (recentTasks != null) {
                for (r in recentTasks) {
                    // A base intent without a component makes the !! throw, so that task is
                    // skipped and the scan goes on.
                    try {
                        AppLogger.log(TAG, "推送PretreatmentMessageActivity信息点击推送信息 r.id ${r.id}   ${r.baseIntent.component!!.packageName}")
                        if (application.packageName == r.baseIntent.component!!.packageName) {
                            existingTaskId = r.id
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val jpushMessage = intent.getStringExtra("JPUSH_MESSAGE")
            AppLogger.log(TAG, "消息 ：点击PretreatmentMessageActivity推送信息点击推送信息\n" + jpushMessage)
            am.moveTaskToFront(existingTaskId, ActivityManager.MOVE_TASK_WITH_HOME)
            if (GlobalActivityLifeCycleCallbacks.existActivity(MainActivity::class.java.name)
                || GlobalActivityLifeCycleCallbacks.existActivity(FrameActivity::class.java.name)) {
                val event: MessageEvent = MessageEvent(jpushMessage, true)
                ProviderManager.getEventReceiver().sendToFlutter(event)
            } else {
                val preEvent = PreMessageEvent(jpushMessage, true)
                // Clears every sticky event on the default bus, so a subscriber that registers
                // later finds only this message.
                EventBus.getDefault().removeAllStickyEvents();
                EventBus.getDefault().postSticky(preEvent)
                val intent = Intent(this, MainActivity::class.java)
                // With CLEAR_TOP, an existing MainActivity in the task is reused and the
                // activities above it are closed.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Runs even after a failure, because the Throwable catch above swallows every error.
        finish()
    }

    /**
     * Returns true only when a process named after this package has foreground importance, and
     * returns false when the process list is null.
     */
    private fun isForeground(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // get running application processes
        val processes = am.runningAppProcesses
        if (processes == null) {
            Log.d("34944", "runningAppProcessInfoList is null!")
            return false
        }
        for (process in processes) {
            if (process.processName == packageName && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }
}
