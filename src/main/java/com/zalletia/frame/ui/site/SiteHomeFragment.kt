/*
 * Hosts the site home screen: a ViewPager2 holding a device-list page and, when the current site
 * qualifies, a Flutter topology page, linked to a TabLayout. onViewCreated reads the channel names
 * and the shared MainViewModel and builds the tabs through bindTabs. It then observes site state
 * and device-list data to rebuild the tabs, show or hide the tab bar and drive the host activity's
 * bottom sheet. Selecting a tab tells a FrameSubWorkActivity host which workbench to show, passing
 * defaultWorkbenchTabIndex, which jumpToTopology sets around a programmatic select. EventBus
 * topology events can toggle the tab bar, or jump to the topology tab and forward a locate request
 * to Flutter.
 */
package com.zalletia.frame.ui.site

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.databinding.FragmentSiteHomeBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.FragmentAdapter2
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.base.FlutterUrlFragment
import com.zalletia.frame.ui.sub.FrameSubWorkActivity
import com.zalletia.frame.utils.TextStyle
import com.zalletia.frame.utils.isAllSiteMode
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.dmss.devicemanager.TopologyEvent
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.SiteManager
import org.greenrobot.eventbus.Subscribe as EventSubscriber
import org.greenrobot.eventbus.ThreadMode

class SiteHomeFragment : BaseFrameFragment() {

    companion object {
        const val ARG_FROM_ALARM = "from_alarm"
    }

    /**
     * Reads are valid only while the view exists; the delegate rebinds after each view recreation.
     */
    private val binding: FragmentSiteHomeBinding by SiteHomeBindingDelegate(this)

    internal val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Passed to switchWorkbenchFragment on every tab selection; it is 1 only during
     * jumpToTopology's select call, otherwise 0.
     */
    private var defaultWorkbenchTabIndex = 0
    /**
     * tabTitleList and tabWorkbenchList are rebuilt together in bindTabs, so index N in each
     * describes pager page N.
     */
    private val tabTitleList = mutableListOf<String>()
    private val tabWorkbenchList = mutableListOf<FrameSubWorkActivity.Workbench>()
    private var hasNetworkScene = false
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Height from the layout XML, captured once so bindTabs can restore it after collapsing the
     * bar to 0.
     */
    private var tabMenuDefaultHeight = 0
    /**
     * Last decision used to build the tabs; the observers compare against it to rebuild only on
     * change.
     */
    private var showTopologyTab = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_site_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null channel map becomes empty, leaving hasNetworkScene false so the topology tab is
        // never offered. This must run before shouldShowTopologyTab, which reads the flag.
        val channels = Business.getInstance().getChannelNames() ?: emptyMap()
        hasNetworkScene = channels.containsKey(2)

        // Read before bindTabs, which may set the height to 0 when there is a single tab.
        tabMenuDefaultHeight = binding.tlMenu.layoutParams.height

        showTopologyTab = shouldShowTopologyTab(mainViewModel.currentSite)
        bindTabs(showTopologyTab)
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.vpContent.isUserInputEnabled = false

        val currentSiteState = mainViewModel.currentSiteState
        // Loading or other states are ignored. After Success or Failure the topology decision is
        // recomputed, and the adapter and child fragments are replaced only if it changed.
        currentSiteState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SiteManager.CurrentSiteState.Success,
                is SiteManager.CurrentSiteState.Failure -> {
                    val shouldShow = shouldShowTopologyTab(mainViewModel.currentSite)
                    if (shouldShow != showTopologyTab) {
                        showTopologyTab = shouldShow
                        bindTabs(showTopologyTab)
                    }
                }

