/*
 * Binds a fragment's existing root view to the cellular network config binding.
 */
package com.mm.android.deviceaddphone.p_softap

import androidx.fragment.app.Fragment
import com.mm.android.deviceaddmoudle.databinding.FragmentArcCellularNetworkConfigBinding

internal class FragmentBindingFactory : (Fragment) -> FragmentArcCellularNetworkConfigBinding {
    override fun invoke(fragment: Fragment): FragmentArcCellularNetworkConfigBinding {
        // Throws IllegalStateException when the fragment has no view yet or anymore.
        val view = fragment.requireView()
        return FragmentArcCellularNetworkConfigBinding.bind(view)
    }
}
