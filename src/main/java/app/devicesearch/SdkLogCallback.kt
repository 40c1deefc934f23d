/*
 * Receives NetSDK log buffers, parses them as JSON and writes the log.detail string at error
 * level.
 */
package app.devicesearch

import android.util.Log
import com.company.NetSDK.CB_fSDKLogCallBack
import org.json.JSONObject

object SdkLogCallback : CB_fSDKLogCallBack {
    override fun invoke(pLog: ByteArray?, nLogLen: Int): Int {
        try {
            if (pLog == null) {
                return 1
            }
            val str: String = String(pLog)
            // The trim predicate also strips control characters and NUL padding; bad JSON or a
            // missing key throws and is caught below.
            Log.e("NetSDK_C_CALLBACK", JSONObject(str.trim { it <= ' ' }).getJSONObject("log").getString("detail"))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Returns 1 whether or not parsing succeeded.
        return 1
    }
}
