/*
 * Shows a "no channel" icon and text over the whole cell, not just the video surface. It hides
 * itself as soon as it is added and again on each play request for its window. Nothing in this
 * class shows it, and tapping the icon does nothing.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import res.DrawableIds
import res.StringRes2

/**
 * 无通道自定义子窗口view
 * @param [playWindowMode]  窗口模式
 * @param [playManagerProxy] 播放代理
 */
class PlayerNoChannelCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    playManagerProxy: PlayManagerProxy
) : PlayerCommonCustomView(context, playWindowMode) {

    override fun bindCommonViews(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(DrawableIds.ic_no_data)
        tvCommon.text = context.getString(StringRes2.no_channel)
    }

    override fun getCustomViewType(): CustomViewType =
        CustomViewType.IN_CELL_WINDOW

    override fun getKey(): String =
        "player_no_channel"

    /**
     * Intentionally empty: the icon has no click action for this state.
     */
    override fun bindIconClick(ivCommon: ImageView) {
    }

    /**
     * Hidden right after being added, so it stays invisible until some caller shows it.
     */
    override fun onAdded() {
        super.onAdded()
        hide()
    }

    override fun onRequestPlay(winIndex: Int, step: Int) {
        super.onRequestPlay(winIndex, step)
        // Requests for other windows leave visibility untouched.
        if (!checkWinIndexHit(winIndex, step)) return
        hide()
    }

    /**
     * Only delegates to the base class.
     */
    override fun show() {
        super.show()
    }

    companion object
}
