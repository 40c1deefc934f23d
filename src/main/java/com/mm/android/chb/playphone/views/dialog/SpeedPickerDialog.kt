/*
 * Lets the user pick a playback speed from seven fixed steps, 1/8X to 8X, shown in a vertical
 * RecyclerView. The option list lives in the companion object and is shared by every dialog
 * instance, so a selection made in one dialog is still marked in the next. setupContent must run
 * before setupClickListeners, because the click wiring uses the lateinit adapter. A row tap moves
 * the selected flag, tells the presenter the new speed with a faster-or-slower flag, posts
 * PLAY_SPEED_SET_ACTION and closes the dialog.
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
import app.event3.ActionEvent
import app.ids.IdRes2
import app.ids.ViewIds
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.mvp.presenter.BasePlaybackPresenter
import playback.SpeedOption

class SpeedPickerDialog : MultItemPickerDialog() {

    private var presenter: BasePlaybackPresenter<*, *>? = null
    lateinit var mRecyclerAdapter: SpeedPickerAdapter

    companion object {

        /**
         * SPEED_VALUES, SPEED_LABELS and SPEED_DEFAULTS are parallel: index i of all three makes
         * one option, and values rise with the index, e.g. index 3 is 1f, "1X", selected.
         */
        val SPEED_VALUES = floatArrayOf(1f / 8f, 1f / 4f, 1f / 2f, 1f, 2f, 4f, 8f)

        val SPEED_LABELS = arrayOf("1/8X", "1/4X", "1/2X", "1X", "2X", "4X", "8X")

        // 只有 1X（索引 3）默认选中
        val SPEED_DEFAULTS = booleanArrayOf(false, false, false, true, false, false, false)

        @JvmField
        var speedItems = arrayListOf<SpeedOption>()

        fun newInstance(dialogTitle: String): SpeedPickerDialog {
            val speedPickerDialog = SpeedPickerDialog()
            val bundle = Bundle()
            bundle.putString("PICKER_DIALOG_TITLE", dialogTitle)
            speedPickerDialog.arguments = bundle
            // The list is built only when empty, so the current selection carries over to a new dialog.
            if (speedItems.isEmpty()) initSpeedItems()
            return speedPickerDialog
        }

        /**
         * Rebuilds the list from the three arrays, dropping any current selection.
         */
        fun initSpeedItems() {
            speedItems.clear()
            for (i in SPEED_VALUES.indices) {
                speedItems.add(SpeedOption(SPEED_VALUES[i], SPEED_LABELS[i], SPEED_DEFAULTS[i]))
            }
        }
    }

    /**
     * Direction comes from the indices alone, which works because SPEED_VALUES ascend: moving from
     * index 3 to 5 calls setPlaySpeed(true, 4f). Equal indices or a null presenter do nothing and
     * post no event.
     */
    private fun applySpeedChange(oldIndex: Int, newIndex: Int) {
        when {
            oldIndex > newIndex -> {
                // Slower
                presenter?.let {
                    it.setPlaySpeed(false, speedItems[newIndex].speed)
                    PlayHelper.postEvent(ActionEvent.PLAY_SPEED_SET_ACTION)
                }
            }
            oldIndex < newIndex -> {
                // Faster
                presenter?.let {
                    it.setPlaySpeed(true, speedItems[newIndex].speed)
                    PlayHelper.postEvent(ActionEvent.PLAY_SPEED_SET_ACTION)
                }
            }
        }
    }

    override fun setupContent() {

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        // The adapter gets the shared list itself, so flag changes made on click are what it binds
        // next time.
        mRecyclerAdapter = SpeedPickerAdapter(speedItems, context!!, ViewIds.idSmallNFirst)
        recyclerView?.adapter = mRecyclerAdapter
    }

    override fun setupClickListeners() {
        cancelButton?.setOnClickListener { dismiss() }
        mRecyclerAdapter.setItemClickListener { position ->
            var selectPosition = findSelectedIndex()
            speedItems[selectPosition].selected = false
            speedItems[position].selected = true
            applySpeedChange(selectPosition, position)
            dismiss()
        }
    }
    fun initSpeedItems() {
        val speeds = speedItems
        speeds.clear()
        for (i in SPEED_VALUES.indices) {
            speeds.add(SpeedOption(SPEED_VALUES[i], SPEED_LABELS[i], SPEED_DEFAULTS[i]))
        }
    }

    /**
     * Returns the first selected row; with none selected it falls back to index 3, the 1X row.
     */
    private fun findSelectedIndex(): Int {
        for (i in 0 until speedItems.size) {
            if (speedItems[i].selected) return i
        }
        return 3 // 默认 1X
    }

    /**
     * Skips an empty list, otherwise clears the current row and marks index 3 (1X); with nothing
     * selected, index 3 is both cleared and set.
     */
    fun resetSelection() {
        if (speedItems.size > 0) {
            var selectPosition = findSelectedIndex()
            speedItems[selectPosition].selected = false
            speedItems[3].selected = true // 默认选中 1X
        }
    }

    fun setPresenter(presenter: BasePlaybackPresenter<*, *>?) {
        this.presenter = presenter
    }

    class SpeedPickerAdapter(var mData: ArrayList<SpeedOption>,
                             private var mContext: Context,
                             private var layoutId: Int) : RecyclerView.Adapter<SpeedPickerAdapter.ViewHolder>() {

        /**
         * Must be set before a row is tapped; the bound click lambda reads it only at click time.
         */
        lateinit var onItemClick: (position: Int) -> Unit

        override fun getItemCount(): Int = mData.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val speedOption = mData[position]
            holder.getTitleText().text = speedOption.speedText
            // INVISIBLE keeps the icon's space so labels stay aligned.
            holder.getIcon().visibility = if (speedOption.selected) View.VISIBLE else View.INVISIBLE
            holder.getContainer().setOnClickListener { onItemClick(position) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The parent is passed with attachToRoot false so the item's XML layout params are
            // applied.
            return ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
        }

        fun setItemClickListener(onItemClick: (position: Int) -> Unit) {
            this.onItemClick = onItemClick
        }

        class ViewHolder : RecyclerView.ViewHolder {
            private val container: View
            private val titleText: TextView
            private val icon: ImageView

            constructor(itemView: View) : super(itemView) {
                // All three ids must be in the item layout; a missing one makes the cast fail when
                // the holder is built.
                container = itemView.findViewById(IdRes2.speed_item_layout) as View
                titleText = itemView.findViewById(IdRes2.speed_item_text) as TextView
                icon = itemView.findViewById(IdRes2.speed_item_select) as ImageView
            }

            fun getContainer() : View {
                return this.container
            }

            fun getTitleText() : TextView {
                return this.titleText
            }

            fun getIcon() : ImageView {
                return this.icon
            }
        }
    }
}
