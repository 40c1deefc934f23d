/*
 * Pages through a site's alarm hub devices, twenty per request, and publishes each outcome to the
 * inherited device state. refreshDevice resets the page to 1, stores the filter and replaces the
 * list. loadMoreDevice asks for the next page with the stored filter, but only when the current
 * state is Success and no other load-more is running. The three fields are shared by both paths,
 * so a refresh must come first to set the page and filter that later load-more calls build on.
 */
package com.zalletia.frame.ui.hubalarm

import androidx.lifecycle.viewModelScope
import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.ui.base.BaseFrameViewModel
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.network.AlarmHubParams
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HubAlarmViewModel : BaseFrameViewModel() {
    private var devicePageNo = 1
    private var deviceFilter = ""
    private var isLoadingMore = false
    fun getCurrentPageNo(): Int {
        return devicePageNo
    }

    fun loadMoreDevice(site: SiteEntity?) {
        // Any failed condition makes the call a no-op, so repeated scroll callbacks during an
        // in-flight request or after a failed refresh send nothing.
        if(site!=null && site.id.isNotEmpty() && (_deviceState.value is DeviceState.Success) && !isLoadingMore) {
            // The page is advanced before the request and captured, e.g. after a refresh (page 1)
            // the first load-more asks for page 2.
            val pageNo = ++devicePageNo
            val filter = deviceFilter
            isLoadingMore = true
            viewModelScope.launch {
                var failed = false
                val result = withContext(Dispatchers.IO) {
                    val params = AlarmHubParams(pageNo, 20, site.id, site.name, filterIdOrName = filter)
                    try {
                        NetworkAdapter.getInstance().getAlarmHubListBySite(params)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // A failure yields a null result, which toLoadMoreState still turns into a
                        // state, and marks the page for rollback below.
                        failed = true
                        null
                    }
                }

                // roll back the page number so the same page is requested again, unless a
                // refresh has reset it meanwhile
                if (failed && devicePageNo == pageNo) devicePageNo--
                _deviceState.value = toLoadMoreState(result)
                isLoadingMore = false
            }
        }
    }

    fun refreshDevice(site: SiteEntity?, resetScrollPosition: Boolean = true, filter: String = "") {
        // Loading is published even when site is null, so observers see Loading followed by
        // Failure.
        _deviceState.value = DeviceState.Loading
        if(site==null){
            _deviceState.value = DeviceState.Failure()
        }
        else {
            devicePageNo = 1
            // Stored so later load-more calls keep requesting with the same filter as this
            // refresh.
            deviceFilter = filter
            viewModelScope.launch {
                val result = withContext(Dispatchers.IO) {
                    val params = AlarmHubParams(devicePageNo, 20, site.id, site.name, filterIdOrName = filter)

                    try {
                        val data = NetworkAdapter.getInstance().getAlarmHubListBySite(params)
                        toRefreshState(data, resetScrollPosition)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // Only refresh failures go through handleRequestException; load-more
                        // failures just roll back the page.
                        handleRequestException(e)
                        DeviceState.Failure()
                    }
                }

                _deviceState.value = result
            }
        }
    }
}
