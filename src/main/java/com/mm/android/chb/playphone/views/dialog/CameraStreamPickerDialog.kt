/*
 * Shows a dialog for picking a camera stream mode, backed by one companion list of StreamSelection
 * items that every instance and its adapter share. newInstance stores the presenter, device and
 * modes, then rebuilds that list in a coroutine on the main dispatcher. setupContent binds the
 * list to the RecyclerView and marks the entry matching the presenter's resolution name. Tapping a
 * row calls the listener given to setOnItemClickListener, or else asks the presenter to query that
 * resolution, and then dismisses. updateMode and updateResolutions rewrite the shared list later
 * and refresh the adapter once it exists.
 */
package com.mm.android.chb.playphone.views.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorRes2
import app.ids.IdRes2
import app.ids.ViewIds
import com.mm.android.chb.playmodule.helper.getSelectedDevice
import com.mm.android.chb.playmodule.helper.changeStreamNameToMode
import com.mm.android.chb.playmodule.helper.changeStreamModeToName
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.LogUtil
import com.ralrevel.bean.ResolutionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.configuration
import org.jetbrains.anko.textColor
import playback.StreamSelection

class CameraStreamPickerDialog : MultItemPickerDialog() {

    lateinit var mRecyclerAdapter: ItemPickerAdapter
    lateinit var modes: List<String>
    lateinit var mPresenter: PlayPresenter2<*, *>
    var device: Device? = null
    var itemListener: ((Int) -> Unit)? = null
        private set

    companion object {
        /**
         * Lives in the companion, so a new dialog replaces the entries an earlier one showed; the
         * adapter reads this same object, so changes made here are what it binds.
         */
        val pickerItems = ArrayList<StreamSelection>()

        fun newInstance(
            dialogTitle: String,
            modes: List<String>,
            selectMode: String,
            presenter: PlayPresenter2<*, *>,
            device: Device?
        ): CameraStreamPickerDialog {
            val dialog = CameraStreamPickerDialog()
            dialog.mPresenter = presenter
            val args = Bundle()
            args.putString("PICKER_DIALOG_TITLE", dialogTitle)
            dialog.arguments = args
            dialog.modes = modes
            dialog.device = device
            // The list is filled inside a launched coroutine, so it may still hold the previous
            // entries when this returns.
            preparePickerItem(modes, selectMode, presenter, device)
            return dialog
        }

        private fun preparePickerItem(modes: List<String>, selectMode: String, presenter: PlayPresenter2<*, *>, device: Device?) {
            CoroutineScope(Dispatchers.Main).launch {
                val list = ArrayList<StreamSelection>()
                // Falls back to the passed device only when the presenter reports no selected
                // device.
                val selectedDevice = if (getSelectedDevice(presenter) == null) device else getSelectedDevice(presenter)
                modes.forEach {
                    val text = changeStreamModeToName(selectedDevice, it)
                    // Only a mode exactly equal to selectMode is marked; e.g. modes ["HD","SD"]
                    // with selectMode "SD" give flags false, true, with names converted per
                    // device.
                    list.add(StreamSelection(text, it == selectMode))
                }
                // The full list is built first and then swapped in, so clearing and refilling
                // happen in one step on the main thread.
                pickerItems.clear()
                pickerItems.addAll(list)
            }
        }
    }

    override fun setupClickListeners() {
        cancelButton?.setOnClickListener { dismiss() }
        // Without an adapter only the cancel button is wired.
        if (!::mRecyclerAdapter.isInitialized) {
            return
        }
        mRecyclerAdapter.setItemClickListener {
            // An installed itemListener returns Unit, not null, so the presenter request runs only
            // when no listener was set.
            itemListener?.invoke(it) ?: setItemRequest(it)
            dismiss()
        }
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemListener = listener
    }

    override fun setupContent() {
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // context!! throws if the dialog has no context at this point.
        mRecyclerAdapter = ItemPickerAdapter(pickerItems, context!!, ViewIds.idSmallNFirst)
        recyclerView?.adapter = mRecyclerAdapter
        if (!::mPresenter.isInitialized) return
        for (position in 0 until pickerItems.size) {
            // Compares display names case-insensitively and overwrites the flags set in
            // preparePickerItem.
            pickerItems[position].selected = pickerItems[position].streamMode.equals(mPresenter.getResolutionName(), true)
        }
    }

