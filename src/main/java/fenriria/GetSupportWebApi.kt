/*
 * Asks the logged-in device for its web-service capabilities via getWebServiceCaps and returns two
 * support flags; an SDK failure or empty data yields a default response.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetSupportWebRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetSupportWebResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetSupportWebApi :
    BaseNetDeviceApi<GetSupportWebRequestParamDTO, GetSupportWebResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.GET_SUPPORT_WEB.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetSupportWebRequestParamDTO): BaseResponseDTO<GetSupportWebResponseDataDTO> {
        val result = NetSdkApiModule.getWebServiceCaps(requestParam.loginHandleLong)
        // On failure this returns BaseResponseDTO() with its default arguments, not an explicit
        // success flag.
        if (!result.success) {
            return BaseResponseDTO()
        }
        val netOutGetWebServiceCaps = result.data ?: return BaseResponseDTO()

        // The DTO takes the flags by position, bSupportWebService first and then
        // bSupportWebServiceVaild; swapping the order would swap the meanings reported to the
        // caller.
        val data = GetSupportWebResponseDataDTO(
            netOutGetWebServiceCaps.bSupportWebService,
            netOutGetWebServiceCaps.bSupportWebServiceVaild
        )

        // success is always true here, since a false result has already returned above.
        return BaseResponseDTO(success = result.success, data = data)
    }

}
