/*
 * Keeps a shared, bounded log of the 50 most recent framework errors, each flattened into a record
 * with conversion details when present.
 */
package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

/**
 * Recent errors for diagnostics
 */
internal object ErrorHistory {
    private val recentErrors = ArrayDeque<ErrorRecord>(50)
    
    fun recordError(error: FrameworkError, traceID: String, apiName: String) {
        // Locking the deque makes concurrent callers evict and append as one step.
        synchronized(recentErrors) {
            // Dropping the oldest entry first caps the log at 50. At size 50, the first record
            // goes and the new one becomes last.
            if (recentErrors.size >= 50) {
                recentErrors.removeFirst()
            }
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
    
    data class ErrorRecord(
        val traceID: String,
        val timestamp: Long,
        val apiName: String,
        val errorType: String,
        val errorCode: Int,
        val stage: String?,
        val targetType: String?
    )
}
