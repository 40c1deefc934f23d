/*
 * Lists sync play-mode options, each row with an icon, a name and a check mark. The checked item
 * gets the selected colour, a visible check and a selected icon, so the icon drawable can show its
 * selected state. Unchecked rows hide the check, clear the icon's selected state and take a text
 * colour picked by the landscape flag. setLandscape changes that flag for later binds.
 */
package com.ralrevel.play.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.play.bean.PlayModeItem
import pr.ColorRes2
import pr.IdRes2
import pr.LayoutIds

class PlayerSyncPlayModeSelectAdapter(isLandscape: Boolean) :
    BaseQuickAdapter<PlayModeItem, QuickViewHolder>() {

    private var landscape: Boolean = isLandscape

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.item_player_sync_play_mode, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PlayModeItem?
    ) {
        val checkView = holder.getView<ImageView>(IdRes2.iv_check)
        val iconView = holder.getView<ImageView>(IdRes2.iv_mode_icon)
        holder.setText(IdRes2.tv_mode_name, item?.name)

        // iconRes is used as a drawable resource id; a null item passes -1 instead.
        iconView.setImageResource(item?.iconRes ?: -1)

        // A null item counts as unchecked.
        if (item?.isChecked == true) {
            holder.setTextColor(IdRes2.tv_mode_name, ContextCompat.getColor(context, ColorRes2.color_selected))
            checkView.visibility = View.VISIBLE
            // Both the selected and the unselected state are set explicitly, so a recycled row
            // never keeps the other state's icon look.
            iconView.isSelected = true
        } else {
            val textColor = if (landscape) {
                ContextCompat.getColor(context, ColorRes2.color_text_landscape)
            } else {
                ContextCompat.getColor(context, ColorRes2.color_text_portrait)
            }
            holder.setTextColor(IdRes2.tv_mode_name, textColor)
            checkView.visibility = View.GONE
            // 未选中时取消icon的选中效果
            iconView.isSelected = false
        }
    }

    /**
     * Only stores the flag; call it before binding, or rebind the rows afterwards to apply it.
     */
    fun setLandscape(landscape: Boolean) {
        this.landscape = landscape
    }
}
