/*
 * Reacts to a password verification result for one player window. On success it hides loading,
 * hands the verified pre-shared key or password back to the view, clears the key error on the
 * window's permission-error custom view and tells the play bridge the key changed. On failure it
 * writes a verify-failed tip into that same custom view. Constructor values are captured when
 * verification starts and reused here.
 */
package com.ralrevel.play.view

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import com.fendarel.RouterProviders
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity
import kotlinx.coroutines.flow.FlowCollector
import pr.StringRes2

internal class VerifyPasswordCollector(
    private val view: SimpleStatusPlayerView,
    private val devicePlayEntity: DevicePlayEntity,
    private val winIndex: Int,
    private val keyErrorType: PlayKeyErrorType,
    private val password: String,
    private val deviceEntity: DeviceEntity
) : FlowCollector<VerifyPasswordResult> {
    override suspend fun emit(value: VerifyPasswordResult) {
        if (value.success) {
            (view.context.getActivity() as BaseActivity<*>?)?.hideLoading()
            // The device may be verified either by its pre-shared key or by the password
            if (value.verifyByPsk) {
                // A null psk or pwd in the result is passed on as an empty string.
                view.onPskVerified(devicePlayEntity, value.psk ?: "")
            } else {
                view.onPasswordVerified(devicePlayEntity, value.pwd ?: "")
            }
            val customView = view.getPlayManagerProxyOf()
                .getCustomView(winIndex, CustomViewType.IN_CELL_WINDOW, "player_permission_error")
            // The custom view is looked up by the tag "player_permission_error" inside the window
            // cell; when none is shown there is nothing to reset.
            if (customView != null) {
                (customView as PlayerPermissionErrorCustomView).resetKeyError()
            }
            // The key update carries the password this collector was built with, not value.pwd.
            RouterProviders.factory.getPlayBridge().notifyPlayKeyUpdate(keyErrorType, password, deviceEntity)
        } else {
            val customView = view.getPlayManagerProxyOf()
                .getCustomView(winIndex, CustomViewType.IN_CELL_WINDOW, "player_permission_error")
            if (customView != null) {
                (customView as PlayerPermissionErrorCustomView)
                    .setTipContent(view.resources.getString(StringRes2.password_verify_failed))
            }
        }
    }

}
