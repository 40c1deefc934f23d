/*
 * Helpers for the phone playback screens: pick a record color from playback and video type codes,
 * resolve a device entity into a NetSDK login handle, send a door-open control with such a handle,
 * and show either a double-lock dialog or an orientation-aware popup. The functions share no
 * state.
 */
package com.mm.android.chb.playphone

import android.content.Context
import androidx.core.content.ContextCompat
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
import palette.RecordColors
import insets.PopupHelper as PopupBuilder

fun getPlaybackColor(context: Context, playbackType: Int, videoType: Int): Int {
    // Checked before the when, because -1 alone maps to the default color; for example (-1, 102)
    // gives the special color, while (-1, 5) gives the default.
    if (playbackType == -1 && videoType == 102) {
        return ContextCompat.getColor(context, RecordColors.specialVideoColor)
    }

    // Only type 1 gets its own color; 2 to 5 and 7 to 12 share one color; 0, 6 and any other code
    // fall back to the default.
    when(playbackType) {
        -1 -> return ContextCompat.getColor(context, RecordColors.defaultColor)
        0 -> return ContextCompat.getColor(context, RecordColors.defaultColor)
        1 -> return ContextCompat.getColor(context, RecordColors.typeOneColor)
        2, 11 -> return ContextCompat.getColor(context, RecordColors.otherTypeColor)
        3 -> return ContextCompat.getColor(context, RecordColors.otherTypeColor)
        4 -> return ContextCompat.getColor(context, RecordColors.otherTypeColor)
        5 -> return ContextCompat.getColor(context, RecordColors.otherTypeColor)
        7, 8, 9 -> return ContextCompat.getColor(context, RecordColors.otherTypeColor)
        10, 12 -> return ContextCompat.getColor(context, RecordColors.otherTypeColor)
        else -> return ContextCompat.getColor(context, RecordColors.defaultColor)
    }
}

fun getLoginHandle2(item: DeviceEntity): Long {
    // The entity is converted to the device type LoginModule takes; the resulting handle can be
    // passed to openAccess.
    val device = DataBridgeUtil.getInstance.transformSMBDevice(item)
    val loginTarget = LoginModule.instance().getLoginHandle(device)
    val loginHandle = loginTarget.handle
    return loginHandle
}

fun openAccess(handle: Long, type: Int): Boolean {
    val ctrlAccessOpen = NET_CTRL_ACCESS_OPEN()
    // The type parameter is sent as the channel ID.
    ctrlAccessOpen.nChannelID = type
    ctrlAccessOpen.szTargetID = null

    // 控制类型 254：开门
    return INetSDK.ControlDevice(
        handle,
        254,
        ctrlAccessOpen, 10000)
}

fun showAutoOrientationPopup(
    activity: BaseActivity<*>,
    item: DeviceEntity,
    isLandscape: Boolean,
    isHome: Boolean,
) {
    if (isHome) {
        // 首页显示双锁弹窗
        DoubleLockDialogFragment.newInstance(item)
            .show(activity.supportFragmentManager, null)
    } else {
        // 显示分屏页面自动方向弹窗
        val position = if (isLandscape) PopupPosition.Right else PopupPosition.Bottom
        val contentView = PlayerAutoOrientationPopupView(
            activity,
            MultiWindowPreviewDoubleLockDelegate(
                activity,
                item,
                isLandscape
            ),
            isLandscape
        )
        PopupBuilder.Builder(activity)
            .popupPosition(position)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .asCustom(contentView)
            .show()
    }
}
