/*
 * Adds three headers to each request: a fixed X-LC-Version, a Content-MD5 of the body, and
 * X-LC-Date with the current time. No key is involved, and nothing else about the request changes.
 */
package com.talberel.retrofitlib.api

import android.util.Base64
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.INetProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * X-LC 签名拦截器
 */
class LeanCloudSignInterceptor : Interceptor {

    /**
     * SimpleDateFormat is not thread-safe, so formatDate locks on it because interceptors may run
     * on several threads.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)

    private val provider =
        ARouter.getInstance().build("/request/params/provider").navigation() as INetProvider

    /**
     * Encodes the raw MD5 digest with Base64 using NO_WRAP, so the header value contains no line
     * breaks.
     */
    private fun md5Base64(input: String): String {
        val dataByte = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        return Base64.encodeToString(dataByte, Base64.NO_WRAP)
    }

    private fun computeContentMd5(builder: Request): String {
        // body 的 MD5 值
        var md5Sign = ""
        // The body is read as UTF-8 whatever its declared charset. If reading fails, the stack
        // trace is printed and Content-MD5 is sent empty.
        try {
            val copy = builder.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            val body = buffer.readUtf8()
            md5Sign = md5Base64(body)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return md5Sign
    }

    private fun formatDate(): String = synchronized(dateFormat) {
        // The zone is set to UTC inside the lock on each call, so the date does not follow the
        // device's default time zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        dateFormat.format(Date())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
        val requestBuilder = builder.newBuilder()
        // 签名版本号
        requestBuilder.header("X-LC-Version", "1.0")

        // MD5值
        val md5 = computeContentMd5(builder)
        requestBuilder.header("Content-MD5", md5)

        // 日期
        val date = formatDate()
        requestBuilder.header("X-LC-Date", date)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
