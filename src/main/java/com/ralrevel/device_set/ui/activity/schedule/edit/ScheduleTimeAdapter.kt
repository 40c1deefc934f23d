/*
 * Binds each DetectWeekTimeBean's time text into a row. The row's background depends on its
 * position in the list, so the rows read as one grouped block. Taps on the click area are reported
 * as child clicks.
 */
package com.ralrevel.device_set.ui.activity.schedule.edit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrevel.device_set.ui.activity.schedule.DetectWeekTimeBean
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.ViewIds

class ScheduleTimeAdapter :
    BaseQuickAdapter<DetectWeekTimeBean, BaseViewHolder>(LayoutIds.itemScheduleTime) {

    init {
        addChildClickViewIds(ViewIds.timeItemClickArea)
    }

    override fun convert(holder: BaseViewHolder, item: DetectWeekTimeBean) {
        holder.setText(ViewIds.tvScheduleTime, item.time)
        // A single row gets the single background. Otherwise rows get first, last or middle by
        // position: with 3 rows, positions 0, 1 and 2 get first, middle and last.
        val drawable = when {
            data.size == 1 -> DrawableIds.bgScheduleTimeSingle
            holder.layoutPosition == 0 -> DrawableIds.bgScheduleTimeFirst
            holder.layoutPosition == data.size - 1 -> DrawableIds.bgScheduleTimeLast
            else -> DrawableIds.bgScheduleTimeMiddle
        }
        holder.setBackgroundResource(ViewIds.layoutScheduleTimeItem, drawable)
    }
}
