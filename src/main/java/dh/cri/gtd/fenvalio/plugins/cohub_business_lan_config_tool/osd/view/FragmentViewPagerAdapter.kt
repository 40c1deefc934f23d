package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class FragmentViewPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    private val fragments = ArrayList<Fragment>()
    private val handedOut = HashSet<Int>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the added instance the first time, then a new instance of the same class with a copy
     * of its arguments. Positions follow the order of addFragment calls.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        if (handedOut.add(position)) return fragment
        return fragment.javaClass.getDeclaredConstructor().newInstance().also {
            it.arguments = fragment.arguments?.let { args -> Bundle(args) }
        }
    }
}
