/*
 * Shows one catalog's network devices in a paged list and opens a detail page or an action popup
 * for each row. The catalog comes from the fragment arguments and is read in onCreate; the list
 * ViewModel's factory passes it to the constructor, so the ViewModel must not be touched before
 * onCreate. A NetworkDeviceViewModel shared with the parent fragment coordinates refreshes: a
 * Start event calls refreshDevice, and each Success or Failure state reports back through
 * finishRefresh(catalog). A change of the current site also reloads the list, unless the all-sites
 * entity is selected.
 */
package com.zalletia.frame.ui.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.beans.DevicePopupItem
import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.beans.NetworkDeviceTypeEnum
import com.zalletia.frame.databinding.FragmentNetworkDeviceListBinding
import com.zalletia.frame.ui.base.BaseFrameDeviceListFragment
import com.zalletia.frame.ui.care.RefreshEvent
import com.zalletia.frame.ui.widgets.AutoLoadMoreRecyclerView
import com.zalletia.frame.utils.DeviceDetailOperation
import com.zalletia.frame.utils.MoveSiteOperation
import com.zalletia.frame.utils.STAOperation
import com.zalletia.frame.utils.getDrawable
import com.zalletia.frame.utils.toChannelMap
import com.zalletia.frame.utils.toMap
import com.mm.android.care.common.entity.cloud.AllSiteEntity
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.care.common.popup.HDPopup
import com.mm.android.care.common.popup.IHDPopup
import com.mm.android.care.common.popup.PopupItem
import com.mm.android.care.common.utils.getDp
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.Item
import kotlinx.coroutines.launch

class NetworkDeviceListFragment : BaseFrameDeviceListFragment<NetworkDeviceListViewModel>() {

    companion object {
        private const val KEY_CATALOG = "key_catalog"

        /**
         * The catalog is stored in the arguments Bundle so that it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(catalog: String) = NetworkDeviceListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CATALOG, catalog)
            }
        }
    }

    private val binding: FragmentNetworkDeviceListBinding by viewBindingFragment(FragmentNetworkDeviceListBinding::bind)

    /**
     * Scoped to the parent fragment, so sibling list fragments share one instance;
     * requireParentFragment throws IllegalStateException if this fragment is not hosted inside
     * another fragment.
     */
    private val deviceViewModel: NetworkDeviceViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Assigned in onCreate; reading it earlier, through currentCatalog or the ViewModel factory,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var catalog: String

    override val currentCatalog: String get() = catalog

    /**
     * The viewModels delegate creates the ViewModel lazily on first access, so the factory sees
     * the catalog already assigned in onCreate.
     */
    override val viewModel by viewModels<NetworkDeviceListViewModel>(factoryProducer = {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                NetworkDeviceListViewModel(catalog) as T
        }
    })

