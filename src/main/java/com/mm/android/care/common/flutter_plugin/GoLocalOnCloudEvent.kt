package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

/**
 * 连接设备上云
 */
class GoLocalOnCloudEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("cohub_startConnectCloud", param, doOnResult) {

}
