/*
 * Holds the outcome of a proxied call (flag, optional data, error code and message, duration),
 * with factories that fill these fields consistently.
 */
package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

data class CallResult<out T>(
    val success: Boolean = false,
    val data: T? = null,
    val errorCode: Int = 0,
    val errorMsg: String = "",
    val apiCallTime: Int = 0,
) {
    companion object Factory {
        fun <T> success(data: T, apiCallTime: Int = 0): CallResult<T> {
            return CallResult(
                success = true,
                data = data,
                errorCode = 0,
                errorMsg = "",
                apiCallTime = apiCallTime
            )
        }

        /**
         * The failure result is typed CallResult<T?>, and its data is always null and success
         * false.
         */
        fun <T> failure(errorCode: Int, errorMsg: String, apiCallTime: Int = 0): CallResult<T?> {
            return CallResult(
                success = false,
                data = null,
                errorCode = errorCode,
                errorMsg = errorMsg,
                apiCallTime = apiCallTime
            )
        }
    }
}
