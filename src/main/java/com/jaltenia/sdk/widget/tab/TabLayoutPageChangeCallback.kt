/*
 * Forwards ViewPager2 scroll state and offsets to tabLayout and selects the tab of a newly
 * selected page; tabLayout must be assigned before this callback is registered.
 */
package com.jaltenia.sdk.widget.tab

import androidx.viewpager2.widget.ViewPager2

class TabLayoutPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    lateinit var tabLayout: HuaTabLayout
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
        // Skipped when currentTabIndex, which scroll offsets already update, matches the page.
        if (position >= 0 && position < tabLayout.tabCount && position != tabLayout.currentTabIndex) {
            tabLayout.getTabAt(position)?.select()
        }
    }
}
