/*
 * Encrypts the event's "content" string with Aes256Utils, keyed by its "sn" value, and returns the
 * result to the caller under "aesEncryptStr".
 */
@file:JvmName("Aes256EncrypEventKt")

package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.mm.android.care.common.flutter_plugin.Aes256EncrypEvent
import com.mm.android.care.common.utils.Aes256Utils

@UiThread
internal fun onReceive(event: Aes256EncrypEvent) {
    // Both casts are non-null, so a missing or non-string "content" or "sn" throws before any
    // result is sent.
    val content: String = event.param["content"] as String
    val result = Aes256Utils.getEncryptStr(content, event.param["sn"] as String)
    val map = mutableMapOf<String, Any?>()
    map["aesEncryptStr"] = result
    event.doOnResult(map)
}
