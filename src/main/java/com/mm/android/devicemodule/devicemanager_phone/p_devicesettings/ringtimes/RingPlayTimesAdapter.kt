/*
 * Binds each RingTimesBean to a row showing its count text, with the check image for the selected
 * item and a transparent color resource otherwise.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.ringtimes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mm.android.devicemodule.R

class RingPlayTimesAdapter :
    BaseQuickAdapter<RingTimesBean, BaseViewHolder>(R.layout.r_item_adapter_ring_time) {
    override fun convert(holder: BaseViewHolder, item: RingTimesBean) {
        holder.setText(R.id.tvContent, item.ringTime)
            .setImageResource(R.id.ivSelected, if (item.isSelected) R.drawable.r_add_selected else R.color.trans)
    }
}
