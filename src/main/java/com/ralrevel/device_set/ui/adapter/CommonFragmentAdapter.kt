/*
 * Feeds a fixed fragment list to a ViewPager2. The item count is the list size, and each position
 * returns the fragment instance already held at that index.
 */
package com.ralrevel.device_set.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 这里的封装偏向简化实现，不考虑了越界场景
 */
class CommonFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val fragmentList: List<Fragment>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

}
