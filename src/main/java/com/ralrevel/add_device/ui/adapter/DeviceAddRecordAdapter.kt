/*
 * Lists recorded device additions, showing a name, add time, serial number and icon for each, and
 * hands the tapped record to the callback given at construction. The name falls back through model
 * code, model name and device type; the icon falls back from the record's own URL to one derived
 * from its model code and sid, loaded with Glide using request options chosen by catalog and model
 * code.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.data.db.AddDeviceRecord
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.galtedex.core.utils.clickWithTrigger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeviceAddRecordAdapter(private val itemClickListener: (AddDeviceRecord) -> Unit) :
    BaseQuickAdapter<AddDeviceRecord, QuickViewHolder>() {

    /**
     * Treats time as epoch milliseconds and formats it in the default locale and time zone as
     * two-digit month, day and year with 24-hour time; a new formatter is built on each call.
     */
    fun formatTime(time: Long): String {
        val sdf = SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.getDefault())
        return sdf.format(Date(time))
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.deviceAddRecord, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AddDeviceRecord?
    ) {
        item?.let {
            when {
                // Empty strings fall through to the next choice, so a record with no model code
                // but a model name shows the model name.
                it.deviceCodeModel.isNotEmpty() -> holder.setText(ViewIds.deviceName, it.deviceCodeModel)
                it.deviceModelName.isNotEmpty() -> holder.setText(ViewIds.deviceName, it.deviceModelName)
                else -> holder.setText(ViewIds.deviceName, it.deviceType)
            }
            holder.setText(ViewIds.addTime, formatTime(it.time))
            holder.setText(ViewIds.deviceSn, it.sn)
            // Any exception while loading the icon is caught here, so the click listener below is
            // still attached.
            try {
                val deviceIconView: ImageView = holder.getView(ViewIds.deviceIcon)
                var iconUrl: String? = it.deviceIc
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = AddDeviceUtil.getDeviceIconUrl(
                        it.deviceCodeModel,
                        it.sid
                    )
                }
                Glide.with(context!!)
                    .load(iconUrl)
                    .apply(
                        AddDeviceContext.instance.getRequestOptions(
                            it.catalog,
                            it.deviceCodeModel
                        )
                    )
                    .into(deviceIconView)
            } catch (e: Exception) {
            }
            holder.itemView.clickWithTrigger { _ -> itemClickListener.invoke(it) }
        }
    }
}
