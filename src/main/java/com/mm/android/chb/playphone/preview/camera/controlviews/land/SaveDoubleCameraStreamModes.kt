package com.mm.android.chb.playphone.preview.camera.controlviews.land

import com.mm.android.chb.playmodule.helper.getSelectedDevice
import com.mm.android.chb.playmodule.helper.resolveStreamName
import playback.StreamSelection

/**
 * Adds one selection per mode. Every entry equal to selectMode is marked selected, so duplicates
 * are all marked.
 */
internal suspend fun saveDoubleCameraStreamModes(
    modes: List<String>,
    pbcvhn: PlayBottomControlViewHorNew,
    selectMode: String
) {
    //设置各个码流的名字
    for (i in modes.indices) {
        // The device is looked up again for each mode.
        val device = getSelectedDevice(pbcvhn.resolutionPresenter)
        val streamName = resolveStreamName(device, modes[i])
        // Appends without clearing, so repeated calls add more entries.
        pbcvhn.streamSelections.add(
            StreamSelection(streamName,modes[i] == selectMode)
        )
    }
}
