/*
 * Answers a Flutter request with a JSON string that lists the devices the search cache reports as
 * online. The response is built fresh on each call from SearchDeviceCache and serialized with
 * Gson, so it reflects the cache at the moment of the request.
 */
package device.search

import com.google.gson.Gson
import device.cache.SearchDeviceCache
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.DeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.GetAllSearchedDevicesResponseDataDTO
import io.flutter.plugin.common.MethodChannel

/***************************************************************************************************
 *
 * 名称: GetAllSearchedDevicesHandler
 * 描述: 处理DeviceApi通道中，获取全部搜索设备请求。
 *
 **************************************************************************************************/
object GetAllSearchedDevicesHandler : DeviceApi {
    /**
     * Wraps the online device list in a BaseResponseDTO whose success flag is set to true on every
     * call, however many devices are found, including none.
     */
    private fun buildResponseJson(): String {
        val responseDTO = BaseResponseDTO<GetAllSearchedDevicesResponseDataDTO>(true)
        responseDTO.data = GetAllSearchedDevicesResponseDataDTO().apply {
            this.deviceList = SearchDeviceCache.getOnlineDevices()
        }
        return Gson().toJson(responseDTO)
    }

    override fun getLogTag(): String = "getAllSearchedDevices"

    override fun callFromFlutter(requestJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(buildResponseJson())
    }
}
