/*
 * Obtains a device's software version through DeviceConfigApi.getSoftwareVersion and returns it as
 * the response's webVersion. The web version reported to callers is therefore whatever
 * getSoftwareVersion returns.
 */
package app.netdevice.api3

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetWebVersionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetWebVersionResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object GetWebVersion : BaseNetDeviceHandler<GetWebVersionRequestParamDTO, GetWebVersionResponseDataDTO>() {
    override fun usesBatch(): Boolean
        = true

    override fun getApiName() =  NetDeviceApiEnum.GET_WEB_VERSION.apiName

    override fun callApi(requestParam: GetWebVersionRequestParamDTO): BaseResponseDTO<GetWebVersionResponseDataDTO> {
        val apiRes = DeviceConfigApi.instance.getSoftwareVersion(lLoginID = requestParam.loginHandleLong)
        if( !apiRes.success ){
            // A failed call or null data gives a default-constructed BaseResponseDTO without data.
            // Only a successful call that returned data reaches the mapping below.
            return BaseResponseDTO()
        }
        val apiResData = apiRes.data
        if(apiResData == null){
            return BaseResponseDTO()
        }
        val resData = GetWebVersionResponseDataDTO(webVersion = apiResData)
        val res = BaseResponseDTO(success = apiRes.success, data = resData)
        return res
    }
}
