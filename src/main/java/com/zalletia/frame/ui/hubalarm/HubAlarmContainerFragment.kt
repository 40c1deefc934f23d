/*
 * Shows the current site's alarm hubs (catalog "ARC") in a pull-to-refresh list that loads more
 * pages automatically, with a search bar, a site loading or empty view, and a popup menu of
 * actions for each row. A Success from mainViewModel.currentSiteState asks viewModel to reload
 * devices for that site. The resulting viewModel.deviceState decides whether the site view or the
 * list is shown and what the list holds. Typed text and the keyboard search action both write
 * filterStr and go through refreshDeviceWithFilter. The deviceState observer reads filterStr to
 * tell "no devices" apart from "no matches". Tapping a row opens a Flutter page chosen by
 * devSource and online state; the more button builds its menu from the hub's flags.
 */
package com.zalletia.frame.ui.hubalarm

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zalletia.frame.R
import com.zalletia.frame.beans.DevicePopupItem
import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.databinding.FragmentHubAlarmContainerBinding
import com.zalletia.frame.ui.base.BaseFrameDeviceListFragment
import com.zalletia.frame.ui.widgets.AutoLoadMoreRecyclerView
import com.zalletia.frame.utils.ApplyPermission
import com.zalletia.frame.utils.DeviceDetailOperation
import com.zalletia.frame.utils.DeviceOperation
import com.zalletia.frame.utils.MoveSiteOperation
import com.zalletia.frame.utils.ShareOperation
import com.zalletia.frame.utils.getDrawable
import com.zalletia.frame.utils.isAllSiteMode
import com.zalletia.frame.utils.toMap
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.care.common.popup.HDPopup
import com.mm.android.care.common.popup.IHDPopup
import com.mm.android.care.common.popup.PopupItem
import com.mm.android.care.common.utils.DebounceFunc
import com.mm.android.care.common.utils.dp
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.AlarmHub
import com.mm.android.sassmodule.repo.network.Item
import kotlinx.coroutines.launch

class HubAlarmContainerFragment : BaseFrameDeviceListFragment<HubAlarmViewModel>() {

    /**
     * The delegate is resolved on first read of viewModel, so the ViewModel is created lazily and
     * scoped to this fragment.
     */
    private val viewModelDelegate = viewModels<HubAlarmViewModel>()
    override val viewModel: HubAlarmViewModel
        get() = viewModelDelegate.value

    val binding: FragmentHubAlarmContainerBinding by viewBindingFragment(FragmentHubAlarmContainerBinding::bind)

    lateinit var searchView: View
    /**
     * Shared filter state: written by the text watcher (untrimmed) and the keyboard search action
     * (trimmed), and read by pull-to-refresh and the deviceState observer.
     */
    private var filterStr: String = ""

    private var debounceFunc = DebounceFunc()

    /**
     * Matching is exact and case-sensitive: containsDeviceCatalog("ARC") is true, while "arc" or
     * "ARC2" is false.
     */
    override val currentCatalog: String get() = "ARC"

    override fun containsDeviceCatalog(deviceCat: String) = currentCatalog == deviceCat