    private fun setItemRequest(currentSelectIndex: Int) {
        if (!::mPresenter.isInitialized) return
        val oldIndex = mPresenter.getSelectedIndex()
        // Does nothing when the presenter has no window info for its selected index.
        val windowInfo = mPresenter.getWindowInfo(oldIndex) ?: return
        CoroutineScope(Dispatchers.Main).launch {
            // The row holds a display name, which is converted back to a mode for that window's
            // device before the query.
            val mode = pickerItems[currentSelectIndex].streamMode
            val resolution = changeStreamNameToMode(windowInfo.device, mode)
            mPresenter.queryDeviceResolution(windowInfo.deviceSn, windowInfo.channelNum, resolution)
            LogUtil.d("V1.99.800", "setResolution Thread = ${Thread.currentThread()}")
        }
    }

    fun updateMode(mode: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val selectedDevice = if (getSelectedDevice(mPresenter) == null) device else getSelectedDevice(mPresenter)
            val count = pickerItems.size

            for (position in 0 until count) {
                // The given mode is turned into a display name for the device, then matched
                // case-insensitively against each row.
                val currentMode = changeStreamModeToName(selectedDevice, mode)
                pickerItems[position].selected = pickerItems[position].streamMode.equals(currentMode, true)
            }
            if (::mRecyclerAdapter.isInitialized) {
                mRecyclerAdapter.notifyDataSetChanged()
            }
        }
    }

    fun updateResolutions(data: List<ResolutionEntity>) {
        pickerItems.clear()
        data.forEachIndexed { index, resolution ->
            val name: String = resolution.name ?: "720P"
            val streamSelection = StreamSelection(name, resolution.enable)
            pickerItems.add(streamSelection)
        }
        if (::mRecyclerAdapter.isInitialized) {
            // Passes the same shared list object, so this mainly triggers the full refresh.
            mRecyclerAdapter.updateData(pickerItems)
        }
    }

    // ==================== 内部适配器（Adapter + ViewHolder 均为静态内部类） ====================
    class ItemPickerAdapter(
        private var mData: List<StreamSelection>,
        private val mContext: Context,
        private val layoutId: Int
    ) : RecyclerView.Adapter<ItemPickerAdapter.ViewHolder>() {

        /**
         * Must be set before any row is clicked, or the click throws
         * UninitializedPropertyAccessException.
         */
        lateinit var onItemClick: (Int) -> Unit

        fun setItemClickListener(onItemClick: (Int) -> Unit) {
            this.onItemClick = onItemClick
        }

        fun updateData(data: List<StreamSelection>) {
            mData = data
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = mData.size

        override fun onBindViewHolder(holder: ItemPickerAdapter.ViewHolder, position: Int) {
            val item = mData[position]
            // Selected rows use one colour; unselected rows pick a portrait or landscape colour
            // from the current orientation.
            holder.nameView.textColor = mContext.getColor(
                if (item.selected) ColorRes2.selectedText
                else if (mContext.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ColorRes2.unselectedTextPortrait
                else ColorRes2.unselectedTextLandscape
            )
            holder.nameView.text = item.streamMode
            holder.iconView.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            // The lambda keeps the position from bind time, which stays correct because changes go
            // through notifyDataSetChanged.
            holder.clickArea.setOnClickListener {
                onItemClick.invoke(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPickerAdapter.ViewHolder {
            // The inflated layout must contain the three ids that ViewHolder looks up.
            return ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * These fields are non-null, so a layout missing any id fails when the holder is
             * created.
             */
            val clickArea: View = itemView.findViewById(IdRes2.itemLayout)
            val nameView: TextView = itemView.findViewById(IdRes2.itemName)
            val iconView: ImageView = itemView.findViewById(IdRes2.itemSelectedIcon)
        }
    }
}
