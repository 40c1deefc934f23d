package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class FragmentViewPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the added instance itself, not a new one. Positions follow the order of addFragment
     * calls.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
