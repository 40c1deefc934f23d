/*
 * Feeds a ViewPager2 from a fixed list of ViewPagerItem entries; page count, fragments and titles
 * are all looked up by position in that same list.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * FragmentStateAdapter 适配器
 */
class CommonViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pageDataList: List<ViewPagerItem>
) :
    FragmentStateAdapter(
        fragmentManager,
        lifecycle
    ) {

    override fun createFragment(position: Int): Fragment {
        // Returns the fragment instance stored in the list rather than creating a new one.
        return pageDataList[position].fragment
    }


    fun getPageTitle(position: Int): String? {
        return pageDataList[position].title
    }

    override fun getItemCount(): Int {
        return pageDataList.size
    }
}
