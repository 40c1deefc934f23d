package com.mm.android.care.common.eventbus.event

// 外壳和本体之间通信的基类
open class PluginEvent(
    val key: String,
    val param: Map<*,*>,
    val doOnResult: (Map<String, Any?>) -> Unit = {}
)
