/*
 * Asks the view model to close the activity, passing the given player status along.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.constant.DevicePlayerStatus

fun VideoOcclusionDeviceStatusController.updateDeviceDeletedStatus(delete: DevicePlayerStatus) {
    videoPlayViewModel.emitCloseActivity(true,delete)
}
