/*
 * Queries a channel's image control capabilities and returns whether the device reports flip and
 * mirror support. The login handle and channel from the request go to DeviceConfigApi, and the two
 * flags are copied out in order.
 */
package image

import app.netsdk.DeviceConfigApi

import api.core.BaseNetDeviceHandler

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetFlipCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image.GetFlipCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 获取设备的翻转能力
 */
object GetFlipCaps : BaseNetDeviceHandler<GetFlipCapsRequestParamDTO, GetFlipCapsResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_FLIP_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetFlipCapsRequestParamDTO): BaseResponseDTO<GetFlipCapsResponseDataDTO> {
        val netOutVideoImageControlCaps = DeviceConfigApi
            .getImageControlCaps(requestParam.loginHandleLong, requestParam.channel)

        // A missing data payload returns an empty BaseResponseDTO right away, without using the
        // native success flag.
        val netOutVideoImageControlCapsData =
            netOutVideoImageControlCaps.data ?: return BaseResponseDTO()

        // Arguments are positional, bFlip first and then bMirror, so this order must match the DTO
        // constructor's parameters.
        val responseData = GetFlipCapsResponseDataDTO(
            netOutVideoImageControlCapsData.bFlip,
            netOutVideoImageControlCapsData.bMirror
        )

        return BaseResponseDTO(netOutVideoImageControlCaps.success, responseData)
    }
}
