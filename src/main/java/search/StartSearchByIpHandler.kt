/*
 * Handles "startSearchByIP" by registering SearchDeviceLogObserver.instance on
 * SearchDeviceRelayObservable and passing the request's IP list to
 * DeviceConfigApi.searchDevicesByIps. StopSearchHandler removes the same observer again. The reply
 * reports only whether that call succeeded.
 */
package search

import android.util.Log
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartSearchByIPResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartSearchByIpsRequestParamDTO
import app.device.notify.SearchDeviceLogObserver
import app.device.notify.SearchDeviceRelayObservable
import app.netsdk.DeviceConfigApi
import io.flutter.plugin.common.MethodChannel

internal object StartSearchByIpHandler : BaseNetDeviceHandler<StartSearchByIpsRequestParamDTO, StartSearchByIPResponseDataDTO>() {
  override fun getApiName(): String = "startSearchByIP"

  override fun usesBatch(): Boolean = false

  override fun callApi(requestParam: StartSearchByIpsRequestParamDTO): BaseResponseDTO<StartSearchByIPResponseDataDTO> {
    Log.d("DEBUG", "ApiStartSearchByIPImpl")
    // The observer is added before the search call, so it is registered even when the search
    // fails.
    SearchDeviceRelayObservable.addObserver(SearchDeviceLogObserver.instance)
    val response = DeviceConfigApi.instance.searchDevicesByIps(requestParam.ipList)
    val data = response.data
    // Success mirrors the searchDevicesByIps result, and the search handle in the reply is set to
    // an empty string.
    return BaseResponseDTO(
      success = response.success,
      data = StartSearchByIPResponseDataDTO().apply { searchHandle = "" }
    )
  }

  override fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
    methodChannelResult.success(responseJsonString)
  }
}
