/*
 * Starts a local network device search for "startSearch". It registers
 * SearchDeviceChannelObserver.instance on SearchDeviceHubObservable and then asks DeviceConfigApi
 * to search from the local IP. The resulting handle is returned as a string. StopSearchHandler
 * removes that observer and stops the search.
 */
package search

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartSearchRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartSearchResponseDataDTO
import app.device.notify.SearchDeviceChannelObserver
import app.device.notify.SearchDeviceHubObservable
import app.netsdk.DeviceConfigApi
import io.flutter.plugin.common.MethodChannel

internal object StartSearchHandler : BaseNetDeviceHandler<StartSearchRequestParamDTO, StartSearchResponseDataDTO>() {
  override fun getApiName(): String = "startSearch"

  /**
   * Serializes concurrent start calls on this object; StopSearchHandler holds its own separate
   * lock, so a start and a stop do not exclude each other.
   */
  private val lock = Any()

  override fun usesBatch(): Boolean = false

  override fun callApi(requestParam: StartSearchRequestParamDTO): BaseResponseDTO<StartSearchResponseDataDTO> {
    synchronized(lock) {
      SearchDeviceHubObservable.addObserver(SearchDeviceChannelObserver.instance)

      // The !! throws if the result carries no data.
      val searchHandle = DeviceConfigApi.instance.startSearchDevices(getLocalIp()).data!!

      // A handle of 0 marks failure; any other value is returned in decimal string form.
      return BaseResponseDTO(
        success = searchHandle != 0L,
        data = StartSearchResponseDataDTO().apply { this.searchHandle = searchHandle.toString() },
      )
    }
  }

  override fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
    methodChannelResult.success(responseJsonString)
  }
}
