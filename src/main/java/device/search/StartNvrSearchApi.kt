/*
 * Starts NVR device discovery for a search handle sent from Flutter. It registers
 * SearchDeviceObserver with SearchDeviceNotifier, attaches discovery to get a subscribe handle,
 * then starts discovery and returns that handle as a string. StopNvrSearchApi later stops
 * discovery, detaches it and clears the notifier's observers.
 */
package device.search

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartNvrSearchResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StopSearchRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import io.flutter.plugin.common.MethodChannel
import observer.SearchDeviceNotifier
import observer.SearchDeviceObserver

/***************************************************************************************************
 *
 * 名称: StartNvrSearchApi
 * 描述: 处理网络SDK通道中，开始NVR搜索设备请求。
 *
 **************************************************************************************************/
object StartNvrSearchApi : BaseNetDeviceApi<StopSearchRequestParamDTO, StartNvrSearchResponseDataDTO>() {
    override fun getLogTag(): String = "startNvrSearch"

    override fun isBatch(): Boolean = false

    override fun replyToFlutter(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(responseJsonString)
    }

    override fun handleRequest(requestParam: StopSearchRequestParamDTO): BaseResponseDTO<StartNvrSearchResponseDataDTO> {
        // The observer is registered before attaching, and it stays registered even when attaching
        // fails.
        SearchDeviceNotifier.addObserver(SearchDeviceObserver)
        val searchHandleLong = requestParam.searchHandleLong
        val subscribeHandle = NetSdkApiModule.attachDeviceDiscovery(searchHandleLong)
        // A zero subscribe handle is treated as an attach failure: the reply carries failure with
        // no data, and discovery is never started.
        if (subscribeHandle == 0L) {
            return BaseResponseDTO(false)
        }
        val responseData = StartNvrSearchResponseDataDTO().apply {
            this.subscribeHandle = subscribeHandle.toString()
        }
        // Attaching succeeded, so the handle is returned even if starting fails; the success flag
        // comes only from startDeviceDiscovery.
        val startSuccess = NetSdkApiModule.startDeviceDiscovery(searchHandleLong)
        return BaseResponseDTO(startSuccess, responseData)
    }
}
