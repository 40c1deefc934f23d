/*
 * Requests a speech-service token by building a signed GET request and returns the raw JSON body,
 * or null on any failure. fetchToken collects the fixed and per-call parameters, buildQueryString
 * sorts and encodes them, and the result is encoded again into the string to sign. signRequest
 * computes an HMAC-SHA1 signature, which is prepended to the query. The object keeps no state
 * between calls.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.util.Base64
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * 使用阿里云 AccessKey 直连调用 CreateToken，不依赖业务后端。
 * 签名方式按阿里云 POP RPC 规则，在 APP 侧完成。
 */
object NlsTokenFetcher {
    private const val TAG = "AliyunNlsTokenFetcher"
    private const val HOST = "https://nls-meta.cn-shanghai.aliyuncs.com"
    private const val VERSION = "2019-02-28"
    private const val ACTION = "CreateToken"
    private const val REGION_ID = "cn-shanghai"

    /**
     * 请求 CreateToken。签名在此方法内完成。
     * @return 成功时返回服务端响应 JSON 字符串
     */
    fun fetchToken(accessKeyId: String, accessKeySecret: String): String? {
        return try {
            val ts = utcTimestamp()
            // A new timestamp and random nonce on each call mean no two requests sign identical
            // parameters.
            val nonce = UUID.randomUUID().toString()
            val params = mapOf(
                "AccessKeyId" to accessKeyId.trim(),
                "Action" to ACTION,
                "Format" to "JSON",
                "RegionId" to REGION_ID,
                "SignatureMethod" to "HMAC-SHA1",
                "SignatureNonce" to nonce,
                "SignatureVersion" to "1.0",
                "Timestamp" to ts,
                "Version" to VERSION
            )
            // The query string is percent-encoded a second time here, so an already encoded space
            // "%20" becomes "%2520" and each "=" becomes "%3D".
            val stringToSign = "GET&" + percentEncode("/") + "&" + percentEncode(buildQueryString(params))
            val signature = signRequest(stringToSign, accessKeySecret.trim())
            // The signature is placed first, outside the sorted order, and is already
            // percent-encoded by signRequest, so it is spliced in unchanged.
            val queryString = "Signature=$signature&" + buildQueryString(params)
            val urlStr = "$HOST/?$queryString"
            val conn = (URL(urlStr).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 15_000
                readTimeout = 15_000
                setRequestProperty("Accept", "application/json")
            }
            // The body is read inside try/finally so the connection is disconnected even when
            // reading throws; the outer catch then turns that into null.
            val (code, body) = try {
                val responseCode = conn.responseCode
                val responseBody = if (responseCode in 200..299) {
                    conn.inputStream.bufferedReader().use { it.readText() }
                } else {
                    // A missing error stream yields an empty body, which is only logged.
                    conn.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
                }
                responseCode to responseBody
            } finally {
                conn.disconnect()
            }
            // Only exactly 200 is accepted; another 2xx code has its body read but still returns
            // null.
            if (code != 200) {
                Log.w(TAG, "CreateToken failed: $code $body")
                return null
            }
            // A body that is not JSON makes JSONObject throw, which the catch below turns into
            // null.
            if (!JSONObject(body).has("Token")) {
                Log.w(TAG, "CreateToken response has no Token: $body")
                return null
            }
            body
        } catch (e: Throwable) {
            Log.e(TAG, "fetchToken error", e)
            null
        }
    }

    /** 阿里云要求：键名 ASCII 升序，键名和值均 percentEncode，拼接为 k=v&k=v */
    private fun buildQueryString(params: Map<String, String>): String {
        // Natural String ordering compares UTF-16 code units, which for ASCII keys is plain ASCII
        // order.
        val keys = params.keys.sorted()
        return keys.joinToString("&") { key ->
            percentEncode(key) + "=" + percentEncode(params[key].orEmpty())
        }
    }

    private fun utcTimestamp(): String {
        val cal = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        // MONTH is zero-based, hence the +1; every other field is zero-padded, so hour 9, minute 7
        // and second 3 give "09:07:03".
        return "${cal.get(Calendar.YEAR)}-${(cal.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-${cal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}T${cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')}:${cal.get(Calendar.MINUTE).toString().padStart(2, '0')}:${cal.get(Calendar.SECOND).toString().padStart(2, '0')}Z"
    }

    private fun percentEncode(value: String): String {
        if (value.isEmpty()) return ""
        // URLEncoder does form encoding, so the replacements convert it: "a b*~" first becomes
        // "a+b*%7E" and then "a%20b%2A~"; a literal "+" in the input is already "%2B" before the
        // replacements run.
        return URLEncoder.encode(value, "UTF-8")
            .replace("+", "%20")
            .replace("*", "%2A")
            .replace("%7E", "~")
    }

    private fun signRequest(stringToSign: String, accessKeySecret: String): String {
        // The HMAC key is the secret followed by "&".
        val key = "$accessKeySecret&".toByteArray(Charsets.UTF_8)
        val mac = Mac.getInstance("HmacSHA1").apply {
            init(SecretKeySpec(key, "HmacSHA1"))
        }
        val raw = mac.doFinal(stringToSign.toByteArray(Charsets.UTF_8))
        // NO_WRAP keeps line breaks out of the signature; percentEncode then turns Base64 "+", "/"
        // and "=" into %2B, %2F and %3D.
        val base64 = Base64.encodeToString(raw, Base64.NO_WRAP)
        return percentEncode(base64)
    }
}
