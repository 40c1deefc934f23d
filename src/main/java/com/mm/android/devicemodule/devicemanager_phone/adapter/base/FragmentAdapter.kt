/*
 * Feeds ViewPager2 with pages built on demand from factory lambdas, one page per list entry, tied
 * to the host fragment's child fragment manager and view lifecycle.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 适用于ViewPager2的Adapter
 */
class FragmentAdapter(
    fragment: Fragment,
    private val factories: List<() -> Fragment>,
) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int {
        return factories.size
    }

    override fun createFragment(position: Int): Fragment {
        return factories[position].invoke()
    }
}
