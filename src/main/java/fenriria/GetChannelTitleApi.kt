/*
 * Answers a channel-title request by asking NetSdkApiModule for the titles of channelNum channels
 * on the logged-in device, then wraps that list in a response DTO.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetChannelTitleRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetChannelTitleResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetChannelTitleApi :
    BaseNetDeviceApi<GetChannelTitleRequestParamDTO, GetChannelTitleResponseDataDTO>() {

    /**
     * The log tag is the apiName of the GET_CHANNEL_TITLE enum entry.
     */
    override fun getLogTag() = NetDeviceApiEnum.GET_CHANNEL_TITLE.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetChannelTitleRequestParamDTO): BaseResponseDTO<GetChannelTitleResponseDataDTO> {
        // There is no failure branch: whatever list getChannelTitles returns is wrapped and
        // reported with success = true, so even an empty list reads as success to the caller.
        val channelList =
            NetSdkApiModule.getChannelTitles(requestParam.loginHandleLong, requestParam.channelNum)
        val data = GetChannelTitleResponseDataDTO(channelList)
        return BaseResponseDTO(success = true, data = data)
    }
}
