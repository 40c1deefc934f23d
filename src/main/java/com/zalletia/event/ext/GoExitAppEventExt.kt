package com.zalletia.event.ext

import com.mm.android.care.common.eventbus.event.AppExitEvent
import com.mm.android.care.common.flutter_plugin.GoExitAppEvent

import h30.c_2

/**
 * 退出APP
 * @param goExitAppEvent
 */
fun onReceive(goExitAppEvent: GoExitAppEvent) {
    // AppExitEvent is posted before the caller gets its empty reply.
    c_2.c().j(AppExitEvent())
    goExitAppEvent.doOnResult.invoke(emptyMap())
}
