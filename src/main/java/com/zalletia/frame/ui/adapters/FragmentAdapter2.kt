/*
 * Serves pages from fragment instances added in advance rather than building new ones; position n
 * returns the n-th fragment passed to addFragment.
 */
package com.zalletia.frame.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 描述 ：持有已添加 Fragment 实例的 Adapter，不创建新的 Fragment
 */
class FragmentAdapter2(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mDataList: MutableList<Fragment> = ArrayList()


    // 把需要展示的 fragment 添加进去
    fun addFragment(frag: Fragment) {
        // No notify call follows, so the page count seen by the pager changes only when it next
        // reads getItemCount.
        mDataList.add(frag)
    }

    override fun createFragment(position: Int): Fragment {
        return mDataList[position]
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
