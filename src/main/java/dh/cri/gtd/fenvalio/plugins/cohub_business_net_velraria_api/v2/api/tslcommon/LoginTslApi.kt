/*
 * Performs a device login by checking the parameter, passing it to the shared TslApiProxy instance
 * and turning the proxy's CallResult into a DeviceResponse.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.tslcommon

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.tsl.TslApiProxy
import login.TslLoginModel
import netdevice.login.TslLoginParam

/**
 * Login via TSL protocol
 */
class LoginTslApi : BaseDeviceApi<TslLoginParam, TslLoginModel>() {

    override suspend fun doRequest(param: TslLoginParam?): DeviceResponse<TslLoginModel> {
        // A null parameter returns error code -1 at once, before any proxy call.
        if (param == null) {
            return DeviceResponse(
                errorCode = -1,
                errorMsg = "Parameter is required"
            )
        }

        val callResult = TslApiProxy.instance.fetchDevice<TslLoginParam, TslLoginModel>(param)

        // Success needs both the flag and non-null data, so a successful result with null data is
        // reported as a failure with the proxy's errorCode and errorMsg.
        return if (callResult.success && callResult.data != null) {
            DeviceResponse(
                success = true,
                data = callResult.data,
                apiCallTime = callResult.apiCallTime
            )
        } else {
            // Only the error code and message are carried over on this path; apiCallTime is not.
            DeviceResponse(
                errorCode = callResult.errorCode,
                errorMsg = callResult.errorMsg
            )
        }
    }
}
