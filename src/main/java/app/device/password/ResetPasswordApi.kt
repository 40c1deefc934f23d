/*
 * Resets a user's password on a device identified by MAC, using a security code and optional
 * contact details from the request. The cached device record supplies byInitStatus and
 * byPwdResetWay, which NetSdkApiModule.resetPassword needs along with the local IP, so the cache
 * lookup must succeed first.
 */
package app.device.password

import device.cache.DeviceCache
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.ResetPasswordRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * <p>
 * 重置用户密码
 * </p>
 */

object ResetPasswordApi : BaseNetDeviceApi<ResetPasswordRequestParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = "resetPassword"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: ResetPasswordRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // 查询设备详细信息
        val deviceInfo = DeviceCache.getDeviceByMac(requestParam.deviceMac)
        // For an unknown MAC, errorProcess runs on DEVICE_DOES_NOT_EXIST and a default response is
        // returned without the reset call being made.
        if (null == deviceInfo) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO()
        }
        // 重置用户密码
        val response = NetSdkApiModule.resetPassword(
            requestParam.supportSetContact,
            requestParam.contact,
            requestParam.deviceMac,
            requestParam.username,
            requestParam.securityCode,
            requestParam.newPassword,
            deviceInfo.byInitStatus,
            deviceInfo.byPwdResetWay,
            getLocalIp()
        )
        // Only the SDK success flag is passed back; the data is an empty BaseResponseDataDTO and
        // apiCallTime is left at its default.
        val responseData = BaseResponseDataDTO()
        // 返回结果
        return BaseResponseDTO(
            response.success,
            responseData
        )
    }
}
