/*
 * Keeps a paged device list for one site, with every request tagged by the catalog passed to the
 * constructor, and publishes Loading, Success or Failure through _deviceState. Refresh calls set
 * the page counter to 1 and replace the state. Load-more calls advance the counter first and run
 * only while the state is Success. Each request runs on Dispatchers.IO, and state is written back
 * from viewModelScope. toggle expands or collapses one device's channels inside the current
 * Success list.
 */
package com.zalletia.frame.ui.care

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.ui.base.BaseFrameViewModel
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.PlayTokenDecrypt
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.DeviceParams
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Device viewmodel
 */
class CareDeviceViewModel(private val catalog: String) :
    BaseFrameViewModel() {
    /**
     * device page no
     */
    private var devicePageNo: Int = 1

    /**
     * Load more device
     *
     * @param site site
     */
    fun loadMoreDevice(site: SiteEntity?) {
        // Load-more needs a site with a non-empty id and a current Success state, so nothing is
        // requested while the list is loading or has failed.
        if (site == null || site.id.isEmpty() ||
            _deviceState.value !is DeviceState.Success
        ) {
            return
        }
        // The counter is advanced before the request and copied into pageNo, so the request sends
        // that number even if a refresh resets the counter meanwhile; from 1, this requests page
        // 2.
        devicePageNo++
        val pageNo = devicePageNo
        viewModelScope.launch {
            val devicePage = withContext(Dispatchers.IO) {
                val deviceParams = DeviceParams(
                    pageNo,
                    20,
                    site.id,
                    site.name,
                    catalog
                )
                // Any Throwable is caught here. The rollback runs on Main and only if the counter
                // still equals pageNo: a counter at 2 returns to 1, but one already reset to 1 by
                // a refresh is left alone.
                try {
                    NetworkAdapter.getInstance().getDeviceListBySite(deviceParams)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        if (devicePageNo == pageNo) devicePageNo--
                    }
                    // The failed page reaches toLoadMoreState as null. Unlike a refresh,
                    // handleRequestException is not called here.
                    null
                }
            }

            _deviceState.value = toLoadMoreState(devicePage)
        }
    }

    /**
     * Refresh device
     *
     * @param site site
     * @param resetScrollPosition reset scroll position
     */
    fun refreshDevice(site: SiteEntity?, resetScrollPosition: Boolean = true) {
        // Loading is published before the site check, so an invalid site gives observers Loading
        // and then Failure.
        _deviceState.value = DeviceState.Loading
        if (site == null || site.id.isEmpty()) {
            _deviceState.value = DeviceState.Failure()
            return
        }
        // The counter is reset before launch, and the IO block reads devicePageNo when it runs
        // rather than capturing it.
        devicePageNo = 1
        viewModelScope.launch {
            _deviceState.value = withContext(Dispatchers.IO) {
                val deviceParams = DeviceParams(
                    devicePageNo,
                    20,
                    site.id,
                    site.name,
                    catalog
                )

                try {
                    toRefreshState(
                        NetworkAdapter.getInstance().getDeviceListBySite(deviceParams),
                        resetScrollPosition
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Refresh failures go through handleRequestException and always end in
                    // Failure, replacing whatever list was shown.
                    handleRequestException(e)
                    DeviceState.Failure()
                }
            }
        }
    }

    /**
     * Load more device list by site page
     */
    fun loadMoreDeviceBySitePage(
        site: SiteEntity?,
        onlineStatusList: List<Int>? = null,
        authorizationStatusList: List<Int>? = null,
        defenceStatusList: List<Int>? = null
    ) {
        // Unlike loadMoreDevice, this path rejects only a null site; an empty id is still sent.
        if (site == null || _deviceState.value !is DeviceState.Success) return
        devicePageNo++
        val pageNo = devicePageNo
        viewModelScope.launch {
            val devicePage = withContext(Dispatchers.IO) {
                val deviceParams = DeviceParams(
                    pageNo,
                    20,
                    site.id,
                    site.name,
                    catalog,
                    onlineStatusList = onlineStatusList,
                    authorizationStatusList = authorizationStatusList,
                    defenceStatusList = defenceStatusList
                )
                try {
                    // This uses the filtered page request, passing the three status lists through
                    // unchanged.
                    NetworkAdapter.getInstance().getOpsSiteDevicePage(deviceParams)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        if (devicePageNo == pageNo) devicePageNo--
                    }
                    null
                }
            }
            _deviceState.value = toLoadMoreState(devicePage)
        }
    }

    /**
     * Logs the catalog when the viewmodel is cleared, after the base class cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        AppLogger.info("CareDeviceViewModel", "onCleared catalog=$catalog")
    }

    /**
     * Refresh device list by site page
     */
    fun refreshDeviceBySitePage(
        site: SiteEntity?,
        resetScrollPosition: Boolean = true,
        keyword: String? = null,
        onlineStatusList: List<Int>? = null,
        authorizationStatusList: List<Int>? = null,
        defenceStatusList: List<Int>? = null
    ) {
        _deviceState.value = DeviceState.Loading
        // Only a null site is rejected here; an empty id still goes on to the request.
        if (site == null) {
            AppLogger.info("CareDeviceViewModel", "refreshDeviceBySitePage site=null, set Failure catalog=$catalog")
            _deviceState.value = DeviceState.Failure()
            return
        }
        devicePageNo = 1
        viewModelScope.launch {
            AppLogger.info("CareDeviceViewModel", "refreshDeviceBySitePage launchEntered catalog=$catalog, page=$devicePageNo, site=${site.id}")
            val newState = withContext(Dispatchers.IO) {
                val deviceParams = DeviceParams(
                    devicePageNo,
                    20,
                    site.id,
                    site.name,
                    catalog,
                    keyword = keyword,
                    onlineStatusList = onlineStatusList,
                    authorizationStatusList = authorizationStatusList,
                    defenceStatusList = defenceStatusList
                )
                try {
                    // When no play-token key is stored, it is fetched and stored before the page
                    // is requested. If that fetch throws, the catch below returns Failure and no
                    // device request is made.
                    if (TextUtils.isEmpty(PlayTokenDecrypt.mPlayTokenKey)) {
                        AppLogger.reportError("34944",
                            "PlayTokenDecrypt.mPlayTokenKey is Empty")
                        val playTokenSk = NetworkAdapter.getInstance().getPlayTokenKey()
                        PlayTokenDecrypt.updatePlayTokenKey(playTokenSk)
                    }

                    val pageDevice = NetworkAdapter.getInstance().getOpsSiteDevicePage(deviceParams)
                    // Logs the returned page size together with the filters that were applied.
                    AppLogger.info("CareDeviceViewModel", "refreshDeviceBySitePage catalog=$catalog, page=$devicePageNo, size=${pageDevice.size}, onlineStatus=$onlineStatusList, authorization=$authorizationStatusList, defence=$defenceStatusList")
                    toRefreshState(pageDevice, resetScrollPosition)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    handleRequestException(e)
                    DeviceState.Failure()
                }
            }
            // The new state is assigned back in the coroutine after leaving the IO context.
            _deviceState.value = newState
        }
    }

    /**
     * Acts only on a Success state and mutates the device and its last channel in place.
     * Collapsing clears isTail and removes the channels. Expanding sets isTail and inserts the
     * channels. canLoadMore carries over unchanged.
     */
    fun toggle(device: CareDevice) {
        val success = (_deviceState.value as? DeviceState.Success) ?: return
        // A mutable copy is taken so that remove and insert build the new list without changing
        // the list held by the previous Success.
        val originalData = success.data.toMutableList()
        _deviceState.value = with(device) {
            if (isExpanded) {
                isExpanded = false
                channels.lastOrNull()?.run { isTail = false }
                val newData = remove(originalData, channels)
                DeviceState.Success(newData, false, success.canLoadMore)
            } else {
                isExpanded = true
                channels.lastOrNull()?.run { isTail = true }
                val newData = insert(device, originalData, channels)
                DeviceState.Success(newData, false, success.canLoadMore)
            }
        }
    }
}
