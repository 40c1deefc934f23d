/*
 * Renames the logged-in device, choosing between two NetSdkApiModule setters based on the
 * request's deviceType, and reports that setter's success flag.
 */
package fenriria

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.ModifyDeviceNameRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.ModifyDeviceNameResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object ModifyDeviceNameApi :
    BaseNetDeviceApi<ModifyDeviceNameRequestParamDTO, ModifyDeviceNameResponseDataDTO>() {

    override fun getLogTag() = "modifyDeviceName"

    override fun isBatch() = true

    override fun handleRequest(requestParam: ModifyDeviceNameRequestParamDTO): BaseResponseDTO<ModifyDeviceNameResponseDataDTO> {
        Log.d("abc", "modifyDeviceName deviceType=${requestParam.deviceType}")
        // The match is exact and case-sensitive: deviceType "IMT" calls setDeviceName, while "imt"
        // or any other value falls through to setMachineName with the same handle and name.
        val result = if (requestParam.deviceType == "IMT") {
            NetSdkApiModule.setDeviceName(
                requestParam.loginHandleLong,
                requestParam.deviceName
            )
        } else {
            NetSdkApiModule.setMachineName(
                requestParam.loginHandleLong,
                requestParam.deviceName
            )
        }
        // The response data is an empty DTO, so only result.success tells the caller whether the
        // rename worked.
        val data = ModifyDeviceNameResponseDataDTO()
        return BaseResponseDTO(success = result.success, data = data)
    }

}
