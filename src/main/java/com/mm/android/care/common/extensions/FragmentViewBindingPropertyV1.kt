/*
 * Caches a fragment's view binding for as long as the fragment's view lifecycle lives. On the
 * first read, getValue builds the binding through viewBinder and registers an observer on the view
 * lifecycle. That observer's ON_DESTROY handler posts clear() to the main thread, so the next read
 * after that builds a fresh binding. A read while the view lifecycle is already DESTROYED gets a
 * new binding that is not cached.
 */
package com.mm.android.care.common.extensions

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingPropertyV1<F : Fragment, V : ViewBinding>(
    private val viewBinder: (F) -> V,
) : ReadOnlyProperty<F, V> {

    private var viewBinding: V? = null

    @MainThread
    fun clear() {
        viewBinding = null
    }

    @MainThread
    override fun getValue(thisRef: F, property: KProperty<*>): V {
        val binding = viewBinding
        if (binding != null) {
            return binding
        }

        // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no view,
        // so viewBinder never runs in that case.
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        val viewBinding = viewBinder(thisRef)

        return if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            Log.w(
                "ViewBindingProperty",
                "Access to viewBinding after Lifecycle is destroyed or hasn't created yet. The instance of viewBinding will be not cached."
            )
            viewBinding
        } else {
            // One observer is added per cached binding, and it removes itself on destroy, so a
            // rebuilt binding registers a fresh one.
            lifecycle.addObserver(ClearOnDestroyLifecycleObserver())
            this.viewBinding = viewBinding
            viewBinding
        }
    }

    private inner class ClearOnDestroyLifecycleObserver : LifecycleObserver {

        private val mainHandler = Handler(Looper.getMainLooper())

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @MainThread
        fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Posting defers the reset, so code still running in the current main-thread pass
            // keeps reading the cached binding.
            mainHandler.post { clear() }
        }
    }
}
