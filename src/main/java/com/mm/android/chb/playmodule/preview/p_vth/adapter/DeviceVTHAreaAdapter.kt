/*
 * Shows a list of VTOInfo entries as rows with the device name and call, hang-up, mute and
 * whole-row click targets. The view holder looks up its views once, and each bind sets the text,
 * the hang-up image and the click listeners. Every click goes to one VthAreaClickListener, passing
 * the row position and the item at that position.
 */
package com.mm.android.chb.playmodule.preview.p_vth.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.entity.device.VTOInfo
import com.mm.android.mobilecommon.utils.CountryHelper

import res.DrawableIds
import res.ViewIds

class DeviceVTHAreaAdapter(layoutId: Int) :
    BaseSingleTypeAdapter<VTOInfo, DeviceVTHAreaAdapter.DeviceVTHAreaViewHolder>(layoutId) {

    private var listener: VthAreaClickListener? = null

    override fun createViewTypeHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View type 0 inflates mLayoutId with attachToRoot false, so the RecyclerView attaches the
        // row itself. Other types go to the base adapter.
        if (viewType == 0) {
            return buildViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    mLayoutId,
                    parent,
                    false
                )
            )
        }
        return super.createViewTypeHolder(parent, viewType)
    }

    override fun bindDataToViewHolder(holder: DeviceVTHAreaViewHolder?, vtoInfo: VTOInfo?, position: Int) {
        holder?.nameView?.text = vtoInfo?.deviceInfo?.name
        // The lambda keeps the bind-time position but reads getData(position) only when clicked.
        // With no listener set, the click does nothing.
        holder?.callView?.setOnClickListener {
            listener?.onCallClick(position, getData(position))
        }
        holder?.hangUpView?.setImageResource(
            if (getDatas()[position].hangUp) {
                DrawableIds.hangup_btn_hl
            } else {
                DrawableIds.hangup_btn_normal
            }
        )
        holder?.hangUpView?.setOnClickListener {
            listener?.onHangUpClick(position, getData(position))
        }
        if (CountryHelper.isOman(mContext)) {
            // INVISIBLE hides the button but keeps its space, so the other icons do not move.
            holder?.hangUpView?.visibility = View.INVISIBLE
        }
        holder?.muteView?.setOnClickListener {
            listener?.onMuteClick(position, getData(position))
        }
        holder?.rootView?.setOnClickListener {
            listener?.onRootClick(position, getData(position))
        }
    }

    override fun buildViewHolder(itemView: View): DeviceVTHAreaViewHolder {
        return DeviceVTHAreaViewHolder(itemView)
    }

    /**
     * Passing null clears the listener, so later clicks are ignored.
     */
    fun setVthAreaClickListener(listener: VthAreaClickListener?) {
        this.listener = listener
    }

    /**
     * findViewById gives null when the layout lacks an id, so each field is nullable and is read
     * with safe calls.
     */
    class DeviceVTHAreaViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val rootView: View? = itemView.findViewById(ViewIds.alarm_linkedvto_smallview)
        val nameView: TextView? = itemView.findViewById(ViewIds.linkedduoqu_vto_nick_name)
        val callView: ImageView? = itemView.findViewById(ViewIds.call_linkedvto_smallview)
        val hangUpView: ImageView? = itemView.findViewById(ViewIds.hangup_linkedvto_smallview)
        val muteView: ImageView? = itemView.findViewById(ViewIds.talk_linkedvto_smallview)
    }

    interface VthAreaClickListener {
        fun onCallClick(position: Int, vtoInfo: VTOInfo)

        fun onHangUpClick(position: Int, vtoInfo: VTOInfo)

        fun onMuteClick(position: Int, vtoInfo: VTOInfo)

        fun onRootClick(position: Int, vtoInfo: VTOInfo)
    }
}
