/*
 * A lifecycle observer cancels the given job when its owner reaches ON_PAUSE, unless the job is
 * already cancelled.
 */
package com.mm.android.care.common.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job

class CoroutineLifecycleListenerWithJob(private val job: Job) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun cancelCoroutine() {
        if (!job.isCancelled)
            job.cancel()
    }
}
