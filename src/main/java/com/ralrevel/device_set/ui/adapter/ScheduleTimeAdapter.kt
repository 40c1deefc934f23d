/*
 * Shows schedule entries as rows titled with the entry's time. Backgrounds are chosen by position,
 * so a lone row, the first row, the last row and the middle rows each get their own drawable and
 * together form one grouped block. Row taps are passed as positions to the listener set through
 * setOnCItemClickListener.
 */
package com.ralrevel.device_set.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralrevel.device_set.R
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder

class ScheduleTimeAdapter : BaseSingleTypeAdapter<DetectWeekTimeBean, ScheduleTimeAdapter.ScheduleTimeViewHolder>(
    R.layout.item_schedule_time
) {

    /**
     * When this is null, taps are ignored. The click handler reads this field when the tap
     * happens, so a listener set later also applies to rows already bound.
     */
    private var itemClickListener: ((Int) -> Unit)? = null

    fun setOnCItemClickListener(listener: ((Int) -> Unit)?) {
        itemClickListener = listener
    }

    override fun buildViewHolder(itemView: View): ScheduleTimeViewHolder {
        return ScheduleTimeViewHolder(itemView)
    }

    override fun bindDataToViewHolder(holder: ScheduleTimeViewHolder?, bean: DetectWeekTimeBean?, i: Int) {
        datas?.let {
            // When datas is null, no background is set. For example, with 3 items, position 0 gets
            // first, position 2 gets last and position 1 gets middle.
            when {
                it.size == 1 -> holder?.container?.setBackgroundResource(R.drawable.single_item_bg)
                it.size > 1 -> {
                    when(i) {
                        0 -> holder?.container?.setBackgroundResource(R.drawable.first_item_bg)
                        it.size - 1 -> holder?.container?.setBackgroundResource(R.drawable.last_item_bg)
                        else -> holder?.container?.setBackgroundResource(R.drawable.middle_item_bg)
                    }
                }
            }
        }

        holder?.tvTitle?.text = bean?.time

        holder?.clickArea?.setOnClickListener {
            // The reported index is the position captured when this row was last bound.
            itemClickListener?.invoke(i)
        }
    }

    /**
     * viewHolder
     */
    open class ScheduleTimeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each view is looked up once per holder and stays nullable, so a layout without one of
         * these ids simply skips that part of binding.
         */
        val clickArea: RelativeLayout? = itemView.findViewById(R.id.rl_schedule_click)
        val tvTitle:TextView? = itemView.findViewById(R.id.tv_schedule_title)
        val container:LinearLayout? = itemView.findViewById(R.id.ll_schedule_container)

    }

}
