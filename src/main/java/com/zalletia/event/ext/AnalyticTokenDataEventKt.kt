/*
 * Decrypts a device play token into device credentials and returns each one twice: as plain text
 * ("devUserName", "devPassword") and encrypted with TokenCipher keyed by the device id
 * ("realUserName", "realPwd"). When decryption yields null, a built-in default account is returned
 * instead. When decryption succeeds, each credential is added only if it is non-empty, so the map
 * can lack either pair.
 */
@file:JvmName("AnalyticTokenDataEventKt")

package com.zalletia.event.ext

import androidx.annotation.UiThread
import crypto.TokenCipher
import com.mm.android.care.common.flutter_plugin.AnalyticTokenDataEvent
import com.mm.android.sassmodule.PlayTokenDecrypt

@UiThread
internal fun onReceive(event: AnalyticTokenDataEvent) {
    val deviceId = (event.param["deviceId"] as String)
    val playToken = (event.param["playToken"] as String)
    val ret = PlayTokenDecrypt.decrypt(deviceId, playToken);
    val map = mutableMapOf<String, String>()
    if (ret != null) {
        if(null != ret.relUserName && ret.relUserName.length > 0){
            val relUserName = TokenCipher.encrypt(ret.relUserName, deviceId);
            map["realUserName"] = relUserName
            map["devUserName"] = ret.relUserName
        }
        if(null != ret.realPwd && ret.realPwd.length > 0){
            val realPwd = TokenCipher.encrypt(ret.realPwd, deviceId);
            map["realPwd"] = realPwd
            map["devPassword"] = ret.realPwd
        }
    } else {
        //解析失败时使用默认账号
        var realUserName = TokenCipher.encrypt("admin", deviceId);
        map["realUserName"] = realUserName
        map["devUserName"] = "admin"

        // The realUserName variable is reused here to hold the encrypted default password.
        realUserName = TokenCipher.encrypt("admin321", deviceId);
        map["realPwd"] = realUserName
        map["devPassword"] = "admin321"
    }

    event.doOnResult(map)
}
