/*
 * Forwards a resolution and a device entity unchanged to the view model's applyResolution, with no
 * logic of its own.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.ResolutionItem

internal fun applyResolutionOnNetworkChange(
    viewModel: MultiWindowPreviewViewModel,
    resolution: ResolutionItem,
    devicePlayEntity: DevicePlayEntity,
) {
    viewModel.applyResolution(resolution, devicePlayEntity)
}
