/*
 * Binds each VideoResolutionItem to a list row that shows its name.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import resources4.ColorIds
import resources4.LayoutIds
import resources4.ViewIds

//录像分辨率列表的adapter
class VideoResolutionItemAdapter : BaseQuickAdapter<VideoResolutionItem, BaseViewHolder>(
    LayoutIds.itemVideoResolution
) {
    /**
     * The row's look depends only on the item, so a changed isSelected shows once the row is
     * rebound.
     */
    override fun convert(holder: BaseViewHolder, item: VideoResolutionItem) {
        // A selected row shows the icon and the selected text color; any other row hides the icon
        // and uses the normal color.
        holder.setText(ViewIds.resolutionName, item.name).setGone(ViewIds.selectedIcon, !item.isSelected)
            .setTextColor(
                ViewIds.resolutionName,
                if (item.isSelected) context.resources.getColor(ColorIds.textSelected)
                else context.resources.getColor(ColorIds.textNormal)
            )
    }
}
