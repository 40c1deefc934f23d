/*
 * Shows a bottom sheet with a title, a close control that dismisses it, and a horizontally
 * scrolling row of icon-and-text items. onCreate sets the sheet style, onCreateView inflates the
 * layout, and onViewCreated fills in the title and close action. onViewCreated also builds a
 * RecyclerView in code and appends it to the sheet root. ItemAdapter binds each ActionSheetItem
 * into an ItemViewHolder and passes clicks to a listener along with the item's position.
 */
package com.talberel.jaltenia.actionsheet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Collections
import resources.ChannelSelectCallback
import resources.LogDatabase
import resources.StringRes2

class HDGridActionSheet : BottomSheetDialogFragment() {

    private var title = ""
    private var items: List<ActionSheetItem> = Collections.emptyList()
    private var bottomItems: List<ActionSheetItem> = Collections.emptyList()
    private var gravity = Gravity.CENTER

    private val callback: ActionSheetCallback?
        get() = null

    interface ActionSheetCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, because the style is read when
        // the dialog is built.
        setStyle(STYLE_NORMAL, ChannelSelectCallback.gridActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(StringRes2.gridActionSheetLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeView = view.findViewById<View>(LogDatabase.closeButton)
        closeView.setOnClickListener { dismiss() }

        val tvTitle = view.findViewById<TextView>(LogDatabase.titleText)
        tvTitle.text = title

        val sheetRootView = view.findViewById<LinearLayout>(LogDatabase.sheetRoot)
        // The horizontal LinearLayoutManager lays all items out in one row that scrolls sideways.
        val rvTop = RecyclerView(requireContext()).apply {
            setHasFixedSize(true)
            setLayoutManager(
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            adapter = ItemAdapter(items) { _, _ ->
                callback
            }
        }
        // WRAP_CONTENT width with CENTER_HORIZONTAL centres the row when it is narrower than the
        // root.
        sheetRootView.addView(
            rvTop, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        )
    }

    class ItemAdapter(
        private val itemList: List<ActionSheetItem>,
        private val listener: (Int, ActionSheetItem) -> Unit
    ) : RecyclerView.Adapter<ItemViewHolder>() {

        /**
         * An empty items list gives a count of zero, so the row shows nothing.
         */
        override fun getItemCount(): Int = itemList.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder =
            ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    StringRes2.gridActionSheetItemLayout,
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val sheetItem = itemList[position]
            // An item built with the default icon of 0 shows no image.
            holder.ivIcon.setImageResource(sheetItem.icon)
            holder.text.text = sheetItem.text

            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows and not an earlier one.
            holder.itemView.setOnClickListener {
                listener(position, sheetItem)
            }
        }
    }

    /**
     * The child views are looked up once per holder, so binding does not search the view tree
     * again.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon = view.findViewById<ImageView>(LogDatabase.itemIcon)
        val text = view.findViewById<TextView>(LogDatabase.itemText)
    }
}
