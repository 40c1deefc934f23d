/*
 * Holds one shared HTTP client setup for a gateway and builds a Retrofit instance from it on
 * demand. Callers get the shared object through getInstance and call init with host, port, salt,
 * token and scheme. Reading retrofit then builds the OkHttp client and Retrofit on first use, or
 * again after init has cleared them because the base URL changed. A supplier set through
 * setRetrofitProvider replaces that build step entirely. Request logging runs through an
 * interceptor whose output is split into 2000-character pieces before it reaches TraceLogger.
 */
package com.talberel.retrofitlib.api

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory
import logger.TraceLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.ranges.coerceAtMost

class SmbApiClient {
    private var host: String? = null
    private var port: String? = null
    private var client: OkHttpClient? = null
    private var retrofitInstance: Retrofit? = null
    private var fallbackRetrofit: Retrofit? = null
    private var salt: String? = null
    private var useStream = false
    private var certificateStream: InputStream? = null
    /**
     * When non-null, initClient uses only this supplier's result, so baseUrl, timeouts and
     * interceptors are ignored and client keeps its earlier value.
     */
    private var retrofitProvider: (() -> Retrofit)? = null
    /**
     * Replaced on every default build with the map exposed by the newly created header
     * interceptor.
     */
    private var headers: Map<String, String> = mutableMapOf()

    /**
     * Empty until init sets it; building Retrofit before then fails because Retrofit's baseUrl
     * rejects a string that is not a URL.
     */
    private var baseUrl = ""

    @Suppress("unused")
    private var appId = ""

    @Suppress("unused")
    private var timeZoneId = ""

    private var token = ""

    /**
     * Chooses the scheme for both hostUrl and the base URL composed in init.
     */
    private var https = true
    private val interceptors: MutableList<Interceptor> = ArrayList()

    @Suppress("unused")
    private var tenantId = ""

    @Suppress("unused")
    private var tenantCode = ""

    @Suppress("unused")
    private var appOS = ""

    @Suppress("unused")
    private var appVersion = ""

    @Suppress("unused")
    private var okhttpVersion = ""

    /**
     * 添加日志拦截器
     */
    private fun addLogInterceptor(builder: OkHttpClient.Builder) {
        val loggingInterceptor = CustomLogInterceptor(RetrofitLogger())
        loggingInterceptor.setLevel(CustomLogInterceptor.Level.BODY)
        builder.addInterceptor(loggingInterceptor)
    }

