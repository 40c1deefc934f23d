/*
 * Adds identity, time, nonce, tracing and locale headers to each request that passes through it,
 * and for POST requests also adds an HMAC-SHA256 signature. intercept sets each header on a copy
 * of the request. In the same order it appends that header's lowercased "name:value" line to a
 * list that becomes the signed text, so the headers and the list stay in step. Values come from
 * the routed INetProvider, the RetrofitClient and RetrofitManager singletons and LanguageHelper.
 */
package com.talberel.retrofitlib.api

import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.INetProvider
import com.ralrevel.eventtracking.md5
import language.LanguageHelper
import logger.TraceLogger
import com.ralrevel.extensions.getClassSimpleName
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class SignatureInterceptor() :
    Interceptor {
    /**
     * Resolved through ARouter when the interceptor is constructed, so the route must be
     * registered and ARouter initialised before then.
     */
    private val netProvider = ARouter.getInstance().build("/request/params/provider")
        .navigation() as INetProvider

    /**
     * Keeps the first value the request already carries for the header, falling back to the
     * default, and records the chosen value in the sign list.
     */
    private fun addHeader(
        request: Request,
        builder: Request.Builder,
        tempList: MutableList<String>,
        headerName: String,
        default: String
    ) {
        val headerValue =
            request.headers(headerName).let { if (it.isEmpty()) default else it.stream().findFirst().get() }
        builder.header(headerName, headerValue)
        tempList.add("${headerName.lowercase()}:${headerValue}")
    }

    /**
     * Fallback signing key: the MD5 of the event secret key, a colon and the nonce, so each
     * request gets its own key.
     */
    private fun sign(nonce: String): String {
        val password = netProvider.getEventApiSecretKey() + ":" + nonce
        return password.md5()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
        val tempList = mutableListOf<String>()
        val url: String = originalRequest.url.encodedPath
        // This is a contains check, not a prefix check: wherever "/gateway" appears, the signed
        // path is kept from its ninth character on.
        if (url.contains("/gateway")) {
            val path = url.substring(8, url.length)
            tempList.add("url:$path")
        } else {
            tempList.add("url:" + url)
        }
        tempList.add("method:" + originalRequest.method)
        // An empty string is used when there is no body or content type, so the content-type line
        // is still signed.
        val content_type = originalRequest.body?.contentType()?.toString() ?: ""
        tempList.add("content-type:${content_type}")
        val millis = System.currentTimeMillis()
        requestBuilder.header("X-DD-Time", millis.toString())
        tempList.add(
            "${
                "X-DD-Time".lowercase()
            }:${millis}"
        )
        val uuid = RetrofitClient.getInstance().generateRequestId()
        requestBuilder.header("X-DD-Nonce", uuid)
        tempList.add(
            "${
                "X-DD-Nonce".lowercase()
            }:${uuid}"
        )
        val clientVersion=getVersionName()
        requestBuilder.header("X-DD-ClientVersion", clientVersion)
        tempList.add("${
            "X-DD-ClientVersion".lowercase()
        }:${clientVersion}")
        requestBuilder.header("X-DD-ClientType", "phone")
        tempList.add("${
            "X-DD-ClientType".lowercase()
        }:phone")
        requestBuilder.header("X-DD-Client", "Android")
        tempList.add("${"X-DD-Client".lowercase()}:Android")
        // A second id from the same generator, separate from the nonce.
        val traceId = RetrofitClient.getInstance().generateRequestId()

        requestBuilder.header("X-DD-TraceId", traceId)
        tempList.add("${
            "X-DD-TraceId".lowercase()
        }:${traceId}")
        // The tracing and Authorization headers below are sent but never added to the sign list.
        requestBuilder.header("X-B3-TraceId", RetrofitManager.getInstance().createLongId())
        requestBuilder.header("X-B3-Spanid", RetrofitManager.getInstance().createShortId())
        val retrofitClient = RetrofitClient.getInstance()
        val accessToken: String =
            if (retrofitClient.getToken().isEmpty()) "" else "Bearer " + retrofitClient.getToken()
        val apiSecret = retrofitClient.getSalt()
        // With a salt, the salt itself is the HMAC key; without one, the per-nonce MD5 from sign
        // is used.
        val hash = if (apiSecret.isNullOrEmpty()) sign(
            uuid
        ) else apiSecret

        requestBuilder.header("Authorization", accessToken)
        requestBuilder.header("X-DD-TransCode", "dmss")
        tempList.add("${
            "X-DD-TransCode".lowercase()
        }:dmss")
        // The account is only looked up when a salt is set, and a value already on the request
        // takes precedence over it.
        val headerAccount = if (apiSecret.isNullOrEmpty()) ""
            else netProvider.getAccount(url)?:""
        addHeader(
            originalRequest,
            requestBuilder,
            tempList,
            "X-DD-Account",
            headerAccount
        )



        val headerCountry = netProvider.getHeaderCountry()
        requestBuilder.header("X-DD-Country", headerCountry)
        tempList.add("${
            "X-DD-Country".lowercase()
        }:${headerCountry}")

        val projectId = netProvider.getProjectId()
        requestBuilder.header("${
            "X-DD-ProjectId"
        }", projectId ?: "")
        tempList.add("${
            "X-DD-ProjectId".lowercase()
        }:${projectId?:""}")

        val language = LanguageHelper.language()
        requestBuilder.header("${
            "X-DD-Language"
        }", language)
        tempList.add("${
            "X-DD-Language".lowercase()
        }:${language}")

        val terminalId = netProvider.getTerminalId()
        requestBuilder.header("${
            "X-DD-TerminalId"
        }", terminalId ?: "")
        tempList.add("${
            "X-DD-TerminalId".lowercase()
        }:${terminalId?:""}")
        //POST 请求时对请求体和已收集的请求头签名
        var signature = ""
        // Only POST requests are signed; other methods go out with the headers but no
        // X-DD-Signature.
        if (originalRequest.method.equals("post", ignoreCase = true)) {
            val buffer: Buffer = Buffer()
            try {
                // The body bytes are copied into a buffer to be hashed, and the same body object
                // is reattached when the request is rebuilt.
                originalRequest.body?.writeTo(buffer)
                var charset = StandardCharsets.UTF_8
                val contentType: MediaType? = originalRequest.body?.contentType()
                contentType?.let {
                    val c = contentType.charset(StandardCharsets.UTF_8)
                    if (c != null) {
                        charset = c
                    }
                }

                // The body hash line is added last, after every header line, and then all lines
                // are joined with newlines.
                val bodyString = buffer.readString(charset)
                val bodySign = CryptoUtils.sha256Hex(bodyString)
                tempList.add("content-sha256:$bodySign")
                val signContent = tempList.toList().joinToString("\n")
                // An empty key still sets the header, with an empty value.
                signature =
                    if (hash.isEmpty()) "" else CryptoUtils.hmacEncode(
                        signContent,
                        hash,
                        "HmacSHA256"
                    )
                requestBuilder.header("X-DD-Signature", signature)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Rebuilds the request with the original method and body so that only the headers change.
        val newRequest = requestBuilder.method(originalRequest.method,originalRequest.body).build()

        TraceLogger.debug(
            getClassSimpleName(),newRequest.url.toString()
        )

        return chain.proceed(newRequest)
    }
}
