/*
 * Reads the device's country code through the SDK using the request's login handle and returns it
 * as a string. The reply also carries the SDK's success flag and error code. As in the sibling
 * handlers, the API name comes from NetDeviceApiEnum and usesBatch answers true.
 */
package api.handlers

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetCountryCodeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.GetCountryCodeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

object GetCountryCodeApi: BaseNetDeviceHandler<GetCountryCodeRequestParamDTO, GetCountryCodeResponseDataDTO>(){
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_COUNTRY_CODE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetCountryCodeRequestParamDTO): BaseResponseDTO<GetCountryCodeResponseDataDTO> {
        val response = TslDeviceService.getCountryCode(requestParam.loginHandle)
        val data = response.data

        // 处理 data 为空的情况
        data ?: return BaseResponseDTO()
        // The countryCode entry is read as a string and passed on unchanged.
        val countryCode = data["countryCode"].asString
        val resData = GetCountryCodeResponseDataDTO(
            countryCode = countryCode
        )
        return BaseResponseDTO(response.success, resData, response.errorCode)
    }

}
