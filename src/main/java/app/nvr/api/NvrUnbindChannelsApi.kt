/*
 * Unbinds channels from an NVR by sending the channel list, login handle and total channel count
 * to NetSdkApiModule.setMatrixCameras2. It takes the same request type as NvrBindChannelsApi,
 * which calls setMatrixCameras instead.
 */
package app.nvr.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrSetChannelsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrSetChannelsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 将通道从NVR解绑
 */
object NvrUnbindChannelsApi : BaseNetDeviceApi<NvrSetChannelsRequestParamDTO, NvrSetChannelsResponseDataDTO>() {

    override fun getLogTag(): String {
        return "nvrUnbindChannels"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: NvrSetChannelsRequestParamDTO): BaseResponseDTO<NvrSetChannelsResponseDataDTO> {

        val response = NetSdkApiModule.setMatrixCameras2(requestParam.loginHandleLong, requestParam.allChannelCount, requestParam.channelList)

        val responseData = NvrSetChannelsResponseDataDTO()

        // Only the SDK success flag is returned. Unlike the bind call, the SDK's apiCallTime is
        // not forwarded.
        return BaseResponseDTO(response.success, responseData)
    }
}
