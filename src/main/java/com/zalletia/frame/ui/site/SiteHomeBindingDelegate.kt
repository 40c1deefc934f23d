/*
 * Binds FragmentSiteHomeBinding to the fragment's root view on first read and caches it while the
 * view lifecycle is alive. It then clears the cache when that lifecycle is destroyed, so the next
 * read binds the new view.
 */
package com.zalletia.frame.ui.site

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalletia.frame.databinding.FragmentSiteHomeBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class SiteHomeBindingDelegate(private val fragment: Fragment) :
    ReadOnlyProperty<Fragment, FragmentSiteHomeBinding>, DefaultLifecycleObserver {
    /**
     * Cached binding; it is null before the first read and after each view destroy.
     */
    private var binding: FragmentSiteHomeBinding? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentSiteHomeBinding {
        val binding = binding
        if (binding != null) {
            return binding
        }
        // requireView throws if the fragment has no view, so this must only be read between
        // onCreateView and view destruction.
        return FragmentSiteHomeBinding.bind(fragment.requireView()).also {
            // isAtLeast(INITIALIZED) is false only for DESTROYED, so a binding made for a
            // destroyed view is returned but not cached or observed.
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                this.binding = it
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        this.binding = null
    }
}
