package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

/**
 * 设置重置密码的状态
 */
class RequestSaveResetPwdStatus(param: Map<*, *>, doOnResult: (Map<String, Any>) -> Unit) :
    PluginEvent("cohub_resetPasswordStatus", param, doOnResult)
