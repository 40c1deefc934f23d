/*
 * Gets a speech service token by calling the CreateToken action over HTTPS with a signed GET
 * request. fetchToken builds the fixed parameter set and canonicalizes it as sorted,
 * percent-encoded pairs. It signs "GET&/&query" with HMAC-SHA1 and sends the encoded signature in
 * front of the query. percentEncode is shared by the query, the string to sign and the signature,
 * so all three use the same encoding rules.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.util.Base64
import android.util.Log
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * 从云账号 AccessKey 换 NLS Token（OpenAPI 2019-02-28 CreateToken）。
 */
object AliyunNlsTokenFetcher {

    /**
     * Returns the whole JSON response body, not just the token, when the status is 200 and the
     * body has a Token key. It returns null on any other status, a missing Token, or any
     * exception, which is logged.
     */
    fun fetchToken(accessKeyId: String, accessKeySecret: String): String? {
        return runCatching {
            val region = "cn-shanghai"
            // The nonce and timestamp make each request unique, so every call signs a new string.
            val params =
                    mapOf(
                            "Format" to "JSON",
                            "Version" to "2019-02-28",
                            "AccessKeyId" to accessKeyId.trim(),
                            "SignatureMethod" to "HMAC-SHA1",
                            "Timestamp" to isoTimestamp(),
                            "SignatureVersion" to "1.0",
                            "SignatureNonce" to UUID.randomUUID().toString(),
                            "Action" to "CreateToken",
                            "RegionId" to region
                    )
            val queryString = canonicalizedQueryString(params)
            // The whole query string is encoded a second time here, so an '=' that is already
            // "%3D" inside it becomes "%253D".
            val stringToSign =
                    "GET&" + percentEncode("/") + "&" + percentEncode(queryString)
            val signature = sign(stringToSign, accessKeySecret.trim())
            val urlString =
                    "https://nls-meta.$region.aliyuncs.com/?Signature=" +
                            signature +
                            "&" +
                            queryString

            val conn = URL(urlString).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = 15_000
            conn.readTimeout = 15_000
            conn.setRequestProperty("Accept", "application/json")

            var code = 0
            // On a non-2xx status the body comes from the error stream, or is empty when there is
            // none, so the logged failure can include the service's error text.
            val body =
                    try {
                        code = conn.responseCode
                        if (code in 200..299) {
                            InputStreamReader(conn.inputStream, StandardCharsets.UTF_8).readText()
                        } else {
                            val err = conn.errorStream
                            err?.let { InputStreamReader(it, StandardCharsets.UTF_8).readText() }.orEmpty()
                        }
                    } finally {
                        // The connection is released even when reading the response throws; the
                        // exception then reaches runCatching and null is returned.
                        conn.disconnect()
                    }

            // Only exactly 200 counts as success, even though any 2xx body is read.
            if (code != 200) {
                Log.w("AliyunNlsTokenFetcher", "CreateToken failed: $code $body")
                return@runCatching null
            }

            // A body that is not JSON makes JSONObject throw, which ends in the null fallback.
            val json = JSONObject(body)
            if (!json.has("Token")) {
                Log.w("AliyunNlsTokenFetcher", "CreateToken response has no Token: $body")
                return@runCatching null
            }
            body
        }.getOrElse { exception ->
            Log.e("AliyunNlsTokenFetcher", "fetchToken error", exception)
            null
        }
    }

    /**
     * Builds a UTC timestamp with zero-padded fields; Calendar months start at 0, so January's
     * index 0 is written as "01".
     */
    private fun isoTimestamp(): String {
        val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        return buildString {
            append(calendar.get(Calendar.YEAR))
            append('-')
            append((calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0'))
            append('-')
            append(calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0'))
            append('T')
            append(calendar.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0'))
            append(':')
            append(calendar.get(Calendar.MINUTE).toString().padStart(2, '0'))
            append(':')
            append(calendar.get(Calendar.SECOND).toString().padStart(2, '0'))
            append('Z')
        }
    }

    private fun canonicalizedQueryString(parameters: Map<String, String>): String {
        // Keys are sorted by plain string order before encoding, which is the order the signature
        // is computed over.
        val keys = parameters.keys.sorted()
        val builder = StringBuilder()
        for ((index, key) in keys.withIndex()) {
            if (index > 0) builder.append('&')
            builder.append(percentEncode(key))
                    .append('=')
                    .append(percentEncode(parameters[key].orEmpty()))
        }
        return builder.toString()
    }

    /**
     * Turns URLEncoder's form encoding into stricter percent-encoding: spaces become %20 instead
     * of '+', '*' becomes %2A, and '~' is left unescaped.
     */
    private fun percentEncode(value: String): String {
        if (value.isEmpty()) {
            return ""
        }
        return URLEncoder.encode(value, StandardCharsets.UTF_8.name())
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~")
    }

    private fun sign(stringToSign: String, accessKeySecret: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        // The signing key is the trimmed secret followed by '&'.
        val secretKey =
                SecretKeySpec(
                        (accessKeySecret + "&").toByteArray(StandardCharsets.UTF_8),
                        "HmacSHA1"
                )
        mac.init(secretKey)
        val rawHmac = mac.doFinal(stringToSign.toByteArray(StandardCharsets.UTF_8))
        val signature =
                Base64.encodeToString(rawHmac, Base64.NO_WRAP)
        // The Base64 result is percent-encoded so it can go straight into the URL, for example '+'
        // becomes %2B and '=' becomes %3D.
        return percentEncode(signature)
    }
}
