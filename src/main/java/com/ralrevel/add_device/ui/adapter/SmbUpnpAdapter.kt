/*
 * Lists UPnP port mappings, one row per SmbUpnpBean, showing service name, inner port, an enable
 * toggle and the working status. Flipping the toggle writes the new state straight into that
 * item's enable field, so the adapter's own list holds the edited values.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUpnpBean
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds

internal class SmbUpnpAdapter : BaseQuickAdapter<SmbUpnpBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        upnpBean: SmbUpnpBean?,
    ) {
        holder.getView<TextView>(ViewIds.tvServiceName).setText(upnpBean!!.serviceName)
        // The port text is the localized innerPort label, a colon and the number, e.g. "label:
        // 8080".
        holder.getView<TextView>(ViewIds.tvInnerPort).setText(context.getString(StringRes2.innerPort) + ": " + upnpBean.innerPort)
        // The old listener is removed first, so setting the checked state on a recycled row cannot
        // fire a listener still bound to another bean.
        holder.getView<ToggleButton>(ViewIds.tbEnable).setOnCheckedChangeListener(null)
        holder.getView<ToggleButton>(ViewIds.tbEnable).setChecked(upnpBean.enable)
        holder.getView<TextView>(ViewIds.tvWorkingStatus).text =
            if (upnpBean.working) context.getString(StringRes2.working) else context.getString(
                StringRes2.notWorking
            )

        // This listener is attached after setChecked, so only user toggles reach setEnabled.
        holder.getView<ToggleButton>(ViewIds.tbEnable).setOnCheckedChangeListener { button, enable ->
            setEnabled(upnpBean, button, enable)
        }
    }

    /**
     * Only the bean's enable field changes; the row is not rebound.
     */
    private fun setEnabled(upnpBean: SmbUpnpBean, button: CompoundButton?, enable: Boolean) {
        upnpBean.enable = enable
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.itemSmbUpnp, parent)
    }
}
