/*
 * Shows a list of strings as rows of the item_bottom_dialog layout. Each holder looks up its title
 * TextView once, when it is built, and binding writes the row's string into it; a null item shows
 * the text "null", because Kotlin's toString on a null receiver returns that.
 */
package com.mm.android.deviceaddphone.ext

import android.view.View
import android.widget.TextView
import app.resources2.IdRes2
import app.resources2.LayoutIds
import com.mm.android.care.common.base.adapter.BaseSingleTypeAdapter
import com.mm.android.care.common.base.adapter.BaseViewHolder

class BottomDialogItemAdapter : BaseSingleTypeAdapter<String, BottomDialogItemAdapter.BottomDialogItemViewHolder>(LayoutIds.item_bottom_dialog) {
    override fun buildViewHolder(itemView: View?): BottomDialogItemViewHolder {
        return BottomDialogItemViewHolder(itemView)
    }

    override fun bindDataToViewHolder(holder: BottomDialogItemViewHolder?, item: String?, position: Int) {
        holder?.itemTitleTV?.text = item.toString()
    }

    class BottomDialogItemViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        /**
         * The lookup yields null when the holder has no view, and the safe call in
         * bindDataToViewHolder then skips the row.
         */
        val itemTitleTV = itemView?.findViewById<TextView>(IdRes2.tv_item_title)
    }
}
