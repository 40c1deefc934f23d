/*
 * Shows a privacy mode overlay in the surface window of a player cell while the bound device is in
 * privacy mode, online, and not playing back. Binding, play info changes and play requests for a
 * matching window all re-check through updatePrivacyState, and unbinding always hides the overlay.
 * Tapping the icon calls playerAbility.setPlayEntity with false when the device grants privacy
 * operation permission, and otherwise shows a no-permission toast.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.fendarel.RouterProviders
import res.R

/**
 * Des: 隐私模式
 */
class PlayerPrivateModeCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    val playerAbility: PlayerAbility,
) : PlayerCommonCustomView(context, playWindowMode) {

    companion object {
        const val KEY = "player_private_mode"
    }

    /**
     * 更新是否显示遮罩层
     */
    private fun updatePrivacyState() {
        // When no window info is bound, visibility is left as it is.
        playerWindowInfo?.let {
            val outerCam = playerWindowInfo.camera
            // A null camera counts as not playing back.
            val isPlayBack = outerCam != null && outerCam.isPlayback
            // For example, privacy mode on an online live view shows the overlay, while privacy
            // mode on a playback camera or an offline device hides it.
            if (it.isPrivacyMode && !it.isOfflineDevice && !isPlayBack) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun getKey(): String {
        return KEY
    }

    override fun bindCommonViews(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(R.drawable.play_icon_private)
        tvCommon.text = context.getString(R.string.privacy_mode)

    }

    override fun bindIconClick(ivCommon: ImageView) {
        playerWindowInfo?.let { windowInfo ->
            val playEntity = playerAbility.getPlayEntity(windowInfo.winIndex)
            playEntity?.let {
                // Without permission, the play entity is left unchanged and only the toast
                // appears.
                val hasPermission = playEntity.deviceEntity.hasPrivacyOperatePermission()
                if (hasPermission) {
                    playerAbility.setPlayEntity(it, false)
                } else {
                    RouterProviders.factory.getAppBridge().showToast(ivCommon.context,  R.string.GP_MSG_NO_PERMISSION)
                }
            }
        }
    }

    override fun onCellWindowBound(window: CellWindow, info: PlayerWindowInfo?) {
        super.onCellWindowBound(window, info)
        // Only window info belonging to this view's window triggers a re-check, and otherwise
        // visibility is kept.
        if (info != null && checkWinIndexHit(info.winIndex)) {
            updatePrivacyState()
        }
    }

    override fun onCellWindowUnbound(window: CellWindow) {
        super.onCellWindowUnbound(window)
        hide()
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(info)
        if (info != null && checkWinIndexHit(info.winIndex)) {
            updatePrivacyState()
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // Only winIndex is matched here, and subIndex is ignored.
        if (checkWinIndexHit(winIndex)) {
            updatePrivacyState()
        }
    }
}
