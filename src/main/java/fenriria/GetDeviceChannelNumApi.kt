/*
 * Reads the device's channel count through NetSdkApiModule.getProductionDefinition using the login
 * handle, and returns it in a response DTO along with the SDK call time.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.info.GetDeviceChannelNumRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.info.GetDeviceChannelNumResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetDeviceChannelNumApi :
    BaseNetDeviceApi<GetDeviceChannelNumRequestParamDTO, GetDeviceChannelNumResponseDataDTO>() {

    override fun getLogTag() = "getDeviceChannelNum"

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetDeviceChannelNumRequestParamDTO): BaseResponseDTO<GetDeviceChannelNumResponseDataDTO> {
        val channelResult = NetSdkApiModule.getProductionDefinition(requestParam.loginHandleLong)
        // A failed call and a successful call with null data both end as success = false with no
        // data, so a caller cannot tell the two cases apart.
        if (!channelResult.success) {
            return BaseResponseDTO(success = false)
        }
        val channelNum = channelResult.data ?: return BaseResponseDTO(success = false)
        val data = GetDeviceChannelNumResponseDataDTO().apply {
            this.channelNum = channelNum
        }
        // apiCallTime is copied from the SDK result; success is always true at this point because
        // every failure has already returned above.
        return BaseResponseDTO(success = channelResult.success, data = data, apiCallTime = channelResult.apiCallTime)
    }

}
