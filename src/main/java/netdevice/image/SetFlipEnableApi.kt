/*
 * Writes the flip and mirror flags for one device channel through NetSdkApiModule. Only success or
 * failure is reported back.
 */
package netdevice.image

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.SetFlipEnableRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.SetFlipEnableResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 【实现】设置水平翻转垂直镜像配置详情API
 */
object SetFlipEnableApi : BaseNetDeviceApi<SetFlipEnableRequestParamDTO, SetFlipEnableResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.SET_FLIP_ENABLE.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: SetFlipEnableRequestParamDTO): BaseResponseDTO<SetFlipEnableResponseDataDTO> {
        // The SDK call returns a plain success boolean, so there is no data to check for null
        // here.
        val resSuccess = NetSdkApiModule.setVideoFlipMirror(
            requestParam.loginHandleLong,
            requestParam.channel,
            requestParam.bFlip,
            requestParam.bMirror
        )
        // The data object is always empty. Callers learn the outcome only from the success flag.
        return BaseResponseDTO(
            resSuccess,
            SetFlipEnableResponseDataDTO()
        )
    }
}
