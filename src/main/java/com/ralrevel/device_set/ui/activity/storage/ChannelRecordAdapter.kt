/*
 * Binds each channel record to a list row showing the channel name, a one-based channel label, a
 * select image and a record-mode badge. convert fills the plain fields and the select image, then
 * bindRecordMode styles or hides the badge. Taps on the select image go to the adapter's child
 * click listener, so the host decides what selection means and must notify the adapter to rebind.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import resources4.ColorIds
import resources4.DrawableIds
import resources4.ImageIds
import resources4.LayoutIds
import resources4.StringIds
import resources4.ViewIds

class ChannelRecordAdapter : BaseQuickAdapter<ChannelRecordItem, BaseViewHolder>(LayoutIds.itemChannelRecord) {

    init {
        // Registering this view routes its taps to the child click listener instead of the
        // whole-row item click.
        addChildClickViewIds(ViewIds.idChannelSelect)
    }

    override fun convert(holder: BaseViewHolder, item: ChannelRecordItem) {
        // channelId is shown plus one, so channelId 0 is labelled as channel 1; the mode text is
        // made visible on every bind because rows are reused.
        holder.setText(ViewIds.idChannelName, item.channelName)
            .setText(ViewIds.idChannelNumber, "${context.getString(StringIds.channel)} ${item.channelId + 1}")
            .setGone(ViewIds.idRecordModeText, false)
        // Both branches set the image so a reused row never keeps another item's selection state.
        if (item.isSelected) {
            holder.setImageResource(ViewIds.idChannelSelect, ImageIds.channelSelected)
        } else {
            holder.setImageResource(ViewIds.idChannelSelect, ImageIds.channelUnselected)
        }
        bindRecordMode(holder, item)
    }


    /**
     * Only ALL_DAY_MODE and ALARM_EVENT_MODE show the badge; NO_TYPE_MODE and SMART_STORAGE_MODE
     * hide the whole badge layout.
     */
    private fun bindRecordMode(holder: BaseViewHolder, item: ChannelRecordItem) {
        when (item.recordMode) {
            RecordMode.ALL_DAY_MODE -> {
                // isFullDay picks between the full and partial all-day styles, which differ in
                // background, icon, text colour and text.
                if (item.isFullDay) {
                    holder.setGone(ViewIds.idRecordModeLayout, false)
                        .setBackgroundResource(ViewIds.idRecordModeLayout, DrawableIds.bgRecordAllDayFull)
                        .setImageResource(ViewIds.idRecordModeIcon, ImageIds.recordAllDayFull)
                        .setTextColorRes(ViewIds.idRecordModeText, ColorIds.recordAllDayFull)
                        .setText(ViewIds.idRecordModeText, StringIds.allDayRecording)
                } else {
                    holder.setGone(ViewIds.idRecordModeLayout, false)
                        .setBackgroundResource(ViewIds.idRecordModeLayout, DrawableIds.bgRecordAllDayPartial)
                        .setImageResource(ViewIds.idRecordModeIcon, ImageIds.recordAllDayPartial)
                        .setTextColorRes(ViewIds.idRecordModeText, ColorIds.recordAllDayPartial)
                        .setText(ViewIds.idRecordModeText, StringIds.allDayPartialRecording)
                }
            }
            RecordMode.ALARM_EVENT_MODE -> {
                holder.setGone(ViewIds.idRecordModeLayout, false)
                    .setBackgroundResource(ViewIds.idRecordModeLayout, DrawableIds.bgRecordAlarmEvent)
                    .setImageResource(ViewIds.idRecordModeIcon, ImageIds.recordAlarmEvent)
                    .setTextColorRes(ViewIds.idRecordModeText, ColorIds.recordAlarmEvent)
                    .setText(ViewIds.idRecordModeText, StringIds.eventRecording)
            }
            else -> {
                // Hiding here is needed because a reused row may still show the badge from an
                // earlier item.
                holder.setGone(ViewIds.idRecordModeLayout, true)
            }
        }
    }
}
