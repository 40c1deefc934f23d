/*
 * Caches the binding viewBinder first returns and hands it back on every later read, whatever
 * thisRef is, until clear() drops it; no lifecycle is tracked.
 */
package com.mm.android.care.common.extensions

import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

internal class LazyViewBindingProperty<R, V : ViewBinding>(
    private val viewBinder: (R) -> V,
) : ViewBindingProperty<R, V> {

    private var viewBinding: V? = null

    @MainThread
    override fun clear() {
        viewBinding = null
    }

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        return viewBinding ?: viewBinder(thisRef).also { viewBinding = it }
    }
}
