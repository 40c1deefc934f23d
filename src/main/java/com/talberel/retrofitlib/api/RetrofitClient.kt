/*
 * Keeps one shared Retrofit instance, with its OkHttp client, for a gateway host. init stores
 * host, port, credentials and scheme, derives baseUrl, and either builds the client at once or
 * leaves that to the retrofit getter. initClient either takes a Retrofit from the injected
 * provider or builds one with 30-second timeouts, TLS setup, interceptors, and Gson converters.
 * When init sees a new base URL it drops the cached instance, so the next read of retrofit
 * rebuilds it. init and the getter synchronize on the instance, and getInstance synchronizes on
 * the companion.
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
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class RetrofitClient {

    /** host:port */
    private var host: String? = null
    private var port: String? = null

    /** 完整的baseUrl，包括最后的"/" */
    private var baseUrl = ""
    private var reservedP = ""
    private var reservedQ = ""
    private var reservedR = ""
    private var reservedS = ""
    private var reservedT = ""
    /**
     * true 为 https, false 为 http
     */
    private var useHttps = true

    /**
     * 认证
     */
    private var salt: String? = null
    /**
     * setToken changes only this field and never triggers a rebuild.
     */
    private var token = ""

    /**
     * 客户端时区ID
     */
    private var timeZoneId = ""

    private var reservedH = ""

    private var client: OkHttpClient? = null
    /**
     * 预留接口 拦截器
     */
    private val interceptors = mutableListOf<Interceptor>()
    /**
     * This stays null until initClient runs, and init sets it back to null when the base URL
     * changes.
     */
    private var retrofitInstance: Retrofit? = null

    private var gatewayRetrofit: Retrofit? = null

    /**
     * 添加日志拦截器
     */
    private fun addLogInterceptor(builder: OkHttpClient.Builder) {
        // BODY level sends full request and response bodies to the logger, which is why logLong
        // splits long messages.
        val level = CustomLogInterceptor.Level.BODY
        val interceptor = CustomLogInterceptor(InterceptorLogger())
        interceptor.setLevel(level)
        builder.addInterceptor(interceptor)
    }

    /**
     * 日志记录器
     */
    private inner class InterceptorLogger : CustomLogInterceptor.Logger {
        override fun log(message: String) {
            logLong("RetrofitLib", message)
        }
    }


    fun generateRequestId(): String {
        // This gives a 32-character lowercase hex string built from a random UUID with its dashes
        // removed.
        return UUID.randomUUID().toString().replace("-", "")
    }

    private fun initClient() {
        // When a provider is set, its Retrofit is used as is: none of the builder setup below
        // runs, and client is left unchanged.
        provideRetrofit?.let { getRetrofit ->
            retrofitInstance = getRetrofit.invoke()
            return
        }
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
        try {
            // 创建信任所有证书的对象
            val trustAll = TrustAllCertificates()
            // 创建宽松的SSLContext
            val sslContext = SSLContext.getInstance("TLS").apply {
                val trustMgr = arrayOf<TrustManager>(trustAll)
                init(null, trustMgr, SecureRandom())
                val sslSocketFactory = socketFactory
                builder.sslSocketFactory(sslSocketFactory, trustAll)
            }
        } catch (e: KeyManagementException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
        // 添加接口通用字段拦截器
        val commonInterceptor = SmbCommonInterceptor()
        // headers is reassigned to the new interceptor's capturedHeaders on every build.
        headers = commonInterceptor.capturedHeaders
        // Interceptors run in the order they are added: the common interceptor first, reserved
        // ones next, and the logger last. The log therefore shows each request after the earlier
        // interceptors have changed it.
        builder.addInterceptor(commonInterceptor)

        // 添加预留拦截器
        interceptors.forEach { builder.addInterceptor(it) }
        // 添加日志打印拦截器
        addLogInterceptor(builder)

        // 设置 SSL 证书
        certStream?.let { inputStream ->
            if (useCertStream) {
                // When a cert stream is set and useCertStream is true, the stream is only closed
                // and SslConfigurer is skipped. With no stream, or with the flag false,
                // SslConfigurer.configure runs on the builder after the TLS setup above.
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                SslConfigurer.configure(builder)
            }
        } ?: run {
            SslConfigurer.configure(builder)
        }
        val okHttpClient = builder.build()
        // Retrofit tries converter factories in order, so EmptyBodyConverterFactory gets the first
        // chance before the lenient Gson converter with its String adapter.
        retrofitInstance = Retrofit.Builder().baseUrl(baseUrl)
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
            .client(okHttpClient).build()
        // client is assigned only on this build path, never when the provider is used.
        client = okHttpClient
    }

    private var useCertStream = false
    private var certStream: InputStream? = null
    /**
     * The provider takes effect at the next initClient, which runs from init with initNow set or
     * from the getter while no instance is cached.
     */
    private var provideRetrofit: (() -> Retrofit)? = null

    fun setRetrofitProvider(callback: () -> Retrofit) {
        provideRetrofit = callback
    }

    fun getBaseUrl(): String {
        return if (useHttps) {
            "https://$host/"
        } else {
            "http://$host/"
        }
    }

    fun getSalt(): String? = salt

    fun getToken() = token
    private var headers: MutableMap<String, String> = mutableMapOf()

    @Synchronized
    fun init(
        ip: String, port: String, salt: String?, token: String,
        useHttps: Boolean, initNow: Boolean
    ) {
        this.host = ip
        this.port = port
        this.salt = salt
        this.token = token
        this.useHttps = useHttps
        // 构建 baseUrl (支持 http 和 https)
        val tmpUrl = if (useHttps) {
            "https://$ip:$port/gateway/"
        } else {
            "http://$ip:$port/gateway/"
        }
        // Only a change of URL drops the cached instances; calling again with the same URL keeps
        // the built client even if the salt or token changed.
        if (tmpUrl != baseUrl) {
            if (retrofitInstance != null) {
                retrofitInstance = null
            }
            if (gatewayRetrofit != null) {
                gatewayRetrofit = null
            }
        }
        TraceLogger.debug("SmbApiClient", "tmpUrl: $tmpUrl")

        baseUrl = tmpUrl

        // 获取时区ID
        timeZoneId = Calendar.getInstance().timeZone.id
        // 是否立即初始化内部变量
        if (!initNow) return
        // With initNow false, building waits for the first read of retrofit.
        initClient()
    }

    fun logLong(tag: String, message: String) {
        // 分段打印，每段最多 2000 个字符
        for (start in 0 until message.length step 2000) {
            // Each chunk holds at most 2000 characters. For example, a 4500-character message logs
            // the ranges 0–2000, 2000–4000 and 4000–4500, and an empty message logs nothing.
            val end = (start + 2000).coerceAtMost(message.length)
            TraceLogger.info(null, tag + ":" + message.substring(start, end))
        }
    }

    @get:Synchronized
    val retrofit: Retrofit get() {
        // This builds on first use. Unless a provider is set, init must run first, because
        // Retrofit rejects the initial empty baseUrl.
        if (retrofitInstance == null) {
            initClient()
        }
        return retrofitInstance!!
    }

    companion object {

        //工具类单例
        private var instance: RetrofitClient? = null

        /**
         * 获取对象单例
         *
         * @return instance
         */
        @Synchronized
        fun getInstance(): RetrofitClient {
            // The instance is created on first call and reused afterwards.
            return createInstance()!!
        }

        private fun createInstance(): RetrofitClient? {
            if (instance == null) {
                instance = RetrofitClient()
            }
            return instance
        }
    }

    /**
     * 设置最新的ip
     */
    fun setIp(ip: String?) {
        // Only host changes here, which affects getBaseUrl; baseUrl and any built instance keep
        // the old host until init runs again.
        host = ip
    }

    /**
     * 设置最新的盐值
     */
    fun setSalt(salt: String) {
        this.salt = salt
        TraceLogger.debug("SmbApiClient", "setSalt")
    }

    /**
     * 设置最新的token
     */
    fun setToken(token: String) {
        this.token = token
        TraceLogger.debug("SmbApiClient", "setToken")
    }

    /**
     * 接受任何证书的 X509TrustManager（实现不检查证书）
     */
    class TrustAllCertificates : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(
            chain: Array<java.security.cert.X509Certificate>,
            authType: String
        ) {
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(
            chain: Array<java.security.cert.X509Certificate>,
            authType: String
        ) {
        }

        override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> {
            return emptyArray()
        }
    }
}
