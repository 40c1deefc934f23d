package com.mm.android.chb.playphone.preview.camera.controlviews.land

import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.helper.queryStreamName
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog
import com.mm.android.mobilecommon.utils.LogUtil

/**
 * 取所选码流对应的名称，交给 presenter 处理当前窗口的分辨率
 */
internal suspend fun setDoubleCameraResolution(currentWindow: WindowInfo, index: Int, pbcvhn: PlayBottomControlViewHorNew) {
    val currentDevice = currentWindow.device
    // An index outside CameraStreamPickerDialog.modes throws rather than falling back to a default
    // stream.
    val modes = CameraStreamPickerDialog.modes[index].streamMode
    val streamId = queryStreamName(currentDevice, modes)
    // Throws if resolutionPresenter is still null; the lookup runs for the window's own serial and
    // channel.
    pbcvhn.resolutionPresenter!!.queryDeviceResolution(currentWindow.deviceSn, currentWindow.channelNum, streamId)


    // Records which thread ran the request, since this suspend function may resume on any
    // dispatcher.
    LogUtil.d("V1.99.800", "setResolution Thread = ${Thread.currentThread()}")

}
