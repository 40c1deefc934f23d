/*
 * Answers the channel-title request by asking DeviceConfigApi for the channel names of one
 * logged-in device and wrapping them in a response. The login handle and channel count are taken
 * straight from the request. No result is checked, so the response is always built with success
 * set to true.
 */
package app.netdevice.api3

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetChannelTitleRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetChannelTitleResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object GetChannelTitle : BaseNetDeviceHandler<GetChannelTitleRequestParamDTO, GetChannelTitleResponseDataDTO>() {
    override fun usesBatch(): Boolean
        = true

    override fun getApiName() = NetDeviceApiEnum.GET_CHANNEL_TITLE.apiName

    override fun callApi(requestParam: GetChannelTitleRequestParamDTO): BaseResponseDTO<GetChannelTitleResponseDataDTO> {
        val channelName =
            DeviceConfigApi.instance.getChannelNames(
                lLoginID = requestParam.loginHandleLong,
                numChannels = requestParam.channelNum,
            )
        // The value from getChannelNames is passed through unchanged as channelTitles, even if it
        // is empty.
        val resData = GetChannelTitleResponseDataDTO(channelTitles = channelName)
        val res = BaseResponseDTO(true, data = resData)
        return res
    }
}
