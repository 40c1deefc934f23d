/*
 * Stops the current talk session through the talk provider when Flutter asks, sending no reply.
 */
package com.zalletia.event.ext

import com.mm.android.care.ProviderManager
import com.mm.android.care.common.flutter_plugin.SirenStopTalkEvent
import com.mm.android.care.common.utils.LogUtil

fun onReceive(event: SirenStopTalkEvent) {
    ProviderManager.getDMSSTalkProvider().stopTalk()
    LogUtil.d("hsv,", "stopTalk")
}
