/*
 * Builds one shared OkHttp client on first use. The client has 30-second timeouts and TLS backed
 * by the default X509 trust manager. It runs a signing interceptor first, then a body-level
 * logging interceptor, and attaches a new event listener to each call. It also gets a larger
 * connection pool, dispatcher limits, and HTTP/2 offered before HTTP/1.1. Log output goes through
 * PaaSLogSink into logChunked, which splits it so that no TraceLogger line is longer than 2000
 * characters.
 */
package com.galtedex.protocol.projson

import com.talberel.retrofitlib.api.CustomLogInterceptor
import com.talberel.retrofitlib.api.LeanCloudSignInterceptor
import com.talberel.retrofitlib.api.SslConfigurer
import logger2.TraceLogger
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object PaaSApiClientFactory {

    /**
     * The client is built once, on first access, and then reused. The default lazy mode
     * synchronizes that first build across threads.
     */
    private val okHttpClient: OkHttpClient by lazy { buildOkHttpClient() }

    private val extraParams = mutableMapOf<String, Any>()

    private fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
        }

        try {
            // Server certificates are validated against the platform trust store.
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore selects the factory's default anchors. The first() call on the next
            // line throws if the factory returns no X509TrustManager.
            trustManagerFactory.init(null as KeyStore?)
            val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        } catch (e: KeyManagementException) {
            // Checked security exceptions are rethrown unchecked. A failure here therefore
            // surfaces as an exception on the first access to okHttpClient.
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: KeyStoreException) {
            throw RuntimeException(e)
        }

        // Interceptors run on the request in the order they are added, so the logger sees each
        // request after the signing interceptor has handled it.
        builder.addInterceptor(LeanCloudSignInterceptor())

        builder.addInterceptor(CustomLogInterceptor(PaaSLogSink()).apply {
            setLevel(CustomLogInterceptor.Level.BODY)
        })

        // This runs after sslSocketFactory is set above, so any socket factory that SslConfigurer
        // sets replaces the one set here.
        SslConfigurer.configure(builder)

        // Each call gets its own new listener instance, so listener state is never shared between
        // calls.
        builder.eventListenerFactory { call: Call ->
            createEventListener(call)
        }

        // The pool keeps up to 20 idle connections, each alive for up to 10 minutes.
        builder.connectionPool(ConnectionPool(20, 10, TimeUnit.MINUTES))
        builder.dispatcher(Dispatcher().apply {
            // Enqueued calls run at most 64 at once overall and at most 10 per host. Further calls
            // wait in the dispatcher queue.
            maxRequests = 64
            maxRequestsPerHost = 10
        })

        // OkHttp requires HTTP/1.1 in this list. HTTP/2 comes first, so it is preferred when the
        // server supports it.
        val protocols = listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
        builder.protocols(protocols)

        return builder.build()
    }

    /**
     * Logs the message in pieces of at most 2000 characters.
     */
    fun logChunked(tag: String, message: String) {
        val maxLength = 2000
        // The loop steps by 2000. For example, a 4500-character message logs as the pieces 0–2000,
        // 2000–4000 and 4000–4500, and an empty message logs nothing.
        for (i in 0 until message.length step maxLength) {
            val end = (i + maxLength).coerceAtMost(message.length)
            TraceLogger.debug(tag, message.substring(i, end))
        }
    }

    private fun createEventListener(call: Call): EventListener {
        return DescriptiveTimingEventListener()
    }

    private class PaaSLogSink : CustomLogInterceptor.Logger {
        override fun log(message: String) {
            // Every line from the logging interceptor goes through logChunked under the same tag.
            PaaSApiClientFactory.logChunked("PaaSRetrofit", message)
        }
    }
}
