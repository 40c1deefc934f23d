/*
 * Shows a lock overlay in a player cell window when playback fails with a password or key error,
 * and lets the user type a password into a popup. Play status callbacks sort each failure into
 * keyErrorType and set the tip text. Tapping the icon opens the input dialog, which snapshots
 * keyErrorType into lastKeyErrorType and, on confirm, passes the window index, that type and the
 * typed text to playerAbility.onPlayKeyError. Binding a cell window or a play info change checks
 * the current channel for a channel password error, which takes precedence over other states. A
 * played stream, a new play request, unbinding or resetUI clear keyErrorType, and the popup is
 * closed only when it was prompting for an NVR channel password.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.fendarel.RouterProviders
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.constant.SMBPlayConstant
import com.galtedex.core.ui.pop.EditTextDialogPopup
import insets.PopupHelper
import logger2.NorveBexLogger
import app.ui.popup.TextCallback
import res.R

/**
 * Des:密码错误视图
 */
class PlayerPermissionErrorCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    val playerAbility: PlayerAbility,
) : PlayerCommonCustomView(context, playWindowMode) {

    companion object {
        private const val KEY = "player_permission_error"
    }

    /**
     * A new popup is created on each icon tap and is not destroyed on dismiss, so setTipContent
     * and resetKeyError act on the most recent one.
     */
    private var inputPopup: EditTextDialogPopup? = null
    /**
     * The failure kind for this window. While it is NONE, onPlayStatusCallback never shows the
     * overlay and onPlayInfoBeanChange does not re-show it.
     */
    private var keyErrorType: PlayKeyErrorType = PlayKeyErrorType.NONE
    /**
     * This is the type captured when the dialog opened, so the confirm callback reports the type
     * the user was prompted for even if keyErrorType changes while the dialog is up.
     */
    private var lastKeyErrorType: PlayKeyErrorType = PlayKeyErrorType.NONE

    //是否密码输入弹框正在显示中
    private fun isPopupShowing(): Boolean {
        // Returns false when no popup has been created yet.
        return inputPopup != null && inputPopup!!.A()
    }

    /** 密码输入框 */
    private fun showInputDialog() {
        this.lastKeyErrorType = this.keyErrorType
        // DEVICE_PWD picks the device password title and NVR_CHANNEL_PWD the NVR encryption title.
        // CUSTOM_PWD and NONE fall back to the generic input prompt.
        val title = when (lastKeyErrorType) {
            PlayKeyErrorType.DEVICE_PWD -> {
                R.string.RC_Dialog_Input_Title
            }
            PlayKeyErrorType.NVR_CHANNEL_PWD -> {
                R.string.RC_Layout_NvrEncrypt
            }
            else -> {
                R.string.res_input_prompt
            }
        }
        inputPopup = EditTextDialogPopup(
            context,
            context.getString(title),
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]",
            hint = context.getString(R.string.SADP_Tips_Password_Prompt),
            maxLength = 32,
            editTextColor = R.color.gray3,
            confirmListener = TextCallback { s ->
                //确认键回调
                val winIndex = playerWindowInfo?.winIndex ?: 0
                // The window index falls back to 0 when no window info is bound.
                playerAbility.onPlayKeyError(winIndex, lastKeyErrorType, s)
            },
            dismissOnTouchOutside = false,
            autoFocusEditText = true
        )
        // The popup is shown centred with the soft keyboard opened, and touching outside does not
        // close it.
        PopupHelper.PopupBuilder(context)
            .autoOpenSoftInput(true)
            .hasNavigationBar(false)
            .hasStatusBar(true)
            .isDestroyOnDismiss(false)
            .dismissOnTouchOutside(false)
            .autoFocusEditText(true)
            .asCenterInputPopup(inputPopup!!).I()

    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun getKey(): String {
        return KEY
    }

    override fun bindCommonViews(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(R.drawable.play_icon_lock_close)
        tvCommon.text = context.getString(R.string.play_status_authentication_failure)

    }

    override fun bindIconClick(ivCommon: ImageView) {
        showInputDialog()
    }

    override fun hide() {
        super.hide()
        NorveBexLogger.debug(
            "SMBPlay",
            "PlayerPermissionErrorCustomView hide winIndex=${playerWindowInfo?.winIndex}"
        )
    }

    /**
     * Closes any open dialog and clears only lastKeyErrorType. Callers reset keyErrorType
     * themselves.
     */
    fun resetKeyError() {
        this.inputPopup?.dismiss()
        this.lastKeyErrorType = PlayKeyErrorType.NONE
    }

    /**
     * Does nothing when no dialog has been created.
     */
    fun setTipContent(tipContent: String) {
        inputPopup?.showHint(tipContent)
    }

    override fun onCellWindowBound(window: CellWindow, info: PlayerWindowInfo?) {
        super.onCellWindowBound(window, info)
        // Hides any overlay left over from the previously bound window, so that only a channel
        // password error on the new window shows it again.
        if (isVisible) {
            hide()
        }
        checkChannelPwdError(info)
    }

    /**
     * Returns true only when it has shown the overlay for a channel password error. It returns
     * false on null info, no play entity, no current channel or no error.
     */
    private fun checkChannelPwdError(info: PlayerWindowInfo?): Boolean {
        if (info == null) {
            return false
        }
        val playEntity = playerAbility.getPlayEntity(info.winIndex)
        val channel = playEntity?.currentChannel ?: return false
        if (channel.isChannelPwdError()) {
            this.keyErrorType = PlayKeyErrorType.NVR_CHANNEL_PWD
            tvCommon.text = context.getString(R.string.res_channel_password_error)
            show()
            bringToFront()
            return true
        }
        return false
    }

    override fun onCellWindowUnbound(window: CellWindow) {
        super.onCellWindowUnbound(window)
        // Clearing the type here stops a later play info change from re-showing the overlay for a
        // window that is no longer bound.
        this.keyErrorType = PlayKeyErrorType.NONE
        if (isVisible) {
            hide()
        }
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        // Ignores changes for any window info other than the one bound to this view.
        if (playerWindowInfo == null || playerWindowInfo != info) {
            return
        }
        // A channel password error wins over the privacy and offline checks below.
        if (checkChannelPwdError(info)) {
            return
        }
        // Privacy mode or an offline device hides the overlay. Once neither holds, a pending error
        // is shown again.
        if (playerWindowInfo.isPrivacyMode || playerWindowInfo.isOfflineDevice) {
            hide()
        } else if (keyErrorType != PlayKeyErrorType.NONE) {
            //离开隐私模式显示失败原因
            show()
        }
    }

    /**
     * 播放状态切换通知
     * @param winIndex  播放的窗体id
     * @param subIndex  播放的子窗体id
     * @param type      播放状态类型
     */
    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, type: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, type)
        if (!checkWinIndexHit(winIndex)) {
            return
        }
        // tipContent stays empty for status types that are not matched, so the check after the
        // when returns without showing anything.
        var tipContent: String? = ""
        when (type) {
            PlayStatusType.eplayHlsKeyError,
            PlayStatusType.eplayRtspKeyMismatch,
            PlayStatusType.ePlayDhHttpKeyError -> {
                // If a key error is already on screen, the existing type and text are kept rather
                // than overwritten.
                if (keyErrorType != PlayKeyErrorType.NONE && isVisible) {
                    return
                }
                // The entity is looked up by the parent device index derived from winIndex, not by
                // the window itself.
                val deviceIndex = PlayerUtil.getParentIndexByWinIndex(winIndex)
                val entity = playerAbility.getPlayEntity(deviceIndex)
                val deviceEntity = entity?.deviceEntity
                // Devices using encrypt type 3 are treated as device password errors with the
                // dynamic key message. All others get CUSTOM_PWD with the generic authentication
                // failure message.
                if (deviceEntity != null && deviceEntity.isUseEncryptType3()) {
                    NorveBexLogger.debug(
                        "SMBPlay",
                        "PlayerPermissionErrorCustomView hasTCMAbility winIndex=${playerWindowInfo?.winIndex}"
                    )
                    keyErrorType = PlayKeyErrorType.DEVICE_PWD
                    tipContent = context.getString(R.string.play_dynamic_key_error)
                } else {
                    keyErrorType = PlayKeyErrorType.CUSTOM_PWD
                    tipContent = context.getString(R.string.play_status_authentication_failure)
                }
            }
            PlayStatusType.eStreamPlayed -> {
                // A played stream means the key was accepted. The open dialog is closed only when
                // it was prompting for an NVR channel password, and the overlay is hidden in every
                // case.
                if (isPopupShowing()) {
                    if (lastKeyErrorType == PlayKeyErrorType.NVR_CHANNEL_PWD) {
                        resetKeyError()
                    }
                }
                keyErrorType = PlayKeyErrorType.NONE
                if (isVisible) {
                    hide()
                }
            }
            else -> {
                // Other statuses count as device password errors when the play router classifies
                // the code as PWD_ERR or LOCAL_PWD_ERR, when the type is ePlayFailed with one of
                // the listed codes, or when the code is one of the other listed values.
                if (RouterProviders.factory.getPlay()
                        .localDevPlayState(
                            type?.code.orEmpty(), type?.type
                        ) == SMBPlayConstant.LOCAL_DEV_TYPE.PWD_ERR
                    || RouterProviders.factory.getPlay()
                        .localDevPlayState(
                            type?.code.orEmpty(), type?.type
                        ) == SMBPlayConstant.LOCAL_DEV_TYPE.LOCAL_PWD_ERR
                    || (type === PlayStatusType.ePlayFailed && (type.code == "3"
                        || type.code == "401000"))
                    || type?.code == "9050" || type?.code == "13005"
                ) {
                    keyErrorType = PlayKeyErrorType.DEVICE_PWD
                    //密码错误
                    tipContent = context.getString(
                        R.string.play_dynamic_key_error
                    )
                } else {
                    // keyErrorType is left untouched here, but the empty tip stops the overlay
                    // from showing.
                    tipContent = ""
                }
            }
        }
        // For example, eStreamPlayed sets NONE and returns here. An unmatched status also returns,
        // even if keyErrorType is still set from an earlier error.
        if (keyErrorType == PlayKeyErrorType.NONE || TextUtils.isEmpty(tipContent)) {
            return
        }
        tvCommon.text = tipContent
        show()
        this.bringToFront()
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // This match uses subIndex as well, unlike onPlayStatusCallback.
        if (!checkWinIndexHit(winIndex, subIndex)) {
            return
        }
        if (isPopupShowing()) {
            if (lastKeyErrorType == PlayKeyErrorType.NVR_CHANNEL_PWD) {
                resetKeyError()
            }
        }
        // A new play request always clears the error and hides the overlay, following the same
        // dialog rule as eStreamPlayed.
        keyErrorType = PlayKeyErrorType.NONE
        hide()
    }

    override fun resetUI() {
        super.resetUI()
        // With the type cleared, onPlayInfoBeanChange will not re-show the overlay until a new
        // error status arrives.
        keyErrorType = PlayKeyErrorType.NONE
    }

    override fun show() {
        super.show()
        NorveBexLogger.debug(
            "SMBPlay",
            "PlayerPermissionErrorCustomView show winIndex=${playerWindowInfo?.winIndex} keyErrorType=$keyErrorType"
        )
    }

}