    /**
     * An empty catalog or the OTHER catalog accepts every device category; any other catalog
     * accepts only an exact match, e.g. catalog "A" with deviceCat "B" gives false.
     */
    override fun containsDeviceCatalog(deviceCat: String): Boolean {
        return deviceCat == catalog || catalog == ""
                || (deviceCat != catalog && catalog == NetworkDeviceTypeEnum.OTHER.typeParam)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to "", which makes containsDeviceCatalog accept all
        // devices.
        catalog = requireArguments().getString(KEY_CATALOG, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_network_device_list, container, false)

    /**
     * Builds the adapter's "more" callback; the cast throws ClassCastException if the adapter
     * passes an Item that is not a CareDevice.
     */
    private fun onMoreClick(): (View, Item) -> Unit {
        return { v, item ->
            val device = item as CareDevice
            val items = mutableListOf<PopupItem>()

            // The details entry is always present; the STA entry needs staStatus and an online
            // device, and move-site needs canMoveSite, so the popup holds one to three entries.
            items += DevicePopupItem(
                getString(com.zalletia.frame.R.string.message_message_godetail),
                getDrawable(R.drawable.ic_frame_view_details),
                DeviceDetailOperation.Device(device, this)
            )
            if (device.staStatus && device.isOnline) {
                items += DevicePopupItem(
                    getString(R.string.mobile_native_wb_acces_sta),
                    getDrawable(R.drawable.ic_frame_associate_sta),
                    STAOperation(
                        device.deviceMacs,
                        device.siteId,
                        device.id,
                        this
                    )
                )
            }
            if (device.canMoveSite) {
                items += DevicePopupItem(
                    getString(R.string.mobile_native_frame_move_to_another_site),
                    getDrawable(R.drawable.ic_frame_move_site),
                    MoveSiteOperation(
                        currentScene = 2,
                        siteId = mainViewModel.currentSiteId,
                        deviceId = device.id,
                        isRootIot = device.isRootIot,
                        fragment = this
                    )
                )
            }

            // Only an ImageView anchor is tinted while the popup is open; onDismiss puts back a
            // different color, so both color resources must stay paired.
            v.let { if (it is ImageView) it.setColorFilter(it.context.resources.getColor(R.color.HDUIColorMWPicker)) }
            HDPopup.popupList(
                v.context,
                items,
                object : HDPopup.OnPopItemClickListener<PopupItem> {
                    override fun onItemClick(position: Int, item: PopupItem, hdPopup: IHDPopup) {
                        // The popup is dismissed only after operate() finishes inside this
                        // coroutine, which is tied to the fragment's lifecycle.
                        lifecycleScope.launch {
                            (item as DevicePopupItem).operation.operate()
                            hdPopup.dismiss()
                        }
                    }
                })
                .offset(4.getDp())
                .show(v)
                .onDismiss {
                    v.let {
                        if (it is ImageView)
                            it.setColorFilter(it.context.resources.getColor(R.color.color_frame_86909c))
                    }
                }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A CareDevice row opens the alarm-detail Flutter page, or shows a toast when no URL
        // exists for its catalog; a ChannelInfo row opens the channel page. Other item types are
        // ignored.
        val adapter = NetworkDeviceAdapter(viewModel, onMoreClick()) { item ->
            if (item is CareDevice) {
                lifecycleScope.launch {
                    val url = FrameConstants.getFlutterUrl(item.deviceCatalog, alarmDetail = true, channelCatalog = item.channelCatalog)
                    if (url.isEmpty()) {
                        toast(R.string.common_msg_dev_not_supported)
                    } else {
                        routeToFlutter(
                            url, item.toMap() + ("isShowDeviceSearch" to true)
                        )
                    }
                }
            } else if (item is ChannelInfo) {
                val catalog = item.channelCatalog
                routeToFlutter(
                    FrameConstants.getFlutterUrl(catalog, isChannel = true),
                    if (FrameConstants.canPreview(catalog)) item.toChannelMap() else item.toMap()
                )
            }
        }
        binding.deviceListView.run {
            this.adapter = (adapter)
            // Scrolling to the end calls loadMoreDevice, which pages against the current site.
            loadMoreListener = (object : AutoLoadMoreRecyclerView.LoadMoreListener{
                override fun loadMore() {
                    loadMoreDevice()
                }
            })
        }

        deviceViewModel.refreshEvent.observe(viewLifecycleOwner) {
            // Only Start events trigger a reload; every other RefreshEvent type is ignored here.
            if (it is RefreshEvent.Start) {
                refreshDevice()
            }
        }

        viewModel.deviceState.observe(viewLifecycleOwner) {
            when(it) {
                is DeviceState.Success -> {
                    // Both Success and Failure call finishRefresh so the parent can end its
                    // refresh for this catalog; Loading reports nothing.
                    deviceViewModel.finishRefresh(catalog)

                    // Paging follows canLoadMore from each result; an empty result switches the
                    // view to its empty state.
                    binding.deviceListView.loadMoreEnabled = it.canLoadMore
                    if (it.data.isNotEmpty()) {
                        submitList(binding.deviceListView.rvDevices, it)
                        binding.deviceListView.showData(true)
                    } else {
                        binding.deviceListView.showData(false)
                    }
                }

                is DeviceState.Failure -> {
                    deviceViewModel.finishRefresh(catalog)

                    // On failure, rows already shown stay visible; the empty state appears only
                    // when the list has no rows.
                    if (binding.deviceListView.isEmpty()) {
                        binding.deviceListView.showData(false)
                    }
                }

                is DeviceState.Loading -> {
                }
            }
        }

        mainViewModel.currentSiteState.observe(viewLifecycleOwner){
            when (it) {
                is SiteManager.CurrentSiteState.Success -> {
                    // Selecting the all-sites entity does not reload this list; only a specific
                    // site does.
                    if (it.data !is AllSiteEntity)
                        viewModel.refreshDevice(it.data)
                }
                else -> {}
            }
        }
    }

    override fun refreshDevice(showLoading: Boolean) {
        viewModel.refreshDevice(mainViewModel.currentSite, showLoading)
    }

    override fun loadMoreDevice() {
        viewModel.loadMoreDevice(mainViewModel.currentSite)
    }

    override fun listenFlutterDeviceRefreshed(): Boolean {
        return true
    }
}
