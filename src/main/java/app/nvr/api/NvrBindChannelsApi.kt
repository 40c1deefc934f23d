/*
 * Writes a channel list to an NVR to bind channels. handleRequest forwards the login handle, the
 * total channel count and the requested channels to NetSdkApiModule.setMatrixCameras. It then
 * returns an empty NvrSetChannelsResponseDataDTO carrying the SDK's success flag and call time.
 */
package app.nvr.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrSetChannelsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrSetChannelsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 将通道绑定至NVR
 */
object NvrBindChannelsApi : BaseNetDeviceApi<NvrSetChannelsRequestParamDTO, NvrSetChannelsResponseDataDTO>() {

    override fun getLogTag(): String {
        return "nvrBindChannels"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: NvrSetChannelsRequestParamDTO): BaseResponseDTO<NvrSetChannelsResponseDataDTO> {

        // The NVR's total channel count is sent alongside channelList, so the count need not equal
        // the number of channels being bound.
        val response = NetSdkApiModule.setMatrixCameras(requestParam.loginHandleLong, requestParam.allChannelCount, requestParam.channelList)

        val responseData = NvrSetChannelsResponseDataDTO()

        return BaseResponseDTO(response.success, responseData, apiCallTime = response.apiCallTime)
    }
}
