/*
 * Forwards a device-deleted player status to the view model's close-activity emission, passing
 * true.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.constant.DevicePlayerStatus

/** 更新设备删除状态。 */
internal fun VideoOcclusionViewModel.updateDeviceDeletedStatus(delete: DevicePlayerStatus) {
    emitCloseActivity(true, delete)
}
