/*
 * Sends a new password for the playing entity's current channel through the device service, with
 * the host activity's loading dialog around the request. A true result clears the offline state
 * and restarts playback in that window. Exceptions are printed and shown as a generic
 * request-error toast.
 */
package com.ralrevel.play.view

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity
import com.galtedex.core.utils.launchCatchFlow
import resources.StringRes2

/**
 * 修复NVR通道密码，并等待设备上线
 * 成功后唤醒视频播放，失败弹toast
 */
internal suspend fun SimpleStatusPlayerView.verifyNvrChannelPasswordFlow(
    devicePlayEntity: DevicePlayEntity,
    pwd: String,
    winIndex: Int
) {
    launchCatchFlow(
        requestBlock = {
            RouterProviders.deviceService().repairNvrChannelPasswordAndWaitOnline(
                devicePlayEntity.deviceEntity,
                devicePlayEntity.currentChannel,
                pwd,
                5,
                1000L
            )
        },
        startCallback = {
            (context.getActivity() as BaseActivity<*>?)?.showLoading()
        },
        completeCallback = {
            (context.getActivity() as BaseActivity<*>?)?.hideLoading()
        },
        catchCallback = {
            it.printStackTrace()
            RouterProviders.appBridge.showToast(context, StringRes2.requestErrorTip)
        }
    ).collect { success ->
        val customView =
            getPlayManagerProxyOf().getCustomView(
                winIndex,
                CustomViewType.IN_CELL_WINDOW,
                "player_permission_error"
            ) as? PlayerPermissionErrorCustomView
        if (success) {
            // The channel's offline error code and the window's offline flag are both cleared, and
            // notifyPlayInfoBeanChange publishes the change for that window.
            devicePlayEntity.currentChannel.offlineErrorCode = null
            getPlayManagerProxyOf().getPlayerWindowInfo(winIndex)
                ?.apply {
                    isOfflineDevice = false
                    getPlayManagerProxyOf().notifyPlayInfoBeanChange(winIndex)
                }
            // customView is null when the window has no such view or it is another type, and then
            // the reset is skipped.
            customView?.resetKeyError()
            getPlayManagerProxyOf().playSingle(winIndex)
        } else {
            // A false result uses a repair-failed toast, which is distinct from the request-error
            // toast used for exceptions.
            RouterProviders.appBridge.showToast(context, StringRes2.repairFailedTip)
        }
    }
}
