package com.mm.android.care.common.asyncbuilder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job

/**
 * @read Cancel the coroutine job when the lifecycle event is destroyed.
 */
class DstLifecycleObserver(private val disposable: Job?) : LifecycleObserver {
    /**
     * Fires only if this observer was added to the owner's lifecycle. The job is then cancelled on
     * destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifeCycleDestroy() {
        disposable?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifeCycleCreate() {

    }
}
