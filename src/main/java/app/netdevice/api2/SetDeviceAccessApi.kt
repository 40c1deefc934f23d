/*
 * Forwards a device-access setup request to NetSdkApiModule.initDeviceAccess, passing the
 * username, password, device MAC and netAccess value taken from the request. The boolean result
 * becomes the response's success flag, with an empty SetDeviceAccessResDataDTO as data. No login
 * handle is passed here, only those four request values.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetDeviceAccessReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetDeviceAccessResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetDeviceAccessApi :
    BaseNetDeviceApi<SetDeviceAccessReqParamDTO, SetDeviceAccessResDataDTO>() {
    override fun getLogTag(): String =
        NetDeviceApiEnum.SET_DEVICE_ACCESS.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(
        requestParam: SetDeviceAccessReqParamDTO,
    ): BaseResponseDTO<SetDeviceAccessResDataDTO> {
        // with(requestParam) lets the arguments read the request's properties directly, and
        // because they are positional their order must match initDeviceAccess's parameters.
        with(requestParam) {
            return NetSdkApiModule
                .initDeviceAccess(
                    username,
                    password,
                    deviceMac,
                    netAccess,
                ).let { success ->
                    BaseResponseDTO(
                        success = success,
                        data = SetDeviceAccessResDataDTO(),
                    )
                }
        }
    }
}
