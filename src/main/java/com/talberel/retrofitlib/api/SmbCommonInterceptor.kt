/*
 * Stamps each outgoing OkHttp request with client, time, nonce and trace headers, and signs POST
 * requests. While it builds headers, intercept collects lowercase "name:value" lines in a list.
 * For POST it adds a SHA-256 of the body, sorts the lines, joins them with newlines and
 * HMAC-SHA256s them with the provider's sign key into X-DD-Signature. When BuildFlags.isDebug() is
 * true it adds account, country, project, language and terminal headers to both the request and
 * the list; otherwise it only sets Authorization. The final headers are copied into
 * capturedHeaders before the request proceeds.
 */
package com.talberel.retrofitlib.api

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.INetProvider
import com.ralrevel.extensions.getClassSimpleName
import language.LanguageHelper
import logger2.TraceLogger
import java.nio.charset.StandardCharsets
import java.util.Collections
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import xq.BuildFlags

class SmbCommonInterceptor : Interceptor {

    companion object

    /**
     * This is resolved once per interceptor through the ARouter path, and the cast throws if
     * navigation yields null or another type.
     */
    private val netProvider: INetProvider =
        ARouter.getInstance().build("/request/params/provider").navigation() as INetProvider

    /**
     * Holds each header name of recent requests mapped to the text of its value list, such as
     * "[phone]". It is synchronized so that concurrent intercept calls can write to it, and
     * entries are overwritten per name and never removed here.
     */
    val capturedHeaders: MutableMap<String, String> =
        Collections.synchronizedMap(mutableMapOf<String, String>())

    private fun addHeader(
        request: Request,
        builder: Request.Builder,
        url: MutableList<String>,
        key: String,
        default: String,
    ) {
        // A value already on the request wins over default, and the chosen value goes both onto
        // the request and into the signature list.
        val account = request.headers(key).let {
            if (it.isNotEmpty()) it[0] else default
        }
        builder.header(key, account)
        url.add("${key.lowercase()}:${account}")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // 请求签名所用的密钥
        val signKey = netProvider.getSignKey() ?: ""

        // Collects the "name:value" lines of the string to sign; the order of adding does not
        // matter because they are sorted before signing.
        val url = mutableListOf<String>()

        val requestUrl = originalRequest.url.encodedPath
        if (requestUrl.startsWith("/gateway")) {
            // substring(8) drops the eight-character "/gateway" prefix, so "/gateway/user/info" is
            // signed as "url:/user/info".
            url.add("url:" + requestUrl.substring(8, requestUrl.length))
        } else {
            url.add("url:" + requestUrl)
        }
        url.add("method:${originalRequest.method}")
        // A missing body or content type is signed as an empty value.
        val contentType =
            originalRequest.body?.contentType()?.let { return@let "$it" } ?: ""
        url.add("content-type:${contentType}")
        val time = System.currentTimeMillis()
        requestBuilder.header("X-DD-Time", time.toString())
        url.add("X-DD-Time".lowercase() + ":" + time)

        val nonce = RetrofitClient.getInstance().generateRequestId()
        requestBuilder.header("X-DD-Nonce", nonce);
        url.add("X-DD-Nonce".lowercase() + ":" + nonce)

        val version = getVersionName()
        requestBuilder.header("X-DD-ClientVersion", version); //客户端版本
        url.add("X-DD-ClientVersion".lowercase() + ":${version}")

        requestBuilder.header("X-DD-ClientType", "phone"); //客户端类型(phone)
        url.add("X-DD-ClientType".lowercase() + ":phone")

        requestBuilder.header("X-DD-Client", "Android"); //操作系统(Android)
        url.add("X-DD-Client".lowercase() + ":Android")

        val traceId = RetrofitClient.getInstance().generateRequestId()
        requestBuilder.header("X-DD-TraceId", traceId);
        url.add("X-DD-TraceId".lowercase() + ":${traceId}")

        // The B3 trace headers go on the request only and are not part of the signature.
        requestBuilder.header(
            "X-B3-TraceId",
            RetrofitManager.getInstance()
                .createLongId()
        );
        requestBuilder.header(
            "X-B3-Spanid",
            RetrofitManager.getInstance()
                .createShortId()
        );

        if (BuildFlags.isDebug()) {

            // A null or empty token gives an empty Authorization value.
            val token: String =
                if (netProvider.getToken()?.isNotEmpty() == true) "Bearer ${netProvider.getToken()}" else ""

            val apiUrl = originalRequest.url.toString()
            if (!apiUrl.contains("/ezAPI/device/cover/image/query")
                || !apiUrl.contains("http://127.0.0.1")
            ) {
                requestBuilder.header("Authorization", token)
            }

            requestBuilder.header("X-DD-TransCode", "dmss")
            url.add("X-DD-TransCode".lowercase() + ":dmss")

            val account = netProvider.getAccount(requestUrl)
            addHeader(originalRequest, requestBuilder, url, "X-DD-Account", account ?: "")

            val country = netProvider.getHeaderCountry()
            requestBuilder.header("X-DD-Country", netProvider.getHeaderCountry())
            url.add("X-DD-Country".lowercase() + ":$country")

            val projectId = netProvider.getProjectId() ?: ""
            requestBuilder.header("X-DD-ProjectId", projectId)
            url.add("X-DD-ProjectId".lowercase() + ":${projectId}")

            val language = LanguageHelper.language()
            requestBuilder.header("X-DD-Language", language)
            url.add("X-DD-Language".lowercase() + ":${language}")

            val deviceToken = netProvider.getTerminalId() ?: ""

            requestBuilder.header("X-DD-TerminalId", deviceToken)
            url.add("X-DD-TerminalId".lowercase() + ":${deviceToken}")
        } else {
            // Authorization is appended rather than replaced, and none of the headers in this
            // branch enter the signature list.
            val accessToken = netProvider.getToken()
            requestBuilder.addHeader(
                "Authorization",
                if (!TextUtils.isEmpty(accessToken)) {
                    "Bearer $accessToken"
                } else {
                    "Basic bGl0ZWFwcDpicm93c2Vy"
                }
            )
        }

        // Only POST requests get X-DD-Signature; every other method is sent unsigned.
        if (originalRequest.method.equals("POST", true)) {
            // Any failure while reading the body or signing is printed, and the request then goes
            // out without a signature header.
            try {
                val buffer = Buffer()
                // The body is copied into a buffer and decoded with its declared charset, or
                // UTF-8, so it can be hashed.
                originalRequest.body?.writeTo(buffer)
                val str = buffer.readString(
                    originalRequest.body?.contentType()
                        ?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                )
                url.add("content-sha256:" + CryptoUtils.sha256Hex(str))
                // 签名前按字典序排列
                val strOK = url.sorted().joinToString("\n")
                // Without a sign key the signature header is still set, but with an empty value.
                val signData = if (signKey.isNotEmpty()) {
                    CryptoUtils.hmacEncode(strOK, signKey, "HmacSHA256")
                } else {
                    ""
                }
                requestBuilder.header("X-DD-Signature", signData)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        val newRequest =
            requestBuilder.method(originalRequest.method, originalRequest.body).build()
        // Authorization is stripped only from the logged copy of the headers; the request itself
        // still carries it.
        TraceLogger.debug(
            getClassSimpleName(),
            "${newRequest.url} --- ${newRequest.headers.newBuilder().removeAll("Authorization").build()}"
        )

        // Multi-valued headers are stored as their list text, such as "[a, b]".
        newRequest.headers.toMultimap().forEach { t, u ->
            capturedHeaders[t] = "$u"
        }

        return chain.proceed(newRequest)
    }

}
