/*
 * Sets the title of one NVR channel. handleRequest passes the login handle, channel number and new
 * title to NetSdkApiModule.setChannelTitle, then wraps the SDK's success flag in a response whose
 * data is an empty ModifyNvrNameResponseDataDTO.
 */
package app.nvr.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.ModifyNvrNameRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.ModifyNvrNameResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object ModifyNvrNameApi : BaseNetDeviceApi<ModifyNvrNameRequestParamDTO, ModifyNvrNameResponseDataDTO>() {

    override fun getLogTag(): String {
        return "modifyNvrName"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: ModifyNvrNameRequestParamDTO): BaseResponseDTO<ModifyNvrNameResponseDataDTO> {

        val response = NetSdkApiModule.setChannelTitle(requestParam.loginHandleLong, requestParam.channelNum, requestParam.channelTitle)

        val responseData = ModifyNvrNameResponseDataDTO()

        // Only the success flag is carried back. No call time is forwarded, unlike the bind APIs,
        // so callers learn only whether the rename worked.
        return BaseResponseDTO(response.success, responseData)
    }
}
