package com.mm.android.chb.playphone.preview.camera.controlviews.land

import app.playback.option.StreamModeOption

import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.helper.changeStreamNameToMode
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.LogUtil

/** Maps the picked stream option to a stream mode and hands it to the presenter for this window's channel. */
suspend fun applyStreamResolution(
    windowInfo: WindowInfo,
    index: Int,
    controlView: PlayBottomControlViewHorNew
) {
    val device: Device = windowInfo.device

    // index must lie within getStreamOptions() and point at a StreamModeOption, otherwise this
    // throws. Its isSelected value is what gets converted.
    val streamMode = (CameraStreamPickerDialog.Companion.getStreamOptions()[index] as StreamModeOption).isSelected
    val quality = changeStreamNameToMode(device, streamMode)

    // The double-bang throws if the view has no presenter; the save is keyed by serial number and
    // channel.
    PlayBottomControlViewHorNew.getPresenter(controlView)!!.saveDeviceInfo(
        windowInfo.deviceSn,
        windowInfo.channelNum,
        quality
    )
    // Logs the running thread because the caller's dispatcher decides where this suspend function
    // runs.
    LogUtil.d(
        "V1.99.800",
        "setResolution Thread = " + Thread.currentThread()
    )
}
