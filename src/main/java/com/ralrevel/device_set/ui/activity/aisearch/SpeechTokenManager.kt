/*
 * Caches one speech token per process and fetches a new one when it is missing or within 60
 * seconds of expiry. getToken and ensureToken fetch with the stored access key pair, parse the
 * reply, and cache the result only on success. Failures are logged and yield null or false,
 * leaving any older cache in place.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.util.Log
import org.json.JSONObject

object SpeechTokenManager {
    private data class TokenInfo(val token: String, val expireTimeSec: Long)

    @Volatile
    private var cachedToken: TokenInfo? = null

    /**
     * Text without a brace is taken as the token itself and gets a local 23 h lifetime (82800 s).
     * JSON must have Token.Id and a positive Token.ExpireTime in epoch seconds. Any failure is
     * thrown, so nothing is cached.
     */
    private fun parseToken(raw: String): TokenInfo {
        val trimmed = raw.trim()
        if (!trimmed.contains("{")) {
            val expire = (System.currentTimeMillis() / 1000L) + 23 * 3600
            return TokenInfo(token = trimmed, expireTimeSec = expire)
        }
        return try {
            val json = JSONObject(trimmed)
            val tokenObj = json.optJSONObject("Token")
            // A missing Token or Id gives a blank token, which the check below rejects.
            val token = tokenObj?.optString("Id") ?: ""
            val expireTime = tokenObj?.optLong("ExpireTime", 0L) ?: 0L
            if (token.isBlank() || expireTime <= 0) {
                throw IllegalArgumentException("json 中缺少 Id 或 ExpireTime")
            }
            TokenInfo(token = token, expireTimeSec = expireTime)
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun loadToken(context: Context): String? {
        // On a failed fetch the previous cache entry stays as it was.
        val tokenInfo = fetchTokenInfo(context) ?: return null
        cachedToken = tokenInfo
        return tokenInfo.token
    }

    private fun fetchTokenInfo(context: Context): TokenInfo? {
        val accessKeyId = AiSearchConfig.getAccessKeyId(context)
        val accessKeySecret = AiSearchConfig.getAccessKeySecret(context)

        // Without both credentials no request is made.
        if (accessKeyId.isBlank() || accessKeySecret.isBlank()) {
            return null
        }

        // Network and parse exceptions both land in getOrElse and become null.
        return runCatching {
            val raw = AliyunNlsTokenFetcher
                .fetchToken(accessKeyId, accessKeySecret)
                .orEmpty()
            if (raw.isBlank()) {
                return@runCatching null
            }
            parseToken(raw)
        }.getOrElse { error ->
            Log.e("AliyunSpeechTokenMgr", "fetchTokenInfo failed", error)
            null
        }
    }

    @Synchronized
    fun getToken(context: Context): String? {
        val now = System.currentTimeMillis() / 1000L
        val cached = cachedToken
        // The 60 s margin means a token expiring at 1000 counts as stale from 940 on.
        if (cached != null && cached.token.isNotBlank() && now < cached.expireTimeSec - 60) {
            return cached.token
        }
        return loadToken(context)
    }

    @Synchronized
    fun clearCache() {
        // The next getToken then fetches anew.
        cachedToken = null
    }

    @Synchronized
    fun hasValidToken(): Boolean {
        val now = System.currentTimeMillis() / 1000L
        val cached = cachedToken ?: return false
        return cached.token.isNotBlank() && now < cached.expireTimeSec - 60
    }

    @Synchronized
    fun ensureToken(context: Context): Boolean {
        // hasValidToken locks the same object; the lock is reentrant, so this call does not block.
        if (hasValidToken()) return true
        val token = loadToken(context)
        // True only when the fetch returned a non-blank token.
        return !token.isNullOrBlank()
    }
}
