/*
 * Feeds ViewPager2 pages built by calling the factory at each position whenever a page is needed.
 * The pages are hosted in the fragment's child manager and tied to its view lifecycle.
 */
package com.zalletia.frame.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

open class FragmentAdapter(
    fragment: Fragment,
    private val factories: List<() -> Fragment>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int = factories.size

    override fun createFragment(position: Int): Fragment = factories[position]()
}
