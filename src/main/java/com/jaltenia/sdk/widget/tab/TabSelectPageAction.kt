/*
 * Turns a tab position into a smooth-scrolling ViewPager2 page change, as an (Int) -> Unit
 * function.
 */
package com.jaltenia.sdk.widget.tab

import androidx.viewpager2.widget.ViewPager2

private class TabSelectPageAction(
    private val viewPager: ViewPager2
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewPager.setCurrentItem(position, true)
    }
}
