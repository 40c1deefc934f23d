/*
 * Lazily binds FragmentSiteHomeBinding to the fragment's view on the first property read and
 * caches it until the view lifecycle's onDestroy clears it. Reads must wait until the view exists,
 * because requireView throws otherwise.
 */
package com.zalletia.frame.ui.site

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalletia.frame.databinding.FragmentSiteHomeBinding
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty

class SiteHomeFragmentViewBindingDelegate(private val fragment: Fragment) :
    ReadOnlyProperty<Fragment, FragmentSiteHomeBinding>, DefaultLifecycleObserver {
    /**
     * Null before the first read and again after onDestroy, so a recreated view gets a fresh
     * binding.
     */
    private var binding: FragmentSiteHomeBinding? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        binding = null
    }

    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentSiteHomeBinding {
        val swLocalBinding = binding
        if (swLocalBinding != null) {
            return swLocalBinding
        }
        val view = fragment.requireView()
        val newBinding = FragmentSiteHomeBinding.bind(view)
        // Cache the binding only while the view lifecycle can clear it again on destroy
        if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            binding = newBinding
        }
        // When the view lifecycle is already DESTROYED, the binding is returned without being
        // cached, so each later read binds again.
        return newBinding
    }
}