    /**
     * 初始化http对象
     */
    private fun initClient() {
        // Returning here means none of the client setup below runs while a provider is set.
        retrofitProvider?.let {
            retrofitInstance = it.invoke()
            return
        }
        val builder = OkHttpClient.Builder()
        // Connect, read and write each get the same 30-second limit.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        val trustAllCertificates = TrustAllCertificates()
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustAllCertificates), SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustAllCertificates)
        } catch (e: KeyManagementException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
        // OkHttp runs application interceptors in the order they are added: this header
        // interceptor first, then each registered one, then the logger, so logged requests already
        // carry the headers added before it.
        val headerInterceptor = SmbCommonInterceptor()
        headers = headerInterceptor.capturedHeaders
        builder.addInterceptor(headerInterceptor)
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        // 日志拦截器
        addLogInterceptor(builder)
        val cStream = certificateStream
        if (useStream && cStream != null) {
            try {
                cStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            SslConfigurer.configure(builder)
        }
        val okHttpClient = builder.build()
        // Retrofit asks converter factories in registration order, so EmptyBodyConverterFactory
        // gets the first chance at each type, and the lenient Gson converter with its String
        // adapter handles whatever it declines.
        retrofitInstance = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(EmptyBodyConverterFactory())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .registerTypeAdapter(String::class.java, StringTypeAdapter())
                        .create()
                )
            )
            .client(okHttpClient)
            .build()
        // Assigned only after Retrofit is built, so an exception during the build leaves the
        // previous client in place.
        client = okHttpClient
    }

    /**
     * 设置一个自定义 Retrofit 提供器，绕过默认初始化。
     */
    fun setRetrofitProvider(provider: () -> Retrofit) {
        // Takes effect only at the next initClient call; a Retrofit that is already built stays in
        // use until init clears it or passes reInit.
        this.retrofitProvider = provider
    }

    val hostUrl: String
        /**
         * 获取Host
         */
        get() = if (https) "https://$host/" else "http://$host/"

    /**
     * 生成requestID
     */
    fun generateRequestId(): String {
        val uuid = UUID.randomUUID().toString()
        // The 36-character UUID minus its four hyphens gives a 32-character hex id.
        val requestId = uuid.replace("-", "")
        return requestId
    }

    /**
     * 单例模式
     */
    companion object {
        private var instance: SmbApiClient? = null

        /**
         * This getter has no lock of its own; it is reached only through the synchronized
         * getInstance, so creation happens once.
         */
        private val ourInstance: SmbApiClient?
            get() {
                if (instance == null) {
                    instance = SmbApiClient()
                }
                return instance
            }

        /**
         * 得到SmbApiClient实例
         */
        @Synchronized
        fun getInstance(): SmbApiClient {
            return ourInstance!!
        }
    }

    /**
     * 初始化Host、token等 Client
     */
    @Synchronized
    fun init(ip: String, port: String, salt: String?, token: String, isHttps: Boolean, reInit: Boolean) {
        host = ip
        this.port = port
        this.salt = salt
        this.token = token
        https = isHttps
        val tmpUrl = if (isHttps) {
            "https://$ip:$port/gateway/"
        } else {
            "http://$ip:$port/gateway/"
        }
        // A changed URL drops both cached Retrofit objects so the next build targets the new
        // address. An unchanged URL keeps them, even if token or salt changed.
        if (tmpUrl != baseUrl) {
            if (retrofitInstance != null) {
                retrofitInstance = null
            }
            if (fallbackRetrofit != null) {
                fallbackRetrofit = null
            }
        }
        TraceLogger.debug("SmbApiClient", "tmpUrl: $tmpUrl")
        baseUrl = tmpUrl
        timeZoneId = Calendar.getInstance().timeZone.id
        // With reInit false, the build waits for the retrofit getter, which rebuilds only when the
        // cached instance is null.
        if (reInit) {
            initClient()
        }
    }

    /**
     * 信任所有证书
     */
    class TrustAllCertificates : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    private inner class RetrofitLogger : CustomLogInterceptor.Logger {
        override fun log(message: String) {
            // Routed through logLong so that long request and response bodies are split into
            // several log lines.
            logLong("RetrofitLib", message)
        }
    }

    /**
     * 分段输出日志，每段最多2000个字符
     */
    @Suppress("SameParameterValue")
    fun logLong(tag: String, message: String) {
        // Example: a 4500-character message logs [0,2000), [2000,4000) and [4000,4500); an empty
        // message logs nothing.
        for (start in 0 until message.length step 2000) {
            val end = (start + 2000).coerceAtMost(message.length)
            TraceLogger.info(msg = tag + ":" + message.substring(start, end))
        }
    }

    /**
     * 获取Retrofit
     */
    @get:Synchronized
    val retrofit: Retrofit get() {
        // The getter locks the same instance as init, so a lazy build never runs at the same time
        // as init's field updates.
        if (retrofitInstance == null) {
            initClient()
        }
        return retrofitInstance!!
    }

    /**
     * 设置host
     */
    fun setHost(host: String?) {
        // Changes hostUrl at once but not baseUrl, which only init recomposes.
        this.host = host
    }

    /**
     * 设置salt
     */
    fun setSalt(salt: String) {
        this.salt = salt
        TraceLogger.debug("SmbApiClient", "setSalt")
    }

    /**
     * 设置token
     */
    fun setToken(token: String) {
        // Only stored; an already built Retrofit is not rebuilt by this call.
        this.token = token
        TraceLogger.debug("SmbApiClient", "setToken")
    }

    /**
     * 获取salt
     *
     * @return salt
     */
    fun getSalt(): String? = salt

    /**
     * 获取token
     *
     * @return token
     */
    fun getToken(): String = this.token
}
