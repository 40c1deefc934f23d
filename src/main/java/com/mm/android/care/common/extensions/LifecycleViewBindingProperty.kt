package com.mm.android.care.common.extensions

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Caches the binding while the owner's lifecycle is alive and drops it after ON_DESTROY (as
 * viewbinding.LifecycleViewBindingProperty does for the other modules).
 */
internal abstract class LifecycleViewBindingProperty<R : Any, V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingProperty<R, V> {

    private var binding: V? = null

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        binding?.let { return it }
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val value = viewBinder(thisRef)
        // An observer added in DESTROYED state never hears ON_DESTROY, so the value is not cached.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Cleared on a later pass of the main looper, after the owner's own onDestroy.
                    Handler(Looper.getMainLooper()).post { clear() }
                }
            })
            binding = value
        }
        return value
    }

    @MainThread
    override fun clear() {
        binding = null
    }

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner
}
