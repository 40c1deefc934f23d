/*
 * Queries a device's web-service capabilities via DeviceConfigApi.getWebServiceCaps. It copies
 * bSupportWebService to isSupportWeb and bSupportWebServiceVaild to supportWebVaild. The SDK
 * result is used only when the call succeeded and its data is non-null.
 */
package app.netdevice.api3

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetSupportWebRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetSupportWebResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object GetSupportWeb : BaseNetDeviceHandler<GetSupportWebRequestParamDTO, GetSupportWebResponseDataDTO>() {
    override fun usesBatch(): Boolean
        = true

    override fun getApiName() = NetDeviceApiEnum.GET_SUPPORT_WEB.apiName

    override fun callApi(requestParam: GetSupportWebRequestParamDTO): BaseResponseDTO<GetSupportWebResponseDataDTO> {
        val apiRes = DeviceConfigApi.instance.getWebServiceCaps(lLoginID = requestParam.loginHandleLong)
        if(!apiRes.success){
            // Both failure cases return a default-constructed BaseResponseDTO with no data, not an
            // explicit success=false, so the success value is whatever that constructor defaults
            // to.
            return BaseResponseDTO()
        }
        val apiResData = apiRes.data
        if(apiResData == null){
            return BaseResponseDTO()
        }
        val resData = GetSupportWebResponseDataDTO(
            isSupportWeb = apiResData.bSupportWebService,
            supportWebVaild = apiResData.bSupportWebServiceVaild
            )
        val res = BaseResponseDTO(success = apiRes.success, data = resData)
        return res
    }
}
