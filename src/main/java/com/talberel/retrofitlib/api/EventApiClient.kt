/*
 * Builds and caches one Retrofit instance for event APIs, reached through a process-wide
 * singleton. The first read of retrofit calls createRetrofit. That call builds an OkHttp client
 * with 30-second timeouts, a TLS context and signing, extra and logging interceptors. It then
 * wraps the client in Retrofit with an RxJava adapter and Gson conversion. Both objects are kept
 * in fields and reused on every later read.
 */
package com.talberel.retrofitlib.api

import com.google.gson.GsonBuilder
import logger2.TraceLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class EventApiClient {
    private var okHttpClient: OkHttpClient? = null
    private var retrofitInstance: Retrofit? = null
    private var baseUrl: String = ""
    private var isLogEnabled: Boolean = true
    var endpoint: String? = null
        private set
    var deviceId = ""
        private set
    private var isUseLocalStream: Boolean = false
    private var certificateStream: InputStream? = null
    /**
     * Added after ApiSignInterceptor, in list order. The list is read only when createRetrofit
     * runs, so entries added after the first retrofit access never reach the client.
     */
    private val interceptors = ArrayList<Interceptor>()


    /**
     * http log
     * @param builder okhttp builder
     */
    private fun configureLogging(builder: OkHttpClient.Builder) {
        // Logs at BODY level through EventLogger, which sends each line to TraceLogger under the
        // tag "EventApiClient". It is added after all other interceptors, so it sees requests as
        // earlier interceptors changed them.
        val interceptor = CustomLogInterceptor(EventLogger())
        interceptor.setLevel(CustomLogInterceptor.Level.BODY)
        builder.addInterceptor(interceptor)
    }

    class EventTrustAllCertificates : X509TrustManager {
        /**
         * Built per instance from the platform default trust store by passing a null KeyStore.
         * first() throws NoSuchElementException if the factory returns no X509TrustManager.
         */
        private val delegate: X509TrustManager = run {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<out X509Certificate> {
            return delegate.acceptedIssuers
        }

    }

    private fun createRetrofit() {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        val trustAllCert: X509TrustManager = EventTrustAllCertificates()
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers let the JCA pick its defaults. The same trust manager object is
            // handed to OkHttp below, which takes it together with the socket factory.
            sslContext.init(null, arrayOf<TrustManager>(trustAllCert), SecureRandom())

            builder.sslSocketFactory(sslContext.socketFactory, trustAllCert)
        } catch (error: KeyManagementException) {
            throw RuntimeException(error)
        } catch (error: NoSuchAlgorithmException) {
            throw RuntimeException(error)
        }

        // 添加拦截器
        builder.addInterceptor(ApiSignInterceptor())
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }

        configureLogging(builder)

        // 配置 SSL 信任
        certificateStream?.let { stream ->
            if (isUseLocalStream) {
                // When a stream is present and local-stream mode is on, the stream is only closed
                // and SslConfigurer is skipped. A null stream, or local-stream mode off, runs
                // SslConfigurer.configure instead.
                try {
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                SslConfigurer.configure(builder)
            }
        } ?: run {
            SslConfigurer.configure(builder)
        }

        val client = builder.build()

        // EmptyBodyConverterFactory is registered before Gson, so Retrofit asks it first for each
        // type. The Gson instance is lenient and uses StringTypeAdapter for String values.
        retrofitInstance = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(EmptyBodyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().registerTypeAdapter(String::class.java, StringTypeAdapter()).create()))
            .client(client)
            .build()

        okHttpClient = client
    }
    /**
     * Builds on the first read and returns the cached instance afterwards, so fields changed after
     * that point are not applied.
     */
    val retrofit: Retrofit get() {
        if (retrofitInstance == null) {
            createRetrofit()
        }
        return retrofitInstance!!
    }

    private class EventLogger : CustomLogInterceptor.Logger {
        override fun log(message: String) {
            TraceLogger.debug("EventApiClient", message)
        }
    }

    companion object {
        private var instance: EventApiClient? = null

        private fun obtainInstance(): EventApiClient? {
            if (instance == null) {
                instance = EventApiClient()
            }
            return instance
        }

        /**
         * Synchronized on the companion, so concurrent first calls create only one EventApiClient
         * through obtainInstance.
         */
        @Synchronized
        fun getInstance(): EventApiClient {
            val client = obtainInstance()
            return client!!
        }
    }
}
