/*
 * Starts a live video preview: handleRequest asks NetSdkApiModule.startRealPlay for a play handle
 * on the requested channel and treats a non-zero handle as success. On success it registers a
 * VideoPreviewObserver keyed by the device MAC in VideoPreviewRegistry, so preview data delivered
 * to that registry is forwarded. The handle goes back as a string, and StopPreviewApi later
 * removes the observer by the same MAC.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.StartPreviewRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.StartPreviewResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import observer.VideoPreviewObserver
import observer.VideoPreviewRegistry

/**
 * Api - 开始预览
 */
object StartPreviewApi : BaseNetDeviceApi<StartPreviewRequestParamDTO, StartPreviewResponseDataDTO>() {



    override fun getLogTag(): String {
        return NetDeviceApiEnum.START_PREVIEW.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(
        requestParam: StartPreviewRequestParamDTO
    ): BaseResponseDTO<StartPreviewResponseDataDTO> {
        // 2.调用 NetSDK 开始预览实时视频
        val realPlayHandleLong = NetSdkApiModule.startRealPlay(
            requestParam.loginHandleLong, requestParam.channel, 2
        )

        // 3.成功：注册预览回调观察者
        val isSuccess = realPlayHandleLong != 0L
        if (isSuccess) {
            // The registry keys observers by id, so a second successful preview for the same MAC
            // replaces the earlier observer rather than adding another one.
            val startPreviewObserver: VideoPreviewObserver = object : VideoPreviewObserver() {
                override fun getObserverId(): String {
                    return requestParam.deviceMac
                }
            }
            VideoPreviewRegistry.addObserver(startPreviewObserver)
        }

        // 4.返回响应
        val responseData = StartPreviewResponseDataDTO()
        // A failed start still fills previewHandle, with the string "0".
        responseData.previewHandle = realPlayHandleLong.toString()
        return BaseResponseDTO(isSuccess, responseData)
    }
}
