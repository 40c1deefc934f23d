/*
 * Handles the stop-preview device API. It stops real play for the request's preview handle through
 * DeviceConfigApi, removes the preview observer registered under the request's device MAC, and
 * wraps the stop result with an empty response data object.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.StopPreviewRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.StopPreviewResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.device.notify.VideoPreviewObservable
import app.netsdk.DeviceConfigApi

/**
 * 停止预览API处理器
 */
object StopPreviewApi : BaseNetDeviceHandler<StopPreviewRequestParamDTO, StopPreviewResponseDataDTO>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.STOP_PREVIEW.apiName
    
    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: StopPreviewRequestParamDTO): BaseResponseDTO<StopPreviewResponseDataDTO> {
        val dataDTO = StopPreviewResponseDataDTO()
        // The value returned by stopRealPlay becomes the response's result field unchanged.
        val result = DeviceConfigApi.stopRealPlay(requestParam.previewHandle)
        // The observer is removed whatever stopRealPlay returned, including a failure.
        VideoPreviewObservable.removeObserverById(requestParam.deviceMac)
        return BaseResponseDTO(result, dataDTO)
    }
}
