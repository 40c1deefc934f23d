/*
 * Binds a list of UPnPConfig entries to rows that show a name, an inner port, a working status and
 * an enable icon. The base adapter inflates upnp_config_item, calls buildViewHolder to look up the
 * row views, then calls bindDataToViewHolder for each item. Taps on the enable icon go to the
 * callback registered through setItemClickListener.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.upnp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig
import resources6.LayoutIds
import resources6.StringRes2
import resources6.ViewIds

class UPnPConfigAdapter :
        BaseSingleTypeAdapter<UPnPConfig, UPnPConfigAdapter.UPnPConfigViewHolder>(LayoutIds.upnp_config_item) {

    class UPnPConfigViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        val nameText: TextView? = itemView?.findViewById(ViewIds.upnp_name)
        val portText: TextView? = itemView?.findViewById(ViewIds.upnp_port)
        val statusText: TextView? = itemView?.findViewById(ViewIds.upnp_status)
        val enableIcon: ImageView? = itemView?.findViewById(ViewIds.upnp_enable)
    }

    /**
     * Stays null until setItemClickListener is called, so icon taps before that do nothing.
     */
    private var itemClickListener: ((v: View?, t: UPnPConfig?, position: Int) -> Unit)? = null

    override fun bindDataToViewHolder(vh: UPnPConfigViewHolder?, item: UPnPConfig?, position: Int) {
        if (vh == null) return
        if (item == null) return
        vh?.nameText?.text = item.name
        // Prefixes the port with a localized label; for example, inner port 8080 renders as the
        // label, a colon, a space, then 8080.
        vh?.portText?.text = "${mContext.getString(StringRes2.inner_port)}: ${item.innerPort}"
        vh?.enableIcon?.isSelected = item.enable
        vh?.statusText?.text =
                if (item.working) mContext.getString(StringRes2.upnp_working)
                else mContext.getString(StringRes2.upnp_not_working)
        // A new listener is attached on every bind, so a recycled row reports the item and
        // position it shows now, not those from an earlier binding.
        vh?.enableIcon?.setOnClickListener {
            itemClickListener?.invoke(vh.enableIcon, item, position)
        }
    }

    override fun buildViewHolder(itemView: View?): UPnPConfigViewHolder {
        return UPnPConfigViewHolder(itemView)
    }

    fun setItemClickListener(itemClick: ((v: View?, t: UPnPConfig?, position: Int) -> Unit)) {
        itemClickListener = itemClick
    }
}
