/*
 * Asks the device whether its country code can be set and turns the SDK's integer flag into a
 * boolean. The object registers under GET_COUNTRY_CODE_CAPS and answers true to usesBatch. callApi
 * returns the mapped data together with the SDK's success flag and error code.
 */
package api.handlers

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetCountryCodeCapsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetCountryCodeCapsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

internal object GetCountryCodeCapsApi: BaseNetDeviceHandler<GetCountryCodeCapsRequestParamDTO, GetCountryCodeCapsResponseDataDTO>(){
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_COUNTRY_CODE_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetCountryCodeCapsRequestParamDTO): BaseResponseDTO<GetCountryCodeCapsResponseDataDTO> {
        val response = TslDeviceService.getCountryCodeCaps(requestParam.loginHandle)
        val data = response.data
        data ?: return BaseResponseDTO()
        // A missing isSupportSetCountryCode key becomes 0, which maps to false below.
        val state = data["isSupportSetCountryCode"]?.asInt ?: 0

        // Only the value 1 gives true. A value of 0, 2 or any other integer gives false.
        val resData = GetCountryCodeCapsResponseDataDTO(
            isSupportSetCountryCode = (state == 1), // 1是true,0是false
        )
        return BaseResponseDTO(response.success, resData, response.errorCode)
    }

}
