/*
 * Shows a device-care screen with a horizontal row of function shortcuts and a tabbed pager of
 * device lists, one page per device category. Site state from the activity-scoped MainViewModel
 * decides whether the list area or the site loading/empty view is visible. The fragment-scoped
 * CareFunctionViewModel reports whether devices exist, which enables or disables the shortcuts,
 * and signals when a pull-to-refresh ends. onViewCreated builds everything in initView before it
 * registers the site and device observers. The tab mediator is attached there and detached in
 * onDestroyView.
 */
package com.zalletia.frame.ui.care

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.beans.CareDeviceTypeEnum
import com.zalletia.frame.beans.DeviceType
import com.zalletia.frame.beans.FunctionItem
import com.zalletia.frame.databinding.FragmentCareDeviceBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.FragmentAdapter
import com.zalletia.frame.ui.adapters.FunctionAdapter
import com.zalletia.frame.ui.base.BaseDrawerFragment
import com.zalletia.frame.utils.isAllSiteMode
import com.zalletia.frame.utils.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.android.sassmodule.repo.SiteManager
import dialog.DefenceHelper
import unnamed.HorizontalScrollBarDecoration

class CareDeviceFragment : BaseDrawerFragment() {

    val binding: FragmentCareDeviceBinding by viewBinding(FragmentCareDeviceBinding::bind)

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike mainViewModel, which is shared with the activity and its
     * other fragments.
     */
    private val functionViewModel: CareFunctionViewModel by viewModels()

    /**
     * Read again on every access, so each shortcut sends the site that is current when it is
     * tapped, not when the list was built.
     */
    private val currentSite get() = mainViewModel.currentSite
    private val currentSiteId: String get() = currentSite?.id ?: ""

