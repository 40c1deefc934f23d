/*
 * An adapter that shows a list of strings in one item layout and styles each row for the current
 * orientation. The `landscape` flag, set at construction or through setLandscape, picks the text
 * color and the check image for every row. Binding reads the flag, so the new styling applies only
 * to rows bound after the flag changes.
 */
package com.mm.android.chb.playphone.views

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mm.android.chb.playmodule.R

class MultiWindowPreviewDoubleLockAdapter(isLandscape: Boolean) :
    BaseQuickAdapter<String, QuickViewHolder>() {

    private var landscape = isLandscape

    /**
     * Each row always receives both a text color and a check image, so a recycled row never keeps
     * the styling from the other orientation.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.setText(R.id.textview, item)
        if (landscape) {
            holder.setTextColor(R.id.textview, ContextCompat.getColor(context, R.color.window_preview_text_landscape))
            holder.setImageResource(R.id.btn_item_check, R.drawable.window_preview_check_landscape)
        } else {
            holder.setTextColor(R.id.textview, ContextCompat.getColor(context, R.color.window_preview_text_portrait))
            holder.setImageResource(R.id.btn_item_check, R.drawable.window_preview_check_portrait)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Every view type inflates the same item layout, so viewType has no effect on the row's
        // look.
        return QuickViewHolder(R.layout.playmodule_position_group_window_preview_item, parent)
    }

    /**
     * This only stores the flag. Rows already on screen keep their old colors until the adapter
     * binds them again.
     */
    fun setLandscape(isLandscape: Boolean) {
        landscape = isLandscape
    }
}
