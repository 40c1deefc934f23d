package com.mm.android.webview.bean

import android.net.Uri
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
            it.deviceId?.run { builder.append("&deviceId=").append(Uri.encode(toString())) }
            it.token?.run { builder.append("&token=").append(Uri.encode(toString())) }
            it.salt?.run { builder.append("&salt=").append(Uri.encode(toString())) }
            it.account?.run { builder.append("&account=").append(Uri.encode(toString())) }
            // Booleans are sent as 1 or 0, not true or false.
            it.isDarkMode?.run { builder.append("&isDarkMode=").append(if (this) 1 else 0) }
            it.language?.run { builder.append("&language=").append(Uri.encode(toString())) }
            it.version?.run { builder.append("&version=").append(Uri.encode(toString())) }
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
