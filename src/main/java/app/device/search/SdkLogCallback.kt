/*
 * Parses each SDK log buffer as JSON and writes its log.detail string to the error log.
 */
package app.device.search

import android.util.Log

import com.company.NetSDK.CB_fSDKLogCallBack

import org.json.JSONObject

object SdkLogCallback : CB_fSDKLogCallBack {
    override fun invoke(pBuf: ByteArray?, nBufLen: Int): Int {
        // Returns 1 on every path, whether the buffer is null, parsed or malformed. Parse failures
        // only print a stack trace.
        if (pBuf == null) return 1
        try {
            val bufString = pBuf.toString(charset = Charsets.UTF_8).trim { it <= ' ' }
            val json = JSONObject(bufString)
            val logInfo = json.getJSONObject("log")
            val detail = logInfo.getString("detail")
            Log.e("NetSDK_C_CALLBACK", detail)
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }
}
