/*
 * Binds the device-list layout to a fragment's view on first read and caches that binding while
 * the view lives. getValue registers this object on the view lifecycle when it caches, and
 * onDestroy clears the cache so the next read binds the fresh view.
 */
package com.zalletia.frame.ui.site

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalletia.frame.databinding.FragmentSiteDeviceListBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate(
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, FragmentSiteDeviceListBinding>, DefaultLifecycleObserver {
    private var binding: FragmentSiteDeviceListBinding? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentSiteDeviceListBinding {
        val binding = binding
        if (binding != null) {
            return binding
        }
        return FragmentSiteDeviceListBinding.bind(fragment.requireView()).also {
            // Cache only while the view lifecycle is alive; released in onDestroy
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // INITIALIZED is the lowest state apart from DESTROYED, so only a destroyed view
            // lifecycle skips caching; its onDestroy would never come to clear the cache.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                lifecycle.addObserver(this)
                this.binding = it
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        this.binding = null
    }
}
