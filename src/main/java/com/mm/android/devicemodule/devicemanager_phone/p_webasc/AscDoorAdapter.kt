/*
 * Feeds door channels into a list view, one row per door showing its name, and turns a tap on a
 * row's open-door area into a VKEvent, carrying that door's doorIndex, posted on the default
 * EventBus. Rows are reused through a ViewHolder2 kept in each row's tag.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.mm.android.mobilecommon.dmss.event.VKEvent
import com.mm.android.mobilecommon.entity.device.AscDoorChannel
import org.greenrobot.eventbus.EventBus
import resources6.ResourceIds
import resources6.ResourceIds2

class AscDoorAdapter(private val context: android.content.Context, private var doors: List<AscDoorChannel>) : BaseAdapter() {
    override fun getItem(position: Int): AscDoorChannel {
        return doors[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only swaps the reference that getCount, getItem and getView read.
     */
    fun setDoors(data: List<AscDoorChannel>) {
        doors = data
    }

    override fun getCount(): Int {
        return doors.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder2
        val view: View
        // No recycled row, so one is inflated and its holder is stored in the tag, which the else
        // branch reads back for recycled rows.
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(ResourceIds2.asc_door_list_item, parent, false)
            viewHolder = ViewHolder2(view)
            view.tag = viewHolder
        } else {
            view = convertView!!
            viewHolder = view.tag as ViewHolder2
        }
        viewHolder.nameText.text = doors[position].name
        // The listener looks up doors[position] when tapped, not when bound, so it uses the list
        // last set by setDoors.
        viewHolder.openDoorLayout.setOnClickListener { v ->
            // 传递开门事件
            EventBus.getDefault().post(VKEvent(doors[position].doorIndex, null))
        }

        return view
    }

    class ViewHolder2(private var view: View) {
        val nameText = view.findViewById(ResourceIds.list_door_name_tv) as TextView
        val openDoorLayout = view.findViewById(ResourceIds.open_door_rl) as RelativeLayout

    }

}
