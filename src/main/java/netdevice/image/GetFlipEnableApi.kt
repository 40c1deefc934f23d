/*
 * Reads the current flip and mirror state of one device channel through NetSdkApiModule, and
 * returns both flags with the SDK success flag.
 */
package netdevice.image

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetFlipEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetFlipEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 【实现】获取水平翻转垂直镜像详情API
 */
object GetFlipEnableApi : BaseNetDeviceApi<GetFlipEnableRequestParamDTO, GetFlipEnableResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.GET_FLIP_ENABLE.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetFlipEnableRequestParamDTO): BaseResponseDTO<GetFlipEnableResponseDataDTO> {
        val resData = NetSdkApiModule.getVideoImageInfo(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        // If the SDK result has no data, a default response is returned and the SDK success flag
        // is dropped.
        val req = resData.data ?: return BaseResponseDTO()
        // Both flags are copied as they are: flip first, then mirror.
        val resData2 = GetFlipEnableResponseDataDTO(req.bFlip, req.bMirror)
        return BaseResponseDTO(resData.success, resData2)
    }
}
