/*
 * Maps the privacy flag to the matching device status event emitted through the view model.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.bean.DeviceStatusFlow

fun VideoOcclusionDeviceStatusController.updatePrivateMode(isPrivate: Boolean) {
    if (isPrivate) {
        videoPlayViewModel.emitDeviceStatus(DeviceStatusFlow.privacyOpen)
    } else {
        videoPlayViewModel.emitDeviceStatus(DeviceStatusFlow.privacyClose)
    }
}
