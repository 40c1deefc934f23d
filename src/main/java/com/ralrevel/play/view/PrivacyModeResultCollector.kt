/*
 * Handles the result string of a privacy-mode request for one device window. It first hides the
 * loading indicator. On success it updates the cached device's privacy status, notifies the play
 * bridge, sets the window's privacy flag and sends a change notice, then stops or resumes that
 * window. Any other result shows an operation-failed toast. The mode applied is the privacyMode
 * given at construction, not a value read from the result.
 */
package com.ralrevel.play.view

import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity
import kotlinx.coroutines.flow.FlowCollector
import pr.StringRes2

internal class PrivacyModeResultCollector(
    private val view: SimpleStatusPlayerView,
    private val privacyMode: Boolean,
    private val devicePlayEntity: DevicePlayEntity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        (view.context.getActivity() as BaseActivity<*>?)?.hideLoading()
        // The request reports success as the string "true"
        if (value == "true") {
            // The cached device stores the mode as text, for example privacyMode true stores "on"
            // for this channel.
            val status = if (privacyMode) "on" else "off"
            // Missing ids are passed on as empty strings rather than skipping the update.
            val deviceId = devicePlayEntity.deviceId ?: ""
            val channelId = devicePlayEntity.channelId ?: ""
            DeviceHelper.findDevice(deviceId, devicePlayEntity.deviceEntity.fromCloud())
                ?.setPrivacyStatus(status, channelId)
            RouterProviders.factory.getPlayBridge()
                .notifyPlayPrivacyModeChange("openCamera", deviceId, channelId)
            val proxy = view.getPlayManagerProxyOf()
            // The window's flag is set before notifyPlayInfoBeanChange is sent for the same
            // window.
            proxy.getPlayerWindowInfo(devicePlayEntity.winIndex)?.setPrivacyMode(privacyMode)
            proxy.notifyPlayInfoBeanChange(devicePlayEntity.winIndex)
            if (privacyMode) {
                proxy.stopSingle(devicePlayEntity.winIndex)
            } else {
                // Resume playback only when the window is able to play again
                proxy.getPlayerWindowInfo(devicePlayEntity.winIndex)
                    ?.takeIf { it.canPlay() }
                    ?.let { proxy.playSingle(devicePlayEntity.winIndex) }
            }
        } else {
            RouterProviders.factory.getAppBridge()
                .showToast(view.context, view.resources.getString(StringRes2.operate_failed))
        }
    }
}
