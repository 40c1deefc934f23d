/*
 * Shows each string of the plain bottom list as a row title. BaseSingleTypeAdapter wraps each
 * inflated row with buildViewHolder, then fills it with bindDataToViewHolder.
 */
package com.mm.android.mobilecommon.ext

import android.view.View
import android.widget.TextView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder

class BottomDialogItemAdapter :
    BaseSingleTypeAdapter<String, BottomDialogItemAdapter.BottomDialogItemViewHolder>(
        R.layout.common_bottom_list_item
    ) {

    override fun bindDataToViewHolder(
        bottomDialogItemViewHolder: BottomDialogItemViewHolder?,
        data: String?,
        position: Int
    ) {
        // A null entry is shown as the text "null", because toString on a null String? returns
        // that.
        bottomDialogItemViewHolder?.itemTitleTV?.text = data.toString()
    }

    override fun buildViewHolder(itemView: View?): BottomDialogItemViewHolder {
        return BottomDialogItemViewHolder(itemView)
    }

    class BottomDialogItemViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        /**
         * Stays null if the row view is null or has no tv_item_title.
         */
        var itemTitleTV: TextView? = itemView?.findViewById(R.id.tv_item_title)
    }
}
