/*
 * Shows a "no recording file" icon and text inside the video surface. It starts hidden once added
 * and hides again whenever play is requested for its window. Nothing here shows it, and the icon
 * has no click action.
 */
package com.ralrevel.play.customview

import android.content.Context
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import res.DrawableIds
import res.StringRes2

/**
 * 录像文件缺失自定义子窗口view
 */
class PlayerNoRecordFileCustomView(context: Context, playWindowMode: PlayWindowMode) :
    PlayerCommonCustomView(context, playWindowMode) {

    override fun bindCommonViews(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(DrawableIds.ic_no_data)
        tvCommon.text = context.getString(StringRes2.no_record_file)
    }

    override fun getCustomViewType(): CustomViewType =
        CustomViewType.IN_SURFACE_WINDOW

    override fun getKey(): String =
        "player_no_record_file"

    override fun bindIconClick(ivCommon: ImageView) {
    }

    /**
     * Hiding on add keeps it invisible until another component calls show.
     */
    override fun onAdded() {
        super.onAdded()
        hide()
    }

    override fun onRequestPlay(winIndex: Int, step: Int) {
        super.onRequestPlay(winIndex, step)
        // Only a request for this window, matched by index and step, hides it.
        if (!checkWinIndexHit(winIndex, step)) return
        hide()
    }

    companion object
}