    override fun listenFlutterDeviceRefreshed() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // binding delegate binds to it afterwards.
        return inflater.inflate(R.layout.fragment_hub_alarm_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.deviceView.rvDevices.run {
            // The margin is changed on the existing params, then assigned back so the RecyclerView
            // picks up the new bottom margin.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 72.dp
            layoutParams = params
        }

        searchView = view.findViewById<View>(R.id.layout_search)
        val edit = view.findViewById<EditText>(R.id.et_search)
        val iconClear = view.findViewById<ImageView>(R.id.iv_clear)
        // Clearing the text fires onTextChanged with an empty string, which hides this icon,
        // empties filterStr and reloads without a filter.
        iconClear.setOnClickListener { edit.editableText.clear() }

        edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The predicate trim strips leading and trailing spaces and control characters, so
                // "  hub \n" becomes "hub".
                val str = v.text.toString().trim { it <= ' ' }
                val imm = requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                filterStr = str
                refreshDeviceWithFilter(str)
                // Returning true consumes the search action; any other IME action returns false
                // and keeps its default handling.
                return@setOnEditorActionListener true
            }
            false
        }
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                iconClear.visibility =
                    if (s.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                // Every keystroke sets the raw text as the filter, so a trailing space stays in
                // filterStr until the search key trims it.
                filterStr = s.toString()
                refreshDeviceWithFilter(filterStr)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.siteLoadingView.run {
            // Adding a site happens on a Flutter page; refresh re-requests the site, and the
            // currentSiteState observers below handle the result.
            onAddSite = {
                routeToFlutter("ecloud://flutterPage/HomePageAddSiteScreen")
            }
            onRefresh = {
                mainViewModel.refreshSite()
            }
        }
        // Until site or device state arrives, only the site loading view is visible and the list
        // stays hidden.
        binding.siteLoadingView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.refreshLayout.onRefresh {
            refreshDeviceWithFilter(filterStr)
            // Besides reloading with the current filter, the pull also requests the device count
            // state for the current site id with argument 1.
            mainViewModel.getDeviceCountState(SiteManager.getInstance().currentSite?.siteId, 1)
        }

        binding.deviceView.run {
            this.adapter = (
                HubAlarmAdapter(onMoreClick(),
                    {
                        // Route choice: devSource 2, 5 or 7, or an offline hub, opens the device
                        // detail page; anything else opens the ARC home page. For example,
                        // devSource 3 online goes to the ARC home page, and devSource 3 offline
                        // goes to detail.
                        val item = it as AlarmHub
                        lifecycleScope.launch {
                            val route =
                                if ((it as AlarmHub).devSource == 2
                                    || item.devSource == 5
                                    || item.devSource == 7
                                    || !item.isOnline()
                                ) {
                                    "ecloud://flutterPage/AlarmBoxDeviceDetailHomeWidget"
                                } else {
                                    "ecloud://flutterPage/AlarmBoxArcHomeWidget"
                                }
                            // The hub is passed to Flutter as a map built by toMap().
                            routeToFlutter(route, item.toMap())
                        }
                    })
            )
            emptyGravity = Gravity.CENTER
            // Reaching the end of the list calls loadMoreDevice, which passes only the current
            // site to the ViewModel.
            loadMoreListener = (object : AutoLoadMoreRecyclerView.LoadMoreListener {
                override fun loadMore() {
                    loadMoreDevice()
                }
            })
        }

        // Drives the list from device state. Loading starts the refresh animation and shows the
        // list. Failure leaves existing rows in place.
        viewModel.deviceState.observe(viewLifecycleOwner
        ) {
            if (it is DeviceState.Loading) {
                binding.refreshLayout.autoRefreshAnimationOnly()
                showSiteData(false)
            } else if (it is DeviceState.Success) {
                showSiteData(false)
                binding.refreshLayout.finishRefresh()
                binding.deviceView.loadMoreEnabled = it.canLoadMore
                //有数据，无过滤关键字，判定为有设备
                if (viewModel.getCurrentPageNo() == 1 && filterStr.isEmpty()) {
                    mainViewModel.setDeviceListHasData(it.data.isNotEmpty())
                }
                if (it.data.isNotEmpty()) {
                    // Each AlarmHub is stamped with the all-site flag before submission, so rows
                    // can render according to that mode.
                    val allSiteMode = isAllSiteMode(mainViewModel)
                    for (item in it.data) {
                        if (item is AlarmHub) {
                            item.isAllSiteMode = allSiteMode
                        }
                    }
                    submitList(binding.deviceView.rvDevices, it)
                    binding.deviceView.showData(true)
                    binding.deviceView.showAddDeviceBtn(true)
                    searchView.visibility = View.VISIBLE
                } else {
                    binding.deviceView.showData(false)
                    // The add-device button appears only when no filter is active. The search bar
                    // stays visible during filtering, so the user can still edit or clear a query
                    // that matched nothing.
                    binding.deviceView.showAddDeviceBtn(filterStr.isEmpty())
                    searchView.visibility = if (filterStr.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            } else if (it is DeviceState.Failure) {
                binding.refreshLayout.finishRefresh()
                // The site view is shown on failure only when the list has nothing to show;
                // otherwise the stale rows remain.
                if (binding.deviceView.isEmpty()) {
                    showSiteData(true)
                    binding.deviceView.showData(false)
                    binding.deviceView.showAddDeviceBtn(filterStr.isEmpty())
                }
            }
        }
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            if (it is SiteManager.CurrentSiteState.Loading) {
                // A Loading state with showSiteLoading false is ignored, leaving whatever view is
                // already visible.
                if (!it.showSiteLoading) return@observe
                showSiteData(true)
                binding.siteLoadingView.showLoading()
            } else if (it is SiteManager.CurrentSiteState.Failure) {
                showSiteData(true)
                binding.siteLoadingView.showEmpty()
            } else if (it is SiteManager.CurrentSiteState.Success) {
                // A Success with a null site shows the empty site view; a real site shows the list
                // and the search bar.
                showSiteData(it.data == null)
                if (it.data == null) {
                    binding.siteLoadingView.showEmpty()
                } else {
                    searchView.visibility = View.VISIBLE
                }
            }
        }
        // A separate observer on the same state reloads devices on every Success, including one
        // whose site is null.
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            if (it is SiteManager.CurrentSiteState.Success) {
                val currentSite = it.data
                viewModel.refreshDevice(currentSite)
            }
        }
    }

    private fun showSiteData(isShowSite: Boolean) {
        // The two views are always toggled opposite each other, so exactly one of the list and the
        // site view is visible.
        binding.refreshLayout.visibility = if (isShowSite) View.GONE else View.VISIBLE
        binding.siteLoadingView.visibility = if (isShowSite) View.VISIBLE else View.GONE
    }

    override fun refreshDevice(isLoading: Boolean) {
        // Reloads without passing any filter text.
        viewModel.refreshDevice(mainViewModel.currentSite, isLoading)
    }

    override fun loadMoreDevice() {
        viewModel.loadMoreDevice(mainViewModel.currentSite)
    }

    fun refreshDeviceWithFilter(str: String) {
        // The reload runs inside debounceFunc.debounce with isLoading false and the given filter.
        debounceFunc.debounce {
            viewModel.refreshDevice(mainViewModel.currentSite, false, str)
        }
    }

    private fun searchBarVisibility() {
        if (isAllSiteMode(mainViewModel)) {
            searchView.visibility = View.VISIBLE
        } else {
            searchView.visibility = View.GONE
            filterStr = ""
        }
    }

    /**
     * Builds the menu each time the button is pressed. "View details" always comes first. The
     * other entries depend on canMoveSite, canApplySecurity, customerType, devSource,
     * sharingStatus and site support.
     */
    private fun onMoreClick(): (View, Item) -> Unit {
        return { view, item ->
            val hubAlarm = item as AlarmHub
            val items = ArrayList<DevicePopupItem>()
            items.add(
                DevicePopupItem(
                    name = getString(R.string.message_message_godetail),
                    icon = getDrawable(R.drawable.ic_frame_view_details),
                    operation = DeviceDetailOperation.Alarm(hubAlarm, this)
                )
            )
            if (hubAlarm.canMoveSite) {
                items.add(
                    DevicePopupItem(
                        name = getString(R.string.mobile_native_frame_move_to_another_site),
                        icon = getDrawable(R.drawable.ic_frame_move_site),
                        operation = MoveSiteOperation(
                            3,
                            mainViewModel.getCurrentSiteId(),
                            hubAlarm.id,
                            0,
                            this
                        )
                    )
                )
            }
            val currentSite = SiteManager.getInstance().currentSite
            // Security entry example: canApplySecurity true, customerType 1 and devSource 5 shows
            // it; customerType 2 or devSource 7 hides it.
            val isProEdition = currentSite != null
                    && currentSite.customerType == 2
            if (hubAlarm.canApplySecurity && !isProEdition
                && hubAlarm.devSource != 7
            ) {
                items.add(
                    DevicePopupItem(
                        name = getString(R.string.Alarm_Security_Service),
                        icon = getDrawable(R.drawable.ic_frame_apply_security),
                        operation = object : DeviceOperation {
                            override fun operate() {
                                routeToFlutter(
                                    "ecloud://flutterPage/BindCompanyListScreen",
                                    mapOf(
                                        "deviceId" to hubAlarm.id,
                                        "deviceCatalog" to hubAlarm.deviceCatalog,
                                        "sourceType" to hubAlarm.sourceType,
                                        "deviceCaps" to hubAlarm.ability,
                                        "defenceStatus" to hubAlarm.defenceStatus
                                    )
                                )
                            }
                        })
                )
            }

            val devSource = hubAlarm.devSource
            val sharingStatus = hubAlarm.sharingStatus
            val noSupportShare =
                (currentSite?.supportSiteTrusteeShipAndDeliver() ?: false)
            // Example: devSource 3, sharingStatus 0 and noSupportShare false add both the
            // cancel-lend and apply-permission entries. The same hub with sharingStatus 1 gets
            // only the entry below.
            if (sharingStatus != 1 && devSource == 3 && !noSupportShare) {
                items.add(
                    DevicePopupItem(
                        name = getString(R.string.mobile_flutter_canceMenuLend),
                        icon = getDrawable(R.drawable.ic_frame_cancel_lend),
                        operation = ShareOperation(hubAlarm.toCareDevice(), this)
                        {
                            // After the operation, the list is reloaded through refreshDevice with
                            // default arguments.
                            refreshDevice()
                        }
                    )
                )
                items.add(
                    DevicePopupItem(
                        name = getString(R.string.mobile_flutter_apply_for_permission),
                        icon = getDrawable(R.drawable.ic_frame_apply_permission),
                        operation = ApplyPermission(
                            hubAlarm.toCareDevice(),
                            this,
                            currentSite
                        ) { refreshDevice() }
                    )
                )
            }

            // sharingStatus 1 qualifies by itself; devSource 8 qualifies only when noSupportShare
            // is false.
            if (sharingStatus == 1
                || (devSource == 8 && !noSupportShare)
            ) {
                items.add(
                    DevicePopupItem(
                        name = getString(R.string.Device_Cancle_Lending_Application),
                        icon = getDrawable(R.drawable.ic_frame_cancel_app),
                        operation = ShareOperation(hubAlarm.toCareDevice(), this)
                        {
                            refreshDevice()
                        }
                    )
                )
            }
            (view as? ImageView)?.setColorFilter(
                view.context.resources.getColor(
                    R.color.HDUIColorMWPicker
                )
            )
            val dropPopup = HDPopup.popupList(view.context, items,
                object : HDPopup.OnPopItemClickListener<PopupItem> {
                    override fun onItemClick(position: Int, item: PopupItem, popup: IHDPopup) {
                        // The popup closes before the operation runs. The cast holds because every
                        // entry added above is a DevicePopupItem.
                        popup.dismiss()
                        (item as DevicePopupItem).operation.operate()
                    }
                })
            // The popup is shown anchored to the tapped view with a 4dp offset.
            dropPopup.offset(4.dp).show(view).onDismiss {
                (view as? ImageView)?.setColorFilter(
                    view.context.resources.getColor(
                        R.color.color_frame_86909c
                    )
                )
            }
        }
    }

}
