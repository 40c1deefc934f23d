/*
 * Starts a device search aimed at the IP list that Flutter sends, after registering the log
 * observer with SearchDeviceRegistry. The result's success is copied from the SDK's response,
 * while the returned searchHandle is set to an empty string, so callers get no handle from this
 * path. StopSearchApi removes the same observer from the registry.
 */
package device.search

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartSearchByIPResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartSearchByIpsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import io.flutter.plugin.common.MethodChannel
import observer.SearchDeviceLogObserver
import observer.SearchDeviceRegistry

/***************************************************************************************************
 *
 * 名称: StartSearchByIpApi
 * 描述: 处理网络SDK通道中，通过IP开始搜索设备请求。
 *
 **************************************************************************************************/
object StartSearchByIpApi : BaseNetDeviceApi<StartSearchByIpsRequestParamDTO, StartSearchByIPResponseDataDTO>() {
    override fun getLogTag(): String = "startSearchByIP"

    override fun isBatch(): Boolean = false

    override fun replyToFlutter(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(responseJsonString)
    }

    override fun handleRequest(requestParam: StartSearchByIpsRequestParamDTO): BaseResponseDTO<StartSearchByIPResponseDataDTO> {
        Log.d("DEBUG", "ApiStartSearchByIPImpl")
        SearchDeviceRegistry.addObserver(SearchDeviceLogObserver)
        // The whole ipList is passed in one call, and the reply's success flag, not its data,
        // decides the result.
        val responseDataDTO = NetSdkApiModule.searchDevicesByIps(requestParam.ipList)
        val searchStarted = responseDataDTO.data
        val startSearchByIPResponseDataDTO = StartSearchByIPResponseDataDTO().apply {
            // This is empty on every call, unlike StartSearchApi, which returns the SDK handle.
            this.searchHandle = ""
        }
        return BaseResponseDTO(responseDataDTO.success, startSearchByIPResponseDataDTO)
    }
}
