package com.mm.android.chb.playphone.preview.camera.controlviews.land

import com.mm.android.chb.playmodule.helper.getSelectedDevice
import com.mm.android.chb.playmodule.helper.getStreamName
import kotlin.text.l_2

/**
 * Updates the selection state of every stream mode entry for [mode].
 */
@Suppress("unused")
suspend fun PlayBottomControlViewHorNew.updateStreamMode(mode: String) {
    // An empty streamModes makes this a no-op.
    for (i in streamModes.indices) {
        val streamName = getStreamName(getSelectedDevice(deviceInfo), mode)
        // Selected is reassigned for every entry on each call, so no earlier selection is kept
        // unless this comparison yields it again.
        streamModes[i].selected = l_2.s(streamModes[i].getStreamMode(), streamName, true)
    }
}
