/*
 * Helpers for the phone play screen. They map playback record types to colors, resolve a device's
 * login handle, and send an access-control open command through the network SDK. They also show
 * either a double-lock dialog or an orientation-aware popup for a device. getDeviceHandle yields
 * the kind of login handle that openAccessControl hands to the SDK.
 */
@file:JvmName("PlayPhoneUtilsKt")
package com.mm.android.chb.playphone

import android.content.Context
import androidx.core.content.ContextCompat
import app.ids.ColorRes2
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_CTRL_ACCESS_OPEN
import com.lxj.xpopup.enums.PopupPosition
import com.mm.android.chb.playphone.views.DoubleLockDialogFragment
import com.mm.android.chb.playphone.views.MultiWindowPreviewDoubleLockDelegate
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.play.view.PlayerAutoOrientationPopupView
import com.galtedex.core.base.BaseActivity
import insets.PopupHelper

fun getPlaybackColor(context: Context, playbackType: Int, videoType: Int): Int {
    // The special color applies only when both conditions hold. For example, (-1, 5) falls to the
    // default color, and (6, anything) is also default because 6 is not in the group list.
    val id = if (playbackType == -1 && videoType == 102) {
        ColorRes2.videoType102
    } else {
        when (playbackType) {
            1 -> ColorRes2.playbackTypeOne
            2,
            3,
            4,
            5,
            7,
            8,
            9,
            10,
            11,
            12 -> ColorRes2.playbackTypeGroup
            else -> ColorRes2.playbackTypeDefault
        }
    }

    return ContextCompat.getColor(context, id)
}

fun getDeviceHandle(item: DeviceEntity): Long {
    val mobileDevice = DataBridgeUtil.getInstance.transformSMBDevice(item)
    val loginHandle = LoginModule.instance().getLoginHandle(mobileDevice)
    return loginHandle.handle
}

fun openAccessControl(handle: Long, type: Int): Boolean {
    val bRet: Boolean
    val open = NET_CTRL_ACCESS_OPEN()
    // The type argument is sent as the channel ID of the open request, and no target ID is set.
    open.nChannelID = type
    open.szTargetID = null
    // 254：门禁开门控制类型
    bRet = INetSDK.ControlDevice(handle, 254, open, 10000)
    // Returns the SDK's boolean result as is; no further error detail is fetched here.
    return bRet
}

fun showPlayerPopup(
    activity: BaseActivity<*>,
    item: DeviceEntity,
    isLandscape: Boolean,
    isShareOpened: Boolean
) {
    // While sharing is open, only the double-lock dialog is shown and the popup path is skipped
    // entirely.
    if (isShareOpened) {
        DoubleLockDialogFragment.newInstance(item).show(activity.supportFragmentManager, null)
        return
    }

    // Landscape slides the popup in from the right, portrait from the bottom. The same flag goes
    // to the delegate and the view so their layout matches that side.
    val position = if (isLandscape) PopupPosition.Right else PopupPosition.Bottom
    val popupView = PlayerAutoOrientationPopupView(
        activity,
        MultiWindowPreviewDoubleLockDelegate(activity, item, isLandscape),
        isLandscape
    )

    PopupHelper.PopupBuilder(activity)
        .popupPosition(position)
        .dismissOnTouchOutside(false)
        .hasShadowBg(true)
        .asCustom(popupView)
        .show()
}
