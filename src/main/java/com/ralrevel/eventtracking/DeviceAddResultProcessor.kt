/*
 * Enriches a device-add result log before upload by adding the logged-in user's id, the country,
 * the app version and a fresh random token to the JSON. The processor is found in
 * EventTrackManager's registry under the protocol function string returned below.
 */
package com.ralrevel.eventtracking

import android.util.Base64
import com.fendarel.RouterProviders
import com.galtedex.core.utils.AppUtils2
import java.security.SecureRandom
import org.json.JSONObject

class DeviceAddResultProcessor : BaseEventProcessor() {
    override fun getProtocolFunction(): String = EventProtocols.DEVICE_ADD_RESULT_FUNCTION

    override fun processLog(log: String): String {
        // Throws a JSONException if the log is not a JSON object, and nothing here catches it.
        val json = JSONObject(log)
        if (RouterProviders.getLoginProvider().isLogin() &&
            RouterProviders.getLoginProvider().getUserInfo()?.id != null
        ) {
            json.put("user_id", RouterProviders.getLoginProvider().getUserInfo()?.id)
        }
        // Country is written even when nobody is logged in, and falls back to an empty string.
        json.put("country", RouterProviders.getLoginProvider().getUserInfo()?.country ?: "")
        json.put("app_version", AppUtils2.getCurrentAppInfo().getVersionName())
        // Here "uid" is a new random token on every call, not the user id. The 32 bytes encode to
        // 44 URL-safe Base64 characters, including one "=" padding character.
        json.put("uid", generateToken())
        return json.toString()
    }

    private val random = SecureRandom()
    private fun generateToken(byteLength: Int = 32): String {
        val bytes = ByteArray(byteLength)
        random.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
