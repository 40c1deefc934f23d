/*
 * Applies a chosen resolution to one device's playback by handing it straight to the view model's
 * switchResolution.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.ResolutionItem

internal fun MultiWindowPreviewViewModel.applyResolution(resolution: ResolutionItem, devicePlayEntity: DevicePlayEntity) {
    switchResolution(resolution, devicePlayEntity)
}
