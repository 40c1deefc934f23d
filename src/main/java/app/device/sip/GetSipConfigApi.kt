/*
 * Handler that reads a device's SIP server settings and then its registrar settings, both through
 * the request's login handle, and merges them into one response. The two reads run in order, and
 * the second runs only if the first succeeded with data. Any failed or empty read returns a
 * default BaseResponseDTO built with no arguments. Otherwise byte-array fields are converted with
 * trimBytesToString and packed with the mapped server type.
 */
package app.device.sip

import api.core.BaseNetDeviceHandler
import app.bytes.trimBytesToString
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building.GetSipConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building.GetSipConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 获取对讲配置
 */
object GetSipConfigApi : BaseNetDeviceHandler<GetSipConfigRequestParamDTO, GetSipConfigResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_SIP_CONFIG.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: GetSipConfigRequestParamDTO): BaseResponseDTO<GetSipConfigResponseDataDTO> {
        val getSipSeverInfoResp = DeviceConfigApi.getSipServerInfo(requestParam.loginHandleLong)
        // The early return means the registrar is never queried when the SIP server read fails.
        if (!getSipSeverInfoResp.success || getSipSeverInfoResp.data == null) {
            return BaseResponseDTO()
        }

        val sipSeverInfo = getSipSeverInfoResp.data!!
        val getRegistrarInfoResp = DeviceConfigApi.getRegistrarInfo(requestParam.loginHandleLong)
        if (!getRegistrarInfoResp.success || getRegistrarInfoResp.data == null) {
            return BaseResponseDTO()
        }
        val registrarInfo = getRegistrarInfoResp.data!!

        // Only 1 and 2 pass through unchanged. Any other value becomes 0; for example, 5 maps to
        // 0.
        val serverType: Int = when (registrarInfo.emServerType) {
            1 -> 1
            2 -> 2
            else -> 0
        }

        // The constructor arguments are positional, so this order must match
        // GetSipConfigResponseDataDTO's parameter order exactly.
        return BaseResponseDTO(
            true, GetSipConfigResponseDataDTO(
                sipSeverInfo.bUserEnable,
                sipSeverInfo.szAuthID.trimBytesToString(),
                sipSeverInfo.szAuthPassword.trimBytesToString(),
                sipSeverInfo.szAddres.trimBytesToString(),
                sipSeverInfo.nPort,
                sipSeverInfo.szRegisterRealm.trimBytesToString(),
                sipSeverInfo.szSIPServerLoginUserName.trimBytesToString(),
                sipSeverInfo.szSIPServerLoginPWD.trimBytesToString(),
                serverType

            )
        )
    }
}
