/*
 * Lazily builds one OkHttp client shared by three Retrofit instances, and creates random hex
 * identifiers. The first read of retrofit runs createRetrofit once. That call sets 30-second
 * timeouts and a TLS context, then adds signature, extra, timeout, common-header and logging
 * interceptors in that order. retrofitInstance uses RxJava and an empty-body converter ahead of
 * Gson. The other two use Gson and scalars, one on baseUrl and one on fileBaseUrl. A synchronized
 * companion keeps a single manager.
 */
package com.talberel.retrofitlib.api

import com.talberel.retrofitlib.api.SignatureInterceptor as RequestInterceptor
import logger2.TraceLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.talberel.retrofitlib.api.SslConfigurer as DefaultSslConfigurer
import com.talberel.retrofitlib.api.SmbCommonInterceptor as CommonHeaderInterceptor
import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class RetrofitManager {
    private var okHttpClient: OkHttpClient? = null
    private var retrofitInstance: Retrofit? = null
    private var retrofitSecondary: Retrofit? = null
    private var retrofitTertiary: Retrofit? = null
    private var appKey: String? = null
    private var appSecret: String = ""
    private var username: String = ""
    private var isUseDefaultTrust: Boolean = true
    private var isUseLocalStream: Boolean = false
    private var certificateStream: InputStream? = null
    private var baseUrl: String = ""
    private var fileBaseUrl: String = ""
    private var appId: String = ""
    private var deviceId: String = ""
    private var productId: String = ""
    private var clientType: String = ""
    private var language: String = ""
    private var sessionId: String = ""
    /**
     * Inserted after RequestInterceptor and before TimeoutInterceptor, in list order. The list is
     * read only by createRetrofit, so later additions miss the built client.
     */
    private val interceptors = ArrayList<Interceptor>()

    /**
     * http log
     * @param builder okhttp builder
     */
    private fun configureLogging(builder: OkHttpClient.Builder) {
        // BODY-level logging through RetrofitLogger, which writes each line to TraceLogger with
        // the tag "RetrofitLib". It is added last, so it logs requests after every other
        // interceptor has run.
        val interceptor = CustomLogInterceptor(RetrofitLogger())
        interceptor.setLevel(CustomLogInterceptor.Level.BODY)
        builder.addInterceptor(interceptor)
    }

    class TrustAllCertificates : X509TrustManager {
        /**
         * Every check goes to the platform default X509TrustManager, built with the default
         * algorithm and a null KeyStore. first() throws if none is returned.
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

    /**
     * 参数为生成随机Hex字符串长度
     * @param length 长度
     */
    private fun randomHex(length: Int): String {
        // Each of the length characters is drawn uniformly from 16 hex digits with SecureRandom. A
        // length of 0 gives an empty string, and a negative length throws when StringBuilder gets
        // a negative capacity.
        val HEX_CHARS = "0123456789abcdef"
        val rand = SecureRandom()
        val sb = StringBuilder(length)
        for (i in 0 until length) {
            sb.append(HEX_CHARS[rand.nextInt(HEX_CHARS.length)])
        }
        return sb.toString()
    }

    private fun createRetrofit() {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        val trustAllCert: X509TrustManager = TrustAllCertificates()
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Uses default key managers, this trust manager and a fresh SecureRandom. Setup
            // failures surface as RuntimeException from the first retrofit access.
            sslContext.init(null, arrayOf<TrustManager>(trustAllCert), SecureRandom())

            builder.sslSocketFactory(sslContext.socketFactory, trustAllCert)
        } catch (error: KeyManagementException) {
            throw RuntimeException(error)
        } catch (error: NoSuchAlgorithmException) {
            throw RuntimeException(error)
        }

        // 添加拦截器
        builder.addInterceptor(RequestInterceptor())
        for (interceptor in this.interceptors) {
            builder.addInterceptor(interceptor)
        }

        // OkHttp runs application interceptors in insertion order. The signing and custom
        // interceptors therefore see each request before TimeoutInterceptor and
        // CommonHeaderInterceptor.
        builder.addInterceptor(TimeoutInterceptor())
        builder.addInterceptor(CommonHeaderInterceptor())

        configureLogging(builder)

        // 配置 SSL 信任
        certificateStream?.let { stream ->
            if (isUseLocalStream) {
                // When a stream is present and local-stream mode is on, the stream is only closed
                // and DefaultSslConfigurer is skipped. A null stream, or local-stream mode off,
                // applies DefaultSslConfigurer.configure.
                try {
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                DefaultSslConfigurer.configure(builder)
            }
        } ?: run {
            DefaultSslConfigurer.configure(builder)
        }

        val client = builder.build()

        // Only this instance has the RxJava call adapter. EmptyBodyConverterFactory is registered
        // before Gson, so it is asked first for each body type.
        retrofitInstance = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(EmptyBodyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        retrofitSecondary = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(client)
            .build()

        // Same client and converters as retrofitSecondary, but rooted at fileBaseUrl.
        retrofitTertiary = Retrofit.Builder()
            .baseUrl(fileBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(client)
            .build()

        okHttpClient = client
    }

    fun createShortId(): String {
        // Gives 16 characters: "1" followed by 15 random lowercase hex digits.
        return "1" + randomHex(15)
    }

    fun createLongId(): String {
        // Gives 32 characters: "1" followed by 31 random lowercase hex digits.
        return "1" + randomHex(31)
    }

    fun createUuid(): String {
        // A random UUID's 36-character form without its four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-".toRegex(), "")
    }

    fun getAppKey(): String? {
        return appKey
    }

    fun getAppSecret(): String {
        return appSecret
    }

    fun getUsername(): String {
        return username
    }

    /**
     * Builds all three Retrofit instances on the first read and reuses them, so settings changed
     * afterwards have no effect.
     */
    val retrofit: Retrofit get() {
        if (retrofitInstance == null) {
            createRetrofit()
        }
        return retrofitInstance!!
    }

    private class RetrofitLogger : CustomLogInterceptor.Logger {
        override fun log(message: String) {
            TraceLogger.debug("RetrofitLib", message)
        }
    }

    companion object {
        private var instance: RetrofitManager? = null

        private fun obtainInstance(): RetrofitManager? {
            if (instance == null) {
                instance = RetrofitManager()
            }
            return instance
        }

        @Synchronized
        fun getInstance(): RetrofitManager {
            val manager = obtainInstance()
            return manager!!
        }
    }
}