    /**
     * Created once per fragment instance, so it outlives view recreation; initView gives it a new
     * dataList each time a view is created.
     */
    private val functionAdapter = FunctionAdapter()

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_care_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Loading changes the screen only when showSiteLoading is set; otherwise whatever is
        // showing stays. Both Failure and a Success with null data end on the empty view, and only
        // a Success with a site reveals the list area.
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            when (it) {
                is SiteManager.CurrentSiteState.Loading -> {
                    if (it.showSiteLoading) {
                        showDevice(false)
                        binding.siteLoadingView.showLoading()
                    }
                }
                is SiteManager.CurrentSiteState.Failure -> {
                    showDevice(false)
                    binding.siteLoadingView.showEmpty()
                }
                is SiteManager.CurrentSiteState.Success -> {
                    val hasSite = it.data != null
                    showDevice(hasSite)
                    if (hasSite.not()) {
                        binding.siteLoadingView.showEmpty()
                    }
                }
            }
        }
        // With no devices the shortcut row is disabled, so none of the routes below can open
        // without a device.
        functionViewModel.deviceEmpty.observe(viewLifecycleOwner) { isEmpty ->
            functionAdapter.isEnabled = isEmpty.not()
        }
    }

    private fun initView() {
        binding.siteLoadingView.apply {
            onAddSite = {
                routeToFlutter("ecloud://flutterPage/HomePageAddSiteScreen")
            }
            onRefresh = {
                mainViewModel.refreshSite()
            }
        }

        binding.rvFunction.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = functionAdapter
            addItemDecoration(HorizontalScrollBarDecoration())
        }

        // This single comparison decides whether the two shortcuts removed further down stay in
        // the list.
        val isChannelB = Business.getInstance().protocolVersion == 3

        val list = mutableListOf(
            FunctionItem(0, R.drawable.ic_frame_function_one_click_check, R.string.oneClickDetectionLabel) {
                routeToFlutter("ecloud://flutterPage/HealthDetectionEntryPage", mapOf("siteId" to currentSiteId))
            },
            FunctionItem(1, R.drawable.ic_frame_function_deliver_device, R.string.mobile_native_device_deliver_device) {
                // Site-specific shortcuts show the unsupported dialog in all-site mode. The
                // one-click check and security service shortcuts route in every mode.
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter("ecloud://flutterPage/TransferDeviceWidget", mapOf(
                        "siteId" to currentSiteId,
                        "siteOwnerType" to (currentSite?.siteOwnerType ?: 0),
                        "customerType" to (currentSite?.customerType ?: 0)
                    ))
                }
            },
            FunctionItem(2, R.drawable.ic_frame_function_permissions, R.string.Device_Apply_Operational_Permissions) {
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter(
                        "ecloud://flutterPage/ApplyForAuthorizationEntryPage",
                        mapOf(
                            "siteId" to currentSiteId,
                            "siteOwnerType" to (currentSite?.siteOwnerType ?: 0),
                            "siteOwnerName" to (currentSite?.siteOwnerName ?: ""),
                            "siteOwnerEmail" to (currentSite?.siteOwnerEmail ?: ""),
                            "customerType" to (currentSite?.customerType ?: 0),
                        )
                    )
                }
            },
            FunctionItem(4, R.drawable.ic_frame_function_entrust, R.string.home_module_device_deposit) {
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter("ecloud://flutterPage/ApplyForHostingPermissionPage", mapOf(
                        "siteId" to currentSiteId,
                        "siteOwnerType" to (currentSite?.siteOwnerType ?: 0),
                        "customerType" to (currentSite?.customerType ?: 0)
                    ))
                }
            },
            FunctionItem(5, R.drawable.ic_frame_function_extend, R.string.hostingRenewal) {
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter("ecloud://flutterPage/EntrustRenewalPage", mapOf(
                        "siteId" to currentSiteId,
                        "siteOwnerName" to (currentSite?.siteOwnerName ?: ""),
                        "siteOwnerType" to (currentSite?.siteOwnerType ?: 0),
                        "customerType" to (currentSite?.customerType ?: 0)
                    ))
                }
            },
            FunctionItem(6, R.drawable.ic_frame_function_lend, R.string.web_cos_lendDecie) {
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter("ecloud://flutterPage/ArcShareScreen", mapOf(
                        "siteId" to currentSiteId,
                        "siteOwnerType" to (currentSite?.siteOwnerType ?: 0),
                        "customerType" to (currentSite?.customerType ?: 0)
                    ))
                }
            },
            FunctionItem(3, R.drawable.ic_frame_function_security, R.string.Alarm_Security_Service) {
                routeToFlutter("ecloud://flutterPage/ApplyForSecurityEntryPage", mapOf(
                    "siteId" to currentSiteId,
                    "siteOwnerType" to (currentSite?.siteOwnerType ?: 0),
                    "customerType" to (currentSite?.customerType ?: 0)
                ))
            },
        )
        // Transfer and lending are only offered when the protocol version is 3
        if (isChannelB.not()) {
            // The indexes depend on the shift after the first removal. Removing index 1 drops id
            // 1, and the list becomes ids 0, 2, 4, 5, 6, 3. Index 4 then holds id 6. Reordering
            // the list above changes which items these calls remove.
            list.removeAt(1)
            list.removeAt(4)
        }

        functionAdapter.dataList = list

        val types = listOf(
            DeviceType(getString(CareDeviceTypeEnum.ALL.displayNameRes), CareDeviceTypeEnum.ALL.typeParam),
            DeviceType(getString(CareDeviceTypeEnum.CAMERA.displayNameRes), CareDeviceTypeEnum.CAMERA.typeParam),
            DeviceType(getString(CareDeviceTypeEnum.RECORDER.displayNameRes), CareDeviceTypeEnum.RECORDER.typeParam),
            DeviceType(getString(CareDeviceTypeEnum.ALARM.displayNameRes), CareDeviceTypeEnum.ALARM.typeParam),
            DeviceType(getString(CareDeviceTypeEnum.SWITCH.displayNameRes), CareDeviceTypeEnum.SWITCH.typeParam),
        )
        // Pages are stored as factory lambdas in the same order as types. Each lambda captures its
        // own loop element, so each page gets its own catalog.
        val fragmentList: MutableList<() -> Fragment> = ArrayList()
        for (type in types) {
            fragmentList.add {
                CareDeviceListFragment.newInstance(type.catalog)
            }
        }

        binding.viewPager.adapter = FragmentAdapter(this, fragmentList)
        val inflater = LayoutInflater.from(requireContext())
        // The last two flags are ViewPager2's autoRefresh and smoothScroll. Tabs are rebuilt when
        // the adapter's data changes, and tapping a tab jumps to its page without scrolling
        // through the pages between. Each tab gets a fresh TextView labelled from types at the
        // same position.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false, strategy@{ tab, pos ->
            val tabView: TextView = inflater.inflate(R.layout.layout_tab, null, false) as TextView
            tabView.text = types[pos].name
            tab.customView = tabView
            return@strategy
        })
        // Must follow the adapter assignment above, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter yet.
        tabLayoutMediator?.attach()

        binding.refreshLayout.run {
            // The pager position indexes types directly, so on page 2 a refresh asks for the
            // RECORDER catalog.
            onRefresh {
                val currentIndex = binding.viewPager.currentItem
                functionViewModel.startRefresh(types[currentIndex].catalog)
            }
            // Hidden until a successful site state calls showDevice(true).
            visibility = View.GONE
        }

        // Only Complete stops the refresh spinner; any other event leaves it running.
        functionViewModel.refreshEvent.observe(viewLifecycleOwner) {
            if (it is RefreshEvent.Complete) {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Keeps the two views exclusive: exactly one of the device area and the site loading/empty
     * view is visible.
     */
    private fun showDevice(showList: Boolean) {
        binding.refreshLayout.visibility = if (showList) View.VISIBLE else View.GONE
        binding.siteLoadingView.visibility = if (showList) View.GONE else View.VISIBLE
    }

    private fun showUnSupportDialog() {
        // Not cancelable, so back and outside taps leave it open; only the got-it button below
        // dismisses it.
        val dialog = DefenceHelper.Builder(context).setLayout(R.layout.dialog_single).setCancelable(false).build()
        dialog.setClickListener(R.id.tv_got_it) { v: View? ->
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator holds this view's TabLayout and pager. Detaching here stops it from driving
        // a destroyed view, and the next onViewCreated attaches a new one.
        tabLayoutMediator?.detach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar setting is applied again after returning from
        // any routed page.
        setupStatusBar(true)
    }
}
