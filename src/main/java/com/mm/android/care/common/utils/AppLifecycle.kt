/*
 * Tracks the app's activities and its foreground or background state, and relays those changes to
 * registered observers. init registers one AppLifecycleCallbacks with the Application. Until then,
 * finishAllActivities and finishUtil do nothing, because the callbacks reference is null. The
 * callbacks keep a stack of activities ordered by their latest create, start or resume. They count
 * started activities to detect foreground and background switches, and can forward those switches
 * to the FlutterBoost plugin. The observer sets are owned by AppLifecycle and read directly by the
 * nested callbacks.
 */
package com.mm.android.care.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.idlefish.flutterboost.FlutterBoost
import java.util.Stack

class AppLifecycle {

    companion object {
        /**
         * Lazily created single instance, exposed to Java as a static getter.
         */
        @JvmStatic
        val instance by lazy { AppLifecycle() }
    }

    /**
     * Makes init register the callbacks only once; later calls, including ones with a different
     * enableFlutterPlugin, are ignored.
     */
    private var isInit = false
    private var appLifecycleCallbacks: AppLifecycleCallbacks? = null
    /**
     * App-level observers, notified only on foreground and background switches; being a set, it
     * holds each observer once.
     */
    private val observerSet = mutableSetOf<AppLifecycleObserver>()
    /**
     * Activity-level observers, notified on create, resume, pause and stop.
     */
    private val activityObserverSet = mutableSetOf<ActivityLifecycleObserver>()

    enum class AppState {
        ON_FOREGROUND, ON_BACKGROUND
    }

    enum class ActivityState {
        ON_CREATE, ON_RESUME, ON_PAUSE, ON_STOP
    }

    fun addActivityObserver(observer: ActivityLifecycleObserver) {
        if (activityObserverSet.contains(observer)) return
        activityObserverSet.add(observer)
    }

    fun addObserver(observer: AppLifecycleObserver) {
        if (observerSet.contains(observer)) return
        observerSet.add(observer)
    }

    fun finishAllActivities() {
        appLifecycleCallbacks?.clearActivities()
    }

    fun finishUtil(target: Activity, includeTarget: Boolean) {
        appLifecycleCallbacks?.finishUtil(target, includeTarget)
    }

    fun init(app: Application, enableFlutterPlugin: Boolean = false) {
        if (!isInit) {
            isInit = true
            val callbacks = AppLifecycleCallbacks(this, enableFlutterPlugin)
            appLifecycleCallbacks = callbacks
            app.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    fun removeObserver(observer: ActivityLifecycleObserver) {
        if (!activityObserverSet.contains(observer)) return
        activityObserverSet.remove(observer)
    }

    fun removeObserver(observer: AppLifecycleObserver) {
        if (!observerSet.contains(observer)) return
        observerSet.remove(observer)
    }

    class AppLifecycleCallbacks(
        private val appLifecycle: AppLifecycle,
        private var dispatchFlutterAppLifecycle: Boolean
    ) : Application.ActivityLifecycleCallbacks {

        /**
         * Activities in most-recently-active order, with the latest pushed activity on top.
         */
        private val stack = Stack<Activity>()
        /**
         * Number of started but not yet stopped activities; 0 means no activity is visible.
         */
        private var activityReferences = 0
        /**
         * Taken from the last stopped activity. During a rotation the stop drops the count to 0
         * and the new instance's start raises it to 1, but this flag suppresses both the
         * background and the foreground event.
         */
        private var isActivityChangingConfigurations = false

        private fun dispatchBackgroundEvent() {
            // Runs only if Flutter dispatch was enabled at init and the FlutterBoost engine
            // exists; exceptions from the plugin are printed, not rethrown.
            if (!dispatchFlutterAppLifecycle) return
            if (FlutterBoost.instance().engine == null) return
            try {
                FlutterBoost.instance().plugin.onBackground()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun dispatchForegroundEvent() {
            if (!dispatchFlutterAppLifecycle) return
            if (FlutterBoost.instance().engine == null) return
            try {
                FlutterBoost.instance().plugin.onForeground()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun pushActivity(activity: Activity) {
            // An activity already on top stays; one lower down is moved to the top, so each
            // activity appears once.
            if (stack.contains(activity)) {
                if (stack.peek() == activity) {
                    return
                } else {
                    stack.remove(activity)
                }
            }
            stack.push(activity)
        }

        /**
         * Finishes each activity that is not already finishing, then empties the stack, so later
         * destroy callbacks find nothing to remove.
         */
        fun clearActivities() {
            stack.forEach { activity ->
                if (activity != null && !activity.isFinishing) {
                    activity.finish()
                }
            }
            stack.clear()
        }

        fun finishUtil(target: Activity, includeTarget: Boolean) {
            // A target not in the stack changes nothing. Example: with stack [A, B, C] and target
            // B, C is popped and finished, and B is also finished when includeTarget is true.
            if (stack.contains(target)) {
                while (!stack.isEmpty() && stack.peek() != target) {
                    stack.pop().finish()
                }
                if (includeTarget && stack.peek() == target) {
                    stack.pop().finish()
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The activity is pushed before observers get ON_CREATE.
            pushActivity(activity)
            appLifecycle.activityObserverSet.forEach { observer ->
                observer.onActivityStateChanged(activity, ActivityState.ON_CREATE)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Destroyed activities leave the stack here, and no observer event is sent for
            // destroy.
            if (stack.contains(activity)) {
                stack.remove(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // Pause only notifies observers; the stack stays as it is.
            appLifecycle.activityObserverSet.forEach { observer ->
                observer.onActivityStateChanged(activity, ActivityState.ON_PAUSE)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            pushActivity(activity)
            appLifecycle.activityObserverSet.forEach { observer ->
                observer.onActivityStateChanged(activity, ActivityState.ON_RESUME)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
            pushActivity(activity)
            // The first started activity (count 0 to 1) signals foreground, unless the previous
            // stop was a configuration change.
            activityReferences++
            if (activityReferences == 1 && !isActivityChangingConfigurations) {
                //应用从后台切换到前台
                dispatchForegroundEvent()
                appLifecycle.observerSet.forEach { observer ->
                    observer.onStateChanged(AppState.ON_FOREGROUND)
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Read before the count check so a rotation is recognised. ON_STOP reaches activity
            // observers in every case, after any background event.
            isActivityChangingConfigurations = activity.isChangingConfigurations
            --activityReferences
            if (activityReferences == 0 && !isActivityChangingConfigurations) {
                //应用从前台切换到后台
                dispatchBackgroundEvent()
                appLifecycle.observerSet.forEach { observer ->
                    observer.onStateChanged(AppState.ON_BACKGROUND)
                }
            }
            appLifecycle.activityObserverSet.forEach { observer ->
                observer.onActivityStateChanged(activity, ActivityState.ON_STOP)
            }
        }
    }

    /**
     * Functional interface, so callers can register a lambda.
     */
    fun interface AppLifecycleObserver {
        fun onStateChanged(state: AppState)
    }

    fun interface ActivityLifecycleObserver {
        fun onActivityStateChanged(activity: Activity, state: ActivityState)
    }
}
