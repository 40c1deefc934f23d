/*
 * Function object that binds a fragment's root view to the wired-network-config binding.
 */
package com.mm.android.deviceaddphone.p_softap

import androidx.fragment.app.Fragment
import com.mm.android.deviceaddmoudle.databinding.FragmentArcWiredNetworkConfigBinding

class BindingFactory : (Fragment) -> FragmentArcWiredNetworkConfigBinding {
    /**
     * requireView throws unless the fragment's view currently exists.
     */
    override fun invoke(p1: Fragment): FragmentArcWiredNetworkConfigBinding = FragmentArcWiredNetworkConfigBinding.bind(p1.requireView())
}
