/*
 * Shows the current site's devices in a ViewPager2 with one tab per device catalog, plus
 * pull-to-refresh, an upgrade banner, a search entry and a filter button. onViewCreated runs
 * initView and then follows the shared site state. Loading or failure shows the site placeholder,
 * and success shows the list and asks for catalog counts. Counts arriving from the fragment-scoped
 * view model rebuild tabList, the pager adapter and the tab mediator together. The filter page
 * opens with request code 223, and onActivityResult writes its answer into the view model's filter
 * lists. Device notify events that name the current site trigger a count refresh.
 */
package com.zalletia.frame.ui.site

import logging.AppLogger
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.prirodex.PageRouter
import com.zalletia.frame.R
import com.zalletia.frame.beans.CareDeviceTypeEnum
import com.zalletia.frame.beans.DeviceType
import com.zalletia.frame.databinding.FragmentSiteDeviceListBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.FragmentAdapter
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.care.CareDeviceListFragment
import com.zalletia.frame.ui.care.CareFunctionViewModel
import com.zalletia.frame.ui.care.DeviceCatalogStatistics
import com.zalletia.frame.ui.care.DeviceSearchActivity
import com.zalletia.frame.ui.care.RefreshEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.android.care.common.eventbus.event.DeviceNotifyEvent
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.sassmodule.repo.SiteManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SiteDeviceListFragment : BaseFrameFragment() {

    /**
     * Readable only while a view exists, because the delegate binds through requireView; the
     * cached binding is dropped when the view lifecycle is destroyed.
     */
    private val binding: FragmentSiteDeviceListBinding by FragmentViewBindingDelegate(this)

    /**
     * Activity-scoped, so site state and device-count flags are shared with the host;
     * functionViewModel below belongs to this fragment alone.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val functionViewModel: CareFunctionViewModel by viewModels()

    /**
     * Keyed by catalog string; the adapter factory reuses an entry for a matching catalog, and the
     * map lives until the fragment itself is destroyed.
     */
    private val mDeviceCatalogListFragmentCache = mutableMapOf<String, CareDeviceListFragment>()
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var upgradeRotationAnimator: ObjectAnimator? = null
    /**
     * Assigned first by the refreshDeviceCatalogTab call inside initView, before the refresh
     * callback or the filter button can read it.
     */
    private lateinit var tabList: List<DeviceType>

    /**
     * With no devices, the tabs, search and filter are hidden and swiping is turned off, so the
     * pager stays on its current page.
     */
    private fun emptyDataNeedHide(hasData: Boolean) {
        binding.tabLayout.isVisible = hasData
        binding.viewPager.isUserInputEnabled = hasData

        binding.layoutSearch.isVisible = hasData
        binding.deviceFilterIv.isVisible = hasData
    }

    private val currentSite
        get() = mainViewModel.currentSite

    /**
     * Falls back to an empty id when no site is selected.
     */
    private val currentSiteId get() = currentSite?.id ?: ""

    /**
     * Reads the flag that newInstance stores, and defaults to false when the fragment has no
     * arguments.
     */
    private val fromAlarm get() = arguments?.getBoolean("from_alarm", false) ?: false
    private fun initView() {
        // The placeholder's add-site action opens a Flutter route, and its retry action reloads
        // the site through the shared view model.
        binding.siteLoadingView.run {
            onAddSite = {
                routeToFlutter("ecloud://flutterPage/HomePageAddSiteScreen")
            }
            onRefresh = {
                mainViewModel.refreshSite()
            }
        }
        // Builds the first tabs from counts cached on SiteManager's current site, before any
        // statistics have arrived.
        refreshDeviceCatalogTab(null)
        binding.refreshLayout.run {
            // Pull-to-refresh reloads the catalog counts, restarts the list for the visible tab's
            // catalog and reloads the device-count state; currentItem indexes tabList because the
            // adapter is built from the same list.
            onRefresh {
                functionViewModel.refreshDeviceCatalogCount(SiteManager.getInstance().currentSite)
                functionViewModel.startRefresh(
                    tabList[binding.viewPager.currentItem].catalog
                )
                mainViewModel.getDeviceCountState(SiteManager.getInstance().currentSite?.siteId)
            }
            // Kept hidden until a Success state with a site calls showDevice(true).
            isVisible = false
        }
        // Only a Complete event stops the refresh spinner; other refresh events leave it running.
        functionViewModel.refreshEvent.observe(viewLifecycleOwner) {
            if (it is RefreshEvent.Complete) {
                binding.refreshLayout.finishRefresh()
            }
        }
        // The banner is only hidden here; the next upgrade-count emission sets its visibility
        // again.
        binding.llUpgrade.findViewById<View>(R.id.iv_close).setOnClickListener {
            binding.llUpgrade.visibility = View.GONE
        }

        mainViewModel.mDeviceUpgradingNum.observe(viewLifecycleOwner) {
            binding.llUpgrade.findViewById<TextView>(R.id.tv_upgrade_num).text =
                getString(R.string.Device_Number_Upgrade, it)

            binding.llUpgrade.isVisible = it != 0
            // Every non-zero emission restarts the spin; startRotation cancels the previous
            // animator so they do not stack.
            if (it != 0) {
                startRotation()
            }
        }

        mainViewModel.deviceListHasData.observe(viewLifecycleOwner) {
            emptyDataNeedHide(it)
        }

        // Each statistics update rebuilds the tabs and reports whether any device exists at all.
        functionViewModel.deviceCatalogStatistics.observe(viewLifecycleOwner) {
            refreshDeviceCatalogTab(it)
            mainViewModel.setDeviceListHasData(it.allDeviceQuantity > 0)
        }

    }

    // region tabLayout

    private fun refreshDeviceCatalogTab(deviceCatalogStatistics: DeviceCatalogStatistics?) {
        // The fallback takes "other" as the remainder. For example, all=10, camera=4, recorder=2,
        // alarm=1 and the rest 0 gives other=3. A zero or negative remainder produces no Other
        // tab.
        val deviceCatalogStatisticsBean =
            deviceCatalogStatistics ?: DeviceCatalogStatistics().apply {
                allDeviceQuantity = SiteManager.getInstance().currentSite?.deviceCount ?: 0
                cameraDeviceQuantity = SiteManager.getInstance().currentSite?.deviceCameraCount ?: 0
                videoRecordDeviceQuantity =
                    SiteManager.getInstance().currentSite?.videoRecorderCount ?: 0
                alarmDeviceQuantity = SiteManager.getInstance().currentSite?.alarmDeviceCount ?: 0
                networkDeviceQuantity = SiteManager.getInstance().currentSite?.networkDeviceCount ?: 0
                videoIntercomDeviceQuantity =
                    SiteManager.getInstance().currentSite?.videoIntercomCount ?: 0
                accessControlQuantity = SiteManager.getInstance().currentSite?.accessControlCount ?: 0

                otherDeviceQuantity = allDeviceQuantity -
                        cameraDeviceQuantity -
                        videoRecordDeviceQuantity -
                        alarmDeviceQuantity -
                        networkDeviceQuantity -
                        videoIntercomDeviceQuantity -
                        accessControlQuantity
            }

        AppLogger.log(
            "SiteDeviceListFragment",
            "refreshDeviceCatalogTab all=${deviceCatalogStatisticsBean.allDeviceQuantity}, " +
                "camera=${deviceCatalogStatisticsBean.cameraDeviceQuantity}, " +
                "recorder=${deviceCatalogStatisticsBean.videoRecordDeviceQuantity}, " +
                "alarm=${deviceCatalogStatisticsBean.alarmDeviceQuantity}, " +
                "network=${deviceCatalogStatisticsBean.networkDeviceQuantity}, " +
                "vto=${deviceCatalogStatisticsBean.videoIntercomDeviceQuantity}, " +
                "access=${deviceCatalogStatisticsBean.accessControlQuantity}, " +
                "other=${deviceCatalogStatisticsBean.otherDeviceQuantity}"
        )

        // The old mediator is detached before the adapter and tabs are replaced, and a new one is
        // attached at the end.
        tabLayoutMediator?.detach()
        // All always comes first and the order is fixed; each other catalog appears only when its
        // count is above zero, and Alarm and VTO also require isEasyInstall to be false. Counts of
        // camera=3 with the rest at 0 give [All, Camera].
        tabList = listOf(
            DeviceType(
                getString(CareDeviceTypeEnum.ALL.displayNameRes),
                CareDeviceTypeEnum.ALL.typeParam
            ),
            if (deviceCatalogStatisticsBean.cameraDeviceQuantity > 0) DeviceType(
                getString(CareDeviceTypeEnum.CAMERA.displayNameRes),
                CareDeviceTypeEnum.CAMERA.typeParam
            ) else null,
            if (deviceCatalogStatisticsBean.videoRecordDeviceQuantity > 0) DeviceType(
                getString(CareDeviceTypeEnum.RECORDER.displayNameRes),
                CareDeviceTypeEnum.RECORDER.typeParam
            ) else null,
            if (!AppProjectCheck.isEasyInstall() && deviceCatalogStatisticsBean.alarmDeviceQuantity > 0) DeviceType(
                getString(CareDeviceTypeEnum.ALARM.displayNameRes),
                CareDeviceTypeEnum.ALARM.typeParam
            ) else null,
            if (deviceCatalogStatisticsBean.networkDeviceQuantity > 0) DeviceType(
                getString(CareDeviceTypeEnum.SWITCH.displayNameRes),
                CareDeviceTypeEnum.SWITCH.typeParam
            ) else null,
            if (!AppProjectCheck.isEasyInstall() && deviceCatalogStatisticsBean.videoIntercomDeviceQuantity > 0) DeviceType(
                getString(CareDeviceTypeEnum.VTO.displayNameRes),
                CareDeviceTypeEnum.VTO.typeParam
            ) else null,
            if (deviceCatalogStatisticsBean.accessControlQuantity > 0) DeviceType(
                getString(CareDeviceTypeEnum.AccessControl.displayNameRes),
                CareDeviceTypeEnum.AccessControl.typeParam
            ) else null,
            if (deviceCatalogStatisticsBean.otherDeviceQuantity > 0) DeviceType(
                getString(CareDeviceTypeEnum.OTHER.displayNameRes),
                CareDeviceTypeEnum.OTHER.typeParam
            ) else null,
        ).filterNotNull().also {
            tabList = it
            AppLogger.log(
                "SiteDeviceListFragment",
                "tabListBuilt=${it.map { item -> item.catalog }}"
            )
        }

        binding.viewPager.run {

            // A new adapter is set on each rebuild, holding one factory per tab in tabList order.
            // A cached fragment is reused for its catalog, otherwise a new CareDeviceListFragment
            // is created for it.
            adapter = FragmentAdapter(
                this@SiteDeviceListFragment,
                tabList.map<DeviceType, () -> Fragment> {
                    // 缓存fragment
                    if (mDeviceCatalogListFragmentCache.containsKey(it.catalog)) {
                        { mDeviceCatalogListFragmentCache[it.catalog]!! }
                    } else {
                        { CareDeviceListFragment.newInstance(it.catalog) }
                    }
                }.toMutableList(),
            )
        }

        val tabLayoutInflater = LayoutInflater.from(requireContext())
        // autoRefresh=true repopulates the tabs when the adapter's data changes, and
        // smoothScroll=false makes a tab tap jump to its page without animation.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            false

        ) { tab, position ->
            val tabLayout = tabLayoutInflater.inflate(R.layout.layout_tab, null, false) as TextView
            // position matches the adapter's page index because both come from the same tabList.
            tabLayout.text = tabList[position].name
            tab.customView = tabLayout
        }.also {

            it.attach()
        }

    }
    // endregion

    private fun showDevice(show: Boolean) {
        // Exactly one of the list and the site placeholder is visible.
        binding.refreshLayout.isVisible = show
        binding.siteLoadingView.isVisible = !show
    }

    private fun updateFilterIconState(isFiltered: Boolean) {
        // The icon takes the highlight colour while any filter is active and grey otherwise.
        binding.deviceFilterIv.setColorFilter(
            resources.getColor(
                if (isFiltered) R.color.HDUIColorMWPicker else R.color.color_gray_4e5969
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 223 is the request code the filter button passes to PageRouter, so only the filter
        // page's result is handled here.
        if (requestCode == 223 && resultCode == Activity.RESULT_OK && data != null) {

            val params = data.getSerializableExtra("ActivityResult") as? HashMap<*, *> ?: return
            // A result without an onlineStatusList key is ignored, and the current filters and
            // icon stay as they were.
            if (!params.containsKey("onlineStatusList")) return

            // A missing or non-list value gives null, and filterIsInstance drops any entry that is
            // not an Int.
            val onlineStatusList =
                (params["onlineStatusList"] as? List<*>)?.filterIsInstance<Int>()
            val authorizationStatusList =
                (params["authorizationStatusList"] as? List<*>)?.filterIsInstance<Int>()

            val defenceStatus =
                (params["defenceStatus"] as? List<*>)?.filterIsInstance<Int>()

            // The icon is highlighted when at least one of the three lists has entries.
            val hasFilter = (onlineStatusList?.isNotEmpty() == true) ||
                    (authorizationStatusList?.isNotEmpty() == true) ||
                    (defenceStatus?.isNotEmpty() == true)

            updateFilterIconState(hasFilter)

            // Empty lists become null, so "no filter" is always stored as null; the filter button
            // sends only non-null lists back to the page.
            functionViewModel.setFilterAndRefresh(
                filterOnlineStatusList = if (onlineStatusList.isNullOrEmpty()) null else onlineStatusList,
                filterAuthorizationStatusList = if (authorizationStatusList.isNullOrEmpty()) null else authorizationStatusList,
                filterDefenceStatusList = if (defenceStatus.isNullOrEmpty()) null else defenceStatus
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Plain inflation; the binding is created from this view on first use through the
        // delegate.
        return inflater.inflate(R.layout.fragment_site_device_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is cleared with the fragment rather than the view, so cached pages survive a
        // view rebuild.
        mDeviceCatalogListFragmentCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator and animator hold views of the hierarchy being destroyed, so they are
        // detached and cancelled here.
        tabLayoutMediator?.detach()
        upgradeRotationAnimator?.cancel()
        upgradeRotationAnimator = null
    }

    /**
     * Delivered on the main thread. Entries that fail to parse, or whose old and new site ids both
     * differ from the current site, are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceNotify(event: DeviceNotifyEvent) {
        for (i in 0 until event.deviceArray.length()) {
            try {
                val jsonObject: JSONObject = event.deviceArray.getJSONObject(i)
                val deviceId: String = jsonObject.optString("deviceId")
                val deviceName: String = jsonObject.optString("deviceName")
                val oldSiteId: String = jsonObject.optString("oldSiteId")
                val deviceCatalog: String = jsonObject.optString("deviceCatalog")
                val newSiteId: String = jsonObject.optString("newSiteId")
                TextUtils.isEmpty(newSiteId)
                if (mainViewModel.currentSiteId != oldSiteId && mainViewModel.currentSiteId != newSiteId) {
                    continue
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                continue
            }
            // Reached only for the first matching entry; the return means any number of matching
            // entries cause a single refresh.
            functionViewModel.refreshDeviceCatalogCount(SiteManager.getInstance().currentSite)
            mainViewModel.getDeviceCountState(SiteManager.getInstance().currentSite?.siteId)
            return
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the upgrade count each time the fragment resumes, so the banner follows changes
        // made on other screens.
        mainViewModel.refreshUpgradeNumber()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so that tabList and the observers exist before site states arrive or
        // the filter button is tapped.
        initView()
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            when (it) {

                is SiteManager.CurrentSiteState.Loading -> {

                    // A silent reload (showSiteLoading false) leaves the current list on screen.
                    if (it.showSiteLoading) {
                        showDevice(false)
                        binding.siteLoadingView.showLoading()
                    }
                }

                is SiteManager.CurrentSiteState.Failure -> {
                    // The spinner stops here too, so a failed pull-to-refresh does not keep
                    // spinning.
                    binding.refreshLayout.finishRefresh()
                    showDevice(false)
                    binding.siteLoadingView.showEmpty()
                }

                is SiteManager.CurrentSiteState.Success -> {
                    binding.refreshLayout.finishRefresh()
                    // A Success with no site shows the empty placeholder. With a site, the list is
                    // shown, and the requested catalog counts later rebuild the tabs through the
                    // statistics observer.
                    val hasCurrentSite = it.data != null
                    showDevice(hasCurrentSite)
                    if (!hasCurrentSite) {
                        binding.siteLoadingView.showEmpty()
                    }

                    mainViewModel.refreshUpgradeNumber()
                    // The site's own device count is reported first, so the empty-state controls
                    // react before the per-catalog statistics arrive.
                    mainViewModel.setDeviceListHasData((it.data?.deviceCount ?: 0) > 0)
                    functionViewModel.refreshDeviceCatalogCount(it.data)
                }
            }
        }
        binding.layoutSearch.setOnClickListener {
            startActivity(Intent(requireActivity(), DeviceSearchActivity::class.java))
        }
        binding.deviceFilterIv.setOnClickListener {
            val params = mutableMapOf<String, Any>()

            // True only when an Alarm tab exists, which requires an alarm count above zero and
            // isEasyInstall false.
            val hasHubDevices = tabList.any { it.catalog == CareDeviceTypeEnum.ALARM.typeParam }
            val currentTab = tabList.getOrNull(binding.viewPager.currentItem)?.catalog
            AppLogger.log(
                "SiteDeviceListFragment",
                "openFilter currentTab=$currentTab, hasHubDevices=$hasHubDevices, tabList=${tabList.map { it.catalog }}"
            )
            params["hasHubDevices"] = hasHubDevices

            // 传递当前的筛选参数
            functionViewModel.filterOnlineStatusList?.let {
                // Current filters are copied into ArrayLists under the same keys that
                // onActivityResult reads back.
                params["onlineStatusList"] = ArrayList<Int>(it)
            }
            functionViewModel.filterAuthorizationStatusList?.let {
                params["authorizationStatusList"] = ArrayList<Int>(it)
            }
            functionViewModel.filterDefenceStatusList?.let {
                params["defenceStatus"] = ArrayList<Int>(it)
            }

            // The request code 223 is matched in onActivityResult.
            PageRouter.openPageByUrlWithRequestCode(
                context, "ecloud://flutterPage/DeviceListFilter", params, "", 223
            )
        }
        // 初始化筛选图标状态
        updateFilterIconState(false)
    }

    /**
     * Spins the upgrade icon one full turn every 2000 ms, repeating forever. The previous animator
     * is cancelled before being replaced, and onDestroyView cancels the last one.
     */
    fun startRotation() {
        val imageView = binding.llUpgrade.findViewById<ImageView>(R.id.iv_loading)
        val rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        upgradeRotationAnimator?.cancel()
        upgradeRotationAnimator = rotationAnimator
        rotationAnimator.start()
    }

    companion object {

        /**
         * Stores the flag under the key that fromAlarm reads.
         */
        fun newInstance(fromAlarm: Boolean): SiteDeviceListFragment {
            val args = Bundle().apply {
                putBoolean("from_alarm", fromAlarm)
            }
            val fragment = SiteDeviceListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
