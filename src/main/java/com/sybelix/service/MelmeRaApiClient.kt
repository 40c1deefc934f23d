/*
 * Builds one Retrofit service for the red packet API and caches it for later calls. configUrl must
 * run before getService, which creates the client on its first call and returns null while no base
 * URL is set. Every request uses 60-second timeouts and logs full bodies through AppLogger, with
 * the accessToken header redacted.
 */
package com.sybelix.service

import logging.AppLogger
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object MelmeRaApiClient {
    private var ysUrl: String? = null
    /**
     * Time in seconds, used for the connect, write and read timeouts alike.
     */
    private const val TIMEOUT = 60L
    private var service: MelmeRaApiService? = null
    private fun createRetrofit(baseUrl: String): Retrofit {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                AppLogger.log("RetrofitLib", message)
            }

        }).apply {
            this.level = HttpLoggingInterceptor.Level.BODY
            // The access token travels in a header; keep it out of the log
            this.redactHeader("accessToken")
            builder.addInterceptor(this)
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            .build()
    }

    fun configUrl(baseUrl: String) {
        // Retrofit needs a base URL that ends in a slash, so a base of .../api becomes .../api/.
        ysUrl = if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl
    }

    fun getService(): MelmeRaApiService? {
        // Once the service exists it keeps the URL it was built with, and a later configUrl call
        // does not rebuild it.
        return service ?: if (!ysUrl.isNullOrEmpty()) {
            createRetrofit(ysUrl!!).create(MelmeRaApiService::class.java).apply {
                service = this
            }
        } else null
    }
}
