/*
 * Loads a site's devices page by page on the IO dispatcher and publishes each outcome as a
 * DeviceState in _deviceState. refreshDevice resets the page counter to 1 and replaces the state.
 * loadMoreDevice runs only while the state is Success; it advances the counter and hands the
 * result to toLoadMoreState. toggle expands or collapses a device by inserting or removing its
 * channels in the shown list. devicePageNo is shared by both loaders, so a refresh restarts paging
 * for any later load-more.
 */
package com.zalletia.frame.ui.network

import androidx.lifecycle.viewModelScope
import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.ui.base.BaseFrameViewModel
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.DeviceParams
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkDeviceListViewModel(val catalog: String) : BaseFrameViewModel() {


    /**
     * 设备当前页码
     */
    private var devicePageNo = 1

    fun loadMoreDevice(siteEntity: SiteEntity?) {
        // Returns without changing state when there is no site or its id is empty.
        if (siteEntity == null || siteEntity.id.isEmpty()) return
        // Paging starts only from a Success state; in Loading or Failure the call does nothing.
        if (_deviceState.value is DeviceState.Success) {
            devicePageNo++
            val pageNo = devicePageNo
            viewModelScope.launch {
                val devices = withContext(Dispatchers.IO) {
                    val params = DeviceParams(
                        page = pageNo,
                        pageSize = 20,
                        siteId = siteEntity.id,
                        siteName = siteEntity.name,
                        catalog = catalog
                    )
                    try {
                        NetworkAdapter.getInstance().getNetworkDeviceListBySite(params)
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                        // Step back to the previous page so the next load-more asks for the same
                        // page again, unless a refresh has reset it meanwhile. The null result is
                        // then passed to toLoadMoreState.
                        withContext(Dispatchers.Main) { if (devicePageNo == pageNo) devicePageNo-- }
                        null
                    }

                }
                // This runs back on the launch dispatcher (viewModelScope), so the state is set
                // off the IO thread.
                _deviceState.value = toLoadMoreState(devices)
            }
        }
    }

    fun refreshDevice(siteEntity: SiteEntity?, resetScrollPosition: Boolean = true) {
        // Loading is published before the null check, so a null site leaves the state at Loading
        // with no request made.
        _deviceState.value = DeviceState.Loading
        if (siteEntity == null) {
            return
        }
        // Resetting here means the next load-more requests page 2.
        devicePageNo = 1
        viewModelScope.launch {
            val deviceState = withContext(Dispatchers.IO) {
                val params = DeviceParams(
                    page = devicePageNo,
                    pageSize = 20,
                    siteId = siteEntity.id,
                    siteName = siteEntity.name,
                    catalog = catalog
                )
                try {
                    val devices =
                        if (catalog == "WB") {
                            NetworkAdapter.getInstance().getWBDeviceListBySite(params)
                        } else {
                            NetworkAdapter.getInstance().getNetworkDeviceListBySite(params)
                        }
                    toRefreshState(devices, resetScrollPosition)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    // Failure also blocks load-more until a later refresh succeeds, because
                    // load-more requires Success.
                    handleRequestException(ex)
                    DeviceState.Failure()
                }
            }
            _deviceState.value = deviceState
        }
    }

    fun toggle(careDevice: CareDevice) {
        if (_deviceState.value is DeviceState.Success) {
            // The property can't be smart-cast, so it is cast explicitly after the is check.
            val oldState = _deviceState.value as DeviceState.Success
            val newData = oldState.data.toMutableList()
            // The device object is changed in place; the tail flag on its last channel marks where
            // its expanded group ends. canLoadMore is carried over so toggling doesn't affect
            // paging.
            if (careDevice.isExpanded) {
                careDevice.isExpanded = false
                careDevice.channels.lastOrNull()?.isTail = false
                _deviceState.value = DeviceState.Success(
                    remove(newData, careDevice.channels),
                    false,
                    oldState.canLoadMore
                )
            } else {
                careDevice.isExpanded = true
                careDevice.channels.lastOrNull()?.isTail = true
                _deviceState.value = DeviceState.Success(
                    insert(careDevice, newData, careDevice.channels),
                    false,
                    oldState.canLoadMore
                )
            }
        }
    }
}
