/*
 * Applies the result of an NVR channel password repair to one player window: success clears the
 * offline state, closes the password dialog and restarts playback there, while failure shows a
 * toast.
 */
package com.ralrevel.play.view

import res.StringRes
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import com.galtedex.core.utils.getActivity
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyNvrResultCollector(
    private val view: SimpleStatusPlayerView,
    private val winIndex: Int,
    private val devicePlayEntity: DevicePlayEntity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleVerifyResult(value)
    }

    private fun handleVerifyResult(success: Boolean) {
        // The safe cast yields null if the view is absent or of another type, skipping the
        // dismissal.
        val passwordErrorCustomView =
            view.playManagerProxyOf().getCustomView(
                winIndex,
                CustomViewType.IN_CELL_WINDOW,
                "player_permission_error"
            ) as? PlayerPermissionErrorCustomView
        if (success) {
            devicePlayEntity.currentChannel.offlineErrorCode = null
            // Missing window info skips the flag reset and notification, yet playback still starts
            // below.
            view.playManagerProxyOf()
                .getPlayerWindowInfo(winIndex)
                ?.apply {
                    offlineDevice = false
                    view.playManagerProxyOf()
                        .notifyPlayInfoBeanChange(winIndex)
                }
            passwordErrorCustomView?.dismissPasswordDialog()
            view.playManagerProxyOf().playSingle(winIndex)
        } else {
            // On failure the dialog is not dismissed; only the deviceError string is toasted.
            AppRouter.bridge()
                .showToast(view.context, StringRes.deviceError)
        }
    }
}
