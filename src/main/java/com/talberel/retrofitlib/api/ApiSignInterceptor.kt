/*
 * Adds a fixed set of X-DD and X-B3 headers to every outgoing OkHttp request and, for POST
 * requests only, an X-DD-Signature header. Each signed header is also recorded in contents as a
 * lowercased "name:value" line. For a POST, a SHA-256 line for the body is added, the lines are
 * sorted and joined with newlines, and the result is HMAC-SHA256 encoded. The HMAC key is
 * EventApiClient's endpoint, or, when that is null or empty, an MD5 of the provider secret and the
 * nonce. Any new signed header must be added to contents before the POST block.
 */
package com.talberel.retrofitlib.api

import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.INetProvider
import com.ralrevel.eventtracking.md5
import com.ralrevel.extensions.getClassSimpleName
import language.LanguageHelper
import logger2.TraceLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.nio.charset.StandardCharsets
import java.util.Locale

class ApiSignInterceptor : Interceptor {

    /**
     * Resolved once per interceptor instance through ARouter; if navigation returns null or
     * another type, the cast fails while the interceptor is being constructed.
     */
    private val provider =
        ARouter.getInstance().build("/request/params/provider").navigation() as INetProvider

    private fun addHeader(
        request: Request,
        requestBuilder: Request.Builder,
        contents: MutableList<String>,
        key: String,
        value: String
    ) {
        // A header of the same name that is already on the original request wins over value, so
        // callers can override it. For example, if a request carries X-DD-Account a1 and value is
        // "", the request sends a1 and signs "x-dd-account:a1".
        var inValue = value
        val customHeaders = request.headers(key)
        if (customHeaders.isNotEmpty()) {
            // 优先使用请求中已有的同名请求头的值
            inValue = customHeaders[0]
        }
        requestBuilder.header(key, inValue)
        contents.add("${key.lowercase(Locale.ROOT)}:${inValue}")
    }

    /**
     * The requestId is the same one sent as X-DD-Nonce, so this fallback key changes with every
     * request.
     */
    private fun computeSignature(requestId: String): String {
        // 密钥 + requestId
        val sign = provider.getEventApiSecretKey() + ":" + requestId
        // Md5 加密
        return sign.md5()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
        val requestBuilder = builder.newBuilder()
        // This is the encoded path, so percent-escapes are signed exactly as they are sent.
        val url = builder.url.encodedPath
        val contents = mutableListOf<String>()

        // 签名时去掉 /gateway 前缀
        val requestURI = if (url.startsWith("/gateway")) url.substring("/gateway".length, url.length) else url

        contents.add("url:$requestURI")
        contents.add("method:${builder.method}")
        // This line is always present, with an empty value when there is no body or no content
        // type.
        contents.add("content-type:${builder.body?.contentType()?.toString() ?: ""}")

        // 请求时间戳
        val time = System.currentTimeMillis()
        requestBuilder.header("X-DD-Time", "$time")
        contents.add("x-dd-time:$time")

        // This is kept because computeSignature needs the same value as the nonce header.
        val requestId = RetrofitClient.getInstance().generateRequestId()
        requestBuilder.header("X-DD-Nonce", requestId)
        contents.add("x-dd-nonce:$requestId")

        val appVersion = getVersionName()
        requestBuilder.header("X-DD-ClientVersion", appVersion)
        contents.add("x-dd-clientversion:$appVersion")

        // 客户端类型
        requestBuilder.header("X-DD-ClientType", "phone")
        contents.add("x-dd-clienttype:phone")

        // 客户端标识
        requestBuilder.header("X-DD-Client", "Android")
        contents.add("x-dd-client:Android")

        // 请求id
        val traceId = RetrofitClient.getInstance().generateRequestId()
        requestBuilder.header("X-DD-TraceId", traceId)
        contents.add("x-dd-traceid:$traceId")

        // The B3 trace headers are not added to contents, so they are not part of the signature.
        val longId = RetrofitManager.getInstance().createLongId()
        requestBuilder.header("X-B3-TraceId", longId)
        val spanId = RetrofitManager.getInstance().createShortId()
        requestBuilder.header("X-B3-Spanid", spanId)

        var userToken = EventApiClient.getInstance().deviceId
        // An empty deviceId sends an empty Authorization header; Authorization is never signed.
        userToken = if (userToken.isEmpty()) "" else "Bearer $userToken"

        val endpoint = EventApiClient.getInstance().endpoint
        val signatureKey = endpoint?.takeIf { it.isNotEmpty() } ?: computeSignature(requestId)
        requestBuilder.header("Authorization", userToken)

        // 定义成dmss
        requestBuilder.header("X-DD-TransCode", "dmss")
        contents.add("x-dd-transcode:dmss")

        // 账号
        val accountValue: String = if (endpoint.isNullOrEmpty()) "" else (provider.getAccount(url) ?: "")
        addHeader(builder, requestBuilder, contents, "X-DD-Account", accountValue)

        // 国家码
        val countryCode = provider.getHeaderCountry()
        requestBuilder.header("X-DD-Country", countryCode)
        contents.add("x-dd-country:${countryCode}")

        // 项目id
        val projectId = provider.getProjectId().orEmpty()
        requestBuilder.header("X-DD-ProjectId", projectId)
        contents.add("x-dd-projectid:${projectId}")

        // 当前语言
        val language = LanguageHelper.language()
        requestBuilder.header("X-DD-Language", language)
        contents.add("x-dd-language:$language")

        // terminalId
        val terminalId = provider.getTerminalId().orEmpty()
        requestBuilder.header("X-DD-TerminalId", terminalId)
        contents.add("x-dd-terminalid:${terminalId}")

        // 只有post请求的时候才能签名
        if (builder.method.equals("POST", true)) {
            try {
                val buffer = Buffer()

                //取出body中的字符串
                builder.body?.writeTo(buffer)
                // The body is decoded with the charset from its content type, or UTF-8 when none
                // is given, before it is hashed.
                val body = buffer.readString(builder.body?.contentType()?.charset() ?: StandardCharsets.UTF_8)
                contents.add("content-sha256:${CryptoUtils.sha256Hex(body)}")

                // Every line starts with a lowercase name, so sorting orders the lines by header
                // name, for example "content-sha256:…", then "content-type:…", then "method:POST".
                val newSignature = contents.sorted().joinToString(separator = "\n")

                // If the key is empty, an empty signature header is still sent.
                val hashMap = if (signatureKey.isNotEmpty())
                    CryptoUtils
                        .hmacEncode(newSignature, signatureKey, "HmacSHA256")
                else ""
                requestBuilder.header("X-DD-Signature", hashMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The original method and body are reattached, so only the headers differ from the
        // incoming request.
        val request = requestBuilder.method(builder.method, builder.body).build()
        TraceLogger.debug(this.getClassSimpleName(), request.url.toString())
        return chain.proceed(request)
    }
}
