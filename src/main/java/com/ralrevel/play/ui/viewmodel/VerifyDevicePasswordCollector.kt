/*
 * Collects password verification results for one window cell of the multi-window preview. On
 * success it hands the credential to the view model, picking onPskVerified or onPasswordVerified
 * by verifyByPsk, then clears the key error on the cell's permission error view. On failure it
 * sets that view's tip to the verify-failed string instead. The view is looked up by cell index
 * and the "player_permission_error" tag on every result, and a null lookup is skipped.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import kotlinx.coroutines.flow.FlowCollector
import pr.StringRes2

/**
 * Applies the verified credential to the entity and updates the permission error view of the window cell.
 */
internal class VerifyDevicePasswordCollector(
    private val model: MultiWindowPreviewViewModel,
    private val devicePlayEntity: DevicePlayEntity,
    private val index: Int,
) : FlowCollector<VerifyPasswordResult> {
    override suspend fun emit(value: VerifyPasswordResult) {
        if (value.success) {
            if (value.verifyByPsk) {
                // A null psk or pwd is passed on as an empty string.
                model.onPskVerified(devicePlayEntity, value.psk ?: "")
            } else {
                model.onPasswordVerified(devicePlayEntity, value.pwd ?: "")
            }
            (model.playManager.getCustomView(
                index,
                CustomViewType.IN_CELL_WINDOW,
                "player_permission_error"
            ) as PlayerPermissionErrorCustomView?)?.resetKeyError()
        } else {
            (model.playManager.getCustomView(
                index,
                CustomViewType.IN_CELL_WINDOW,
                "player_permission_error"
            ) as PlayerPermissionErrorCustomView?)?.setTipContent(
                model.getStringById(StringRes2.password_verify_failed)
            )
        }
    }
}
