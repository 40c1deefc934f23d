/*
 * Binds a list of strings into bottom-dialog rows, with each row showing one string in its title
 * view.
 */
package com.ralrevel.add_device.ext

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds

class BottomDialogItemAdapter : BaseQuickAdapter<String, BottomDialogItemAdapter.BottomDialogItemViewHolder>() {

    override fun onBindViewHolder(holder: BottomDialogItemViewHolder, position: Int, item: String?) {
        item?.let {
            // The title view is looked up as nullable, so a layout without it leaves the row blank
            // instead of throwing.
            holder.itemTitleTV?.text = it
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BottomDialogItemViewHolder {
        // Every row uses the same layout, and viewType is ignored.
        return BottomDialogItemViewHolder(LayoutIds.itemBottomDialog, parent)
    }

    class BottomDialogItemViewHolder(@LayoutRes resId: Int, parent: ViewGroup) : QuickViewHolder(resId, parent) {
        val itemTitleTV: TextView? = itemView.findViewById(ViewIds.itemTitle)
    }

}
