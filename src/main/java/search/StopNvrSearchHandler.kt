/*
 * Ends an NVR discovery for "stopNvrSearch" by stopping and then detaching the request's search
 * handle. After replying, it clears every observer on SearchDeviceObservable, including the one
 * StartNvrSearchHandler added.
 */
package search

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StopNvrSearchResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StopSearchRequestParamDTO
import app.device.notify.SearchDeviceObservable
import app.netsdk.DeviceConfigApi
import io.flutter.plugin.common.MethodChannel

internal object StopNvrSearchHandler : BaseNetDeviceHandler<StopSearchRequestParamDTO, StopNvrSearchResponseDataDTO>() {
  override fun getApiName(): String = "stopNvrSearch"

  override fun usesBatch(): Boolean = false

  override fun callApi(requestParam: StopSearchRequestParamDTO): BaseResponseDTO<StopNvrSearchResponseDataDTO> {
    // Both calls run before their results are combined, so detach is still attempted when stop
    // fails.
    val stopped1 = DeviceConfigApi.instance.stopDeviceDiscovery(requestParam.searchHandleLong)
    val stopped2 = DeviceConfigApi.instance.detachDeviceDiscovery(requestParam.searchHandleLong)
    // Success requires both the stop and the detach to succeed.
    return BaseResponseDTO(success = stopped1 && stopped2)
  }

  override fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
    methodChannelResult.success(responseJsonString)
    // Observers are cleared only after the reply is sent.
    SearchDeviceObservable.clearObservers()
  }
}
