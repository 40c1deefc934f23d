/*
 * Detects the soft keyboard opening and closing by comparing the activity root's height with its
 * visible display frame on each global layout pass. The listener is told only about state changes.
 * It is unhooked when it returns true, or when the target activity is destroyed, through an
 * application-wide lifecycle callback that then removes itself.
 */
package com.zalletia.frame.utils

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

object KeyboardHelper {
    const val KEYBOARD_VISIBLE_THRESHOLD_DP = 100
    /**
     * Requires the content view to be set already, since the root is the first child of the
     * content frame.
     */
    private fun getActivityRoot(activity: Activity): View {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return content.getChildAt(0)
    }

    /**
     * @param activity Activity
     * @param listener KeyboardVisibilityEventListener
     */
    fun setVisibilityEventListener(
        activity: Activity,
        listener: KeyboardVisibilityEventListener
    ) {
        val activityRoot = getActivityRoot(activity)
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val r = Rect()
            // The dp threshold is converted once with dp2px when the listener is created.
            private val visibleThreshold =  activity.dp2px(KEYBOARD_VISIBLE_THRESHOLD_DP)
            private var wasOpened = false
            override fun onGlobalLayout() {
                activityRoot.getWindowVisibleDisplayFrame(r)
                // For example, a root height of 2400 px with a visible frame of 1500 px gives 900.
                // That is above a 300 px threshold at density 3, so the keyboard counts as open.
                val heightDiff = activityRoot.rootView.height - r.height()
                val isOpen = heightDiff > visibleThreshold
                // wasOpened starts false, so a first layout with the keyboard closed produces no
                // callback.
                if (isOpen == wasOpened) {
                    // Keyboard state has not changed
                    return
                }
                wasOpened = isOpen
                if (listener.onVisibilityChanged(isOpen, heightDiff)) {
                    // We've sent the notification, remove current layout event listener
                    val treeObserver = activityRoot.viewTreeObserver
                    treeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Clear our created listener on activity destroy
        activity.application.registerActivityLifecycleCallbacks(object :
            ActivityLifecycleCallbacks(activity) {
            override fun onTargetActivityDestroyed() {
                activityRoot.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }

    interface KeyboardVisibilityEventListener {
        /**
         * Called when keyboard visibility changes
         *
         * @param isOpen     Keyboard has opened
         * @param heightDiff Height difference between the root view and the visible display frame, in px
         * @return Return true if you wanna stop listening keyboard size further
         */
        fun onVisibilityChanged(isOpen: Boolean, heightDiff: Int): Boolean
    }

    abstract class ActivityLifecycleCallbacks(private val mTargetActivity: Activity) :
        Application.ActivityLifecycleCallbacks {
        /**
         * Only the activity given at construction triggers the hook. The callback unregisters
         * itself first, so it never fires twice or outlives that activity.
         */
        override fun onActivityDestroyed(activity: Activity) {
            if (activity === mTargetActivity) {
                mTargetActivity.application.unregisterActivityLifecycleCallbacks(this)
                onTargetActivityDestroyed()
            }
        }

        protected abstract fun onTargetActivityDestroyed()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
