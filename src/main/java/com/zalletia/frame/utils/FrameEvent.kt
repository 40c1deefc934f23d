/*
 * Broadcasts values to lifecycle owners. Each owner keeps one observer, which is dropped when the
 * owner is destroyed, and post delivers the value synchronously in registration order. Nothing is
 * stored, so later observers miss earlier posts.
 */
package com.zalletia.frame.utils

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

@Suppress("MemberVisibilityCanBePrivate")
class FrameEvent<T>: IEvent<T>() {
    private val observers = LinkedHashMap<LifecycleOwner, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // A second observe from the same owner is ignored, and the first observer stays.
        if (!observers.containsKey(owner)) {
            observers[owner] = observer
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        observers.remove(owner)
                    }
                }
            })
        }
    }

    @MainThread
    fun post(data: T) {
        if (observers.isNotEmpty()) {
            // Iterates over a snapshot so observers can be removed during dispatch, and the
            // containsKey check skips any removed before their turn.
            observers.entries.toList().forEach {
                if (observers.containsKey(it.key)) it.value.onChanged(data)
            }
        }
    }
}
