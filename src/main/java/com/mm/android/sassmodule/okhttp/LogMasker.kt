/*
 * Replaces username and password values in log text with ****. maskSensitiveInfoSync uses the JSON
 * pattern when the trimmed text starts with { and ends with }, and the key=value pattern
 * otherwise. maskSensitiveInfoAsync makes the same choice on a shared thread pool and passes the
 * result to a Callback.
 */
package com.mm.android.sassmodule.okhttp

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object LogMasker {

    /**
     * The key is any run of characters without & or = that contains username or password, in any
     * case; the value runs up to the next &. For example, a=1&userName=bob&x=2 becomes
     * a=1&userName=****&x=2.
     */
    private val KEY_VALUE_SENSITIVE_PATTERN = Regex(
        "([^&=]*?(username|password)[^&=]*?)=([^&]*)",
        RegexOption.IGNORE_CASE
    )

    /**
     * Group 1 keeps the quoted key, the colon and the opening quote, and group 3 keeps the closing
     * quote, so only the string value between them is replaced. For example, {"password" : "abc"}
     * becomes {"password" : "****"}.
     */
    private val JSON_SENSITIVE_PATTERN = Regex(
        "(\"[^\"]*?(username|password)[^\"]*?\"\\s*:\\s*\")[^\"]*(\")",
        RegexOption.IGNORE_CASE
    )

    /**
     * Four worker threads, created only when the first asynchronous call arrives and shared by all
     * later calls.
     */
    private val executorService: ExecutorService by lazy {
        Executors.newFixedThreadPool(4)
    }

    /**
     * A trimmed text that starts and ends with braces counts as JSON without being parsed;
     * anything else, including a JSON array, goes to key=value masking.
     */
    private fun isJsonFormat(logMessage: String): Boolean {
        return logMessage.trim().startsWith("{") && logMessage.trim().endsWith("}")
    }

    @JvmStatic
    fun maskJsonSensitiveInfo(logMessage: String): String {
        return logMessage.replace(JSON_SENSITIVE_PATTERN) { matchResult ->
            matchResult.groupValues[1] + "****" + matchResult.groupValues[3]
        }
    }

    @JvmStatic
    fun maskKeyValuePairSensitiveInfo(logMessage: String): String {
        return logMessage.replace(KEY_VALUE_SENSITIVE_PATTERN) { matchResult ->
            matchResult.groupValues[1] + "=****"
        }
    }

    @JvmStatic
    fun maskSensitiveInfoAsync(logMessage: String, callback: Callback) {
        // The callback runs on a pool thread, not on the caller's thread.
        executorService.submit {
            val result = maskSensitiveInfoSync(logMessage)
            callback.onResult(result)
        }
    }

    @JvmStatic
    fun maskSensitiveInfoSync(logMessage: String): String {
        return if (isJsonFormat(logMessage)) {
            maskJsonSensitiveInfo(logMessage)
        } else {
            maskKeyValuePairSensitiveInfo(logMessage)
        }
    }
}
