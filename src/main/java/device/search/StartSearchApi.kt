/*
 * Starts a general device search from the local IP and returns the SDK's search handle to Flutter
 * as a string. Before searching, it adds the channel observer to SearchDeviceStore, and
 * StopSearchApi removes that observer again. The whole body runs under this object's lock, so
 * concurrent start requests run one after another.
 */
package device.search

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartSearchRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.StartSearchResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import io.flutter.plugin.common.MethodChannel
import observer.SearchDeviceChannelObserver
import observer.SearchDeviceStore

/***************************************************************************************************
 *
 * 名称: StartSearchApi
 * 描述: 处理网络SDK通道中，开始搜索设备请求。
 *
 **************************************************************************************************/
object StartSearchApi : BaseNetDeviceApi<StartSearchRequestParamDTO, StartSearchResponseDataDTO>() {
    /**
     * Serializes concurrent start requests handled by this object; StopSearchApi holds a separate
     * lock of its own.
     */
    private val LOCK = Any()

    override fun getLogTag(): String = "startSearch"

    override fun isBatch(): Boolean = false

    override fun replyToFlutter(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(responseJsonString)
    }

    override fun handleRequest(requestParam: StartSearchRequestParamDTO): BaseResponseDTO<StartSearchResponseDataDTO> {
        synchronized(LOCK) {
            SearchDeviceStore.addObserver(SearchDeviceChannelObserver)
            val responseDataDTO = NetSdkApiModule.startSearchDevices(getLocalIp())
            val searchHandle = responseDataDTO.data
            val startSearchResponseDataDTO = StartSearchResponseDataDTO().apply {
                this.searchHandle = searchHandle.toString()
            }
            // A handle of 0 is reported as failure, yet the data still carries the string "0". A
            // non-zero handle such as 12345 yields success with searchHandle "12345".
            return BaseResponseDTO(searchHandle != 0L, startSearchResponseDataDTO)
        }
    }
}
