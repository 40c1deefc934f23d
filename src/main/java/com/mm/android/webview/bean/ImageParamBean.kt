/*
 * Data holder that wraps a private list of string-to-string maps.
 */
package com.mm.android.webview.bean

data class ImageParamBean(
    private val param: List<HashMap<String, String>>
)
