package com.mm.android.chb.playphone.preview.camera.controlviews.land

import com.mm.android.chb.playmodule.helper.getStreamNameFromMode
import com.mm.android.chb.playmodule.helper.selectedDevice

// Marks the stream option whose name matches the given mode as selected.
fun PlayBottomControlViewHorNew.updateStreamModeNames(
    mode: String,
) {
    // Options matching the mode's stream name, ignoring case, are selected and all others cleared;
    // an unknown mode leaves none selected.
    for (i in 0..<streamOptions.size) {
        val streamName = presenter.selectedDevice.getStreamNameFromMode(mode)
        streamOptions[i].isSelected = streamOptions[i].streamMode.equals(streamName, ignoreCase = true)
    }
}
