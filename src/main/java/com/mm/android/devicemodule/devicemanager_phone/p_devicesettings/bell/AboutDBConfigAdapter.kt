/*
 * Binds each AboutDSInfo row to its name and a check image whose selected state follows isChecked.
 * Taps on the check image go to the activity's child-click listener.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo
import resources6.ResourceIds
import resources6.ResourceIds2

class AboutDBConfigAdapter : BaseQuickAdapter<AboutDSInfo, BaseViewHolder>(ResourceIds2.item_about_db_config) {

    init {
        addChildClickViewIds(ResourceIds.check_image)
    }

    override fun convert(holder: BaseViewHolder, item: AboutDSInfo) {
        holder.setText(ResourceIds.device_name,item.name)
        holder.getView<ImageView>(ResourceIds.check_image).isSelected = item.isChecked
        // Hides the divider on the last row only. For example, with 3 items the row at position 2
        // has none.
        holder.setGone(ResourceIds.divider_line,this.getItemPosition(item) == data.size - 1)
    }
}
