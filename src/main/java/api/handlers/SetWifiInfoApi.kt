/*
 * Writes the SSID, encryption type and password to the device's Wi-Fi group through the SDK, using
 * the request's login handle. The reply carries an empty SetWifiInfoResponseDataDTO together with
 * the SDK's success flag and error code.
 */
package api.handlers

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.SetWifiInfoRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.SetWifiInfoResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

object SetWifiInfoApi: BaseNetDeviceHandler<SetWifiInfoRequestParamDTO, SetWifiInfoResponseDataDTO>(){
    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_WIFI_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: SetWifiInfoRequestParamDTO): BaseResponseDTO<SetWifiInfoResponseDataDTO> {
        // Unlike SetApWizardConfigApi, this call sends no country code, and response.data is never
        // read.
        val response = TslDeviceService.setWiFiGroup(requestParam.loginHandle, requestParam.SSID, requestParam.encryptType, requestParam.password)
        val resData = SetWifiInfoResponseDataDTO()
        return BaseResponseDTO(response.success, resData, response.errorCode)
    }
}
