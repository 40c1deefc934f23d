/*
 * Reacts to the Boolean result of an NVR channel password repair for one player cell. True clears
 * the channel's offline error, marks the window online, notifies about the change, closes the
 * password dialog and restarts playback. False only emits the wrong-password message.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import kotlinx.coroutines.flow.FlowCollector

private class NvrChannelPasswordResultCollector(
    private val model: MultiWindowPreviewViewModel,
    private val index: Int,
    private val entity: DevicePlayEntity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // as? gives null for a missing or differently typed view, so only the dismiss is skipped.
        val view = model.playManager.getCustomView(
            playerIndex = index,
            customViewType = CustomViewType.IN_CELL_WINDOW,
            customViewInfo = "player_permission_error"
        ) as? PlayerPermissionErrorCustomView
        if (value) {
            entity.currentChannel.offlineErrorCode = null
            model.playManager.getPlayerWindowInfo(index)?.run {
                offlineDevice = false
                // This runs after offlineDevice is cleared, so the notified state already shows
                // the window online.
                model.playManager.notifyPlayInfoBeanChange(index)
            }
            view?.dismissPasswordDialog()
            model.playManager.playSingle(index)
        } else {
            model.messageFlow.emit(model.getStringById(StringRes.prompt_of_wrong_password))
        }
    }
}
