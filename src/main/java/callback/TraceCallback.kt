package callback

/** Result of a trace-log export and upload: progress in 0..1, then one completion. */
interface TraceCallback {
    fun onComplete(success: Boolean, message: String?, error: Error?)
    fun onProgress(progress: Float)
}
