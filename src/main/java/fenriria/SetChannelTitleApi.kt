/*
 * Sets the title of one encode channel on the logged-in device via
 * NetSdkApiModule.setEncodeChannelTitle and reports whether the call succeeded.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SetChannelTitleRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SetChannelTitleResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetChannelTitleApi :
    BaseNetDeviceApi<SetChannelTitleRequestParamDTO, SetChannelTitleResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.SET_CHANNEL_TITLE.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: SetChannelTitleRequestParamDTO): BaseResponseDTO<SetChannelTitleResponseDataDTO> {
        // Arguments go in the order login handle, deviceChannel, channelTitle, and the call's
        // result becomes the response success flag directly.
        val result = NetSdkApiModule.setEncodeChannelTitle(
            requestParam.loginHandleLong,
            requestParam.deviceChannel,
            requestParam.channelTitle
        )
        // An empty DTO is returned as data in both the success and the failure case.
        val data = SetChannelTitleResponseDataDTO()
        return BaseResponseDTO(success = result, data = data)
    }

}
