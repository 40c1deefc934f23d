/*
 * Posts an app exit event on the default EventBus, then answers the Flutter call with an empty
 * map.
 */
package com.zalletia.event.ext

import com.mm.android.care.common.eventbus.event.AppExitEvent
import com.mm.android.care.common.flutter_plugin.GoExitAppEvent

import org.greenrobot.eventbus.EventBus

/**
 * 退出APP
 * @param goExitAppEvent
 */
fun onReceive(goExitAppEvent: GoExitAppEvent) {
    EventBus.getDefault().post(AppExitEvent())
    goExitAppEvent.doOnResult.invoke(emptyMap())
}
