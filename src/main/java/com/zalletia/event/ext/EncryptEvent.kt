/*
 * Encrypts the event's content with its sn via DeviceApiUtils and returns the result under
 * encryptStr.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import app.civil.DeviceApiUtils
import com.mm.android.care.common.flutter_plugin.EncryptEvent

/**
 * Marked for the UI thread, and the result goes back synchronously through doOnResult.
 */
@UiThread
fun onReceive(event: EncryptEvent) {
    val content = event.param["content"] as String
    val sn = event.param["sn"] as String
    val encryptStr = DeviceApiUtils.encryptDeviceInfo(content, sn)

    val map = mutableMapOf<String, String>()

    map["encryptStr"] = encryptStr

    event.doOnResult.invoke(map)
}
