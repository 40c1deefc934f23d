/*
 * Renders each RecordModeItem as a selectable option row. isSelected drives the select image and
 * row background, and recordMode picks the icon and name. Unlike the channel list adapter, this
 * one registers no child click views.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import resources4.DrawableIds
import resources4.ImageIds
import resources4.LayoutIds
import resources4.StringIds
import resources4.ViewIds

class SmbRecordModeAdapter : BaseQuickAdapter<RecordModeItem, BaseViewHolder>(LayoutIds.itemRecordMode) {

    override fun convert(holder: BaseViewHolder, item: RecordModeItem) {
        // Both branches set the image and background together so a reused row shows only the
        // current item's selection look.
        if (item.isSelected) {
            holder.setImageResource(ViewIds.idModeSelect, ImageIds.modeSelected)
                .setBackgroundResource(ViewIds.idModeItem, DrawableIds.bgModeSelected)
        } else {
            holder.setImageResource(ViewIds.idModeSelect, ImageIds.modeUnselected)
                .setBackgroundResource(ViewIds.idModeItem, DrawableIds.bgModeUnselected)
        }
        // Only ALL_DAY_MODE, SMART_STORAGE_MODE and ALARM_EVENT_MODE set an icon and name;
        // NO_TYPE_MODE reaches the empty else branch and sets neither.
        when (item.recordMode) {
            RecordMode.ALL_DAY_MODE -> {
                holder.setImageResource(ViewIds.idModeIcon, ImageIds.modeAllDay)
                    .setText(ViewIds.idModeName, StringIds.allDayRecording)
            }
            RecordMode.SMART_STORAGE_MODE -> {
                holder.setImageResource(ViewIds.idModeIcon, ImageIds.modeSmartStorage)
                    .setText(ViewIds.idModeName, StringIds.smartStorage)
            }
            RecordMode.ALARM_EVENT_MODE -> {
                holder.setImageResource(ViewIds.idModeIcon, ImageIds.modeAlarmEvent)
                    .setText(ViewIds.idModeName, StringIds.eventRecording)
            }
            else -> {

            }
        }
    }
}
