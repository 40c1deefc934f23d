/*
 * Binds each language row and moves the current-language flag for the activity. A row in
 * showLoading state shows only its spinner. Otherwise the check mark follows isDeviceConfig and
 * the upgrade icon follows isNeedUpgrade. The name colour follows isDeviceConfig in both cases.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.quickresponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mm.android.mobilecommon.entity.device.DeviceLanguageInfo
import resources6.ColorRes2
import resources6.ResourceIds
import resources6.ResourceIds2

class DeviceLanguageAdapter: BaseQuickAdapter<DeviceLanguageInfo, BaseViewHolder>(ResourceIds2.itemDeviceLanguage) {

    override fun convert(holder: BaseViewHolder, item: DeviceLanguageInfo) {
        holder.setText(ResourceIds.languageName, item.nativeLanguageType)

        val textColor = if (item.isDeviceConfig) context.getColor(ColorRes2.selectedText) else context.getColor(ColorRes2.normalText)
        holder.setTextColor(ResourceIds.languageName, textColor)

        if (item.showLoading) {
            holder.setGone(ResourceIds.loadingView, false)
                .setGone(ResourceIds.selectedIcon, true)
                .setGone(ResourceIds.upgradeIcon, true)
        } else {
            holder.setGone(ResourceIds.loadingView, true)
                .setGone(ResourceIds.selectedIcon, !item.isDeviceConfig)
                .setGone(ResourceIds.upgradeIcon, !item.isNeedUpgrade)
        }

        // No divider below the last item
        holder.setGone(ResourceIds.divider, getItemPosition(item) == data.size - 1)
    }

    /**
     * Clears the flag on every row, sets it at position, then redraws all rows so the old row
     * loses its colour and check; position must be a valid index into data.
     */
    fun selectDeviceConfig(position: Int) {
        for (deviceLanguageInfo in data) {
            deviceLanguageInfo.isDeviceConfig = false
        }
        data[position].isDeviceConfig = true
        notifyItemRangeChanged(0, data.size)
    }
}
