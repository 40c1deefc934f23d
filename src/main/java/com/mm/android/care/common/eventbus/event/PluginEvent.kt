package com.mm.android.care.common.eventbus.event

// 外壳和本体之间通信的基类
open class PluginEvent(
    val key: String,
    val param: Map<*,*>,
    doOnResult: (Map<String, Any>) -> Unit = {}
) {
    // The events hand in callbacks typed on Map<String, Any>; the result maps may hold nulls.
    @Suppress("UNCHECKED_CAST")
    val doOnResult: (Map<String, Any?>) -> Unit = doOnResult as (Map<String, Any?>) -> Unit
}
