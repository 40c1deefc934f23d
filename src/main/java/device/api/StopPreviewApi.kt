/*
 * Stops a live preview: handleRequest passes the request's preview handle to
 * NetSdkApiModule.stopRealPlay, removes the observer registered under the device MAC from
 * VideoPreviewRegistry, and reports the SDK result in a BaseResponseDTO with an empty data DTO.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.StopPreviewRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.StopPreviewResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import observer.VideoPreviewRegistry

/**
 * Api - 停止预览
 */
object StopPreviewApi : BaseNetDeviceApi<StopPreviewRequestParamDTO, StopPreviewResponseDataDTO>() {


    override fun getLogTag(): String {
        return NetDeviceApiEnum.STOP_PREVIEW.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    /**
     * The observer is removed whether or not the SDK stop succeeds, so a failed stop still ends
     * forwarding for that MAC; removing an id that was never registered does nothing.
     */
    override fun handleRequest(
        requestParam: StopPreviewRequestParamDTO
    ): BaseResponseDTO<StopPreviewResponseDataDTO> {
        // 2.调用 NetSDK 停止预览
        val isSuccess = NetSdkApiModule.stopRealPlay(requestParam.previewHandle)

        // 3.移除预览回调观察者
        VideoPreviewRegistry.removeObserverById(requestParam.deviceMac)

        // 4.返回响应结果
        val responseData = StopPreviewResponseDataDTO()
        return BaseResponseDTO(isSuccess, responseData)
    }

}
