/*
 * Shows a failure overlay inside one playback window's surface. A play status callback shows it
 * when it reports a network abort, play or seek failure, timeout, busy live stream, or an unknown
 * status of type 99 or 3, and sets the text to match. A new play request hides it, and so does
 * window info saying the device is offline, sleeping, in privacy mode, or out of 4G data on a
 * non-cloud camera. Tapping the icon hides the overlay, reports the retry, then asks the proxy to
 * play this window again. Two optional interceptors let callers take custom messages and status
 * callbacks before this view acts.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.RouterProviders
import com.ralrevel.common.StringIds
import com.ralrevel.play.util.SMBPlayLogHelper
import logger2.TraceLogger
import res.DrawableIds
import res.StringRes2

/**
 * 拉流失败的自定义子窗口view
 * @param [playWindowMode]  窗口模式
 * @param [playManagerProxy] 播放代理
 */
class PlayerFailedCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    val playManagerProxy: PlayManagerProxy
) : PlayerCommonCustomView(context, playWindowMode) {

    /**
     * When set and its callback returns true, status handling stops after the base class has seen
     * it, so the text and visibility stay as they are.
     */
    var customInterceptor: CustomInterceptor? = null
    /**
     * Checked before the base class; if it returns true, super.onCustomMessage is skipped
     * entirely.
     */
    var customMessageInterceptor: CustomMessageInterceptor? = null

    /**
     * Builds one map of device serial (empty string when null), channel id and decode type. RTSP
     * and HTTP real-time cameras report it as a fail retry. Every other camera reports a
     * one-element list stamped with the current time as a playback failure.
     */
    private fun reportPlayerInfo() {
        val map = HashMap<String, String>()
        map["deviceId"] = playerWindowInfo.camera.deviceSN ?: ""
        map["channelId"] = playerWindowInfo.camera.channelId.toString()
        map["deviceType"] = playerWindowInfo.camera.decodeType.toString()
        val mapList = mutableListOf<HashMap<String, String>>()
        mapList.add(map)
        val currentTimeMillis = System.currentTimeMillis()
        if (playerWindowInfo.camera is RTSPRTCamera || playerWindowInfo.camera is HttpRTCamera) {
            SMBPlayLogHelper.reportFailRetry(map)
        } else {
            SMBPlayLogHelper.retryPlaybackFailures(mapList, currentTimeMillis)
        }
    }

    override fun bindCommonViews(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(DrawableIds.ic_play_failed)
        tvCommon.text = context.getString(StringRes2.play_failed)
    }

    override fun getCustomViewType(): CustomViewType =
        CustomViewType.IN_SURFACE_WINDOW

    override fun getKey(): String =
        "player_failed"

    /**
     * Hides first, then reports, then replays this window by index through the proxy.
     */
    override fun bindIconClick(ivCommon: ImageView) {
        hide()
        reportPlayerInfo()
        playManagerProxy.playSingle(playerWindowInfo.winIndex)
    }

    override fun onCustomMessage(winIndex: Int, step: Int, message: CustomMessage?) {
        // Comparing with true means a null interceptor, or one returning false, falls through to
        // the base class.
        if (customMessageInterceptor?.onCustomMessage(winIndex, step, message) == true) return

        super.onCustomMessage(winIndex, step, message)
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        playerWindowInfo?.let {
            // Window info for any other window is ignored.
            if (!checkWinIndexHit(it.winIndex)) return
            //离线、休眠、隐私遮蔽或非云录像流量耗尽时，不需要显示播放失败界面
            if (it.isOfflineDevice || it.isSleeping || it.isPrivacyMode || (it.isFourGDataExpired() && it.camera !is CloudPBCamera)) {
                TraceLogger.debug(
                    "SMBPlay",
                    "PlayerFailedCustomView hide isOfflineDevice=${it.isOfflineDevice} isSleeping=${it.isSleeping} isPrivacyMode=${it.isPrivacyMode}"
                )
                // Only hides here; when none of these conditions hold, visibility is left
                // unchanged.
                hide()
            }
        }
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, status: PlayStatusType?) {
        // The base class always sees the status, even when the interceptor or a later check
        // returns early.
        super.onPlayStatusCallback(winIndex, subIndex, status)

        if (customInterceptor?.onPlayStatusCallback(winIndex, subIndex, status) == true) return
        if (!checkWinIndexHit(winIndex, subIndex)) return

        // A sleeping window keeps its current text and visibility.
        if (playerWindowInfo?.isSleeping == true) return

        //流量耗尽且非云录像时不展示通用失败提示
        if ((playerWindowInfo?.isFourGDataExpired() == true) && (playerWindowInfo?.camera !is CloudPBCamera)) return
        // Example: ePlayFailed sets play_error and shows. eStatusUnknown with type 99 asks the
        // play router for text from code and type, then shows. eStatusUnknown with type 5 hits the
        // final else and returns without showing.
        if (status == PlayStatusType.eNetworkAbort || status == PlayStatusType.ePlayFailed || status == PlayStatusType.eSeekFailed) {
            tvCommon.text = context.resources.getString(StringIds.play_error)
        } else if (status == PlayStatusType.eStatusTimeOut) {
            tvCommon.text = context.resources.getString(StringIds.play_timeout)
        } else if (status == PlayStatusType.ePlayLiveBusy) {
            tvCommon.text = context.resources.getString(StringRes2.live_busy)
        } else if (status == PlayStatusType.eStatusUnknown && (status.type == 99 || status.type == 3)) {
            tvCommon.text =
                RouterProviders.getPlay().getStrByPlayCode(context, status.code, status.type)
        } else {
            // Unlisted statuses neither change the text nor hide the view.
            return
        }
        show()
    }

    override fun onRequestPlay(winIndex: Int, step: Int) {
        super.onRequestPlay(winIndex, step)
        // Only a request matching this window hides the overlay, so the failure message is gone
        // before the new attempt.
        if (!checkWinIndexHit(winIndex, step)) return
        TraceLogger.debug("SMBPlay", "PlayerFailedCustomView hide onRequestPlay")
        hide()
    }

    companion object
}
