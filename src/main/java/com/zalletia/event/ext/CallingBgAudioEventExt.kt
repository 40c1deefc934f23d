/*
 * Posts a new CloseCallSoundEvent on the default EventBus, then answers the caller with an empty
 * map.
 */
package com.zalletia.event.ext

import com.zalletia.push.CloseCallSoundEvent
import com.mm.android.care.common.flutter_plugin.CallingBgAudioEvent
import org.greenrobot.eventbus.EventBus

fun onReceive(callingBgAudioEvent: CallingBgAudioEvent) {
    EventBus.getDefault().post(CloseCallSoundEvent())

    callingBgAudioEvent.doOnResult.invoke(mapOf())
}
