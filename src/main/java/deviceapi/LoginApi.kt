/*
 * Logs into a device by looking it up by MAC in the search cache. Devices whose cached type is
 * "IMT" use the platform login, and all others use the general device login. The network result is
 * then wrapped in a response DTO.
 */
package deviceapi

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login.LoginRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login.LoginResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import device.cache.SearchDeviceCache

/**
 * 登录 API
 */
object LoginApi : BaseNetDeviceApi<LoginRequestParamDTO, LoginResponseDataDTO>() {

    override fun getLogTag(): String = "login"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: LoginRequestParamDTO): BaseResponseDTO<LoginResponseDataDTO> {
        val device = SearchDeviceCache.findByMac(requestParam.deviceMac)

        // A device missing from the cache makes this null, so the call falls to the else branch
        // with the default port.
        val netApiResult = if ("IMT" == device?.deviceType) {
            Log.d(
                "ApiLoginImpl", "pfmLogin username="
                        + requestParam.username
            )
            // Platform login always uses port 443 and never reads the cached device port.
            NetSdkApiModule.pfmLogin(
                requestParam.deviceIp,
                requestParam.username,
                requestParam.password,
                443,
                getLocalIp()
            )
        } else {
            // The port comes from the cached device, or 37777 when it isn't cached. The request's
            // deviceType is passed here, not the cached one.
            NetSdkApiModule.loginDevice(
                requestParam.deviceIp,
                requestParam.username,
                requestParam.password,
                device?.devicePort ?: 37777,
                getLocalIp(),
                requestParam.deviceType
            )
        }

        // Success, data and call time are copied straight from the network result.
        return BaseResponseDTO(
            success = netApiResult.success,
            data = netApiResult.data,
            apiCallTime = netApiResult.apiCallTime
        )
    }
}
