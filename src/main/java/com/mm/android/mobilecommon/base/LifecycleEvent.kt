/*
 * Sends each posted value to one observer per lifecycle owner, and forgets an owner's observer
 * once that owner is destroyed.
 */
package com.mm.android.mobilecommon.base

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class LifecycleEvent<T> : IEvent<T>() {

    private val observers: MutableMap<LifecycleOwner, Observer<in T>> = mutableMapOf()

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // A repeat call for an owner already registered is ignored, so the first observer stays.
        if (!observers.containsKey(owner)) {
            observers[owner] = observer
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        observers.remove(owner)
                        source.lifecycle.removeObserver(this)
                    }
                }

            })
        }
    }

    @MainThread
    fun post(data: T) {
        if (observers.isNotEmpty()) {
            // Loops over a copy so the map can change during onChanged; the containsKey check
            // skips owners removed meanwhile.
            for (entry in observers.entries.toList()) {
                if (observers.containsKey(entry.key)) entry.value.onChanged(data)
            }
        }
    }
}
