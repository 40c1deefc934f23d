/*
 * Asks the device channel through NetSdkApiModule whether it can flip and mirror the image, and
 * returns both capability flags with the SDK success flag.
 */
package netdevice.image

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetFlipCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetFlipCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 【实现】获取水平翻转垂直镜像配置能力API
 */
object GetFlipCapsApi : BaseNetDeviceApi<GetFlipCapsRequestParamDTO, GetFlipCapsResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.GET_FLIP_CAPS.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetFlipCapsRequestParamDTO): BaseResponseDTO<GetFlipCapsResponseDataDTO> {
        val resData = NetSdkApiModule.getVideoImageControlCaps(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        // If the SDK result has no data, a default response is returned and the SDK success flag
        // is dropped.
        val req = resData.data ?: return BaseResponseDTO()
        // Both flags are copied as they are: flip first, then mirror.
        val resData2 = GetFlipCapsResponseDataDTO(req.bFlip, req.bMirror)
        return BaseResponseDTO(resData.success, resData2)
    }
}
