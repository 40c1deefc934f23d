/*
 * Lists device work modes, each with a name, a description, an optional sub-setting control and a
 * mark on the selected mode. Selection lives in each WorkModeItem's selected flag, and only
 * setSelectedMode sets it. A row click only calls back for a mode that is not selected and does
 * not change the selection, so the caller must then call setSelectedMode.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.extensions.showByFlag

class DeviceWorkModeAdapter : BaseSingleTypeAdapter<WorkModeItem, DeviceWorkModeAdapter.DeviceWorkModeViewHolder>(R.layout.mdp_dmp_item_list_work_mode) {

    private var onItemClick: ((item: WorkModeItem) -> Unit)? = null

    private var onSubSettingClick: ((item: WorkModeItem) -> Unit)? = null

    private var selectedMode: String? = null

    override fun bindDataToViewHolder(holder: DeviceWorkModeViewHolder, wrapper: WorkModeItem, position: Int) {
        holder.itemView.isSelected = wrapper.selected
        holder.tvName.text = wrapper.workNameString
        holder.tvDesc.text = wrapper.workDescString
        holder.subSetting.isVisible = wrapper.showSubSetting
        // The sub-setting control can only be used on the selected mode; on other modes it is
        // disabled and drawn at 30% opacity.
        if (wrapper.showSubSetting) {
            holder.subSetting.isEnabled = wrapper.selected
            holder.subSetting.alpha = if (wrapper.selected) 1f else 0.3f
        }
        holder.ivSelectedHint.showByFlag(wrapper.selected)
        holder.itemView.setOnClickListener {
            if (!wrapper.selected) {
                onItemClick?.invoke(wrapper)
            }
        }
        holder.subSettingLayout.setOnClickListener {
            onSubSettingClick?.invoke(wrapper)
        }
    }

    override fun buildViewHolder(view: View): DeviceWorkModeViewHolder = DeviceWorkModeViewHolder(view)

    fun setOnItemClick(listener: ((item: WorkModeItem) -> Unit)?) {
        onItemClick = listener
    }

    fun setOnSubSettingClick(listener: ((item: WorkModeItem) -> Unit)?) {
        onSubSettingClick = listener
    }

    /**
     * Marks only the items whose workMode equals the given string. A null value matches none,
     * because workMode can never be null.
     */
    fun setSelectedMode(selected: String?) {
        selectedMode = selected
        datas.forEach {
            it.selected = it.workMode == this.selectedMode
        }
        notifyDataSetChanged()
    }

    class DeviceWorkModeViewHolder(view: View) : BaseViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_work_mode_name)
        val tvDesc: TextView = view.findViewById(R.id.tv_work_mode_desc)
        val subSetting: View = view.findViewById(R.id.tv_work_mode_sub_setting)
        val ivSelectedHint: View = view.findViewById(R.id.iv_selected_hint)
        val subSettingLayout: View = view.findViewById(R.id.work_mode_sub_setting_ll)
    }
}
