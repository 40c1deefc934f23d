package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//显示报警消息框事件
class ShowPirCamAlarmDialogEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("pircamAlarmMsg", param, doOnResult)
