/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2, one page per list entry, with the
 * item count equal to the list size.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentList: List<Fragment>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Hands back the existing list instance for this position, so position must be inside the
        // list.
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
