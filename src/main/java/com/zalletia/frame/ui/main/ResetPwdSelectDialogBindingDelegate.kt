/*
 * Supplies the dialog's view binding: it binds the fragment's current view on first access and
 * caches the result until the view lifecycle is destroyed. getValue registers this object as an
 * observer of the view lifecycle, and onDestroy clears the cache so that a recreated view is bound
 * afresh.
 */
package com.zalletia.frame.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.zalletia.frame.databinding.DialogResetPwdSelectBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * ViewBinding的绑定代理类，与ViewBinding生命周期相同
 */
class ResetPwdSelectDialogBindingDelegate(private val fragment: Fragment) :
    ReadOnlyProperty<Fragment, DialogResetPwdSelectBinding>,
    DefaultLifecycleObserver {

    private var binding: ViewBinding? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): DialogResetPwdSelectBinding {
        val binding = binding
        if (binding != null) {
            return binding as DialogResetPwdSelectBinding
        }

        val view = fragment.requireView()
        val newBinding = DialogResetPwdSelectBinding.bind(view)
        // A destroyed view lifecycle is below INITIALIZED, so in that state the binding is
        // returned but neither cached nor observed.
        if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            this.binding = newBinding
        }

        return newBinding
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        binding = null
    }
}
