/*
 * Applies a play-status update to one preview window: hands the entity to its info view, asks the
 * home provider to refresh the snapshot, then sets private-data rendering and auto-tracking for
 * that window index.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.MultiWindowInfoCustomView

/**
 * The cast below throws ClassCastException unless customView is a MultiWindowInfoCustomView.
 */
suspend fun onPlayStatusCallbackCustomView(
    customView: CustomBaseView,
    entity: DevicePlayEntity,
    viewModel: MultiWindowPreviewViewModel,
    winIndex: Int
) {
    // Update UI in suspend block
    val customView = customView as MultiWindowInfoCustomView
    customView.setDevicePlayEntity(entity)

    // Update snapshot via provider
    AppRouter.RouterServiceLocator.getHomeProvider().notifySnapshotUpdate(
        entity.deviceId ?: "",
        entity.channelId ?: "",
        entity.deviceEntity.fromCloud(),
        entity.deviceEntity.devPort.orEmpty()
    )

    // Toggle private data rendering and auto-tracking by electron multiplier status
    if (entity.currentChannel.electronMultiplierStatus == 1) {
        viewModel.playManager.renderPrivateData(winIndex, 1)
        viewModel.playManager.enableAutoTrack(winIndex, true, 0)
    } else {
        // Any status other than 1, such as 0, turns both off for this window.
        viewModel.playManager.renderPrivateData(winIndex, 0)
        viewModel.playManager.enableAutoTrack(winIndex, false, 0)
    }
}
