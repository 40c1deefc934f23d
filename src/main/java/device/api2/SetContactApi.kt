/*
 * Sets a device's password-reset contact. handleRequest takes a SetContactRequestParamDTO, logs
 * it, and hands its login handle, mode and phone-or-email value to
 * NetSdkApiModule.setResetPasswdContact. The SDK result is then wrapped in a BaseResponseDTO.
 */
package device.api2

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.contact.SetContactRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

internal object SetContactApi :
    BaseNetDeviceApi<SetContactRequestParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_SET_CONTACT_CFG.apiName
    }

    /**
     * Reports true to the base class for its batch check; what batch mode changes is decided
     * there.
     */
    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: SetContactRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        Log.d(
            "ApiSetContactImpl",
            "setContact longinHandle:" + requestParam.loginHandle + ",phoneOrEmail:" + requestParam.phoneOrEmail + ",emMode:" + requestParam.emMode
        )
        // The login handle goes to the SDK as a Long; emMode and phoneOrEmail pass through
        // unchanged.
        val setResult = NetSdkApiModule.setResetPasswdContact(
            requestParam.loginHandle.toLong(),
            requestParam.emMode,
            requestParam.phoneOrEmail
        )
        Log.d("ApiSetContactImpl", "success=$setResult")
        // Only success and errorCode come back from the SDK result; the data part is always a new,
        // empty BaseResponseDataDTO.
        return BaseResponseDTO(setResult.success, BaseResponseDataDTO(), setResult.errorCode)

    }
}
