/*
 * Shows a bottom-sheet picker of stream modes for the current preview window and applies the
 * chosen mode through the presenter. A shared companion list holds the entries: preparePickerItem
 * fills it, updateMode re-marks which one is selected, and the adapter reads it directly for its
 * rows. Each entry stores the display name that changeStreamModeToName gives for a mode. When a
 * row is tapped, that name is turned back into a mode for the selected window and sent to the
 * presenter before the dialog closes. The presenter must be assigned before a tap has any effect.
 */
package com.mm.android.playphone.views.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.playmodule.helper.WindowInfo
import com.mm.android.playmodule.helper.changeStreamModeToName
import com.mm.android.playmodule.helper.changeStreamNameToMode
import com.mm.android.playmodule.helper.getCurrentWindow
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources5.DrawableIds
import resources5.LayoutRes2
import resources5.ViewIds
import stream.StreamConfig

class DoubleCameraStreamPickerPortDialog : MultItemPickerDialog() {

    companion object {
        // Shared picker entries, filled by preparePickerItem
        val items: ArrayList<StreamConfig> = ArrayList()

        /**
         * Appends one entry per mode to the shared list without clearing it first, marking the one
         * equal to selectMode. The work runs in a Main-dispatcher coroutine, so the entries appear
         * only after this call returns.
         */
        fun preparePickerItem(presenter: PreviewPresenter<*, *>, modes: List<String>, selectMode: String) {
            CoroutineScope(Dispatchers.Main).launch {
                val windowInfo = getCurrentWindow(presenter)
                modes.size.let { size ->
                    for (index in 0 until size) {
                        items.add(StreamConfig(changeStreamModeToName(windowInfo, modes[index]), modes[index] == selectMode))
                    }
                }
            }
        }
    }

    /**
     * Created in setupViews, which the base class calls before setupClickListeners, so the
     * listener setup below finds it initialized.
     */
    lateinit var recyclerAdapter: ItemPickerAdapter
    lateinit var presenter: PreviewPresenter<*, *>

    /**
     * Marks an entry selected only when its stored name matches the name that mode converts to,
     * ignoring case. For example, if the mode converts to "HD", an entry "hd" is checked and every
     * other entry is unchecked.
     */
    fun updateMode(mode: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val windowInfo = getCurrentWindow(presenter)
            for (j in 0 until items.size) {
                val streamMode = changeStreamModeToName(windowInfo, mode)
                items[j].setSelected(items[j].getStreamMode().equals(streamMode, true))
            }
            // The adapter exists only after the view is created, so a call made before that
            // updates the list without refreshing rows.
            if (::recyclerAdapter.isInitialized) recyclerAdapter.notifyDataSetChanged()
        }
    }

    override fun setupClickListeners() {
        cancelButton?.setOnClickListener {
            dismiss()
        }
        // The position is an index into the shared items list; the request is started before the
        // dismiss call.
        recyclerAdapter.setItemClickListener { position ->
            setItemRequest(position)
            dismiss()
        }
    }

    override fun setupViews() {
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The `!!` makes this throw if the fragment has no context when the views are set up.
        recyclerAdapter = context?.let { context -> ItemPickerAdapter(items, context, LayoutRes2.item_stream_picker) }!!
        recyclerView?.adapter = recyclerAdapter
        titleLayout.setBackgroundResource(DrawableIds.title_background)
        titleView?.setTextColor(resources.getColor(R.color.color_common_button_text))
        // Reassigns the title text that initView already read from the arguments.
        titleView?.setText(titleView?.text)

        cancelButton?.setImageResource(R.drawable.port_double_camera_exit)
    }

    /**
     * Does nothing if the presenter was never assigned or the selected window has no info.
     * Otherwise it converts the stored display name back to a mode and applies it to the selected
     * window.
     */
    private fun setItemRequest(position: Int) {
        if (!::presenter.isInitialized) return
        val windowInfo: WindowInfo? = presenter.getWindowInfo(presenter.selectedIndex)
        if (windowInfo != null) {
            CoroutineScope(Dispatchers.Main).launch {
                val streamMode = changeStreamNameToMode(windowInfo, items[position].getStreamMode())
                presenter.setStreamType(presenter.selectedIndex, streamMode)
                LogUtil.d("V1.99.800", "setResolution Thread = ${Thread.currentThread()}")
            }
        }
    }

    /**
     * Binds each StreamConfig to a row showing its name and a check icon. Clicks report the row's
     * adapter position.
     */
    class ItemPickerAdapter(private val data: ArrayList<StreamConfig>, private val context: Context, private val layoutId: Int) :
        RecyclerView.Adapter<ItemPickerAdapter.ViewHolder>() {

        lateinit var onItemClick: (Int) -> Unit

        fun setItemClickListener(onItemClick: (Int) -> Unit) {
            this.onItemClick = onItemClick
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[position]
            holder.titleText.run {
                text = item.getStreamMode()
            }
            holder.checkIcon.run {
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the item
                // is selected.
                visibility = if (item.isSelected()) View.VISIBLE else View.INVISIBLE
            }

            // The position captured at bind time is what the click listener receives.
            holder.itemClickView.setOnClickListener { view ->
                onItemClick(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return ViewHolder(view)
        }

        /**
         * Looks up the three row views once per holder, so binding does no repeated searches.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemClickView: View = itemView.findViewById(ViewIds.item_layout)
            val titleText: TextView = itemView.findViewById(ViewIds.item_title)
            val checkIcon: ImageView = itemView.findViewById(ViewIds.item_check)
        }
    }
}
