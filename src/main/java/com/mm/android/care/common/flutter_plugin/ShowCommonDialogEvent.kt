package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//显示全局弹窗
class ShowCommonDialogEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("showCommonDialogWithGlobal", param, doOnResult)
