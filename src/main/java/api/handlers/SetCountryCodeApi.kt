/*
 * Writes a new country code to the device named by the login handle through the SDK. No data comes
 * back, so the response wraps an empty SetCountryCodeResponseDataDTO with the SDK's success flag
 * and error code.
 */
package api.handlers

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.SetCountryCodeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.SetCountryCodeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

object SetCountryCodeApi: BaseNetDeviceHandler<SetCountryCodeRequestParamDTO, SetCountryCodeResponseDataDTO>(){
    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_COUNTRY_CODE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: SetCountryCodeRequestParamDTO): BaseResponseDTO<SetCountryCodeResponseDataDTO> {
        // Unlike the read handlers, this method does not check response.data, since nothing is
        // read from it.
        val response = TslDeviceService.setCountryCode(requestParam.loginHandle, requestParam.countryCode)
        val resData = SetCountryCodeResponseDataDTO()
        return BaseResponseDTO(response.success, resData, response.errorCode)
    }
}
