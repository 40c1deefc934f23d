/*
 * Reads a device's password-reset description (QR code, mail address and phone number) and turns
 * the fixed-size byte fields of NET_OUT_DESCRIPTION_FOR_RESET_PWD into trimmed strings. The device
 * must first be found in DeviceCache by MAC. Its byInitStatus is then passed to DeviceConfigApi
 * together with the local IP.
 */
package app.password

import api.core.BaseNetDeviceHandler
import app.device.store.DeviceCache
import app.netsdk.DeviceConfigApi
import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.QueryResetPwdDescRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.QueryResetPwdDescResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum

object QueryResetPwdDescAction :
    BaseNetDeviceHandler<QueryResetPwdDescRequestParamDTO, QueryResetPwdDescResponseDataDTO>() {
    override fun getApiName(): String
        = "queryResetPwdDesc"

    override fun usesBatch(): Boolean = true

    override fun callApi(
        requestParam: QueryResetPwdDescRequestParamDTO
    ): BaseResponseDTO<QueryResetPwdDescResponseDataDTO> {
        val device =
            DeviceCache.instance
                .getDeviceByMac(requestParam.deviceMac)
        // A missing device calls errorProcess and returns a default-constructed response, unlike
        // the null-data case below, which sets success to false.
        if (device == null) {
            CustomErrorCodeEnum.DEVICE_DOES_NOT_EXIST.errorProcess()
            return BaseResponseDTO<QueryResetPwdDescResponseDataDTO>()
        }
        val rpd: BaseResponseDTO<NET_OUT_DESCRIPTION_FOR_RESET_PWD> =
            DeviceConfigApi.instance
                .getResetPasswordDescription(
                    requestParam.deviceMac,
                    requestParam.username,
                    device.byInitStatus,
                    getLocalIp()
                )

        // A null payload ends the call with success = false and no data, whatever rpd.success
        // holds.
        val pwdDM = rpd.data
            ?: return BaseResponseDTO<QueryResetPwdDescResponseDataDTO>(
                success = false
            )

        val responseData = QueryResetPwdDescResponseDataDTO()
        // Trimming every char at or below a space also drops NUL padding, so the bytes "abc"
        // followed by two zero bytes become "abc".
        responseData.qrCode = String(pwdDM.pQrCode, Charsets.UTF_8).trim { it <= ' ' }
        responseData.mailAddress = String(pwdDM.szMailAddr, Charsets.UTF_8).trim { it <= ' ' }
        responseData.phoneNumber = String(pwdDM.szCellPhone, Charsets.UTF_8).trim { it <= ' ' }

        // Success is copied from rpd even though a payload was present, so the strings may be
        // filled while success is false.
        return BaseResponseDTO<QueryResetPwdDescResponseDataDTO>(success = rpd.success, data = responseData)
    }
}
