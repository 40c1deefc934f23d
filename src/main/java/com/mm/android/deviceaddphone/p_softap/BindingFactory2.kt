/*
 * Binds a fragment's view to the wired-network-config binding but exposes it only as the general
 * ViewBinding type.
 */
package com.mm.android.deviceaddphone.p_softap

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mm.android.deviceaddmoudle.databinding.FragmentArcWiredNetworkConfigBinding

class BindingFactory2 : (Fragment) -> ViewBinding {
    override fun invoke(p1: Fragment): ViewBinding = FragmentArcWiredNetworkConfigBinding.bind(p1.requireView())
}
