/*
 * Shows a portrait list of stream modes and turns a tapped row into a resolution query on the
 * presenter. newInstance stores the presenter, the device and a title argument, then refills the
 * companion list pickerItems inside a main-dispatcher coroutine, marking the entry whose raw mode
 * equals selectMode. setupContent wraps that same list in an ItemPickerAdapter, and
 * setupClickListeners sends a row tap to setItemRequest before dismissing. updateMode later
 * re-marks the selected row by comparing display names and refreshes the adapter. Because
 * pickerItems lives in the companion, all instances share one list, and each newInstance call
 * clears it.
 */
package com.mm.android.chb.playphone.views.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.ViewIds

import com.mm.android.chb.playmodule.helper.changeStreamNameToMode
import com.mm.android.chb.playmodule.helper.getSelectedDevice
import com.mm.android.chb.playmodule.helper.changeStreamModeToName
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.LogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import playback.StreamSelection

class CameraStreamPickerPortDialog : MultItemPickerDialog() {

    /**
     * Assigned in setupContent and read without a check in setupClickListeners, so setupContent
     * must have run first.
     */
    lateinit var mRecyclerAdapter: ItemPickerAdapter
    /**
     * Set only by newInstance. setItemRequest checks that it is initialized, but updateMode reads
     * it directly.
     */
    lateinit var mPresenter: PlayPresenter2<*, *>
    lateinit var modes: List<String>
    /**
     * Fallback device for updateMode when the presenter reports no selected device.
     */
    var device: Device? = null

    override fun setupContent() {
        // Setup RecyclerView
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.setLayoutManager(layoutManager)

        // Setup Adapter
        val adapter = context?.let {
            ItemPickerAdapter(
                pickerItems,
                it,
                LayoutRes2.port_stream_picker_item
            )
        }
        // The adapter is null when context is null, so this line throws in that case.
        mRecyclerAdapter = adapter!!
        recyclerView?.adapter = mRecyclerAdapter

        mTitleRL.setBackgroundResource(DrawableRes2.bg_picker_title)
        titleView?.setTextColor(resources.getColor(R.color.color_common_button_text))
        titleView?.text = titleView?.text
        cancelButton?.setImageResource(R.drawable.port_double_camera_exit)
    }

    override fun setupClickListeners() {
        cancelButton?.setOnClickListener { dismiss() }
        // The position comes from the adapter's bind-time capture and indexes straight into
        // pickerItems.
        mRecyclerAdapter.setOnItemClickListener { position ->
            setItemRequest(position)
            dismiss()
        }
    }

    private fun setItemRequest(currentSelectIndex: Int) {
        // A dialog built without newInstance has no presenter, so a tap silently does nothing.
        if (!::mPresenter.isInitialized) return
        val selectedIndex = mPresenter.selectedIndex
        val windowInfo = mPresenter.getWindowInfo(selectedIndex)
        // When there is no window info for the presenter's selected index, no query is sent.
        windowInfo?.let {
            CoroutineScope(Dispatchers.Main).launch {
                val device: Device = it.device
                // streamMode is the text shown in the row, so changeStreamNameToMode turns it back
                // into the value passed to queryDeviceResolution.
                val streamType =  pickerItems[currentSelectIndex].streamMode
                val resolution = changeStreamNameToMode(device, streamType)
                mPresenter.queryDeviceResolution(it.deviceSn, it.channelNum, resolution)
                LogUtil.d("V1.99.800","setResolution Thread = ${Thread.currentThread()}")
            }
        }
    }

    fun updateMode(mode: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Prefers the presenter's currently selected device and falls back to the one given to
            // newInstance.
            val target = if (getSelectedDevice(mPresenter) != null){ getSelectedDevice(mPresenter) } else {device}
            var size = pickerItems.size;
            for (i in 0 until size) {
                val modeText = changeStreamModeToName(target, mode)
                // Every row is overwritten: rows whose shown name matches the converted mode,
                // ignoring case, become selected, and all others are cleared.
                pickerItems.get(i).selected = pickerItems.get(i).streamMode.equals(modeText, true)
            }
            // updateMode can run before setupContent has created the adapter, so the refresh is
            // skipped then.
            if (::mRecyclerAdapter.isInitialized) mRecyclerAdapter.notifyDataSetChanged()
        }
    }

    // Adapter Class
    class ItemPickerAdapter(
        private var mData: ArrayList<StreamSelection>,
        private var mContext: Context,
        private var layoutId: Int
    ) : RecyclerView.Adapter<ItemPickerAdapter.ViewHolder>() {

        /**
         * Must be set through setOnItemClickListener before any row is clicked, or the click
         * throws.
         */
        lateinit var onItemClick: (Int) -> Unit

        override fun getItemCount(): Int = mData.size

        fun setOnItemClickListener(onItemClick: (Int) -> Unit) {
            this.onItemClick = onItemClick
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(mContext)
                .inflate(layoutId, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = mData[position]
            holder.titleText.text = item.streamMode
            // INVISIBLE rather than GONE keeps the icon's space, so row text stays in the same
            // place whether or not the row is selected.
            holder.iconView.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE

            holder.container.setOnClickListener {
                onItemClick.invoke(position)
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val container: View = itemView.findViewById(ViewIds.item_container)
            val titleText: TextView = itemView.findViewById(ViewIds.item_text)
            val iconView: ImageView = itemView.findViewById(ViewIds.item_selected_icon)
        }
    }

    companion object {
        /**
         * One list shared by every dialog instance and by the adapter that wraps it.
         */
        val pickerItems: ArrayList<StreamSelection> = ArrayList()

        fun newInstance(
            dialogTitle: String,
            modes: List<String>,
            selectMode: String,
            presenter: PlayPresenter2<*, *>,
            device: Device?,
        ): CameraStreamPickerPortDialog {
            return CameraStreamPickerPortDialog().apply {
                this.mPresenter = presenter
                val args = Bundle()
                args.putString("PICKER_DIALOG_TITLE", dialogTitle)
                arguments = args
                this.modes = modes
                this.device = device
                // Runs inside apply, so items are scheduled before the dialog is shown.
                preparePickerItem(modes, selectMode, presenter, device)
            }
        }

        private fun preparePickerItem(
            modes: List<String>,
            selectMode: String,
            presenter: PlayPresenter2<*, *>,
            device: Device?
        ) {
            // The clear happens at once, while the adds run later in the launched coroutine, so
            // the list is briefly empty.
            pickerItems.clear()
            CoroutineScope(Dispatchers.Main).launch {
                val target = if (getSelectedDevice(presenter) != null){ getSelectedDevice(presenter) } else {device}
                for (i in modes.indices) {
                    val modeText = changeStreamModeToName(target, modes[i])
                    // Selection here compares raw modes exactly, while updateMode compares
                    // converted names ignoring case.
                    pickerItems.add(StreamSelection(modeText,
                        modes[i] == selectMode))
                }
            }
        }
    }
}
