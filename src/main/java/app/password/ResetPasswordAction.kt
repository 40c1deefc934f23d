/*
 * Resets a device account's password with a security code, optionally setting a contact, and
 * reports only whether DeviceConfigApi succeeded. The device must exist in DeviceCache, because
 * its cached byInitStatus and byPwdResetWay are passed along with the local IP.
 */
package app.password

import api.core.BaseNetDeviceHandler
import app.device.store.DeviceCache
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.ResetPasswordRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum

object ResetPasswordAction :
    BaseNetDeviceHandler<ResetPasswordRequestParamDTO, BaseResponseDataDTO>() {
    override fun getApiName(): String
        = "resetPassword"

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: ResetPasswordRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        val device =
            DeviceCache.getDeviceByMac(requestParam.deviceMac)
        // A missing device calls errorProcess and returns a default-constructed response without
        // contacting the device.
        if (device == null) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO<BaseResponseDataDTO>()
        }
        val resetPassword = DeviceConfigApi.instance.resetPassword(
            requestParam.supportSetContact,
            requestParam.contact,
            requestParam.deviceMac,
            requestParam.username,
            requestParam.securityCode,
            requestParam.newPassword,
            device.byInitStatus,
            device.byPwdResetWay,
            getLocalIp()
        )
        // The payload is always an empty BaseResponseDataDTO, and only success is taken from
        // resetPassword.
        val responseData = BaseResponseDataDTO()
        return BaseResponseDTO<BaseResponseDataDTO>(
            success = resetPassword.success,
            data = responseData
        )
    }
}
