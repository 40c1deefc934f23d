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
 * Keeps the binding while the owner's lifecycle lives and clears it after ON_DESTROY, so the
 * next read binds the new view.
 */
internal abstract class LifecycleViewBindingProperty<R : Any, V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingProperty<R, V> {

    private var binding: V? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        binding?.let { return it }
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val value = viewBinder(thisRef)
        // A binding made after destruction is handed out but not kept.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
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
}
