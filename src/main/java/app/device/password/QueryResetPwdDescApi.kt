/*
 * Fetches the password-reset hints a device offers: a QR code, a mail address and a phone number.
 * The device must exist in DeviceCache, since its byInitStatus is sent to
 * NetSdkApiModule.getResetPwdDescription together with the MAC, the username and the local IP. The
 * returned buffers are decoded as UTF-8 and trimmed into the response DTO.
 */
package app.device.password

import device.cache.DeviceCache
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.QueryResetPwdDescRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.QueryResetPwdDescResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import java.nio.charset.StandardCharsets

/**
 * <p>
 * 查询重置密码安全提示
 * </p>
 */

object QueryResetPwdDescApi : BaseNetDeviceApi<QueryResetPwdDescRequestParamDTO, QueryResetPwdDescResponseDataDTO>() {

    override fun getLogTag(): String = "queryResetPwdDesc"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: QueryResetPwdDescRequestParamDTO): BaseResponseDTO<QueryResetPwdDescResponseDataDTO> {
        // 查询设备详细信息
        val deviceInfo = DeviceCache.getDeviceByMac(requestParam.deviceMac)
        // With no cached device, errorProcess runs on DEVICE_DOES_NOT_EXIST and a default response
        // is returned.
        if (null == deviceInfo) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO()
        }
        // 查询重置密码安全提示
        val response = NetSdkApiModule.getResetPwdDescription(
            requestParam.deviceMac,
            requestParam.username,
            deviceInfo.byInitStatus,
            getLocalIp()
        )
        // Missing data yields success false with no payload, whatever the SDK call's own success
        // flag says.
        val responseData = response.data ?: return BaseResponseDTO(false)
        val responseDataDTO = QueryResetPwdDescResponseDataDTO()
        // 去掉设备返回的定长缓冲区两端的空白与控制字符
        responseDataDTO.qrCode = responseData.pQrCode.toString(StandardCharsets.UTF_8).trim { it <= ' ' }
        responseDataDTO.mailAddress = responseData.szMailAddr.toString(StandardCharsets.UTF_8).trim { it <= ' ' }
        responseDataDTO.phoneNumber = responseData.szCellPhone.toString(StandardCharsets.UTF_8).trim { it <= ' ' }
        // 返回结果
        return BaseResponseDTO(
            response.success,
            responseDataDTO
        )
    }
}
