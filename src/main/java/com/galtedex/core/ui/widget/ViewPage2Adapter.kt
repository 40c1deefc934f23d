/*
 * Gives ViewPager2 one page per provider, building each page's fragment on demand from the
 * provider at that position. The page count is the list size.
 */
package com.galtedex.core.ui.widget

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPage2Adapter(
  fragment: Fragment,
  private val fragments: List<PageFragmentProvider>
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = fragments[position].createFragment()
    override fun getItemCount(): Int = fragments.size
}
