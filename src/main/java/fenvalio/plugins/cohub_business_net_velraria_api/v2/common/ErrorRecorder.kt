/*
 * Holds the last 50 framework errors in memory. Each record call captures the error's class name,
 * code and the current time, and drops the oldest entry once the deque is full.
 */
package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

object ErrorRecorder {
    data class ErrorRecord(
        val traceID: String,
        val timestamp: Long,
        val apiName: String,
        val errorType: String,
        val errorCode: Int,
        val stage: String?,
        val targetType: String?
    )

    // Keeps only the 50 most recent errors
    private val recentErrors = ArrayDeque<ErrorRecord>(50)

    fun record(error: FrameworkError, traceID: String, apiName: String) {
        /**
         * A single lock over the check, the eviction and the append stops concurrent callers from
         * pushing the deque past 50 entries.
         */
        synchronized(recentErrors) {
            if (recentErrors.size >= 50) {
                recentErrors.removeFirst()
            }
            // Stage and target type stay null unless the error is a DataConversionError.
            recentErrors.addLast(
                ErrorRecord(
                    traceID = traceID,
                    timestamp = System.currentTimeMillis(),
                    apiName = apiName,
                    errorType = error::class.simpleName ?: "Unknown",
                    errorCode = error.code,
                    stage = (error as? FrameworkError.DataConversionError)?.stage,
                    targetType = (error as? FrameworkError.DataConversionError)?.targetType
                )
            )
        }
    }
}
