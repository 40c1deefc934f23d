/*
 * Optional fields that UrlParamAppender writes into a query string, skipping any left null.
 */
package com.mm.android.webview.bean

data class WebUrlBean(
    val deviceId: String? = null, val token: String? = null, val salt: String? = null,
    val account: String? = null, val isDarkMode: Boolean? = null, val language: String? = null,
    val version: String? = null
)
