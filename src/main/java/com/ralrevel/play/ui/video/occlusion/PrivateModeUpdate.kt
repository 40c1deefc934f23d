/*
 * Maps a private-mode flag onto the privacy open or close device status and emits it.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.bean.DeviceStatusFlow

/** 更新私密模式状态。 */
internal fun VideoOcclusionViewModel.updatePrivateMode(isPrivate: Boolean) {
    emitDeviceStatus(if (isPrivate) DeviceStatusFlow.privacyOpen else DeviceStatusFlow.privacyClose)
}
