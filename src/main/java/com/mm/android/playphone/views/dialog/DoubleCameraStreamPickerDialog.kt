/*
 * Shows a picker of camera stream modes for the presenter's selected preview window and applies
 * the chosen mode to that window. newInstance puts the presenter, modes and device on fields and
 * starts refilling a companion-level list with one StreamConfig per mode. Every dialog's adapter
 * reads that same list and is kept in a weak set, so a refill redraws all open pickers. A tapped
 * row is turned back into a stream type through the selected window, then the dialog closes.
 * setupViews has to run before setupClickListeners, because the latter reads mRecyclerAdapter.
 */
package com.mm.android.playphone.views.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.playmodule.helper.changeStreamModeToName
import com.mm.android.playmodule.helper.changeStreamNameToMode
import com.mm.android.playmodule.helper.getCurrentWindow
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.WeakHashMap
import resources5.LayoutRes2
import resources5.ViewIds
import stream.StreamConfig

class DoubleCameraStreamPickerDialog : MultItemPickerDialog(){

        lateinit var modes :List<String>
    lateinit var mPresenter: PreviewPresenter<*,*>
    var device: Device? = null

    lateinit var mRecyclerAdapter : ItemPickerAdapter
    companion object {
        /**
         * One list shared by every instance; each adapter holds this same reference, so clearing
         * or refilling it changes what all pickers display.
         */
        private val pickerItems = ArrayList<StreamConfig>()

        /**
         * Weak keys let adapters of dismissed dialogs be collected without ever being removed from
         * the set.
         */
        private val pickerAdapters: MutableSet<ItemPickerAdapter> =
            Collections.newSetFromMap(WeakHashMap<ItemPickerAdapter, Boolean>())

        fun getItems(): ArrayList<StreamConfig> {
            return pickerItems
        }

        /**
         * Only the title goes into the arguments Bundle; the presenter, modes and device are plain
         * fields set right after construction.
         */
        fun newInstance(
            dialogTitle: String, modes: List<String>,
            selectMode:String, presenter: PreviewPresenter<*, *>, device: Device?
        ): DoubleCameraStreamPickerDialog {
            val dialog = DoubleCameraStreamPickerDialog()
            dialog.mPresenter = presenter
            dialog.arguments = Bundle().apply {
                putString("PICKER_DIALOG_TITLE",dialogTitle)
            }
            dialog.modes = modes
            dialog.device = device

            preparePickerItem(modes,selectMode,presenter,device)
            return dialog
        }

        // Rebuilds the shared item list with the display name of each stream mode
        private fun preparePickerItem(modes: List<String>,
                              selectMode:String,
                              presenter: PreviewPresenter<*, *>,
                              device: Device?
        ) {
            // This runs in a launched coroutine, so the shared list can still hold the previous
            // items when newInstance returns the dialog; open pickers refresh once it is refilled.
            CoroutineScope(Dispatchers.Main).launch {
                val infos = getCurrentWindow(presenter)
                getItems().clear()
                val defaultMode = selectMode
                // For example, modes ["a","b"] with selectMode "b" gives two items, and only the
                // second is marked selected; the match uses the raw mode strings, before they are
                // converted to display names.
                for (mode in modes) {
                    val resolutionStr = changeStreamModeToName(infos, mode)
                    getItems().add(StreamConfig(resolutionStr,mode == defaultMode))
                }
                pickerAdapters.forEach { it.notifyDataSetChanged() }
            }
        }
    }

    /**
     * Does nothing if no presenter was set or the selected window has no info. Otherwise it maps
     * the tapped row's name back to a stream type and applies it to the presenter's selected
     * window.
     */
    private fun  setItemRequest(currentSelectIndex:Int){
        if (!::mPresenter.isInitialized) return
        val windowInfo = mPresenter.getWindowInfo(mPresenter.selectedIndex)
        if (windowInfo == null){
            return
        }
        CoroutineScope(Dispatchers.Main).launch  {
            val currentResolution = getItems()[currentSelectIndex].getStreamMode()
            val StreamType = changeStreamNameToMode(windowInfo, currentResolution)
            mPresenter.setStreamType(mPresenter.selectedIndex,StreamType)
            LogUtil.d("V1.99.800","setResolution Thread = " + Thread.currentThread())

        }

    }

    /**
     * Converts the given mode to its display name and selects every row whose name matches it,
     * ignoring case; all other rows are deselected.
     */
    fun updateMode(mode: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val streamConfigList = getItems()
            val previewInfo = getCurrentWindow(mPresenter)
            for (i in 0 until streamConfigList.size) {
                val modeName = changeStreamModeToName(previewInfo, mode)
                streamConfigList[i].setSelected(streamConfigList[i].getStreamMode().equals(modeName, true))
            }
            // The guard covers a call made before setupViews has created the adapter; the list
            // flags are still updated in that case.
            if (::mRecyclerAdapter.isInitialized) mRecyclerAdapter.notifyDataSetChanged()
        }
    }

    override fun setupClickListeners() {
        cancelButton?.setOnClickListener { dismiss() }

        // Throws if setupViews has not created the adapter yet.
        mRecyclerAdapter.apply {
            setItemClickListener {position ->
                setItemRequest(position)
                dismiss()
            }

        }

    }

    class ItemPickerAdapter(private var mData: ArrayList<StreamConfig>,
                            private var mContext: Context,
                            private var layoutId: Int) : RecyclerView.Adapter<ItemPickerAdapter.ViewHolder>() {

        /**
         * Must be set before the first row tap, otherwise invoking it throws.
         */
        lateinit var onItemClick: (position: Int) -> Unit

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPickerAdapter.ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = mData[position]
            holder.titleText.text = data.getStreamMode()
            // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or
            // not a row is checked.
            val iconVisibility = if (data.isSelected()) View.VISIBLE else View.INVISIBLE
            holder.checkIcon.visibility = iconVisibility

            holder.container.setOnClickListener {
                // The position is captured when the row is bound; any change to the list triggers
                // notifyDataSetChanged, which rebinds the rows.
                onItemClick.invoke(position)

            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var container: View = itemView.findViewById(ViewIds.pickerItemContainer)
            var titleText: TextView = itemView.findViewById(ViewIds.pickerItemTitle)
            var checkIcon: ImageView = itemView.findViewById(ViewIds.pickerItemCheck)
        }

        fun setItemClickListener(onItemClick: (position: Int) -> Unit) {
            this.onItemClick = onItemClick
        }
    }

    override fun setupViews() {
        val linearLayoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        recyclerView?.layoutManager = linearLayoutManager

        // Throws if the dialog is not attached to a context.
        mRecyclerAdapter = ItemPickerAdapter(pickerItems,context!!, LayoutRes2.pickerItem)
        // Registering the adapter lets a later refill in preparePickerItem notify it.
        pickerAdapters.add(mRecyclerAdapter)
        recyclerView?.adapter = mRecyclerAdapter


    }


}
