/*
 * Logs in over TTLV. For "TS" devices the port and scheme are chosen from cached device info, and
 * for all other devices they are taken from the request. The call is timed and the login result is
 * wrapped. When the login yields null, a prebuilt TSL login error response is returned instead.
 */
package deviceapi

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login.TTLVLoginRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login.TTLVLoginResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.TslErrorCode
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule
import device.cache.NetDeviceInfoCache
import device.cache.SearchDeviceCache

/**
 * TTLV 登录 API
 */
object TtlvLoginApi : BaseNetDeviceApi<TTLVLoginRequestParamDTO, TTLVLoginResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TTLV_LOGIN.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: TTLVLoginRequestParamDTO): BaseResponseDTO<TTLVLoginResponseDataDTO> {
        // This starts the timing window reported as apiCallTime, so the cache lookups count toward
        // it as well as the login.
        val startTime = System.currentTimeMillis()
        val device = SearchDeviceCache.findByMac(requestParam.deviceMac)
        val port: Int
        val segment: String

        // For "TS" devices the request's segment is always ignored, and its port is used only as
        // the last fallback.
        if (device?.deviceType == "TS") {
            val netDeviceInfoEX2 = NetDeviceInfoCache.findByMac(requestParam.deviceMac)
            // A missing cache entry or field counts as 0, which the checks below treat as "no
            // port".
            val httpsPort: Int = netDeviceInfoEX2?.nStapHttps ?: 0
            val httpPort: Int = netDeviceInfoEX2?.nStapHttp ?: 0
            // HTTPS wins whenever it is set. For example, nStapHttps = 443 with nStapHttp = 80
            // gives port 443 and "https".
            if (httpsPort > 0) {
                port = httpsPort
                segment = "https"
            } else {
                // The HTTP fallback order is nStapHttp if above 0, then stuDevInfo.nHttpPort
                // (taken as is, with no range check), then the request's port.
                when {
                    httpPort > 0 -> port = httpPort
                    netDeviceInfoEX2?.stuDevInfo != null -> port = netDeviceInfoEX2.stuDevInfo.nHttpPort
                    else -> port = requestParam.port
                }
                segment = "http"
            }
        } else {
            port = requestParam.port
            segment = requestParam.segment
        }

        // A null login result returns the TSL error response early, before the end time is taken.
        val loginResult = TtlvApiModule.login(
            requestParam.username,
            requestParam.password,
            requestParam.deviceIp,
            port,
            segment
        ) ?: return TslErrorCode.buildTslLoginErrorResp()

        val endTime = System.currentTimeMillis()
        val responseDataDTO = TTLVLoginResponseDataDTO(
            loginResult
        )
        // Success is set to true because reaching this line means the login returned a non-null
        // result.
        return BaseResponseDTO(
            success = true,
            data = responseDataDTO,
            apiCallTime = endTime - startTime
        )
    }
}
