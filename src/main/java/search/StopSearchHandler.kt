/*
 * Ends a search for "stopSearch". It unregisters the observers added by StartSearchHandler and
 * StartSearchByIpHandler, then stops the search for the request's handle. Work inside callApi is
 * serialized by a private lock, and the reply carries the stop result with an empty data object.
 */
package search

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StopSearchRequestParamDTO
import app.device.notify.SearchDeviceChannelObserver
import app.device.notify.SearchDeviceHubObservable
import app.device.notify.SearchDeviceLogObserver
import app.device.notify.SearchDeviceRelayObservable
import app.netsdk.DeviceConfigApi
import io.flutter.plugin.common.MethodChannel

internal object StopSearchHandler : BaseNetDeviceHandler<StopSearchRequestParamDTO, BaseResponseDataDTO>() {
  override fun getApiName(): String = "stopSearch"

  private val lock = Any()

  override fun usesBatch(): Boolean = false

  override fun callApi(requestParam: StopSearchRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
    synchronized(lock) {
      // Both observers are removed before the search is stopped, whether or not the stop succeeds.
      SearchDeviceHubObservable.removeObserver(SearchDeviceChannelObserver.instance)
      SearchDeviceRelayObservable.removeObserver(SearchDeviceLogObserver.instance)

      val success = DeviceConfigApi.instance.stopSearchDevices(requestParam.searchHandleLong).success
      // Only the stop result's success flag is kept; the data is a fresh BaseResponseDataDTO.
      return BaseResponseDTO(
        success = success,
        data = BaseResponseDataDTO(),
      )
    }
  }

  override fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
    methodChannelResult.success(responseJsonString)
  }
}
