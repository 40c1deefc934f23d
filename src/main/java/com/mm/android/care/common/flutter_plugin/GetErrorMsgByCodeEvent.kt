package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

/**
 * 错误码转提示信息气泡事件
 */
class GetErrorMsgByCodeEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("getErrorMsgByCode", param, doOnResult) {

}