                else -> {}
            }
        }

        // An empty device list forces the pager back to the device page. In all-site mode the
        // bottom sheet is shown only while tab 0 is selected and data exists.
        mainViewModel.deviceListHasData.observe(viewLifecycleOwner) {
            if (!it) {
                binding.vpContent.setCurrentItem(0)
            }
            // show the bottom sheet in all-site mode
            if (isAllSiteMode(mainViewModel)) {
                if (activity is FrameSubWorkActivity) {
                    (activity as FrameSubWorkActivity).showBottomSheet(binding.tlMenu.selectedTabPosition == 0 && it)
                }
            }
        }

        // Combines site state and device-list data into tab bar visibility. A site that supports
        // trusteeship and is delivered always hides the bar; otherwise the bar follows
        // deviceListHasData. Example: delivered site with data present gives false.
        val tabVisibilityLiveData = MediatorLiveData<Boolean>().apply {
            addSource(mainViewModel.currentSiteState) { state ->
                if (state is SiteManager.CurrentSiteState.Success) {
                    // A null site entity counts as supporting trusteeship, so only the delivered
                    // check decides.
                    val isEnabled = state.data?.supportSiteTrusteeShipAndDeliver() ?: true
                    val isDelivered = SiteEntity.isSiteDelivered(state.data?.orgStatus)
                    if (isEnabled && isDelivered) {
                        value = false
                    } else {
                        // A null device-list value counts as no data and hides the bar.
                        value = mainViewModel.deviceListHasData.value == true
                    }
                }
            }
            // Reads mainViewModel.currentSite rather than the state, so it also works before any
            // Success state arrives.
            addSource(mainViewModel.deviceListHasData) {
                val site = mainViewModel.currentSite
                val isEnabled = site?.supportSiteTrusteeShipAndDeliver() ?: true
                val isDelivered = SiteEntity.isSiteDelivered(site?.orgStatus)
                if (isEnabled && isDelivered) {
                    value = false
                } else {
                    value = it
                }
            }
        }
        // Hiding the bar also returns to page 0, because the hidden topology tab could no longer
        // be left by the user.
        tabVisibilityLiveData.observe(viewLifecycleOwner) {
            binding.tlMenu.setVisibility(if (it) View.VISIBLE else View.GONE)

            if (!it) {
                binding.vpContent.setCurrentItem(0)
            }
        }

        mainViewModel.deviceListHasData.observe(viewLifecycleOwner) {
            // show the bottom sheet in all-site mode
            if (isAllSiteMode(mainViewModel)) {
                if (activity is FrameSubWorkActivity) {
                    (activity as FrameSubWorkActivity).showBottomSheet(binding.tlMenu.selectedTabPosition == 0 && it)
                }
            }
        }
    }

    /**
     * Rebuilds the pager adapter and tab list from scratch for the given topology choice while
     * keeping the previous page when it still exists. Page 0 is always the device list and page 1
     * is the topology Flutter page.
     */
    private fun bindTabs(withTopology: Boolean) {
        val prevSelectedIndex = binding.vpContent.currentItem
        // A new adapter is built each time, so the child fragments are recreated on every rebuild.
        val adapter = FragmentAdapter2(childFragmentManager, lifecycle)
        tabTitleList.clear()
        tabWorkbenchList.clear()
        adapter.addFragment(SiteDeviceListFragment.newInstance(isFromAlarm()))
        tabTitleList.add(getString(R.string.mobile_flutter_device))
        tabWorkbenchList.add(FrameSubWorkActivity.Workbench.SITE)
        if (withTopology) {
            tabTitleList.add(getString(R.string.mobile_native_frame_bottom_nav_topology))
            tabWorkbenchList.add(FrameSubWorkActivity.Workbench.NETWORKWITHCONFIG)
            adapter.addFragment(
                    buildFlutterFragment(
                            "ecloud://flutterPage/TopologyDetails",
                            mapOf(
                                    "fromSite" to true,
                                    FlutterUrlFragment.STATUS_BAR_HEIGHT to mStatusBarHeight.toDouble()
                            )
                    )
            )
        }
        tabLayoutMediator?.detach()
        binding.tlMenu.clearOnTabSelectedListeners()
        binding.vpContent.adapter = adapter
        val layoutInflater = LayoutInflater.from(requireContext())
        // autoRefresh is true and smoothScroll is false. Each tab gets a custom 18sp TextView, and
        // tab 0 starts bold because it is selected by default; the listeners swap bold and normal
        // afterwards.
        tabLayoutMediator = TabLayoutMediator(binding.tlMenu, binding.vpContent, true, false) { tab, position ->
            val tabItem = layoutInflater.inflate(R.layout.layout_tab2, null, false) as TextView
            tabItem.text = tabTitleList[position]
            tabItem.textSize = 18f
            if (position == 0) {
                tabItem.typeface = TextStyle.bold
            }
            tab.customView = tabItem
        }.apply {
            attach()
        }
        binding.tlMenu.addOnTabSelectedListener(tabSelectedListener)
        // Example: the pager was on page 1 and topology was removed, so the size is 1 and 1 >= 1
        // selects page 0; the switch is not animated.
        binding.vpContent.setCurrentItem(if (prevSelectedIndex >= tabTitleList.size) 0 else prevSelectedIndex, false)

        // hide tab menu when site only has device
        val layoutParams = binding.tlMenu.layoutParams
        // With one tab the bar collapses to height 0 instead of being hidden, so visibility set
        // elsewhere still applies.
        layoutParams.height = if (tabTitleList.size >= 2) tabMenuDefaultHeight else 0
        binding.tlMenu.layoutParams = layoutParams
    }

    // Whether the fragment was opened from an alarm
    private fun isFromAlarm() = arguments?.getBoolean(ARG_FROM_ALARM, false) == true

    /**
     * True only when the network scene exists and the site is non-null with a non-empty id. It
     * also needs at least one device and one network device, and an orgStatus that is not
     * delivered, 6 or 7. Example: deviceCount 3 with networkDeviceCount 0 gives false.
     */
    private fun shouldShowTopologyTab(site: SiteEntity?): Boolean {
        if (!hasNetworkScene) return false
        val siteId = site?.siteId
        val siteEditable = !SiteEntity.isSiteDelivered(site?.orgStatus)
                && site?.orgStatus != 6
                && site?.orgStatus != 7
        val hasNetworkDevices = (site?.networkDeviceCount ?: 0) > 0
        return !siteId.isNullOrEmpty() && site != null && site.deviceCount > 0 && hasNetworkDevices && siteEditable
    }

    /**
     * Does nothing without a topology tab. The index is reset afterwards because select() on an
     * already selected tab fires onTabReselected, which never clears it.
     */
    fun jumpToTopology() {
        if (!showTopologyTab) return
        defaultWorkbenchTabIndex = 1
        binding.tlMenu.getTabAt(1)?.select()
        defaultWorkbenchTabIndex = 0
    }

    /**
     * Keeps the custom tab text bold for the selected tab and normal otherwise, and syncs the host
     * activity's workbench with the chosen page.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView as? TextView)?.typeface = TextStyle.normal
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            val activity = requireActivity()
            if (activity is FrameSubWorkActivity && !activity.isFinishing) {
                // Positions outside the list fall back to the SITE workbench.
                val workbench = tabWorkbenchList.getOrNull(tab.position) ?: FrameSubWorkActivity.Workbench.SITE
                if (isAllSiteMode(mainViewModel)) {
                    activity.showBottomSheet(tab.position == 0 && mainViewModel.deviceListHasData.value == true)
                }
                // The index is 1 only when called from jumpToTopology; it is reset immediately so
                // user taps use 0.
                activity.switchWorkbenchFragment(workbench, defaultWorkbenchTabIndex)
                // 如果是直接切换tab，而不是指定默认tab，清除默认index
                defaultWorkbenchTabIndex = 0
            }
            (tab.customView as? TextView)?.typeface = TextStyle.bold
            // Reports a statistics event for the two known positions; any other position reports
            // nothing.
            when (tab.position) {
                0 -> ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_site_list_model")
                1 -> ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_site_topology_model")
            }
        }
    }

    /**
     * Passes every activity result on to each child fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs on the main thread; codes other than the two below are ignored.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onShowBar(event: TopologyEvent) {
        when {
            event.code.equals("show_app_top_bar_event") -> {
                // The argument must be a non-null Boolean or the cast throws.
                val showTopBar = event.arg["showTopBar"] as Boolean
                binding.tlMenu.visibility = if (showTopBar) View.VISIBLE else View.GONE
            }

            event.code.equals("locate_device_in_topology") -> {
                // Without a topology tab the locate request is dropped.
                if (!showTopologyTab) return

                jumpToTopology()
                // The event name and arguments go to Flutter 250 ms after the topology tab is
                // selected.
                binding.tlMenu.postDelayed({
                    FlutterBoost.instance().sendEventToFlutter("locate_device_in_topology", event.arg)
                }, 250)
            }
        }
    }
}
