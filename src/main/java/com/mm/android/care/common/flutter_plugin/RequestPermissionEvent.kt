package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//请求权限 event
class RequestPermissionEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("request_permission", param, doOnResult)
