/*
 * Cancels the given coroutine Job when a lifecycle it observes reaches pause.
 */
package com.mm.android.mobilecommon.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job

class CoroutineLifecycleListenerWithJob(
    private val job: Job
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun cancelCoroutine() {
        // Later pauses skip cancel once the job is cancelled.
        if (!job.isCancelled) {
            job.cancel()
        }
    }

}
