/*
 * Fetches the list of video standards a device supports and returns it unchanged inside the
 * response DTO.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetVideoStandardCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetVideoStandardCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetVideoStandardCapsApi :
    BaseNetDeviceApi<GetVideoStandardCapsReqParamDTO, GetVideoStandardCapsResDataDTO>() {
    /**
     * Unlike the other APIs here, the log tag is a literal string rather than a NetDeviceApiEnum
     * entry.
     */
    override fun getLogTag(): String = "getVideoStandardCaps"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetVideoStandardCapsReqParamDTO): BaseResponseDTO<GetVideoStandardCapsResDataDTO> {
        // A null list from the SDK module yields a default BaseResponseDTO. Any non-null list,
        // even an empty one, is reported with success hard-coded to true, because this call
        // returns no separate status.
        val deviceVideoStandardCapabilityList =
            NetSdkApiModule.getProductionVideoStandards(requestParam.loginHandleLong)?.run {
                GetVideoStandardCapsResDataDTO(
                    videoStandards = this
                )
            } ?: return BaseResponseDTO()
        return BaseResponseDTO(success = true, data = deviceVideoStandardCapabilityList)
    }
}
