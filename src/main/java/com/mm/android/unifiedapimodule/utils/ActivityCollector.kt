/*
 * Tracks live activities in a stack fed by application lifecycle callbacks, so callers can get the
 * top activity or finish some or all of them. init must run before any other call, because every
 * public method goes through the lateinit callback object, and repeated init calls are ignored.
 * Created, started and resumed events move an activity to the top, and destroyed events remove it.
 */
package com.mm.android.unifiedapimodule.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

object ActivityCollector {

    private lateinit var sActivityLifecycle: ActivityLifecycle

    @JvmStatic
    fun currentActivity(): Activity {
        return sActivityLifecycle.current()
    }

    @JvmStatic
    fun destroyAllActivities() {
        sActivityLifecycle.destroyAll()
    }

    @JvmStatic
    fun destroyCurrentActivity() {
        sActivityLifecycle.destroyCurrent()
    }

    @JvmStatic
    fun destroyOtherActivities() {
        sActivityLifecycle.destroyOther()
    }

    @JvmStatic
    fun init(application: Application) {
        if (!ActivityCollector::sActivityLifecycle.isInitialized) {
            sActivityLifecycle = ActivityLifecycle()
            application.registerActivityLifecycleCallbacks(sActivityLifecycle)
        }
    }

    private class ActivityLifecycle : Application.ActivityLifecycleCallbacks {
        private val stack = Stack<Activity>()

        private fun pushActivity(activity: Activity) {
            // An activity already on top is left alone, while one lower in the stack is removed
            // and pushed again. The stack therefore never holds duplicates, and the most recently
            // started or resumed activity sits on top.
            if (stack.contains(activity)) {
                if (stack.peek() == activity) {
                    return
                } else {
                    stack.remove(activity)
                }
            }
            stack.push(activity)
        }

        fun current(): Activity {
            // peek throws EmptyStackException when no activity is tracked.
            return stack.peek()
        }

        fun destroyAll() {
            // finish only asks for destruction, so clear drops the references at once instead of
            // waiting for onActivityDestroyed.
            stack.forEach { if (it != null && !it.isFinishing) it.finish() }
            stack.clear()
        }

        fun destroyCurrent() {
            stack.pop().finish()
        }

        fun destroyOther() {
            if (stack.size > 0) {
                // The top activity is set aside before destroyAll so it survives, then pushed back
                // as the only entry.
                val activity = stack.pop()
                destroyAll()
                activity?.let { stack.push(it) }
            }
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            pushActivity(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (stack.contains(activity)) {
                stack.remove(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            pushActivity(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
            pushActivity(activity)
        }

        override fun onActivityStopped(activity: Activity) {
        }

    }


}
