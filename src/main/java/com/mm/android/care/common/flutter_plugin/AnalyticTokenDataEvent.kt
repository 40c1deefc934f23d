package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

/**
 * Flutter token解密的通道事件
 */
class AnalyticTokenDataEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("playTokenDecrypt", param, doOnResult) {
}
