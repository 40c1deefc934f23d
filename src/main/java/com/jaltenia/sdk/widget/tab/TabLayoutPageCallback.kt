/*
 * Forwards ViewPager2 page events to a HuaTabLayout: scroll state and scroll offset pass straight
 * through, and a newly selected page selects its matching tab. tabLayout must be assigned before
 * the callback gets any event; otherwise the lateinit access throws.
 */
package com.jaltenia.sdk.widget.tab

import androidx.viewpager2.widget.ViewPager2

class TabLayoutPageCallback : ViewPager2.OnPageChangeCallback() {
    internal lateinit var tabLayout: HuaTabLayout

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        tabLayout.onScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        tabLayout.onPageScrolledOffset(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Skips positions that have no tab and the tab that is already current, so no select call
        // is made for them.
        if (position >= 0 && position < tabLayout.tabCount && position != tabLayout.currentTabIndex) {
            tabLayout.getTabAt(position)?.select()
        }
    }
}
