/*
 * Encrypts the password sent from Flutter with Aes256Utils, passing the device serial as the
 * second argument, and posts the result back to Flutter on the rn_sd_event channel.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GoPasswordEvent
import com.mm.android.care.common.utils.Aes256Utils

@UiThread
fun GoPasswordEvent.onReceive() {
    var newPass = ""
    try {
        val secret = param["password"]?.toString().orEmpty().trim { it <= ' ' }
        val sn = "${param["sn"]}".trim { it <= ' ' }
        if (secret.isNotEmpty()) {
            newPass = Aes256Utils.getEncryptStr(secret, sn)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Because this runs in finally, a reply is always sent; a blank password or any exception
        // sends an empty password value.
        FlutterBoost.instance().sendEventToFlutter("rn_sd_event", hashMapOf<String, Any>("password" to newPass))
    }
}
