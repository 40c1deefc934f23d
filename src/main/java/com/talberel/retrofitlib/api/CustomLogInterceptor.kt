package com.talberel.retrofitlib.api

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs HTTP traffic to the given logger, at the chosen level, through OkHttp's logging
 * interceptor.
 */
class CustomLogInterceptor(logger: Logger) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    interface Logger {
        fun log(message: String)
    }

    private val delegate = HttpLoggingInterceptor { message -> logger.log(message) }

    fun setLevel(level: Level) {
        delegate.level = HttpLoggingInterceptor.Level.valueOf(level.name)
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
