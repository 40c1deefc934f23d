/*
 * Fills each list row from one LinkageVeldeRixParamBean: an on/off switch with a title, a settings
 * block shown only while the entry is enabled, a colour swatch, and mode, brightness, duration and
 * defence rows. Row taps are not handled here. Each one is forwarded by adapter position to a
 * different ViewCallback method set through setCallback, so the host must map those method names
 * back to the parts of the row. Two adapter-wide flags show or hide the duration and defence rows
 * of every row at bind time.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.ViewCallback
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.ColorCircleRingView
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.resolveInverseColor
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.entity.velderix.LinkageVeldeRixParamBean
import com.mm.android.mobilecommon.widget.CommonItemView
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * Binds one light-strip linkage row per LinkageVeldeRixParamBean. Each part of the row reports
 * back through a different ViewCallback method, keyed by adapter position.
 */
class EventLinkageVeldeRixAdapter :
    BaseSingleTypeAdapter<LinkageVeldeRixParamBean, EventLinkageVeldeRixAdapter.EventLinkageVeldeRixViewHolder>(
        ResourceIds2.item_event_linkage_light_strip
    ) {
    /**
     * Optional listener. Every forward uses a safe call, so with no listener set, taps and switch
     * toggles are dropped.
     */
    private var callback: ViewCallback? = null
    /**
     * Adapter-wide flags read in bindDataToViewHolder. Their setters do not refresh the list, so a
     * change appears only on rows bound after it.
     */
    private var defenceVisible: Boolean = false
    private var timeVisible: Boolean = false

    override fun bindDataToViewHolder(
        holder: EventLinkageVeldeRixViewHolder?,
        item: LinkageVeldeRixParamBean,
        position: Int
    ) {
        // A null holder is skipped without binding anything.
        holder ?: return

        // The listener is replaced on every bind, so a recycled view reports the position of the
        // item it currently shows.
        holder.eventLinkageType.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                super.onErrorClick()
            }

            override fun onSwitchClick(isChecked: Boolean) {
                callback?.onItemToggled(position ,!isChecked)
            }
        })
        holder.eventLinkageType.showTitle(item.eventLinkageName)
        holder.eventLinkageType.showSwitch(true, item.enable ?: false)
        // A null enable counts as off: the switch shows unchecked and the settings block is gone.
        holder.settingLayout.visibility = if (item.enable == true) View.VISIBLE else View.GONE

        // A color list with fewer than three components falls back to the default color
        holder.colorRing.circleColor = if (item.color?.isEmpty() == true || (item.color != null && item.color!!.size < 3)) {
            Color.rgb(184, 210, 255)
        } else {
            // Also reached when color is null, in which case each component is 0 and the swatch
            // starts from black. For example, [255, 0, 0] gives red. Either result is then passed
            // through resolveInverseColor.
            Color.rgb(item.color?.get(0) ?: 0, item.color?.get(1) ?: 0, item.color?.get(2) ?: 0)
        }.let { resolveInverseColor(it) }

        // Mode text defaults to solid. Only a non-empty lightMode that differs from
        // LIGHT_MODE_SOLID switches it to the flick string, so null, "" and the solid constant all
        // read as solid.
        var modeString = holder.modeItem.resources.getString(StringRes2.pir_detail_mode_solid)
        item.lightMode?.let {
            if (it.isNotEmpty()) {
                if (it != DeviceConstantHelper.LIGHT_MODE_SOLID) {
                    modeString = holder.modeItem.resources.getString(StringRes2.pir_detail_mode_flick)
                }
            }
        }
        holder.modeItem.setRightContent(modeString)
        holder.brightnessItem.setRightContent(item.brightness.toString() )
        // An empty duration shows DEFAULT_LIGHT_DURATION, while a null one passes null to
        // setRightContent.
        holder.timeItem.setRightContent(item.duration?.let {
            if (it.isEmpty()) DeviceConstantHelper.DEFAULT_LIGHT_DURATION else it
        })

        holder.defenceItem.visibility = if (defenceVisible) View.VISIBLE else View.GONE
        holder.timeItem.visibility = if (timeVisible) View.VISIBLE else View.GONE

        // Each tap goes to its own ViewCallback method: colour to onPageChanged, mode to
        // onSelectionChanged, brightness to onProgressChanged, duration to onCountChanged and
        // defence to onErrorCode.
        holder.colorLayout.setOnClickListener { onColorClick(position, it) }
        holder.modeItem.setOnClickListener { onModeClick(position, it) }
        holder.brightnessItem.setOnClickListener { onBrightnessClick(position, it) }
        holder.timeItem.setOnClickListener { onTimeClick(position, it) }
        holder.defenceItem.setOnClickListener { onDefenceClick(position, it) }
    }

    override fun buildViewHolder(itemView: View): EventLinkageVeldeRixViewHolder {
        return EventLinkageVeldeRixViewHolder(itemView)
    }

    fun setCallback(callback: ViewCallback) {
        this.callback = callback
    }

    fun setDefenceVisible(visible: Boolean) {
        defenceVisible = visible
    }

    fun setTimeVisible(visible: Boolean) {
        timeVisible = visible
    }

    private fun onColorClick(position: Int, view: View) {
        callback?.onPageChanged(position)
    }

    private fun onModeClick(position: Int, view: View) {
        callback?.onSelectionChanged(position)
    }

    private fun onBrightnessClick(position: Int, view: View) {
        callback?.onProgressChanged(position)
    }

    private fun onTimeClick(position: Int, view: View) {
        callback?.onCountChanged(position)
    }

    private fun onDefenceClick(position: Int, view: View) {
        callback?.onErrorCode(position)
    }

    /**
     * Looks up every child view once, when the holder is built, so the layout must contain all
     * eight ids or construction fails.
     */
    class EventLinkageVeldeRixViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val eventLinkageType: CommonItemView = itemView.findViewById(ResourceIds.event_linkage_type_civ)
        val settingLayout: LinearLayout = itemView.findViewById(ResourceIds.light_strip_setting_ll)

        val colorLayout: ConstraintLayout = itemView.findViewById(ResourceIds.light_strip_color_cl)
        val colorRing: ColorCircleRingView = itemView.findViewById(ResourceIds.light_strip_color_ccrv)

        val modeItem: CommonItemView = itemView.findViewById(ResourceIds.light_strip_mode_civ)
        val brightnessItem: CommonItemView = itemView.findViewById(ResourceIds.light_strip_brightness_civ)
        val timeItem: CommonItemView = itemView.findViewById(ResourceIds.light_strip_time_civ)
        val defenceItem: CommonItemView = itemView.findViewById(ResourceIds.light_strip_defence_section_civ)
    }
}
