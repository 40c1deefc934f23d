/*
 * Counts resumed activities to notice the app leaving the foreground soon after reaching it. Each
 * pause posts a check 300 ms later on the main thread, and a later first resume cancels it. If
 * nothing is resumed by then, the app came forward under 1000 ms earlier, and this object is over
 * 2000 ms old, a toast is shown. initialize must run first, since the toast reads the stored
 * Application.
 */
package com.mm.android.care.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.mm.android.care.common.R
import com.mm.android.mobilecommon.utils.ToastUtil
import java.util.concurrent.atomic.AtomicInteger

object AdvancedLifecycleTracker : Application.ActivityLifecycleCallbacks
{
    private val visibleActivities = AtomicInteger(0)
    private val handler = Handler(Looper.getMainLooper())
    private var delayedCheck: Runnable? = null
    private var lastResumeTime: Long = 0

    private val appStartTime = System.currentTimeMillis() // 应用启动时间戳
    private const val COLD_START_THRESHOLD = 2000L        // 冷启动阈值时间（毫秒）
    private var context : Application? = null
    // Volatile so a write from any thread is seen by the main-thread check; each resume clears it,
    // so a set value covers only the next exit.
    @Volatile
    var skipNextAntiHijackToast: Boolean = false

    fun initialize(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
        context = app
    }

    private fun cancelPendingCheck() {
        delayedCheck?.let {
            handler.removeCallbacks(it)
            delayedCheck = null
        }
    }

    private fun showAntiHijackToast() {
        if (skipNextAntiHijackToast) {
            return
        }
        handler.post {
            ToastUtil.show(context!!,
                context!!.getString(R.string.Common_Anti_Hijack_Tip)
            )
        }
    }

    private fun startDelayedCheck() {
        cancelPendingCheck()
        // Example: a first resume at 5000 ms and a pause at 5400 ms give a check at 5700 ms, 700
        // ms after the resume, so the toast shows. A pause at 6900 ms gives a check at 7200 ms,
        // 2200 ms after the resume, so no toast shows.
        delayedCheck = Runnable {
            if (visibleActivities.get() <= 0 &&
                System.currentTimeMillis() - lastResumeTime < 1000 &&
                System.currentTimeMillis() - appStartTime > COLD_START_THRESHOLD
            ) {
                showAntiHijackToast()
            }
        }
        handler.postDelayed(delayedCheck!!, 300)
    }
    override fun onActivityResumed(activity: Activity) {
        skipNextAntiHijackToast = false
        // Only the change from zero to one marks coming forward; moving between activities pauses
        // one first, then resumes the next, cancelling that pause's check.
        if (visibleActivities.incrementAndGet() == 1) {
            lastResumeTime = System.currentTimeMillis()
            cancelPendingCheck()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        visibleActivities.decrementAndGet().also {
            startDelayedCheck()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
