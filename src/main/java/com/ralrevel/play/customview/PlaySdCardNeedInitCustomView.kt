/*
 * Shows a fixed in-cell prompt, an icon and message, telling the user that the device's SD card
 * needs initialising. It fills in the common icon and text views that PlayerCommonCustomView
 * supplies.
 */
package com.ralrevel.play.customview

import android.content.Context
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.play.R

class PlaySdCardNeedInitCustomView(context: Context, playWindowMode: PlayWindowMode) :
    PlayerCommonCustomView(context, playWindowMode) {
    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW;
    }

    override fun getKey(): String {
        return "play_sdcard_need_init"
    }

    /**
     * The icon gets no click action here.
     */
    override fun bindIconClick(ivCommon: ImageView) {
    }

    override fun bindCommonViews(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(R.drawable.common_icon_no_sdcard)
        tvCommon.text = context.getString(R.string.device_sdcard_need_init)
    }
}
