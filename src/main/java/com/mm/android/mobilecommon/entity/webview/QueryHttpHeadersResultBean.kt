/*
 * Holds a single XPcsClientUa string that cannot be null.
 */
package com.mm.android.mobilecommon.entity.webview

data class QueryHttpHeadersResultBean(val XPcsClientUa: String)
