package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.eventbus.event.PluginEvent

/**
 * 清除手势密码
 */
class CleanGestureKeyEvent(param: Map<*, *>, doOnResult: (Map<String, Any>?) -> Unit) :
    PluginEvent("cleanGestureKey", param, doOnResult)
