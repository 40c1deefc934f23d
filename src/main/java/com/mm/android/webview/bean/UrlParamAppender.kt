package com.mm.android.webview.bean

import android.text.TextUtils

/** The web pages' URL parameters, under the name the device screens call them by. */
object UrlParamAppender {
    /**
     * Appends the non-null fields of [info] to [url] as a query string.
     */
    @JvmStatic
    fun appendParams(url: String, info: WebUrlBean?): String {
        var resolvedUrl = url
        info?.let {
            val builder = StringBuilder()
            it.deviceId?.run { builder.append("&deviceId=").append(this) }
            it.token?.run { builder.append("&token=").append(this) }
            it.salt?.run { builder.append("&salt=").append(this) }
            it.account?.run { builder.append("&account=").append(this) }
            // Booleans are sent as 1 or 0, not true or false.
            it.isDarkMode?.run { builder.append("&isDarkMode=").append(if (this) 1 else 0) }
            it.language?.run { builder.append("&language=").append(this) }
            it.version?.run { builder.append("&version=").append(this) }
            if (!TextUtils.isEmpty(builder.toString())) {
                // Every pair begins with "&", and dropping the first leaves e.g. "deviceId=a&token=b".
                resolvedUrl = "$resolvedUrl?${
                    builder.toString().substringAfter("&")
                }"
            }
        }
        // Null info or all-null fields return url unchanged.
        return resolvedUrl
    }
}
