/*
 * Shows the resolution choices as rows, each with a name and a check mark. A checked item gets the
 * selected colour and a visible check. Unchecked rows hide the check and take a text colour chosen
 * by the landscape flag. The flag starts from the constructor and can be changed with
 * setLandscape, which affects only rows bound after the change.
 */
package com.ralrevel.play.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.play.bean.ResolutionItem
import pr.ColorRes2
import pr.IdRes2
import pr.LayoutIds

class MultiWindowResolutionSelectAdapter(isLandscape: Boolean) :
    BaseQuickAdapter<ResolutionItem, QuickViewHolder>() {

    private var landscape: Boolean = isLandscape

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.item_multi_window_resolution, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ResolutionItem?
    ) {
        val checkView = holder.getView<ImageView>(IdRes2.iv_check)
        // A null item gives no name here and then falls into the unchecked styling below.
        holder.setText(IdRes2.tv_resolution_name, item?.name)
        if (item?.isChecked == true) {
            holder.setTextColor(IdRes2.tv_resolution_name, ContextCompat.getColor(context, ColorRes2.color_selected))
            checkView.visibility = View.VISIBLE
        } else {
            // The orientation only changes the colour of unchecked rows; the selected colour is
            // the same in both orientations.
            val textColor = if (landscape) {
                ContextCompat.getColor(context, ColorRes2.color_text_landscape)
            } else {
                ContextCompat.getColor(context, ColorRes2.color_text_portrait)
            }
            holder.setTextColor(IdRes2.tv_resolution_name, textColor)
            checkView.visibility = View.GONE
        }
    }

    /**
     * Stores the flag only; rows already on screen keep their colour until the caller triggers a
     * rebind, for example with notifyDataSetChanged.
     */
    fun setLandscape(landscape: Boolean) {
        this.landscape = landscape
    }
}
