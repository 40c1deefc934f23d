/*
 * Binds each item to a row that shows the check mark and a blue title only when the item is
 * selected.
 */
package com.mm.android.mobilecommon.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mm.android.mobilecommon.R

class BottomSelectDialogItemAdapter :
    BaseQuickAdapter<BottomSelectItem, BaseViewHolder>(R.layout.item_dialog_select_list) {

    override fun convert(holder: BaseViewHolder, item: BottomSelectItem) {
        holder.setText(R.id.tv_title, item.title)
            .setGone(R.id.iv_selected, !item.isSelected)
        holder.setTextColor(
            R.id.tv_title,
            context.getColor(
                if (item.isSelected) R.color.color_blue_ff2c80ff
                else R.color.neutral_fg_2_normal
            )
        )
        // The divider is hidden only under the final row. With 3 items, only position 2 loses it.
        holder.setGone(R.id.view_divider, getItemPosition(item) == data.size - 1)
    }

}
