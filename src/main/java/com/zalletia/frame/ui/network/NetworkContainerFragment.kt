/*
 * Hosts four network pages in a ViewPager2 switched by a bottom navigation bar whose three items
 * use their list index as both menu id and page index. Page 3 has no menu item; it is shown only
 * when the current site is the "all sites" entry, and the page in use before it is remembered so
 * it can be restored. Topology events arriving through EventBus on the main thread can hide or
 * show the bar while the topology tab is selected, or jump to that tab and forward a locate
 * request to Flutter.
 */
package com.zalletia.frame.ui.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.zalletia.frame.R
import com.zalletia.frame.beans.BottomMenuItem
import com.zalletia.frame.databinding.FragmentCareContainerBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.FragmentAdapter
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.widgets.UnSupportFragment
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.dmss.devicemanager.TopologyEvent
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.sassmodule.repo.SiteManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NetworkContainerFragment : BaseFrameFragment() {

    /**
     * Page to return to after leaving page 3; starts on page 0.
     */
    private var lastFragmentItem = 0

    // Binds the already inflated view; dialog fragments use the dialog-aware property
    private val binding: FragmentCareContainerBinding by viewBindingFragment(FragmentCareContainerBinding::bind)

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView can run again for the same instance while unregistering happens only in
        // onDestroy, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_care_container, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBar(topologyEvent: TopologyEvent){
        // Item id 1 is the topology tab because ids equal page indices, so the bar is toggled only
        // while that tab is selected.
        if ("show_app_top_bar_event" == topologyEvent.code
            && 1 == binding.bottomNavigation.selectedItemId){
            if (topologyEvent.arg["showTopBar"] as Boolean){
                binding.bottomNavigation.visibility = View.VISIBLE
            }else{
                binding.bottomNavigation.visibility = View.GONE
            }
        }else if ("locate_device_in_topology" == topologyEvent.code){
            // Moves to the topology page without animation, syncs the selected tab, then passes
            // the same arguments on to Flutter under the same event name.
            binding.viewPager.setCurrentItem(1,false)
            binding.bottomNavigation.selectedItemId = 1
            FlutterBoost.instance().sendEventToFlutter("locate_device_in_topology",topologyEvent.arg)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambdas let the adapter create each page on demand; list order fixes the page
        // indices 0 to 3.
        var fragmentProviderList: List<() -> BaseFrameFragment> = listOf(
            { NetworkDeviceFragment() },
            { NetworkTopologyFragment() },
            { NetworkConfigFragment() },
            { UnSupportFragment() }
        )
        var currentSiteState = mainViewModel.currentSiteState
        currentSiteState.observe(viewLifecycleOwner) {
            if (it is SiteManager.CurrentSiteState.Success){
                // The "all sites" entry shows the unsupported page without the bottom bar
                if (mainViewModel.currentSite?.id == ""
                    && mainViewModel.currentSite?.siteName == getString(R.string.Main_All_Site)
                ){
                    binding.bottomNavigation.visibility = View.GONE
                    // Saving only when not already on page 3 keeps repeated "all sites" emissions
                    // from overwriting the saved page; for example from page 2 it saves 2, and
                    // picking a real site later returns to page 2 and shows the bar again.
                    if (binding.viewPager.currentItem != 3) lastFragmentItem = binding.viewPager.currentItem
                    binding.viewPager.setCurrentItem(3,false)
                }else if (binding.viewPager.currentItem == 3){
                    binding.viewPager.setCurrentItem(lastFragmentItem,false)
                    binding.bottomNavigation.visibility = View.VISIBLE
                }
            }
        }
        binding.viewPager.adapter = FragmentAdapter(this, fragmentProviderList)
        // Swiping is off, so pages change only through the bar or this code.
        binding.viewPager.isUserInputEnabled = false
        // A limit equal to the page count keeps all four pages alive off screen.
        binding.viewPager.offscreenPageLimit = fragmentProviderList.size
        // A null tint list lets each icon keep its own colours.
        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.setOnNavigationItemSelectedListener { menuItem ->
            binding.viewPager.setCurrentItem(menuItem.itemId, false)
            return@setOnNavigationItemSelectedListener true
        }

        var bottomMenuList = arrayOf(
            BottomMenuItem(getString(R.string.mobile_flutter_device), R.drawable.ic_frame_bottom_nav_network_device),
            BottomMenuItem(getString(R.string.mobile_native_frame_bottom_nav_topology), R.drawable.ic_frame_bottom_nav_network_topology),
            BottomMenuItem(getString(R.string.web_cos_setting), R.drawable.ic_frame_bottom_nav_network_config)
        )
        // Each item is added with its index as id, giving ids 0 to 2 that match pages 0 to 2,
        // which the listener above and onShowBar depend on.
        bottomMenuList.forEachIndexed { index, bottomMenuItem ->
            binding.bottomNavigation.menu.add(0, index, 0, bottomMenuItem.title)
            binding.bottomNavigation.menu.findItem(index).icon = ContextCompat.getDrawable(requireContext(), bottomMenuItem.icon)
        }
    }
}
