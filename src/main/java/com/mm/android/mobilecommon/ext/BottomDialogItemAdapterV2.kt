/*
 * Shows Item rows with a title, an optional description and a selection mark. A row counts as
 * selected when its key equals selected's key, so equal keys match even on different objects.
 */
package com.mm.android.mobilecommon.ext

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.extensions.showByFlag

class BottomDialogItemAdapterV2 :
    BaseSingleTypeAdapter<Item, BottomDialogItemAdapterV2.BottomDialogItemViewHolderV2>(
        R.layout.common_bottom_list_item_v2
    ) {

    /**
     * Set by the caller before the dialog is shown. When it is null, only rows whose own key is
     * null compare equal.
     */
    var selected: Item? = null

    override fun bindDataToViewHolder(
        bottomDialogItemViewHolder: BottomDialogItemViewHolderV2?,
        data: Item,
        position: Int
    ) {
        bottomDialogItemViewHolder?.itemTitleTV?.text = data.title
        // GONE removes the description's space, and both branches set visibility, so a recycled
        // row never keeps the previous row's state.
        if (data.desc == null) {
            bottomDialogItemViewHolder?.itemDescTV?.visibility = View.GONE
        } else {
            bottomDialogItemViewHolder?.itemDescTV?.visibility = View.VISIBLE
            bottomDialogItemViewHolder?.itemDescTV?.text = data.desc
        }
        // Passes whether this row's key equals the selected key, checked again on every bind.
        bottomDialogItemViewHolder?.itemSelectedIV.showByFlag(data.key == selected?.key)
    }

    override fun buildViewHolder(itemView: View): BottomDialogItemViewHolderV2 {
        return BottomDialogItemViewHolderV2(itemView)
    }

    class BottomDialogItemViewHolderV2(itemView: View) : BaseViewHolder(itemView) {
        var itemTitleTV: TextView = itemView.findViewById(R.id.tv_item_title)
        var itemDescTV: TextView = itemView.findViewById(R.id.tv_item_desc)
        var itemSelectedIV: ImageView = itemView.findViewById(R.id.iv_selected)
    }
}
