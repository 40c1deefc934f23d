/*
 * Encrypts the old, new and database passwords with the device serial through
 * DeviceApiUtils.encryptDeviceInfo. It sends the three ciphertexts to Flutter as the
 * switchChangePwdReturnAESPwd event and also returns them through event.doOnResult.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import app.civil.DeviceApiUtils
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.SwitchChangePwdAES256

@UiThread
fun onReceive(event: SwitchChangePwdAES256) {
    val param = event.param
    // toString on a missing key gives the text "null", which is then encrypted like any other
    // value.
    val oldPassword = param["oldPassword"].toString()
    val newPassword = param["newPassword"].toString()
    val dbPassword = param["dbPassword"].toString()
    val sn = param["sn"].toString()
    try {
        val encryptOldPwd = DeviceApiUtils.encryptDeviceInfo(oldPassword, sn)
        val encryptNewPwd = DeviceApiUtils.encryptDeviceInfo(newPassword, sn)
        val encryptDbPwd = DeviceApiUtils.encryptDeviceInfo(dbPassword, sn)
        // Each !! turns a null ciphertext into an exception. The catch then answers with an empty
        // map, so the caller gets all three values or none.
        val result = hashMapOf(
            "oldPassword" to encryptOldPwd!!,
            "newPassword" to encryptNewPwd!!,
            "dbPassword" to encryptDbPwd!!
        )
        // The values are copied into a MutableMap<String, Any> for sendEventToFlutter. The event
        // is sent before the caller's result.
        val flutterParams: MutableMap<String, Any> = LinkedHashMap()
        flutterParams.putAll(result)
        FlutterBoost.instance().sendEventToFlutter("switchChangePwdReturnAESPwd", flutterParams)
        event.doOnResult(result)
    } catch (e: Exception) {
        e.printStackTrace()
        event.doOnResult(emptyMap())
    }
}
