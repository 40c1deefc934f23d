/*
 * Forwards each lifecycle event of any LifecycleOwner it observes to an optional no-argument
 * callback, so callers assign only the actions they need and leave the rest null.
 */
package com.ralrevel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallbacks : DefaultLifecycleObserver {
    /**
     * Each action is read when its event fires, so reassigning one affects only later events.
     */
    var onCreateAction: (() -> Unit)? = null
    var onStartAction: (() -> Unit)? = null
    var onResumeAction: (() -> Unit)? = null
    var onPauseAction: (() -> Unit)? = null
    var onStopAction: (() -> Unit)? = null
    var onDestroyAction: (() -> Unit)? = null

    /**
     * The owner is ignored, and a null action makes the event do nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
        onCreateAction?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyAction?.invoke()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseAction?.invoke()
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeAction?.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartAction?.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopAction?.invoke()
    }

}
