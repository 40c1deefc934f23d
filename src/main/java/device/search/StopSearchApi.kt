/*
 * Stops a general device search. Under its lock, it removes the channel observer from
 * SearchDeviceStore and the log observer from SearchDeviceRegistry, then asks the SDK to stop the
 * search for the given handle. This undoes the observer registrations made by StartSearchApi and
 * StartSearchByIpApi, and the reply carries only the SDK's success flag with empty data.
 */
package device.search

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StopSearchRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import io.flutter.plugin.common.MethodChannel
import observer.SearchDeviceChannelObserver
import observer.SearchDeviceLogObserver
import observer.SearchDeviceRegistry
import observer.SearchDeviceStore

/***************************************************************************************************
 *
 * 名称: StopSearchApi
 * 描述: 处理网络SDK通道中，停止搜索设备请求。
 *
 **************************************************************************************************/
object StopSearchApi : BaseNetDeviceApi<StopSearchRequestParamDTO, BaseResponseDataDTO>() {
    /**
     * Serializes concurrent stop requests; it is a different object from the lock used by
     * StartSearchApi.
     */
    private val LOCK = Any()

    override fun getLogTag(): String = "stopSearch"

    override fun isBatch(): Boolean = false

    override fun replyToFlutter(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(responseJsonString)
    }

    override fun handleRequest(requestParam: StopSearchRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        synchronized(LOCK) {
            // The observers are detached before the SDK call and stay detached even if stopping
            // fails.
            SearchDeviceStore.removeObserver(SearchDeviceChannelObserver)
            SearchDeviceRegistry.removeObserver(SearchDeviceLogObserver)
            val responseDataDTO = NetSdkApiModule.stopDeviceSearch(requestParam.searchHandleLong)
            return BaseResponseDTO(responseDataDTO.success, BaseResponseDataDTO())
        }
    }
}
