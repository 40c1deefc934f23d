/*
 * Supplies a ViewPager2 with fragments built on demand from a list of factories, one page per
 * factory.
 */
package com.mm.android.chb.playphone.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
    private val factories: List<() -> Fragment>
) : FragmentStateAdapter(fragmentManager, lifeCycle) {
    override fun getItemCount() = factories.size
    override fun createFragment(position: Int): Fragment {
        return factories[position]()
    }

    /**
     * Returning the position gives every page a distinct view type, so holders are never reused
     * across pages.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
