/*
 * Draws each CommonSpinnerItem as a row with its title and a check mark shown only when isChecked.
 * Row taps go to the single listener set by setItemClickListener. The view holder looks up the
 * title and check views once when it is built, and binding reuses them.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.sensorsetting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2

class SensorSettingAdapter :
    BaseSingleTypeAdapter<CommonSpinnerItem, SensorSettingAdapter.SensorSettingViewHolder>(ResourceIds2.item_sensor_setting) {

    private var itemClickListener: ((item: CommonSpinnerItem, position: Int) -> Unit)? = null

    override fun bindDataToViewHolder(
        holder: SensorSettingViewHolder?,
        item: CommonSpinnerItem?,
        position: Int
    ) {
        if (holder == null) return
        if (item == null) return
        holder.itemTitleTV?.let {
            it.text = item.title
        }
        // Visibility is set in both branches because holders are reused. Without that, a reused
        // row would keep the previous item's mark.
        if (item.isChecked) {
            holder.itemSelectedIV?.visibility = View.VISIBLE
            holder.itemSelectedIV?.setBackgroundResource(DrawableRes2.item_checked)
        } else {
            holder.itemSelectedIV?.visibility = View.GONE
        }
        // The click listener is set again on each bind, so a tap reports the item and position
        // from the latest binding. If no listener has been set, a tap does nothing.
        holder.itemView.setOnClickListener {
            itemClickListener?.let {
                it.invoke(item, position)
            }
        }
    }

    override fun buildViewHolder(itemView: View?): SensorSettingViewHolder {
        return SensorSettingViewHolder(itemView)
    }

    fun setItemClickListener(itemClick: ((item: CommonSpinnerItem, position: Int) -> Unit)) {
        itemClickListener = itemClick
    }

    class SensorSettingViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        /**
         * Both views are null if itemView is null or the layout lacks the id. Binding then skips
         * them through the safe calls.
         */
        val itemTitleTV = itemView?.findViewById<TextView>(ResourceIds.item_title)
        val itemSelectedIV = itemView?.findViewById<ImageView>(ResourceIds.item_selected)
    }
}
