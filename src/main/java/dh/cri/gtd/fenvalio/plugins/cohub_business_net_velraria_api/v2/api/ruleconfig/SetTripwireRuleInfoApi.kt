/*
 * Writes a tripwire rule param to the device through the legacy proxy. Success yields Unit, and
 * failure yields the proxy's code and message; a null param gets -1 and the proxy is not called.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig

import request.TripwireRuleParam
import app.netsdk.legacy.LegacyApiProxy
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse

/**
 * 设置绊线规则信息。
 */
class SetTripwireRuleInfoApi : BaseDeviceApi<TripwireRuleParam, Unit>() {
    override suspend fun doRequest(param: TripwireRuleParam?): DeviceResponse<Unit> {
        if (param == null) {
            return DeviceResponse(
                errorCode = -1,
                errorMsg = "Parameter is required"
            )
        }

        val proxyResult = LegacyApiProxy.getInstance().setTripwireRuleInfo(param)
        // Unlike the getters, this checks only the success flag, because no data is mapped.
        if (!proxyResult.success) {
            return DeviceResponse(
                errorCode = proxyResult.errorCode,
                errorMsg = proxyResult.errorMsg
            )
        }

        // The proxy's apiCallTime is copied into the response.
        return DeviceResponse(
            success = true,
            data = Unit,
            apiCallTime = proxyResult.apiCallTime
        )
    }
}
