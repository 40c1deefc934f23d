/*
 * Cancels a Deferred when the lifecycle it observes pauses.
 */
package com.mm.android.mobilecommon.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Deferred

class CoroutineLifecycleListener(private val deferred: Deferred<Any?>)  : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun cancelCoroutine() {
        // Cancels on pause, not on destroy; the check skips a job that is already cancelled.
        if(!deferred.isCancelled){
            deferred.cancel()
        }
    }
}
