/*
 * Resumes the waiting continuation with true when the lifecycle sends ON_CREATE, then removes
 * itself using the observer stored in the shared ref. Other events are ignored, and if the ref is
 * still empty the observer stays registered.
 */
package com.ralrevel.add_device.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

private class CreateStateObserver(
    private val continuation: CancellableContinuation<Boolean>,
    private val observerRef: Ref.ObjectRef<LifecycleObserver>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            continuation.resumeWith(Result.success(true))
            observerRef.element?.let { source.lifecycle.removeObserver(it) }
        }
    }
}
