/*
 * Chained addParam calls fill params, and build then joins them onto the resolved url.
 */
package com.mm.android.webview.bean

import device.request.RequestParamsHelper

class HReqParam(val url: String) {

    val params: MutableMap<String, String> = mutableMapOf()

    /**
     * Joins entries in insertion order, so adding a=1 and then b=2 gives the resolved url plus
     * ?a=1&b=2.
     */
    fun build(): String {
        return StringBuilder()
            .append(RequestParamsHelper.resolveUrl(url))
            .append("?")
            .append(params.entries.joinToString("&") { "${it.key}=${it.value}" })
            .toString()
    }

    fun addParam(key: String, value: String): HReqParam {
        params[key] = value
        return this
    }
}
