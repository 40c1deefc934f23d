/*
 * Binds StatisItem data into the item layout given at construction: a device-type icon plus the
 * online and total counts.
 */
package com.zalletia.frame.ui.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.frame.R
import com.zalletia.frame.ui.main.StatisItem

class DeviceStatsisAdapter(context: Context, itemLayoutId: Int) : BaseRecycleAdapter<StatisItem>(context, itemLayoutId) {


    /**
     * Views are looked up by id on every call, so the layout passed as itemLayoutId must contain
     * iv_device_type, tv_device_count_online and tv_device_count_total, or the calls below fail on
     * null.
     */
    override fun convert(view: View, data: StatisItem, position: Int) {

        val iv_device_type = view.findViewById<ImageView>(R.id.iv_device_type)
        val tv_device_count_online = view.findViewById<TextView>(R.id.tv_device_count_online)
        val tv_device_count_total = view.findViewById<TextView>(R.id.tv_device_count_total)

        iv_device_type.setImageResource(data.iconResId)
        tv_device_count_online.setText(data.deviceOnline.toString())
        tv_device_count_total.setText(data.deviceTotal.toString())

    }
}
