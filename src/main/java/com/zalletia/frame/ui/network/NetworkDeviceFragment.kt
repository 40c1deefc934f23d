/*
 * Shows network devices in seven tabs, one per device type, each page a NetworkDeviceListFragment
 * built on demand from a factory. The activity-scoped MainViewModel's current site state decides
 * what is shown: the tabs, refresh layout and search bar, or the site loading view, or, for an
 * all-sites entity, llAllEntity alone. Pull-to-refresh asks NetworkDeviceViewModel to refresh the
 * selected tab's catalog, and its Complete event stops the refresh animation. initView must run in
 * onViewCreated before the observers, and the mediator it attaches is detached in onDestroyView.
 */
package com.zalletia.frame.ui.network

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zalletia.frame.R
import com.zalletia.frame.beans.DeviceType
import com.zalletia.frame.beans.NetworkDeviceTypeEnum
import com.zalletia.frame.databinding.FragmentNetworkDeviceBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.FragmentAdapter
import com.zalletia.frame.ui.base.BaseDrawerFragment
import com.zalletia.frame.ui.care.DeviceSearchActivity
import com.zalletia.frame.ui.care.RefreshEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.android.care.common.entity.cloud.AllSiteEntity
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.sassmodule.repo.SiteManager

/**
 * 网络设备Tab
 */
class NetworkDeviceFragment : BaseDrawerFragment() {

    /**
     * Nullable because it only exists between initView and onDestroyView; each new view creates
     * and attaches its own mediator.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val binding: FragmentNetworkDeviceBinding by viewBindingFragment(FragmentNetworkDeviceBinding::bind)

    /**
     * Activity-scoped, so the site state observed here and refreshSite act on the host activity's
     * shared instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val deviceViewModel: NetworkDeviceViewModel by viewModels()

    private fun initView() {
        binding.siteLoadingView.run {
            // The add-site action leaves native UI and opens a Flutter route through
            // routeToFlutter.
            onAddSite = { routeToFlutter("ecloud://flutterPage/HomePageAddSiteScreen") }
            onRefresh = {
                mainViewModel.refreshSite()
            }
        }

        // List index equals tab position and pager page, and both the tab titles and the refresh
        // lookup rely on it; e.g. position 1 is SWITCH, so reordering entries changes which
        // catalog each page and refresh uses.
        val deviceTypeList: List<DeviceType> = listOf(
            DeviceType(
                getString(NetworkDeviceTypeEnum.ALL.displayNameRes),
                NetworkDeviceTypeEnum.ALL.typeParam
            ),
            DeviceType(
                getString(NetworkDeviceTypeEnum.SWITCH.displayNameRes),
                NetworkDeviceTypeEnum.SWITCH.typeParam
            ),
            DeviceType(
                getString(NetworkDeviceTypeEnum.BRIDGE.displayNameRes),
                NetworkDeviceTypeEnum.BRIDGE.typeParam
            ),
            DeviceType(
                getString(NetworkDeviceTypeEnum.AC.displayNameRes),
                NetworkDeviceTypeEnum.AC.typeParam
            ),
            DeviceType(
                getString(NetworkDeviceTypeEnum.FAT_AP.displayNameRes),
                NetworkDeviceTypeEnum.FAT_AP.typeParam
            ),
            DeviceType(
                getString(NetworkDeviceTypeEnum.FIT_AP.displayNameRes),
                NetworkDeviceTypeEnum.FIT_AP.typeParam
            ),
            DeviceType(
                getString(NetworkDeviceTypeEnum.OTHER.displayNameRes),
                NetworkDeviceTypeEnum.OTHER.typeParam
            ),
        )
        val layoutInflater = LayoutInflater.from(requireContext())
        // Lambdas are stored instead of fragments, so each list fragment is only built when its
        // factory is invoked.
        val fragments = mutableListOf<() -> Fragment>()
        deviceTypeList.forEach { role ->
            fragments.add { NetworkDeviceListFragment.newInstance(role.catalog) }
        }
        binding.viewPager.adapter = FragmentAdapter(this, fragments)
        // The two flags are autoRefresh=true, which re-runs tab setup when the adapter's data
        // changes, and smoothScroll=false, so tapping a tab jumps straight to its page.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager, true, false
        ) { tab, position ->
            val tabItem = layoutInflater.inflate(
                R.layout.layout_tab, null, false
            ) as TextView
            tabItem.text = deviceTypeList[position].name
            tab.customView = tabItem
        }
        tabLayoutMediator?.attach()
        binding.refreshLayout.let {
            it.onRefresh {
                // currentItem is read when the refresh fires, so it follows the visible tab; on
                // position 4 it passes FAT_AP's typeParam.
                deviceViewModel.startRefresh(deviceTypeList[binding.viewPager.currentItem].catalog)
            }
            // Kept hidden until a concrete site arrives and showDevice(true) reveals it.
            it.visibility = View.GONE
        }
    }

    /**
     * The refresh layout and search bar always share one visibility, and the site loading view
     * takes the opposite one.
     */
    private fun showDevice(show: Boolean) {
        binding.refreshLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.siteLoadingView.visibility = if (!show) View.VISIBLE else View.GONE
        binding.layoutSearch.isVisible = show
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_network_device, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator?.detach()
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            when (it) {
                is SiteManager.CurrentSiteState.Loading -> {
                    // A Loading state without showSiteLoading leaves the current screen untouched.
                    if (it.showSiteLoading) {
                        showDevice(false)
                        binding.siteLoadingView.showLoading()
                    }
                }

                is SiteManager.CurrentSiteState.Success -> {
                    val siteEntity = it.data
                    val isAllSiteEntity = siteEntity is AllSiteEntity
                    // Null data shows the empty state; AllSiteEntity hides the devices and shows
                    // llAllEntity; any other site shows the device tabs.
                    showDevice(siteEntity != null && !isAllSiteEntity)
                    if (siteEntity == null) {
                        binding.siteLoadingView.showEmpty()
                    }
                    binding.llAllEntity.isVisible = isAllSiteEntity
                    if (isAllSiteEntity) {
                        // Needed because showDevice(false) just made the loading view visible, and
                        // the all-sites case must show only llAllEntity.
                        binding.siteLoadingView.isVisible = false
                    }
                }

                is SiteManager.CurrentSiteState.Failure -> {
                    showDevice(false)
                    binding.siteLoadingView.showEmpty()
                }
            }
        }
        // Only Complete is handled, ending the pull-to-refresh animation; other events are
        // ignored.
        deviceViewModel.refreshEvent.observe(viewLifecycleOwner) {
            when (it) {
                is RefreshEvent.Complete -> binding.refreshLayout.finishRefresh()
                else -> {}
            }
        }

        // Search opens DeviceSearchActivity without passing the current tab or site.
        binding.layoutSearch.setOnClickListener {
            startActivity(Intent(requireActivity(), DeviceSearchActivity::class.java))
        }
    }
}
