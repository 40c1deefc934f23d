/*
 * Lists string labels, one per row, and highlights the row whose position matches a stored index
 * by giving it a different background drawable when it is bound.
 */
package com.ralrevel.play.ui.video.occlusion

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import pr.DrawableIds
import pr.IdRes2
import pr.LayoutIds

class AreaListAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val label = holder.getView<TextView>(IdRes2.areaNameText)
        val indicator = holder.getView<View>(IdRes2.areaItemBackground)
        // With selectedPosition 2, only the third row gets the selected drawable.
        indicator.setBackgroundResource(
            if (position == selectedPosition) DrawableIds.areaItemSelected else DrawableIds.areaItemNormal
        )
        label.text = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutIds.areaListItem, parent)
    }

    /**
     * Only stores the index; rows change when they are next bound.
     */
    fun setSelectedPosition(newPosition: Int) {
        selectedPosition = newPosition
    }
}
