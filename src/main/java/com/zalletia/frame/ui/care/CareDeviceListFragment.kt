/*
 * Shows a paged list of care devices for one catalog inside a parent fragment that owns the
 * filters and the refresh state. The catalog string from the arguments is read in onCreate. It
 * builds the per-catalog CareDeviceViewModel and maps to a type enum that decides which device
 * catalogs this list accepts. Refreshes start from the parent's refresh event, from site changes
 * and from item "more" actions. Each one sends the current site and the shared filter lists to the
 * view model, whose device state then fills the adapter, toggles load-more and the empty view, and
 * reports back to the parent.
 */
package com.zalletia.frame.ui.care

import logging.AppLogger
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalletia.frame.R
import com.zalletia.frame.beans.CareDeviceTypeEnum
import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.databinding.FragmentCareDeviceListBinding
import com.zalletia.frame.manager.CareDeviceActionManager
import com.zalletia.frame.ui.base.BaseFrameDeviceListFragment
import com.zalletia.frame.ui.widgets.AutoLoadMoreRecyclerView
import com.zalletia.frame.ui.widgets.getDp
import com.zalletia.frame.utils.isAllSiteMode
import com.zalletia.frame.utils.viewBinding
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.CareDevice

class CareDeviceListFragment : BaseFrameDeviceListFragment<CareDeviceViewModel>() {

