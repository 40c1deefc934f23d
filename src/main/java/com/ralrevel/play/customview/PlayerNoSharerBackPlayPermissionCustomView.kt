/*
 * Shows a "no playback permission" overlay inside the video surface when a custom message with
 * code 8005 arrives for its window, and brings it to the front. It hides when play begins or is
 * requested for that window. Window info saying the device is sleeping or offline hides only the
 * inner vCommon view, which show restores. In window mode 4, scale changes resize the icon and the
 * text margin.
 */
package com.ralrevel.play.customview

import android.content.Context
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import app.ext.dpToPixels
import res.DrawableIds
import res.IdRes2
import res.StringRes2

/**
 * 授权用户历史权限为无权限的自定义子窗口view
 */
class PlayerNoSharerBackPlayPermissionCustomView(context: Context, playWindowMode: PlayWindowMode) :
    PlayerCommonCustomView(context, playWindowMode) {
    /**
     * Resolved from parentView on first access and cached afterwards.
     */
    val vCommon: View by lazy { parentView.findViewById<View>(IdRes2.v_common) }

    /**
     * Multiplies the 48dp icon square and 8dp text top margin by scale, then truncates to pixels.
     * For example, scale 1.5 gives a 72dp icon and a 12dp margin. The margin changes only when the
     * text uses LinearLayout params. requestLayout makes the new sizes take effect.
     */
    private fun applyScale(scale: Float) {
        ivCommon.layoutParams?.let {
            it.width = (48.dpToPixels() * scale).toInt()
            it.height = (48.dpToPixels() * scale).toInt()
        }
        tvCommon.layoutParams?.let {
            if (it is LinearLayout.LayoutParams) {
                it.topMargin = (8.dpToPixels() * scale).toInt()
            }
        }
        requestLayout()
    }

    override fun bindCommonViews(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(DrawableIds.ic_no_data)
        tvCommon.text = context.getString(StringRes2.no_backplay_permission)
    }

    override fun getCustomViewType(): CustomViewType =
        CustomViewType.IN_SURFACE_WINDOW

    override fun getKey(): String =
        "player_sharer_no_backplay"

    override fun bindIconClick(ivCommon: ImageView) {
    }

    override fun onCustomMessage(winIndex: Int, step: Int, message: CustomMessage?) {
        super.onCustomMessage(winIndex, step, message)
        if (!checkWinIndexHit(winIndex)) return
        // A null message or code does nothing. bringToFront puts the overlay above sibling views
        // in the same parent.
        if (message?.code?.toInt() == 8005) {
            show()
            bringToFront()
        }
    }

    override fun onPlayBegan(winIndex: Int, step: Int, playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, step, playerWindowInfo)
        if (!checkWinIndexHit(winIndex)) return
        hide()
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        playerWindowInfo?.let {
            if (!checkWinIndexHit(it.winIndex)) return
            //休眠或离线的时候不展示
            if (it.isSleeping || it.isOfflineDevice) {
                // Hides only the inner view, not the whole overlay; a later show sets it visible
                // again.
                vCommon?.visibility = View.GONE
            }
        }
    }

    override fun onRequestPlay(winIndex: Int, step: Int) {
        super.onRequestPlay(winIndex, step)
        if (!checkWinIndexHit(winIndex)) return
        hide()
    }

    override fun onScaleChange(scale: Float, currPlaystep: Int, isVideoPlay: Boolean, isEnableZoom: Boolean) {
        super.onScaleChange(scale, currPlaystep, isVideoPlay, isEnableZoom)
        // Scaling happens only in mode 4, and then only when parentView exists or zoom is enabled.
        if (playWindowMode.mode == 4) {
            if (parentView != null || isEnableZoom) {
                applyScale(scale)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each size change forces the text visible again.
        tvCommon.visibility = View.VISIBLE
    }

    override fun show() {
        super.show()
        // Undoes the GONE that onPlayInfoBeanChange may have set on the inner view.
        vCommon?.visibility = View.VISIBLE
    }

    companion object
}
