/*
 * Lists playback speed choices, one row per item with its name and a check mark. The checked item
 * shows the selected colour and the check; the others hide the check and use a text colour picked
 * by the landscape flag passed to the constructor. Nothing in this class changes that flag after
 * construction.
 */
package com.ralrevel.play.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.play.bean.PlaySpeedItem
import pr.ColorRes2
import pr.IdRes2
import pr.LayoutIds

class VideoPlaySpeedSelectAdapter(isLandscape: Boolean) :
    BaseQuickAdapter<PlaySpeedItem, QuickViewHolder>() {

    private var landscape: Boolean = isLandscape

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.item_video_play_speed, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PlaySpeedItem?
    ) {
        val checkView = holder.getView<ImageView>(IdRes2.iv_check)
        holder.setText(IdRes2.tv_speed_name, item?.name)
        // A null item counts as unchecked, so its row hides the check and gets no name text.
        if (item?.isChecked == true) {
            holder.setTextColor(IdRes2.tv_speed_name, ContextCompat.getColor(context, ColorRes2.color_selected))
            checkView.visibility = View.VISIBLE
        } else {
            // The orientation affects only unchecked rows; the selected colour is the same in both
            // orientations.
            val textColor = if (landscape) {
                ContextCompat.getColor(context, ColorRes2.color_text_landscape)
            } else {
                ContextCompat.getColor(context, ColorRes2.color_text_portrait)
            }
            holder.setTextColor(IdRes2.tv_speed_name, textColor)
            // Hidden with GONE rather than made invisible, so the check frees its space in the
            // row's layout.
            checkView.visibility = View.GONE
        }
    }

}
