package com.mm.android.care.common.extensions

import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * R is contravariant and V covariant, so a property for a general owner fits a more specific one.
 */
interface ViewBindingProperty<in R, out V : ViewBinding> : ReadOnlyProperty<R, V> {

    /**
     * Clears the bound view value.
     *
     * After calling it, any future call to [getValue] will result in reinitialization of the binding.
     */
    @MainThread
    fun clear()
}
