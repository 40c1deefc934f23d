/*
 * Receives a failure code, a raw string response that may throw JSONException, or progress.
 */
package app.callback

import org.json.JSONException

interface  DataCallback {
    public fun onErrorCode(errorCode: Int);
    @Throws(JSONException::class)
    public fun onResponse(response: String);
    public fun onProgress(progress: Float);
}
