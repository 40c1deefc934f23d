/*
 * RecyclerView adapter on BaseQuickAdapter that lists BottomSelectItem rows. Each row shows the
 * item's name, and checked items also get a check mark and the selected text color.
 */
package com.ralrevel.device_set.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.device_set.bean.BottomSelectItem
import resources4.ColorIds
import resources4.LayoutIds
import resources4.ViewIds

class BottomSelectAdapter: BaseQuickAdapter<BottomSelectItem, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BottomSelectItem?
    ) {
        val check = holder.getView<ImageView>(ViewIds.selectItemCheck)
        holder.setText(ViewIds.selectItemName, item?.name)
        // A null item or a false isChecked takes the unchecked branch, which hides the check and
        // applies unselectedText. Both branches set visibility and color so that reused holders do
        // not keep an earlier row's state.
        if (item?.isChecked == true) {
            check.visibility = View.VISIBLE
            holder.setTextColor(ViewIds.selectItemName, ContextCompat.getColor(context, ColorIds.selectedText))
        } else{
            check.visibility = View.GONE
            holder.setTextColor(ViewIds.selectItemName, ContextCompat.getColor(context, ColorIds.unselectedText))
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row uses the same itemBottomSelect layout, and viewType is ignored.
        return QuickViewHolder(LayoutIds.itemBottomSelect, parent)
    }

}
