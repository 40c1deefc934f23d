/*
 * Fetches a device's vendor via DeviceConfigApi.getDeviceVendor, using the request's login handle,
 * and wraps it in a response DTO.
 */
package app.netdevice.api3

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetDeviceVendorRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetDeviceVendorResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object GetDeviceVendor : BaseNetDeviceHandler<GetDeviceVendorRequestParamDTO, GetDeviceVendorResponseDataDTO>(){
    override fun usesBatch(): Boolean
        = true

    override fun getApiName() = NetDeviceApiEnum.GET_DEVICE_VENDOR.apiName

    override fun callApi(requestParam: GetDeviceVendorRequestParamDTO): BaseResponseDTO<GetDeviceVendorResponseDataDTO> {
        val vendor = DeviceConfigApi.instance.getDeviceVendor(lLoginID = requestParam.loginHandleLong)
        if( vendor == null ){
            // A null vendor gives a default-constructed BaseResponseDTO rather than an explicit
            // success=false, so that constructor's defaults apply.
            return BaseResponseDTO()
        }
        val resData = GetDeviceVendorResponseDataDTO(vendor)
        // success is set to true directly, because reaching this line means a non-null vendor was
        // returned.
        val res = BaseResponseDTO(success = true, data = resData)
        return res
    }
}
