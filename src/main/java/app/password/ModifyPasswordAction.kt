/*
 * Changes a device account's password through one of two paths chosen by device type, and wraps
 * the result in a BaseResponseDTO whose payload is an empty BaseResponseDataDTO. "TS" requests go
 * to ModifyPasswordApi and are timed here. Other requests must first find the device in
 * DeviceCache by MAC, then call DeviceConfigApi.changeUserPassword with the request's login
 * handle.
 */
package app.password

import app.netdevice.api.ModifyPasswordApi
import api.core.BaseNetDeviceHandler
import app.device.store.DeviceCache
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.ModifyPasswordRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum

object ModifyPasswordAction :
    BaseNetDeviceHandler<ModifyPasswordRequestParamDTO, BaseResponseDataDTO?>() {
    override fun getApiName(): String
        = "modifyPassword"

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: ModifyPasswordRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO?> {
        // Only an exact "TS" match takes this branch; any other value, including a different
        // letter case, uses the DeviceConfigApi path.
        if (requestParam.deviceType == "TS") {
            val startTime = System.currentTimeMillis()
            val pwd: BaseResponseDTO<TSBaseRespDataDto> =
                ModifyPasswordApi.execute(requestParam)
            // apiCallTime is the wall-clock time around execute; for example, a start of 1000 and
            // an end of 1250 give 250 ms.
            val endTime = System.currentTimeMillis()

            val responseData = BaseResponseDTO<BaseResponseDataDTO?>()
            responseData.success = pwd.success
            responseData.data = BaseResponseDataDTO()
            responseData.errorMsg = pwd.errorMsg
            responseData.errorCode = pwd.errorCode
            responseData.apiCallTime = endTime - startTime
            return responseData
        } else {
            // The cached device is only checked for existence; none of its fields are passed on.
            val device =
                DeviceCache.getDeviceByMac(requestParam.deviceMac)
            if (device == null) {
                CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
                return BaseResponseDTO<BaseResponseDataDTO?>()
            }
            val pwd = DeviceConfigApi.instance
                .changeUserPassword(
                    requestParam.loginHandle.toLong(),
                    requestParam.username,
                    requestParam.oldPassword,
                    requestParam.newPassword
                )

            // This path fills only success, data and apiCallTime, and the timing comes from
            // DeviceConfigApi rather than being measured here.
            val responseData = BaseResponseDataDTO()
            return BaseResponseDTO<BaseResponseDataDTO?>(
                success = pwd.success,
                data = responseData,
                apiCallTime = pwd.apiCallTime
            )
        }
    }
}
