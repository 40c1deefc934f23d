package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

//去获取DeviceInfo event模版代码
class GotoGetDeviceInfoEvent(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) : PluginEvent("getDeviceInfo", param, doOnResult)
