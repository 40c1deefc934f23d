package com.mm.android.chb.playphone.preview.camera.controlviews.land

import app.playback.option.StreamModeOption
import com.mm.android.chb.playmodule.helper.changeStreamModeToName
import com.mm.android.chb.playmodule.helper.getSelectedDevice

/**
 * 保存双光泵流模式
 */
internal suspend fun PlayBottomControlViewHorNew.saveDoubleCameraStream(modes: List<String?>, selectMode: String?) {
    // Appends one option per mode without clearing streamOptions. A mode counts as selected when
    // it equals selectMode, including when both are null.
    for (i in modes.indices) {
        streamOptions.add(StreamModeOption(
            changeStreamModeToName(getSelectedDevice(presenter), modes[i]
            ), modes[i] == selectMode))
    }
}
