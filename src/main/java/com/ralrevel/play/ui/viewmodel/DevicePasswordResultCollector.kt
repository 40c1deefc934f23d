/*
 * Handles each password verification result for one player cell. Success stores the verified
 * credential on the entity and closes the cell's password dialog. Failure puts the password prompt
 * into that dialog's tip.
 */
package com.ralrevel.play.ui.viewmodel

import res.StringRes
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import kotlinx.coroutines.flow.FlowCollector

private class DevicePasswordResultCollector(
    private val model: MultiWindowPreviewViewModel,
    private val entity: DevicePlayEntity,
    private val index: Int
) : FlowCollector<VerifyPasswordResult> {
    override suspend fun emit(value: VerifyPasswordResult) {
        if (value.success) {
            if (value.verifyByPsk) {
                // verifyByPsk decides whether the psk or the pwd is saved, and a null value is
                // stored as an empty string.
                model.updatePsk(entity, value.psk.orEmpty())
            } else {
                model.updatePwd(entity, value.pwd.orEmpty())
            }
            // The view is looked up by index and the "player_permission_error" key. If no view is
            // attached, nothing is dismissed, and a view of another type makes the cast throw.
            model.playManager.getCustomView(
                playerIndex = index,
                customViewType = CustomViewType.IN_CELL_WINDOW,
                customViewInfo = "player_permission_error",
            )
                ?.let(PlayerPermissionErrorCustomView::class.java::cast)
                ?.dismissPasswordDialog()
        } else {
            model.playManager.getCustomView(
                playerIndex = index,
                customViewType = CustomViewType.IN_CELL_WINDOW,
                customViewInfo = "player_permission_error",
            )?.let(PlayerPermissionErrorCustomView::class.java::cast)
                ?.setTipContent(model.getStringById(StringRes.channel_password_prompt))
        }
    }
}
