/*
 * A property delegate that builds a binding from the fragment's view on first read and caches it
 * until that view's lifecycle is destroyed. initializer and fragment must be set before the first
 * read, or lateinit access throws. A read before the view exists throws from requireView.
 */
package com.ralrevel.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty

class ViewBindingDelegate : ReadOnlyProperty<Fragment, ViewBinding>, DefaultLifecycleObserver {
    private var binding: ViewBinding? = null

    internal lateinit var initializer: (View) -> ViewBinding
    internal lateinit var fragment: Fragment

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewBinding {
        binding?.let { return it }
        val view = fragment.requireView()
        val newBinding = initializer(view)

        // 仅在视图生命周期可用时缓存，并在销毁时清除
        if(fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            // The state check fails only once the view lifecycle is DESTROYED, and the binding is
            // then returned uncached. Registering here lets onDestroy clear the cache so the next
            // view gets a fresh binding.
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            binding = newBinding
        }
        return newBinding
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        binding = null
    }
}
