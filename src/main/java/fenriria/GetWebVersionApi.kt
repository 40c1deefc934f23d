/*
 * Reads the software version of the logged-in device through NetSdkApiModule.getSoftwareVersion
 * and returns it wrapped in a response DTO.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetWebVersionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetWebVersionResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetWebVersionApi :
    BaseNetDeviceApi<GetWebVersionRequestParamDTO, GetWebVersionResponseDataDTO>() {

    /**
     * The log tag comes from NetDeviceApiEnum.GET_WEB_VERSION.apiName.
     */
    override fun getLogTag() = NetDeviceApiEnum.GET_WEB_VERSION.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetWebVersionRequestParamDTO): BaseResponseDTO<GetWebVersionResponseDataDTO> {
        val result = NetSdkApiModule.getSoftwareVersion(requestParam.loginHandleLong)
        // An SDK failure and a null version both return BaseResponseDTO() with its default
        // arguments and no data.
        if (!result.success) {
            return BaseResponseDTO()
        }
        val version = result.data ?: return BaseResponseDTO()
        val data = GetWebVersionResponseDataDTO(version)
        // result.success is necessarily true here, so the response succeeds whenever a non-null
        // version came back.
        return BaseResponseDTO(success = result.success, data = data)
    }

}
