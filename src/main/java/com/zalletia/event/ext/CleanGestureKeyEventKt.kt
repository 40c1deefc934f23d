/*
 * Answers the caller immediately; no event parameter is read and no stored value is touched here.
 */
@file:JvmName("CleanGestureKeyEventKt")

package com.zalletia.event.ext

import com.mm.android.care.common.flutter_plugin.CleanGestureKeyEvent

/**
 * 键值清空事件处理：直接返回 onDhUnlockResult = true
 */
internal fun onReceive(event: CleanGestureKeyEvent) {
    event.doOnResult(mapOf("onDhUnlockResult" to true))
}
