/*
 * Unbinds NVR channels by handing the login handle, channel count and requested channel list to
 * DeviceConfigApi.setMatrixCameras2. It reports only that call's success flag, together with an
 * empty response DTO.
 */
package nvr.api

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrSetChannelsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrSetChannelsResponseDataDTO

object NvrUnbindChannelsApi: BaseNetDeviceHandler<NvrSetChannelsRequestParamDTO, NvrSetChannelsResponseDataDTO>() {
    override fun getApiName(): String {
        return "nvrUnbindChannels"
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: NvrSetChannelsRequestParamDTO): BaseResponseDTO<NvrSetChannelsResponseDataDTO> {
        val setMatrixCamerasRst = DeviceConfigApi.setMatrixCameras2(
            requestParam.loginHandleLong,
            requestParam.allChannelCount,
            requestParam.channelList
        )
        val data = NvrSetChannelsResponseDataDTO()
        // No apiCallTime is passed here, so the response keeps whatever default BaseResponseDTO
        // gives that field.
        return BaseResponseDTO(success = setMatrixCamerasRst.success, data = data)
    }
}
