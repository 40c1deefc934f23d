/*
 * Turns a non-empty list of string maps into an ImageParamBean, serializes it with Gson and sends
 * it to the page as devicesImageListResult; a null or empty list sends nothing.
 */
package com.mm.android.webview.base

import com.google.gson.Gson
import com.mm.android.webview.bean.ImageParamBean

class DevicesImageListCallback(private val manager: WebViewManager) :
    Function1<List<HashMap<String, String>>?, Unit> {
    override fun invoke(it: List<HashMap<String, String>>?) {
        if (it != null && it.size > 0) {

            val result = ImageParamBean(it)
            val resultData = Gson().toJson(result)

            manager.mDhBridgeWebView.invokePluginMethod("devicesImageListResult", resultData) { }
        }
    }
}