    companion object {
        private const val KEY_CATALOG = "key_catalog"

        /**
         * The catalog travels in the arguments bundle so a recreated fragment can read it again in
         * onCreate.
         */
        fun newInstance(catalog: String): CareDeviceListFragment {
            val bundle = Bundle()
            bundle.putString(KEY_CATALOG, catalog)
            val fragment = CareDeviceListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreate and read by the view model factory, so viewModel must not be touched before
     * onCreate runs, or the lateinit access throws.
     */
    internal lateinit var catalog: String
    private lateinit var catalogEnum: CareDeviceTypeEnum
    private val binding: FragmentCareDeviceListBinding by viewBinding(FragmentCareDeviceListBinding::bind)

    // Shared with the parent fragment that hosts the filters and refresh state
    private val functionViewModel by viewModels<CareFunctionViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The factory runs only on the first access of viewModel for this fragment, so the catalog
     * captured then is the one the view model keeps.
     */
    override val viewModel: CareDeviceViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CareDeviceViewModel(catalog) as T
            }
        }
    }

    /**
     * Only the instance created with an empty catalog forwards the empty flag to the shared view
     * model. Instances for other catalogs never change it.
     */
    private fun notifyFunctionEmpty(empty: Boolean) {
        if (catalog == "") {
            functionViewModel.setEmpty(empty)
        }
    }

    /**
     * ALL accepts every catalog. Any other enum accepts only the catalogs listed in its typeScope.
     */
    override fun containsDeviceCatalog(deviceCat: String): Boolean {
        if (catalogEnum == CareDeviceTypeEnum.ALL) {
            return true
        }
        return catalogEnum.typeScope.contains(deviceCat)
    }

    override val currentCatalog: String get() = catalog

    override fun listenFlutterDeviceRefreshed(): Boolean = true

    /**
     * Paging reuses the shared filter lists but passes no keyword, unlike refreshDevice and the
     * site observer.
     */
    override fun loadMoreDevice() {
        viewModel.loadMoreDeviceBySitePage(
            mainViewModel.getCurrentSite(),
            functionViewModel.filterOnlineStatusList,
            functionViewModel.filterAuthorizationStatusList,
            functionViewModel.filterDefenceStatusList
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields an empty catalog rather than null, so the lateinit field is always
        // set here.
        catalog = requireArguments().getString(KEY_CATALOG, "")
        catalogEnum = CareDeviceTypeEnum.getTypeEnum(catalog)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_care_device_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Converts 72 dp to pixels and truncates toward zero before applying it as the list's
        // bottom margin.
        binding.deviceView.rvDevices.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 72f.getDp().toInt()
        }

        val mAdapter = CareDeviceAdapter(
            viewModel,
            CareDeviceActionManager.onMoreClick(this) {
                refreshDevice()
            },
            CareDeviceActionManager.onDeviceItemClick(this),
            CareDeviceActionManager.onChannelItemClick(this),
            CareDeviceActionManager.onWarnClick(this)
        )
        binding.deviceView.apply {
            adapter = mAdapter
            emptyGravity = Gravity.CENTER
            loadMoreListener = object : AutoLoadMoreRecyclerView.LoadMoreListener {
                override fun loadMore() {
                    loadMoreDevice()
                }
            }
        }

        // Only Start events act here. They reload this list and also ask the main view model to
        // refresh the current site's info.
        functionViewModel.refreshEvent.observe(viewLifecycleOwner) { event ->
            if(event is RefreshEvent.Start){
                refreshDevice()
                mainViewModel.refreshCurrentSiteInfo()
            }
        }

        viewModel.deviceState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DeviceState.Loading -> {
                }
                is DeviceState.Success -> {
                    // finishRefresh is called on both success and failure, so the parent's refresh
                    // state for this catalog ends either way.
                    functionViewModel.finishRefresh(catalog)

                    binding.deviceView.loadMoreEnabled = state.canLoadMore

                    AppLogger.log("CareDeviceListFragment", "deviceStateSuccess catalog=$catalog, dataSize=${state.data.size}, canLoadMore=${state.canLoadMore}")

                    if (state.data.isNotEmpty()) {
                        val isShowAll = isAllSiteMode(mainViewModel)
                        // The all-site flag is written onto each CareDevice before submitList, so
                        // the items carry it when they are handed to the adapter.
                        state.data.forEach { model ->
                            if (model is CareDevice) {
                                model.isAllSiteMode = isShowAll
                            }
                        }
                    } else {
                        AppLogger.log("CareDeviceListFragment", "deviceStateSuccess catalog=$catalog with empty data, clear adapter list")
                    }
                    submitList(binding.deviceView.rvDevices, state)
                    AppLogger.log("CareDeviceListFragment", "submitList catalog=$catalog, adapterCount=${binding.deviceView.rvDevices.adapter?.itemCount}")
                    binding.deviceView.showData(state.data.isNotEmpty())
                    notifyFunctionEmpty(state.data.isEmpty())
                }
                is DeviceState.Failure -> {
                    AppLogger.log("CareDeviceListFragment", "deviceStateFailure catalog=$catalog")
                    functionViewModel.finishRefresh(catalog)
                    // A failed load keeps any items already shown. The empty view and the parent's
                    // empty flag change only when the list has nothing.
                    if (binding.deviceView.isEmpty()) {
                        binding.deviceView.showData(false)
                        notifyFunctionEmpty(true)
                    }
                }
            }
        }

        mainViewModel.currentSiteState.observe(viewLifecycleOwner) { siteState ->
            if (siteState is SiteManager.CurrentSiteState.Success) {
                // Reload when the site change cascades to devices or the list is still empty
                if (siteState.cascadeUpdateDevices || binding.deviceView.rvDevices.adapter?.itemCount == 0) {
                    // Uses the site carried by the state rather than getCurrentSite, and a blank
                    // serial filter becomes a null keyword.
                    viewModel.refreshDeviceBySitePage(
                        siteState.data,
                        keyword = mainViewModel.filterDeviceSn.ifEmpty { null },
                        onlineStatusList = functionViewModel.filterOnlineStatusList,
                        authorizationStatusList = functionViewModel.filterAuthorizationStatusList,
                        defenceStatusList = functionViewModel.filterDefenceStatusList
                    )
                }
            }
        }
    }

    /**
     * The async argument is forwarded as resetScrollPosition, and the keyword follows the same
     * blank-to-null rule as the site observer.
     */
    override fun refreshDevice(async: Boolean) {
        viewModel.refreshDeviceBySitePage(
            mainViewModel.getCurrentSite(),
            resetScrollPosition = async,
            keyword = mainViewModel.filterDeviceSn.ifEmpty { null },
            onlineStatusList = functionViewModel.filterOnlineStatusList,
            authorizationStatusList = functionViewModel.filterAuthorizationStatusList,
            defenceStatusList = functionViewModel.filterDefenceStatusList
        )
    }
}
