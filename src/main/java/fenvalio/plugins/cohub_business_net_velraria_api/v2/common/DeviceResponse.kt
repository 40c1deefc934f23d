/*
 * Carries one device call's outcome: a success flag, optional data of type R, device MAC, error
 * details, session ID and call time. Every field has a default, so DeviceResponse() with no
 * arguments is a failed, empty result.
 */
package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

data class DeviceResponse<R>(
    val success: Boolean = false,
    val data: R? = null,
    val deviceMac: String = "",
    val errorCode: Int = 0,
    val errorMsg: String = "",
    val sessionID: String = "",
    val apiCallTime: Int = 0,
) {
    companion object {
        /**
         * Always sets success to false and data to null, with the caller choosing R.
         */
        fun <R> error(
            errorCode: Int,
            errorMsg: String,
            deviceMac: String = "",
            sessionID: String = "",
            apiCallTime: Int = 0,
        ): DeviceResponse<R> {
            return DeviceResponse(
                success = false,
                data = null,
                deviceMac = deviceMac,
                errorCode = errorCode,
                errorMsg = errorMsg,
                sessionID = sessionID,
                apiCallTime = apiCallTime
            )
        }
    }
}
