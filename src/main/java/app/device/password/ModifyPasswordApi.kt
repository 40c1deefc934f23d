/*
 * Changes a user's password on a device and wraps the outcome in a BaseResponseDTO. Requests with
 * deviceType "TS" are handed whole to ApiTSModifyPassword. All others must resolve to a cached
 * device by MAC before NetSdkApiModule.modifyUserPassword is called with the login handle parsed
 * to Long, plus the username and both passwords.
 */
package app.device.password

import app.netdevice.api4.ApiTSModifyPassword
import device.cache.DeviceCache
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.ModifyPasswordRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * <p>
 * 修改用户密码
 * </p>
 */

object ModifyPasswordApi : BaseNetDeviceApi<ModifyPasswordRequestParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = "modifyPassword"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: ModifyPasswordRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // The TS branch never consults DeviceCache, so such devices need no cache entry.
        if (requestParam.deviceType == "TS") {
            val startTime = System.currentTimeMillis()
            val tsResponse = ApiTSModifyPassword.handleRequest(requestParam)
            val endTime = System.currentTimeMillis()
            val response = BaseResponseDTO<BaseResponseDataDTO>()
            response.success = tsResponse.success
            response.data = BaseResponseDataDTO()
            response.errorMsg = tsResponse.errorMsg
            response.errorCode = tsResponse.errorCode
            // Wall-clock time around the TS call: a start of 1000 ms and an end of 1250 ms give
            // 250.
            response.apiCallTime = endTime - startTime
            return response
        }
        // 查询设备详细信息
        val deviceInfo = DeviceCache.getDeviceByMac(requestParam.deviceMac)
        // For an unknown MAC, errorProcess runs on DEVICE_DOES_NOT_EXIST and, if it returns, a
        // default response is returned.
        if (null == deviceInfo) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO()
        }
        // 修改密码
        val response = NetSdkApiModule.modifyUserPassword(
            requestParam.loginHandle.toLong(), requestParam.username,
            requestParam.oldPassword, requestParam.newPassword
        )
        // Only success and apiCallTime come from the SDK result; the data payload is always empty.
        val responseData = BaseResponseDataDTO()
        // 返回结果
        return BaseResponseDTO(
            response.success,
            responseData,
            apiCallTime = response.apiCallTime
        )
    }
}
