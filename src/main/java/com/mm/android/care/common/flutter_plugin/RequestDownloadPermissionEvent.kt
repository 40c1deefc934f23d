package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//请求下载权限event
class RequestDownloadPermissionEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("requestDownloadPermission", param, doOnResult)
