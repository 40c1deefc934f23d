/*
 * Ties a coroutine Job to an Android lifecycle: once added to a lifecycle, it cancels the job when
 * the owner is destroyed, and creation does nothing.
 */
package com.mm.android.mobilecommon.asyncbuilder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlinx.coroutines.Job

class DstLifecycleObserver(
    private val disposable: Job?,
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifeCycleCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifeCycleDestroy() {
        disposable?.cancel()
    }
}
