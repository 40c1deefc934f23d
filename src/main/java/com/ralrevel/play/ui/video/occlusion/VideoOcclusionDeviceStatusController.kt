/*
 * Wakes sleeping player windows held by the view model. Both paths clear the entity's sleep flag,
 * set its status to WILLWAKE and clear the window's sleeping state. wakeWindow also turns
 * auto-play on, notifies the play manager and plays the window.
 */
package com.ralrevel.play.ui.video.occlusion

import android.content.Context
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.bean.DevicePlayEntity

class VideoOcclusionDeviceStatusController(
    val videoPlayViewModel: VideoOcclusionViewModel,
    private val context: Context,
) {
    @Suppress("UNUSED_PARAMETER")
    fun onDeviceEntityChanged(devicePlayEntity: DevicePlayEntity) = Unit

    @Suppress("UNUSED_PARAMETER")
    fun onKeyError(playIndex: Int, keyErrorType: PlayKeyErrorType?, pwd: String?) = Unit

    fun wakeWindow(playIndex: Int) {
        // Uses the first entity on this window; if none matches, only playSingle runs.
        val devicePlayEntity = videoPlayViewModel.getDevicePlayEntities().firstOrNull { it.winIndex == playIndex }
        devicePlayEntity?.let {
            it.isSleepMode = false
            it.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
            videoPlayViewModel.setCameraAutoPlay(it, true)
            videoPlayViewModel.playManager.getPlayerWindowInfo(it.winIndex)?.setSleeping(false)
            videoPlayViewModel.playManager.notifyPlayInfoBeanChange(it.winIndex)
        }
        videoPlayViewModel.playManager.playSingle(playIndex)
    }

    fun wakeActiveWindow() {
        // Acts only on a selected entity already in sleep mode, and starts no playback.
        videoPlayViewModel.getSelectedEntity()?.takeIf { it.isSleepMode }?.also { model ->
            model.isSleepMode = false
            model.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
            videoPlayViewModel.playManager.getPlayerWindowInfo(model.winIndex)?.setSleeping(false)
        }
    }
}
