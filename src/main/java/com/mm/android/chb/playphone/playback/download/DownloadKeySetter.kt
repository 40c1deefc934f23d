/*
 * Passes a VKEvent's key to the SDK download for its task index.
 */
package com.mm.android.chb.playphone.playback.download

import com.mm.android.mobilecommon.dmss.event.VKEvent
import com.open.opensdk.LCOpenSDK_Download

fun setDownloadKey(event: VKEvent) {
    LCOpenSDK_Download.setKey(event.taskIndex, event.vk)
}
