/*
 * Produces the signing headers attached to a gateway request. getSignHeaderXMap gathers a body
 * hash, the current time in milliseconds, a random nonce, the device ID and the sign key from
 * ClientEnvironment, and passes them to getTempStringSign. It returns those values together with
 * the resulting signature as a header map. getTempStringSign turns the values into lower-case
 * name:value lines, sorts them and hands the joined text to Aes256Utils.getEncryptStr with the
 * sign key.
 */
package com.mm.android.sassmodule

import android.text.TextUtils

import com.lorreno.opensdk.api.client.ClientEnvironment
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.utils.Aes256Utils
import com.mm.android.care.common.utils.DeviceUtils
import com.mm.android.care.common.utils.HexUtil
import com.mm.android.care.common.utils.LogHelper

import okio.Buffer

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Locale

const val SIGN_HEADER_X_DEVICE_ID = "X-DD-Device-Id"
const val SIGN_HEADER_X_SIGNATURE = "X-DD-Signature"
const val SIGN_HEADER_X_CLIENT_ID = "X-DD-Client-Id"

const val SIGN_HEADER_CONTENT_TYPE = "Content-type"

const val SIGN_HEADER_X_NONCE = "X-DD-Nonce"
const val SIGN_HEADER_X_TIME = "X-DD-Time"
const val SIGN_HEADER_X_VERSION = "X-DD-Version"

const val CLIENT_APP = "Android"
/**
 * Returns an empty string when signKey is empty, so the signature header is then sent blank.
 */
private fun getTempStringSign(
    bodyValue: String,
    time: Long,
    nonce: String,
    deviceId: String,
    url: String,
    method: String,
    contentType: String,
    signKey: String
): String {
    if (TextUtils.isEmpty(signKey)) {
        return ""
    } else {
        LogHelper.e("34944", "getTempStringSign", null)
    }

    val stringMap = ArrayList<String>()
    // Locale.ROOT keeps the lower-casing of header names independent of the device language.
    val locale = Locale.ROOT

    //统一资源标识符,例如：/basicsaas/cms/app/test
    stringMap.add(("url:$url"))

    //请求方法，常用POST和GET，使用HTTP动词GET、POST、PUT、HEAD、DELETE、OPTIONS、TRACE和CONNECT
    stringMap.add(("method:" + method))

    //请求正文的SHA-256哈希值
    stringMap.add(("content-sha256:$bodyValue"))

    //HTTP请求的正文媒体类型，例如：application/json
    stringMap.add((SIGN_HEADER_CONTENT_TYPE.lowercase(locale) + ":" + contentType))
    //当前API协议版本号
    ClientEnvironment.getApiVersion()

    //应用版本号
    stringMap.add((SIGN_HEADER_X_VERSION.lowercase(locale) + ":" + DeviceUtils.getAppVersionName(ProviderManager.getAppProvider().appContext)))

    //客户端当前UTC 时间戳(毫秒)
    stringMap.add((SIGN_HEADER_X_TIME.lowercase(locale) + ":$time"))

    //唯一的随机数，客户端本地生成
    stringMap.add((SIGN_HEADER_X_NONCE.lowercase(locale) + ":$nonce"))

    //客户端设备 ID
    stringMap.add((SIGN_HEADER_X_DEVICE_ID.lowercase(locale) + ":$deviceId"))

    //客户端平台类型（android、ios、windows等）
    stringMap.add((SIGN_HEADER_X_CLIENT_ID.lowercase(locale) + ":" + CLIENT_APP))

    // Sorting fixes the line order no matter how the lines were added: content-sha256,
    // content-type, method, url, then x-dd-client-id, x-dd-device-id, x-dd-nonce, x-dd-time and
    // x-dd-version, since s sorts before t and c, d, n, t, v follow in that order.
    stringMap.sort()
    // Lines are joined by a newline, with none after the last.
    val encodeStr = TextUtils.join("\n", stringMap.toTypedArray())
    val encryptStr = Aes256Utils.getEncryptStr(encodeStr, signKey)
    return encryptStr
}

fun getSignHeaderXMap(
    contentType: String, encodedUrl: String, method: String
): Map<String, String> {
    val headerMap = mutableMapOf<String, String>()

    // Hex SHA-256 of the bytes from readByteArray(). On any exception it becomes "", and signing
    // still goes ahead with that value.
    val bodyBytes = Buffer().run {
        try {
            val digest = MessageDigest.getInstance("SHA-256").apply {
                update(this@run.readByteArray())
            }
            HexUtil.bytesToHexString(digest.digest())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    val nowTime = System.currentTimeMillis()
    // 32 characters, each drawn with SecureRandom from 36 lower-case letters and digits.
    val nonce = StringBuilder().run {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
        for (i in 0 until 32) {
            append(chars[random.nextInt(chars.length)])
        }
        toString()
    }

    val deviceId = DeviceUtils.getDeviceId(ProviderManager.getAppProvider().appContext)
    val signKey = ClientEnvironment.getCosSignKey()

    val signValue = getTempStringSign(
        bodyBytes, nowTime, nonce, deviceId, encodedUrl, method, contentType, signKey
    )

    // Time, nonce, version, device ID and client ID carry the same values that went into the
    // signed text, so the receiver can rebuild it; content type and URL are not added here.
    headerMap[SIGN_HEADER_X_TIME] = nowTime.toString()
    headerMap[SIGN_HEADER_X_NONCE] = nonce
    headerMap[SIGN_HEADER_X_VERSION] = DeviceUtils.getAppVersionName(ProviderManager.getAppProvider().appContext)
    headerMap[SIGN_HEADER_X_DEVICE_ID] = deviceId
    headerMap[SIGN_HEADER_X_SIGNATURE] = signValue
    headerMap[SIGN_HEADER_X_CLIENT_ID] = CLIENT_APP


    return headerMap
}
