/*
 * Decrypts a device play token into login credentials and returns each one twice: as plain text
 * and AES-encrypted with deviceId as the key. If decryption yields nothing, built-in default
 * credentials fill the same four keys.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import app.civil.DeviceApiUtils
import com.mm.android.care.common.flutter_plugin.AnalyticTokenDataEvent
import com.mm.android.sassmodule.PlayTokenDecrypt

@UiThread
fun onReceive(event: AnalyticTokenDataEvent) {
    val deviceId = event.param["deviceId"] as String
    val playToken = event.param["playToken"] as String
    val decryptedCredential = PlayTokenDecrypt.decrypt(deviceId, playToken)
    val result = mutableMapOf<String, String>()
    decryptedCredential.let { credential ->
        if (credential != null) {
            // Each pair is added only when its field is non-empty, so the map may hold just the
            // password pair or be empty.
            if (!credential.relUserName.isNullOrEmpty()) {
                result["realUserName"] =
                    DeviceApiUtils.encryptAes(credential.relUserName, deviceId)
                result["devUserName"] = credential.relUserName
            }
            if (!credential.realPwd.isNullOrEmpty()) {
                result["realPwd"] = DeviceApiUtils.encryptAes(
                    credential.realPwd,
                    deviceId
                )
                result["devPassword"] = credential.realPwd
            }
        } else {
            // No credential was recovered, so the fallback values are returned in all four keys.
            result["realUserName"] = DeviceApiUtils.encryptAes(
                "admin", deviceId
            )
            result["devUserName"] = "admin"
            result["realPwd"] = DeviceApiUtils.encryptAes(
                "admin321", deviceId
            )
            result["devPassword"] = "admin321"
        }
    }
    event.doOnResult.invoke(result)
}
