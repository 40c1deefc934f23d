/*
 * Fetches the vendor of the logged-in device via NetSdkApiModule.getDeviceVendor and wraps it in a
 * response; a null vendor yields a default response instead.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetDeviceVendorRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetDeviceVendorResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetDeviceVendorApi :
    BaseNetDeviceApi<GetDeviceVendorRequestParamDTO, GetDeviceVendorResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.GET_DEVICE_VENDOR.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: GetDeviceVendorRequestParamDTO): BaseResponseDTO<GetDeviceVendorResponseDataDTO> {
        val result = NetSdkApiModule.getDeviceVendor(requestParam.loginHandleLong)
        // Null from the SDK means no vendor, so BaseResponseDTO() is returned with its default
        // arguments and no data, unlike the explicit success = true below.
        if (result == null) {
            return BaseResponseDTO()
        }
        // The non-null vendor value is passed straight into the DTO constructor.
        val data = GetDeviceVendorResponseDataDTO(result)
        return BaseResponseDTO(success = true, data = data)
    }

}
