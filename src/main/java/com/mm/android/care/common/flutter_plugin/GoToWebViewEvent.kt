package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//跳转至H5事件
class GoToWebViewEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("goToWebView", param, doOnResult)
