/*
 * Shows VeldeRixSchedule entries as rows with a time range, a colour ring, a light-mode text and a
 * brightness value. Deleting through the swipe layout and tapping to edit are both passed to
 * VeldeRixScheduleListener. addSchedule, removeSchedule and updateSchedule change the schedules
 * list in place through a MutableList cast and then send the matching notify call. For this reason
 * the list assigned to schedules must accept adds, removals and replacements. Times come from
 * TimeParser and are shown in a fixed 12-hour English format.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.velderix.VeldeRixScheduleListener
import app.schedule.ScheduleListUtils
import app.schedule.TimeParser
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.ColorCircleRingView
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.resolveInverseColor
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.toColorInt
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.BottomMarginDelegate
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget.SwipeLayout
import com.mm.android.mobilecommon.entity.velderix.VeldeRixSchedule
import java.text.SimpleDateFormat
import java.util.Locale
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class VeldeRixScheduleAdapter : RecyclerView.Adapter<VeldeRixScheduleAdapter.VeldeRixScheduleVH>(
) {
    companion object

    /**
     * 12-hour clock with an AM/PM marker in English whatever the device locale, e.g. 14:30 is
     * shown as "02:30 PM".
     */
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

    /**
     * The list starts empty and mutable, so addSchedule works before any list has been assigned.
     */
    var schedules: List<VeldeRixSchedule>? = mutableListOf<VeldeRixSchedule>()
    var listener : VeldeRixScheduleListener? = null

    override fun getItemCount(): Int {
        return schedules?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: VeldeRixScheduleVH,
        position: Int
    ) {
        // itemCount is 0 when schedules is null, so this line only runs while a list is set.
        val item = schedules!![position]
        //设置开始时间
        holder.startTimeView.text = formatTimeRange(item.beginTime,item.endTime)
        //设置删除
        holder.swipeLayout.getChildAt(0).setOnClickListener {
            listener?.onScheduleDeleted(item)
        }
        //设置编辑
        holder.itemContainer.setOnClickListener {
            // Tapping the row body hands the item to onScheduleSaved.
            listener?.onScheduleSaved(item)
        }
        //设置选中颜色
        holder.colorRing.circleColor = item.colorRGB.toColorInt()?.let(::resolveInverseColor)
        //设置模式
        holder.modeView.text = holder.modeView.resources.getString(when(item.lightMode) {
            DeviceConstantHelper.STEADY_LIGHT_STRIP_TYPE -> {
                StringRes2.tf
            }
            else -> {
                StringRes2.sf
            }
        })
        //设置光度
        holder.brightnessValueView.text = if (item.brightness != null) {
            item.brightness.toString()
        }else {
            "4"
        }

        //设置颜色标题
        holder.colorLabel.text = holder.colorLabel.context.resources.getString(StringRes2.Db) + ":"
        //设置模式标题
        holder.modeLabel.text = holder.modeLabel.context.resources.getString(StringRes2.Gb) + ":"
        //设置光度标题
        holder.brightnessLabel.text = holder.brightnessLabel.context.resources.getString(StringRes2.Cb) + ":"

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VeldeRixScheduleVH {
        return VeldeRixScheduleVH(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.item_light_strip_schedule, parent, false)
        )
    }

    /**
     * The schedule is appended at the end, so the inserted index is lastIndex, e.g. with 3 items
     * the new row is index 3.
     */
    fun addSchedule(schedule: VeldeRixSchedule) {
        val list = schedules as MutableList<VeldeRixSchedule>
        list.add(schedule)
        notifyItemInserted(list.lastIndex)
    }

    fun removeSchedule(schedule: VeldeRixSchedule?) {
         // A refresh is sent only when removeItem returns an index; a null result sends no
         // notification.
         ScheduleListUtils.removeItem(schedules as MutableList<VeldeRixSchedule>,schedule)?.let {
             notifyItemRemoved(it)
         }
    }

    fun updateSchedule(schedule: VeldeRixSchedule?,current :VeldeRixSchedule) {
        // Only the index returned by replaceItem is refreshed; a null result skips the
        // notification.
        ScheduleListUtils.replaceItem(schedules as MutableList<VeldeRixSchedule>,schedule,current)?.let {
            notifyItemChanged(it)
        }
    }

    class VeldeRixScheduleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val splitOff by BottomMarginDelegate(itemView)
        val swipeLayout: SwipeLayout = itemView.findViewById(ResourceIds.swipe)
        val itemContainer: LinearLayout = itemView.findViewById(ResourceIds.ll_item_container)
        val startTimeView: TextView = itemView.findViewById(ResourceIds.tv_start_time)
        val colorRing: ColorCircleRingView = itemView.findViewById(ResourceIds.light_strip_color_ccrv)
        val modeView: TextView = itemView.findViewById(ResourceIds.si_light_mode)
        val brightnessValueView: TextView = itemView.findViewById(ResourceIds.si_light_brightness)
        val colorLabel: TextView = itemView.findViewById(ResourceIds.light_strip_color_tv)
        val modeLabel: TextView = itemView.findViewById(ResourceIds.light_strip_mode_tv)
        val brightnessLabel: TextView = itemView.findViewById(ResourceIds.tv_brightness_label)
    }


    /**
     * 格式化时间范围
     */
    fun formatTimeRange(start: String?, end: String?) : String{
        // Both strings are parsed into Calendars, and their epoch milliseconds are formatted and
        // joined with " - ", giving for example "08:00 AM - 06:30 PM".
        val startTime = TimeParser.parseCalendar(start).timeInMillis
        val endTime = TimeParser.parseCalendar(end).timeInMillis
        return "${timeFormat.format(startTime)} - ${timeFormat.format(endTime)}"
    }
}
