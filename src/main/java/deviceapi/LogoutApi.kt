/*
 * Ends a device session by passing the request's login handle to the network module's logout and
 * reporting only whether it succeeded.
 */
package deviceapi

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 注销 API
 */
object LogoutApi : BaseNetDeviceApi<BaseInSessionRequestParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = "logout"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        Log.d(
            "ApiLogoutImpl",
            "LoginOut loginHandleLong=" + requestParam.loginHandleLong
        )

        // The handle is logged just before this call, so a failed logout can be matched to its
        // handle in the log.
        val netApiResult = NetSdkApiModule.logout(requestParam.loginHandleLong)

        // An empty data object is returned in both cases and apiCallTime isn't passed, so callers
        // learn the outcome from success alone.
        return BaseResponseDTO(
            success = netApiResult.success,
            data = BaseResponseDataDTO()
        )
    }
}
