/*
 * Lists split-screen layout choices, each row showing a name and a check mark. The checked item
 * gets the selected colour and a visible check. Every other row hides the check and uses the
 * landscape text colour, because this adapter takes no orientation flag.
 */
package com.ralrevel.play.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.play.bean.SplitScreenItem
import pr.ColorRes2
import pr.IdRes2
import pr.LayoutIds

class MultiWindowSplitScreenSelectAdapter() :
    BaseQuickAdapter<SplitScreenItem, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.item_multi_window_split_screen, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SplitScreenItem?
    ) {
        val checkView = holder.getView<ImageView>(IdRes2.iv_check)
        holder.setText(IdRes2.tv_split_screen_name, item?.name)
        // Both branches set the colour and the visibility because rows are recycled; setting only
        // one state would leave an earlier row's check mark or colour behind.
        if (item?.isChecked == true) {
            holder.setTextColor(IdRes2.tv_split_screen_name, ContextCompat.getColor(context, ColorRes2.color_selected))
            checkView.visibility = View.VISIBLE
        } else {
            // Unchecked rows always use the landscape colour here, whatever the device
            // orientation.
            holder.setTextColor(IdRes2.tv_split_screen_name, ContextCompat.getColor(context, ColorRes2.color_text_landscape))
            checkView.visibility = View.GONE
        }
    }
}
