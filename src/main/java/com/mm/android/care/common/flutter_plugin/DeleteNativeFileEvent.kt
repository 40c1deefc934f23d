package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

/**
 * 删除原生文件事件
 */
class DeleteNativeFileEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("deleteNativeFile", param, doOnResult) {
}
