package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.CallResult
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse

/** The answer to a request without parameters. */
fun <R> missingParam(): DeviceResponse<R> = DeviceResponse(errorCode = -1, errorMsg = "Parameter is required")

/**
 * A proxy call's result as the API's response: on success its data converted by [map] (a setter's
 * data is Unit), otherwise the proxy's error code and message.
 */
inline fun <R> CallResult<Any>.toResponse(map: (Any) -> R): DeviceResponse<R> {
    val result = data
    return if (success && result != null) DeviceResponse(success = true, data = map(result), apiCallTime = apiCallTime)
    else DeviceResponse(errorCode = errorCode, errorMsg = errorMsg)
}
