/*
 * Initializes a device's administrator account: callApi passes the requested username, password,
 * device MAC and netAccess to DeviceConfigApi.initDevAccess and returns its Boolean status with an
 * empty data object.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetDeviceAccessReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetDeviceAccessResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

/**
 * 初始化设备，设置设备管理员账号，密码
 */
object SetDeviceAccessHandler : BaseNetDeviceHandler<SetDeviceAccessReqParamDTO, SetDeviceAccessResDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.SET_DEVICE_ACCESS.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetDeviceAccessReqParamDTO): BaseResponseDTO<SetDeviceAccessResDataDTO> {
        // Unlike the other handlers, no login handle is passed here; the target device is named by
        // deviceMac and netAccess.
        val initStatus = DeviceConfigApi.initDevAccess(
            requestParam.username,
            requestParam.password,
            requestParam.deviceMac,
            requestParam.netAccess
        )

        return BaseResponseDTO(
            initStatus,
            SetDeviceAccessResDataDTO()
        )
    }

}
