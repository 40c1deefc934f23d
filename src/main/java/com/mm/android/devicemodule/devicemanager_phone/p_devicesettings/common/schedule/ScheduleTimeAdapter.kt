/*
 * Shows the time text of each DetectWeekTimeBean in one row and passes long presses on a row to an
 * optional callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule

import android.view.View
import android.widget.TextView
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import resources6.ResourceIds
import resources6.ResourceIds2

/**
 * 计划时间适配器
 */
class ScheduleTimeAdapter : BaseSingleTypeAdapter<DetectWeekTimeBean, ScheduleTimeAdapter.ScheduleTimeViewHolder>(ResourceIds2.schedule_time_item) {
    override fun bindDataToViewHolder(
        holder: ScheduleTimeViewHolder?,
        bean: DetectWeekTimeBean?,
        position: Int
    ) {
        holder?.timeView?.text = bean?.time
        holder?.itemView?.setOnLongClickListener {
            // The position is captured at bind time, so after items move without a rebind the
            // callback gets the old index; returning true consumes the long press.
            longClickCallback?.invoke(position)
            true
        }
    }

    override fun buildViewHolder(itemView: View): ScheduleTimeViewHolder {
        return ScheduleTimeViewHolder(itemView)
    }

    /**
     * While this is null, long presses are still consumed but nothing is notified.
     */
    private var longClickCallback: ((position: Int) -> Unit)? = null

    fun setLongClickCallback(callback: ((position: Int) -> Unit)?) {
        longClickCallback = callback
    }

    open class ScheduleTimeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * This can be null if the item layout has no view with this id, so callers go through a
         * safe call.
         */
        val timeView: TextView? = itemView.findViewById<TextView>(ResourceIds.schedule_time_text)
    }
}
