/*
 * Has the (Throwable?) -> Unit shape of a coroutine completion handler and, whatever the
 * throwable, removes the observer held in the shared ref.
 */
package com.ralrevel.add_device.utils

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

private class CreateObserverRemover(
    private val owner: LifecycleOwner,
    private val observer: Ref.ObjectRef<LifecycleObserver>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        owner.lifecycle.removeObserver(observer.element)
    }
}
