package callback

/** Listener of an HttpUtil request: upload progress, HTTP error code, or the response body. */
interface DefenceHelper {
    fun onProgress(progress: Float)
    fun onError(code: Int)
    fun onResponse(response: String)

    /** HttpUtil reports a successful body here; it is the response. */
    fun onSuccess(response: String) = onResponse(response)
}
