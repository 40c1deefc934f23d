/*
 * Binds alarm push items to rows of a shared item view, with either a switch or an arrow depending
 * on whether the helper knows the alarm type. Switch taps and whole-row taps go to two separate
 * callbacks that the owning screen sets. Each callback receives the item and its position at bind
 * time.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush

import android.view.View
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.widget.CommonItemView
import app.device5.AlarmPushItem
import res.Ids
import res.Layouts

class AlarmPushAdapter : BaseSingleTypeAdapter<AlarmPushItem, AlarmPushAdapter.AlarmPushViewHolder>(
    Layouts.item_alarm_push
) {

    /**
     * Null until the owner sets it; taps before that do nothing.
     */
    private var itemSwitchListener: ((AlarmPushItem, Int) -> Unit)? = null
    private var itemClickListener: ((AlarmPushItem, Int) -> Unit)? = null

    /**
     * Returns without binding when either the holder or the item is null.
     */
    override fun bindDataToViewHolder(holder: AlarmPushViewHolder?, item: AlarmPushItem?, position: Int) {
        if (null == holder) {
            return
        }

        if (null == item) {
            return
        }

        holder.commonItem?.apply {
            showTitle(item.title)

            // Known types get a switch showing the item's state and no arrow. Other types get an
            // arrow and no switch, which matches the screen that opens a deeper level only for
            // unknown types.
            if (AlarmTypeHelper.getInstance().isKnownAlarmType(item.alarmId)) {
                showRightArrow(false)
                showSwitch(true, item.isEnabled)
            } else {
                showRightArrow(true)
                showSwitch(false)
            }

            // The last row has no divider; for a size of 3, rows 0 and 1 show one and row 2 does
            // not.
            if (position == getDataSize() - 1) {
                showDivider(false)
            } else {
                showDivider(true)
            }

            // A new listener is set on each bind, so a switch tap reports the item and position
            // bound most recently.
            setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                override fun onSwitchClick(isChecked: Boolean) {
                    itemSwitchListener?.invoke(item, position)
                }
            })
        }

        // Row taps always reach the click callback, whatever the alarm type; the owner decides
        // what to do with them.
        holder.commonItem?.setOnClickListener {
            itemClickListener?.invoke(item, position)
        }
    }

    fun setItemClickListener(itemClick: (item: AlarmPushItem, position: Int) -> Unit) {
        this.itemClickListener = itemClick
    }

    fun setItemSwitchListener(itemSwitchClick: (item: AlarmPushItem, position: Int) -> Unit) {
        this.itemSwitchListener = itemSwitchClick
    }

    override fun buildViewHolder(itemView: View?): AlarmPushViewHolder {
        return AlarmPushViewHolder(itemView)
    }

    class AlarmPushViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        /**
         * Null when the view is null or does not contain this id; the bind code then skips all of
         * its row setup.
         */
        val commonItem = itemView?.findViewById<CommonItemView>(Ids.alarm_push_item)
    }
}
