/*
 * Encrypts the content parameter with Aes256Utils, keyed by the sn parameter, and hands the text
 * back to the caller through doOnResult under aesEncryptStr.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.mm.android.care.common.flutter_plugin.Aes256EncrypEvent
import com.mm.android.care.common.utils.Aes256Utils

@UiThread
fun onReceive(event: Aes256EncrypEvent) {
    // Both casts throw if a parameter is missing or is not a String.
    val content = event.param["content"] as String
    val sn = event.param["sn"] as String
    val aesEncryptStr = Aes256Utils.getEncryptStr(content, sn)

    event.doOnResult
        .invoke(mutableMapOf<String, Any>().apply {
            put("aesEncryptStr", aesEncryptStr!!)
        })
}
