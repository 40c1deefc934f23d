/*
 * Lists download channel options as rows with an icon and a name. Unlike the other selection
 * adapters, it reads no checked state. Every row gets the same text colour and an unselected icon,
 * so the list acts as a plain menu of choices.
 */
package com.ralrevel.play.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.play.bean.DownloadModeItem
import pr.ColorRes2
import pr.IdRes2
import pr.LayoutIds

class PlayerDownloadChannelSelectAdapter() :
    BaseQuickAdapter<DownloadModeItem, QuickViewHolder>() {

    /**
     * Set to false here and never reassigned in this class, so rows get the portrait text colour.
     */
    private var landscape: Boolean = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.item_player_download_channel, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: DownloadModeItem?
    ) {
        val iconView = holder.getView<ImageView>(IdRes2.iv_mode_icon)
        holder.setText(IdRes2.tv_mode_name, item?.name)

        // iconRes is used as a drawable resource id; a null item passes -1 instead.
        iconView.setImageResource(item?.iconRes ?: -1)

        val textColor = if (landscape) {
            ContextCompat.getColor(context, ColorRes2.color_text_landscape)
        } else {
            ContextCompat.getColor(context, ColorRes2.color_text_portrait)
        }
        // The colour is applied on every bind, so recycled rows cannot carry a different colour
        // over.
        holder.setTextColor(IdRes2.tv_mode_name, textColor)

        // 取消选中效果
        iconView.isSelected = false

    }
}
