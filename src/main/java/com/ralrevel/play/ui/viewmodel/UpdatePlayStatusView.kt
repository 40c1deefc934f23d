/*
 * Binds a device entity to its window's info view, requests a snapshot refresh for its channel,
 * then sets that window's private-data rendering and auto-tracking.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.MultiWindowInfoCustomView

/**
 * baseView must be a MultiWindowInfoCustomView, because any other type makes the cast throw
 * ClassCastException.
 */
suspend fun MultiWindowPreviewViewModel.updatePlayStatusView(
    baseView: CustomBaseView,
    devicePlayEntity: DevicePlayEntity,
    winIndex: Int
) {
    (baseView as MultiWindowInfoCustomView).setDevicePlayEntity(devicePlayEntity)
    // 通知快照更新
    RouterProviders.getHomeProvider().notifySnapshotUpdate(
        devicePlayEntity.deviceId ?: "",
        devicePlayEntity.channelId ?: "",
        devicePlayEntity.deviceEntity.fromCloud(),
        devicePlayEntity.deviceEntity.devPort
    )
    // 根据通道电子倍状态设置私有数据渲染与自动跟踪
    if (devicePlayEntity.currentChannel.electronMultiplierStatus == 1) {
        playManager.renderPrivateData(winIndex, 1)
        playManager.enableAutoTrack(winIndex, true, 0)
    } else {
        // Any status other than 1 passes 0 and false, which turns both features off for winIndex.
        playManager.renderPrivateData(winIndex, 0)
        playManager.enableAutoTrack(winIndex, false, 0)
    }
}
