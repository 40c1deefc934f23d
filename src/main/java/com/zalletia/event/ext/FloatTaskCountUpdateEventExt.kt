/*
 * Turns a Flutter task-count event into an update_float_view event for the float badge and passes
 * it to the shared event receiver.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread

import com.mm.android.care.ProviderManager
import com.mm.android.care.common.eventbus.event.FlutterFloatViewEvent
import com.mm.android.care.common.flutter_plugin.FloatTaskCountEvent

/**
 * 浮窗更新角标
 */
@UiThread
fun onReceive(floatTaskCountEvent: FloatTaskCountEvent) {
    val count = floatTaskCountEvent.param["count"] as Int
    val event = FlutterFloatViewEvent("update_float_view")
    // The sign picks the field: -3 sets minusCount to 3, 5 sets addCount to 5, and 0 goes to
    // addCount.
    if (count < 0)
        event.minusCount = kotlin.math.abs(count)
    else event.addCount = count
    ProviderManager.getEventReceiver().onEvent(event)
}
