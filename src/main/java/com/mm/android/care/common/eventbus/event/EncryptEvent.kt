/*
 * Encrypts the content string with sn via DeviceApiUtils and replies with the result under
 * encryptStr.
 */
package com.mm.android.care.common.eventbus.event

import app.civil.DeviceApiUtils

import androidx.annotation.UiThread

import com.mm.android.care.common.flutter_plugin.EncryptEvent

@UiThread
fun EncryptEvent.onReceive() {
    // Both parameters must be strings, or the cast throws.
    val content = param["content"] as String
    val sn = param["sn"] as String
    val result = DeviceApiUtils.encryptDeviceInfo(content, sn)
    val map = mutableMapOf<String, String>()
    map["encryptStr"] = result;
    doOnResult(map)
}
