/*
 * Binds a list of VTOInfo items to rows showing the device name and hang-up, speaker, answer and
 * content views, whose clicks are routed through private notify helpers to one
 * OnItemActionListener. Each callback receives the row position and the item fetched again with
 * getData. The speaker icon follows the item's hangUp flag, and the speaker is made invisible when
 * CountryHelper.isOman reports true. Row views are looked up once per holder in its init block.
 * Clicks only reach the caller after setActionListener has been given a listener.
 */
package com.mm.android.chb.playmodule.preview.vth.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import com.mm.android.mobilecommon.entity.device.VTOInfo
import com.mm.android.mobilecommon.utils.CountryHelper
import res.DrawableRes
import res.IdRes

class DeviceVTHAreaAdapter(layoutId: Int) :
    BaseSingleTypeAdapter<VTOInfo, DeviceVTHAreaAdapter.DeviceVTHAreaViewHolder>(layoutId) {

    /**
     * Stays null until setActionListener is called, and the notify helpers use a safe call, so
     * clicks before then are silently dropped.
     */
    private var actionListener: OnItemActionListener? = null

    /**
     * View type 0 inflates mLayoutId against the parent without attaching it, because the
     * RecyclerView attaches the row itself; any other type falls back to the base adapter.
     */
    override fun createViewTypeHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context).inflate(mLayoutId, parent, false)
            return buildViewHolder(itemView)
        }
        return super.createViewTypeHolder(parent, viewType)
    }

    /**
     * Holder and item may be null, and the safe calls then skip that part of the binding; a null
     * device name leaves the text empty.
     */
    override fun bindDataToViewHolder(holder: DeviceVTHAreaViewHolder?, info: VTOInfo?, position: Int) {
        holder?.getNameView()?.text = info?.deviceInfo?.name

        holder?.getHangUpView()?.setOnClickListener { notifyDetailClick(this, position, it) }

        // The icon is picked from the adapter's own data at this position: a hangUp of true shows
        // speakerHangUp, and false shows speakerNormal.
        holder?.getSpeakerView()?.setImageResource(if(datas[position].hangUp) DrawableRes.speakerHangUp else DrawableRes.speakerNormal)
        holder?.getSpeakerView()?.setOnClickListener { notifyMuteClick(this, position, it) }

        if (CountryHelper.isOman(mContext))
        {
            // INVISIBLE rather than GONE keeps the speaker's space, so the other views in the row
            // stay where they are.
            holder?.getSpeakerView()?.visibility = View.INVISIBLE
        }

        holder?.getAnswerView()?.setOnClickListener { notifyCallClick(this, position, it) }

        holder?.getContentView()?.setOnClickListener {
            notifyHangUpClick(this, position, it)
        }
    }

    override fun buildViewHolder(itemView: View) = DeviceVTHAreaViewHolder(itemView)

    fun setActionListener(actionListener: OnItemActionListener?) {
        this.actionListener = actionListener
    }

    private fun notifyDetailClick(adapter: DeviceVTHAreaAdapter, position: Int, view: View) {
        adapter.actionListener?.onDetailClick(position, adapter.getData(position))
    }

    private fun notifyMuteClick(adapter: DeviceVTHAreaAdapter, position: Int, view: View){
        adapter.actionListener?.onMuteClick(position, adapter.getData(position))
    }

    private fun notifyCallClick(adapter: DeviceVTHAreaAdapter, position: Int, view: View) {
        adapter.actionListener?.onCallClick(position, adapter.getData(position))
    }

    private fun notifyHangUpClick(adapter: DeviceVTHAreaAdapter, position: Int, view: View) {
        adapter.actionListener?.onHangUpClick(position, adapter.getData(position))
    }

    /**
     * Callers implement this to react to row clicks; each method gets the clicked position and its
     * VTOInfo.
     */
    interface OnItemActionListener {
        fun onDetailClick(position: Int, info: VTOInfo)
        fun onMuteClick(position: Int, info: VTOInfo)
        fun onCallClick(position: Int, info: VTOInfo)
        fun onHangUpClick(position: Int, info: VTOInfo)
    }

    /**
     * The views are declared without initializers and assigned in init, so every getter returns a
     * view found when the holder was built, not on each bind.
     */
    class DeviceVTHAreaViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val contentView: View
        private val nameView: TextView
        private val hangUpView: ImageView;
        private val speakerView: ImageView
        private val answerView: ImageView

        fun getContentView(): View? {
            return contentView;
        }

        fun getHangUpView() : ImageView? {
            return hangUpView
        }

        fun getNameView() : TextView? {
            return nameView;
        }

        fun getSpeakerView(): ImageView? {
            return speakerView;
        }

        fun getAnswerView() : ImageView? {
            return answerView;
        }

        init {
            contentView = itemView.findViewById(IdRes.content);
            nameView = itemView.findViewById(IdRes.deviceName)
            hangUpView = itemView.findViewById(IdRes.hangUp)
            speakerView = itemView.findViewById(IdRes.speaker)
            answerView = itemView.findViewById(IdRes.answer)
        }
    }
}
