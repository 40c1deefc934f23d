/*
 * Starts an NVR device discovery for the "startNvrSearch" call. It registers
 * SearchDeviceObserver.instance on SearchDeviceObservable, attaches discovery to the request's
 * search handle and then starts it. It returns the attach result as the subscribe handle.
 * StopNvrSearchHandler undoes this by stopping, detaching and clearing all observers.
 */
package search

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartNvrSearchResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StopSearchRequestParamDTO
import app.device.notify.SearchDeviceObservable
import app.device.notify.SearchDeviceObserver
import app.netsdk.DeviceConfigApi
import io.flutter.plugin.common.MethodChannel

internal object StartNvrSearchHandler : BaseNetDeviceHandler<StopSearchRequestParamDTO, StartNvrSearchResponseDataDTO>() {
  override fun getApiName(): String = "startNvrSearch"

  override fun usesBatch(): Boolean = false

  override fun callApi(requestParam: StopSearchRequestParamDTO): BaseResponseDTO<StartNvrSearchResponseDataDTO> {
    // The observer is registered before attaching, so it is already in place when discovery
    // starts.
    SearchDeviceObservable.addObserver(SearchDeviceObserver.instance)
    val agentId = DeviceConfigApi.instance.attachDeviceDiscovery(requestParam.searchHandleLong)
    // An attach result of 0 is treated as failure, and discovery is not started.
    if (agentId == 0L) return BaseResponseDTO(success = false)

    val started = DeviceConfigApi.instance.startDeviceDiscovery(requestParam.searchHandleLong)
    // Success follows startDeviceDiscovery, while the subscribe handle is the nonzero attach
    // result as a decimal string.
    return BaseResponseDTO(
      success = started,
      data = StartNvrSearchResponseDataDTO().apply { subscribeHandle = agentId.toString() }
    )
  }

  override fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
    methodChannelResult.success(responseJsonString)
  }
}
