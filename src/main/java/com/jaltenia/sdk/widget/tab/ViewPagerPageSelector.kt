/*
 * Moves the wrapped ViewPager2 to the invoked tab index with smooth scrolling.
 */
package com.jaltenia.sdk.widget.tab

import androidx.viewpager2.widget.ViewPager2

internal class ViewPagerPageSelector(val viewPager: ViewPager2) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        viewPager.setCurrentItem(tab, true)
    }
}
