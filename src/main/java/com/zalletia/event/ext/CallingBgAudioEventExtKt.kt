/*
 * Stops the call sound by posting a CloseCallSoundEvent on the global EventBus, then answers the
 * caller at once with an empty map.
 */
@file:JvmName("CallingBgAudioEventExtKt")

package com.zalletia.event.ext

import org.greenrobot.eventbus.EventBus
import com.zalletia.push.CloseCallSoundEvent
import com.mm.android.care.common.flutter_plugin.CallingBgAudioEvent

internal fun onReceive(callingBgAudioEvent: CallingBgAudioEvent) {
    EventBus.getDefault().post(CloseCallSoundEvent())
    callingBgAudioEvent.doOnResult.invoke(emptyMap<String,Any>())
}
