/*
 * Answers the "getAllSearchedDevices" channel call with the online devices held in
 * SearchDeviceCache. They are wrapped in a BaseResponseDTO marked successful and serialized with
 * Gson. The request JSON is ignored, and success is set to true whatever the cache holds.
 */
package search

import api.core.NetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.GetAllSearchedDevicesResponseDataDTO
import device.cache.SearchDeviceCache
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel

internal object GetAllSearchedDevicesHandler : NetDeviceApi {
  override fun getApiName(): String = "getAllSearchedDevices"

  override fun handleRequest(requestJsonString: String, methodChannelResult: MethodChannel.Result) {
    val response = BaseResponseDTO<GetAllSearchedDevicesResponseDataDTO>(success = true)
    response.data = GetAllSearchedDevicesResponseDataDTO().apply {
      deviceList = SearchDeviceCache.getOnlineDevices()
    }
    // The reply is the Gson JSON string of the whole response, not a map.
    methodChannelResult.success(Gson().toJson(response))
  }
}
