/*
 * Holds the state behind a care device page: an empty-state flag, three status filter lists,
 * per-category device counts and a refresh event stream. refreshDeviceCatalogCount fetches counts
 * for a site off the main thread, turns them into a DeviceCatalogStatistics with missing values as
 * zero, and publishes them only when they differ from the last published value.
 * setFilterAndRefresh stores all three filters before posting a Start event for the all-devices
 * catalog, so handlers of that event already see the new filters; finishRefresh posts the matching
 * Complete.
 */
package com.zalletia.frame.ui.care

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsResp
import com.zalletia.frame.beans.CareDeviceTypeEnum
import com.zalletia.frame.utils.FrameEvent
import com.zalletia.frame.utils.IEvent
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CareFunctionViewModel: ViewModel() {


    /**
     * Starts true, so the page counts as empty until setEmpty(false) is called.
     */
    private val _deviceEmpty = MutableLiveData<Boolean>(true)

    //当前页面是否是空状态
    val deviceEmpty: LiveData<Boolean> = _deviceEmpty

    //刷新事件总线
    private val _refreshEvent = FrameEvent<RefreshEvent>()

    val refreshEvent: IEvent<RefreshEvent> = _refreshEvent

    //筛选条件
    var filterOnlineStatusList: List<Int>? = null

    /**
     * Like the other two filter lists, replaced all together by setFilterAndRefresh, with null
     * stored as given.
     */
    var filterAuthorizationStatusList: List<Int>? = null

    var filterDefenceStatusList: List<Int>? = null


    //刷新统计【设备目录， 过滤条件】
    private val _deviceCatalogStatistics = MutableLiveData<DeviceCatalogStatistics>()

    val deviceCatalogStatistics: LiveData<DeviceCatalogStatistics> = _deviceCatalogStatistics




    /**
     * Returns without any work for a null site; the coroutine runs in viewModelScope, so it is
     * cancelled when the ViewModel is cleared.
     */
    fun refreshDeviceCatalogCount(currentSite: SiteEntity?) {

        if (currentSite == null) {
            return
        }

        viewModelScope.launch {

            // Any Throwable from the network call is printed and turned into null, so a failed
            // request leaves the previously published statistics unchanged.
            val respGet: GetDeviceQuantityStatisticsResp? = withContext(Dispatchers.IO) {
                return@withContext try {
                    NetworkAdapter.getInstance().getDeviceCatalogStatistics(currentSite.id)
                } catch (error: Throwable) {
                    error.printStackTrace()
                    null
                }
            }

                if (respGet != null) {

                    val model = DeviceCatalogStatistics().apply {

                        // If the response has no data, every count falls back to 0, e.g. a null
                        // data field yields a model with eight zeros, which is still published if
                        // it differs from the current one.
                        allDeviceQuantity = respGet.data?.allDeviceQuantity ?: 0

                        cameraDeviceQuantity = respGet.data?.cameraDeviceQuantity ?: 0

                        videoRecordDeviceQuantity = respGet.data?.videoRecordDeviceQuantity ?: 0

                        alarmDeviceQuantity = respGet.data?.alarmDeviceQuantity ?: 0

                        networkDeviceQuantity = respGet.data?.networkDeviceQuantity ?: 0

                        videoIntercomDeviceQuantity = respGet.data?.videoIntercomDeviceQuantity ?: 0

                        otherDeviceQuantity = respGet.data?.otherDeviceQuantity?:0

                        accessControlQuantity =   respGet.data?.accessControlQuantity?:0
                    }

                    // Uses the field-by-field equals of DeviceCatalogStatistics, so fetching
                    // identical counts again does not notify observers; the first result is always
                    // published because the value starts as null.
                    if (model != _deviceCatalogStatistics.value) {
                        // Assigned directly because the coroutine resumes on the main dispatcher
                        // after withContext returns.
                        _deviceCatalogStatistics.value = model
                    }
                }

        }
    }


    fun setEmpty(empty: Boolean) {
        _deviceEmpty.value = empty
    }

    fun setFilterAndRefresh(filterOnlineStatusList: List<Int>?, filterAuthorizationStatusList: List<Int>?, filterDefenceStatusList: List<Int>?) {
        this.filterOnlineStatusList = filterOnlineStatusList
        this.filterAuthorizationStatusList = filterAuthorizationStatusList
        this.filterDefenceStatusList = filterDefenceStatusList
        startRefresh(CareDeviceTypeEnum.ALL.typeParam)
    }


    /**
     * The catalog string should match the one passed to startRefresh so observers can pair Start
     * and Complete.
     */
    fun finishRefresh(catalog: String) {
        _refreshEvent.post(RefreshEvent.Complete(catalog))
    }

    fun startRefresh(catalog: String) {
        _refreshEvent.post(RefreshEvent.Start(catalog))
    }

}
