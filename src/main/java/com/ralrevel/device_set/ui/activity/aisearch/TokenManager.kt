/*
 * Keeps one cached speech token with its expiry and refreshes it on demand. getToken and
 * hasValidToken reuse the cache while more than 60 seconds remain; otherwise they read credentials
 * from AiSearchConfig, call NlsTokenFetcher, and parse Token.Id and Token.ExpireTime. Every public
 * method is synchronized on the object, so a fetch holds the lock and concurrent callers wait and
 * then see the refreshed cache.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.util.Log
import org.json.JSONObject

/**
 * 阿里云语音服务 Token 管理器，直连阿里云 CreateToken，使用 token.id，提前 60 秒视为过期。
 */
object TokenManager {

    private const val EXPIRE_BUFFER_SEC = 60L

    @Volatile
    private var cachedToken: TokenInfo? = null

    private data class TokenInfo(val token: String, val expireTimeSec: Long)

    @Synchronized
    fun getToken(context: Context): String? {
        val now = System.currentTimeMillis() / 1000
        val cached = cachedToken
        /**
         * With nothing cached, exp is 0 and the check below fails, which forces a fetch.
         */
        val exp = cached?.expireTimeSec ?: 0L
        val token = cached?.token
        /**
         * With ExpireTime 10000, a time of 9939 still returns the cache, while 9940 triggers a
         * refetch.
         */
        if (!token.isNullOrBlank() && now < exp - EXPIRE_BUFFER_SEC) {
            return token
        }
        return fetchAndCache(context)
    }

    @Synchronized
    fun clearCache() {
        cachedToken = null
    }

    @Synchronized
    fun isTokenValid(): Boolean {
        val now = System.currentTimeMillis() / 1000
        val cached = cachedToken
        val exp = cached?.expireTimeSec ?: 0L
        val token = cached?.token
        return !token.isNullOrBlank() && now < exp - EXPIRE_BUFFER_SEC
    }

    @Synchronized
    fun hasValidToken(context: Context): Boolean {
        // Calling a synchronized method here re-enters the monitor this thread already holds.
        if (isTokenValid()) return true
        return !fetchAndCache(context).isNullOrBlank()
    }

    private fun fetchAndCache(context: Context): String? {
        // A failed fetch returns null without touching the cache, so any older token stays in
        // place.
        val info = fetchTokenInfo(context) ?: return null
        cachedToken = info
        return info.token
    }

    private fun fetchTokenInfo(context: Context): TokenInfo? {
        val ak = AiSearchConfig.getAccessKeyId(context)
        val sk = AiSearchConfig.getAccessKeySecret(context)
        // Blank credentials skip the network call entirely.
        if (ak.isBlank() || sk.isBlank()) return null
        return try {
            val json = NlsTokenFetcher.fetchToken(ak, sk) ?: ""
            if (json.isBlank()) return null
            parseTokenResponse(json)
        } catch (e: Throwable) {
            Log.e("AliyunSpeechTokenMgr", "fetchTokenInfo failed", e)
            null
        }
    }

    private fun parseTokenResponse(raw: String): TokenInfo {
        val t = raw.trim()
        if (!t.contains("{")) {
            val nowSec = System.currentTimeMillis() / 1000
            // Text without a brace is taken as a bare token valid for 23 hours (82800 seconds).
            return TokenInfo(token = t, expireTimeSec = nowSec + 23 * 60 * 60)
        }
        return try {
            val root = JSONObject(t)
            val tokenObj = root.optJSONObject("Token")
            val id = tokenObj?.optString("Id").orEmpty()
            // A missing or non-positive ExpireTime is rejected as an invalid response.
            val expireTime = tokenObj?.optLong("ExpireTime", 0L) ?: 0L
            if (id.isBlank() || expireTime <= 0) {
                throw IllegalArgumentException("json 中缺少 Id 或 ExpireTime")
            }
            // ExpireTime is stored as absolute seconds and compared against the current time in
            // seconds in getToken.
            TokenInfo(token = id, expireTimeSec = expireTime)
        } catch (e: Throwable) {
            // On any parse failure, the response is rejected and nothing is cached.
            throw e
        }
    }
}
