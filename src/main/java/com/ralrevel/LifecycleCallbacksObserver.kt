/*
 * Forwards each AndroidX lifecycle event of the owner it is added to into a settable lambda, so
 * callers can react to lifecycle changes by assigning callbacks instead of subclassing an
 * observer.
 */
package com.ralrevel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallbacksObserver : DefaultLifecycleObserver {

    /**
     * Each callback starts as null; an event whose callback is null is ignored, and the owner is
     * never passed to the lambda.
     */
    var onCreateCallback: (() -> Unit)? = null
    var onStartCallback: (() -> Unit)? = null
    var onResumeCallback: (() -> Unit)? = null
    var onPauseCallback: (() -> Unit)? = null
    var onStopCallback: (() -> Unit)? = null
    var onDestroyCallback: (() -> Unit)? = null

    override fun onCreate(owner: LifecycleOwner) {
        onCreateCallback?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback?.invoke()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseCallback?.invoke()
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeCallback?.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartCallback?.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopCallback?.invoke()
    }

}
