/*
 * Stops NVR discovery for the search handle that Flutter sends, first stopping and then detaching,
 * and reports success only if both steps succeed. After the reply is sent, every observer on
 * SearchDeviceNotifier is cleared, undoing the registration made by StartNvrSearchApi.
 */
package device.search

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StopNvrSearchResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StopSearchRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import io.flutter.plugin.common.MethodChannel
import observer.SearchDeviceNotifier

/***************************************************************************************************
 *
 * 名称: StopNvrSearchApi
 * 描述: 处理网络SDK通道中，停止NVR搜索设备请求。
 *
 **************************************************************************************************/
object StopNvrSearchApi : BaseNetDeviceApi<StopSearchRequestParamDTO, StopNvrSearchResponseDataDTO>() {
    override fun getLogTag(): String = "stopNvrSearch"

    override fun isBatch(): Boolean = false

    override fun replyToFlutter(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(responseJsonString)
        // The observers are cleared after replying, whether or not stop and detach succeeded. This
        // removes all observers on the notifier, not just SearchDeviceObserver.
        SearchDeviceNotifier.clearObservers()
    }

    override fun handleRequest(requestParam: StopSearchRequestParamDTO): BaseResponseDTO<StopNvrSearchResponseDataDTO> {
        val searchHandleLong = requestParam.searchHandleLong
        // Both calls run even when stopping fails, because the two results are combined only after
        // detach has also been attempted.
        val stopSuccess = NetSdkApiModule.stopDeviceDiscovery(searchHandleLong)
        val detachSuccess = NetSdkApiModule.detachDeviceDiscovery(searchHandleLong)
        return BaseResponseDTO(stopSuccess && detachSuccess)
    }
}
