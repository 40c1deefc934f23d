/*
 * Collects the Boolean results of an NVR channel password check for one window. On success it
 * clears that channel's offline error state, resets the permission-error view and replays the
 * channel. On failure it emits a password-error message through the view model.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import kotlinx.coroutines.flow.FlowCollector
import pr.StringRes2

/**
 * 校验NVR通道密码结果处理 collect。
 */
class NvrPasswordResultCollector(
    private val viewModel: MultiWindowPreviewViewModel,
    private val channelIndex: Int,
    private val entity: DevicePlayEntity
) : FlowCollector<Boolean> {
    /**
     * Each emitted value is forwarded to onPasswordVerified, so the same handling can also be
     * called directly.
     */
    override suspend fun emit(value: Boolean) {
        onPasswordVerified(value)
    }

    suspend fun onPasswordVerified(
        isSuccess: Boolean,
    ) {
        val customBaseView =
            viewModel.playManager.getCustomView(channelIndex, CustomViewType.IN_CELL_WINDOW, "player_permission_error")
        // The as? cast yields null when the view is absent or of another type, and the reset below
        // is then skipped.
        val errorCustomView = customBaseView as? PlayerPermissionErrorCustomView

        if (isSuccess) {
            entity.currentChannel.offlineErrorCode = null
            // The offline flag and change notification apply only when window info exists;
            // playSingle still runs either way.
            viewModel.playManager.getPlayerWindowInfo(channelIndex)?.let {
                it.offlineDevice = false
                viewModel.playManager.notifyPlayInfoBeanChange(channelIndex)
            }
            errorCustomView?.resetKeyError()
            viewModel.playManager.playSingle(channelIndex)
        } else {
            viewModel.messageFlow.emit(viewModel.getStringById(StringRes2.channelPasswordError))
        }
    }
}
