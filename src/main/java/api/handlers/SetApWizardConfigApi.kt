/*
 * Sends the device's wizard settings (SSID, encryption type, password and country code) in one SDK
 * call keyed by the login handle. Nothing is read back, so the reply is an empty
 * SetApWizardConfigResDataDTO plus the SDK's success flag and error code. Callers can judge the
 * result only from those two values.
 */
package api.handlers

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.SetApWizardConfigReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap.SetApWizardConfigResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

object SetApWizardConfigApi: BaseNetDeviceHandler<SetApWizardConfigReqParamDTO, SetApWizardConfigResDataDTO>(){
    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_WIZARD_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: SetApWizardConfigReqParamDTO): BaseResponseDTO<SetApWizardConfigResDataDTO> {
        // The arguments go to setWizardConfig in exactly this order. Swapping any of them would
        // send fields to the wrong SDK parameters.
        val response = TslDeviceService.setWizardConfig(
            requestParam.loginHandle,
            requestParam.SSID,
            requestParam.encryptType,
            requestParam.password,
            requestParam.countryCode
        )
        val resData = SetApWizardConfigResDataDTO()
        return BaseResponseDTO(response.success, resData, response.errorCode)
    }
}
