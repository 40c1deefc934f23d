/*
 * A bottom-sheet dialog that shows video labels as toggleable tiles in a two-column grid and, on
 * confirm, passes the param of every selected label to a registered callback. The adapter owns
 * both the displayed labels and the selection, and the reset and confirm buttons only work through
 * it. The grid starts with New, Hot and Recommend. Each emission of the activity-scoped view
 * model's filter state replaces the displayed list and the selection wholesale, including any
 * toggles the user has not confirmed.
 */
package com.zalletia.frame.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.frame.R
import com.zalletia.frame.beans.VideoLabelEnum
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.widgets.GridSpacingItemDecoration
import com.zalletia.frame.utils.dp2px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VideoLabelFilterDialog : BottomSheetDialogFragment() {
    /**
     * Holds the listener registered through setOnFilterTypesSelected; while it is null, confirm
     * only dismisses the sheet.
     */
    private var onFilterSelected: ((Set<String>) -> Unit)? = null
    /**
     * Scoped to the hosting activity rather than to this fragment, so the filter state outlives
     * the dialog between showings.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_video_label_filter, container, false)

    /**
     * The sheet is also forced to open fully expanded instead of at its peek height.
     */
    override fun onStart() {
        super.onStart()
        // 强制透明背景
        (dialog?.findViewById<View>(R.id.design_bottom_sheet))?.setBackgroundColor(Color.TRANSPARENT)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_delete).setOnClickListener {
            dismiss()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_type)
        val btnReset = view.findViewById<View>(R.id.btn_reset)
        val btnConfirm = view.findViewById<View>(R.id.btn_ok)

        // Defaults shown until the view model emits; All is never offered by this list.
        val videoLabelList = listOf<VideoLabelEnum>(
            VideoLabelEnum.New,
            VideoLabelEnum.Hot,
            VideoLabelEnum.Recommend,
        )


        // The span count of 2 must match the one passed to the spacing decoration below.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager

        val spacing = dp2px(12) // 12dp转换为px
        val itemDecoration = GridSpacingItemDecoration(2, spacing, false)
        recyclerView.addItemDecoration(itemDecoration)


        // The adapter keeps the selection, and both the reset and confirm handlers read it from
        // here.
        val adapter = VideoLabelAdapter(requireActivity(), videoLabelList)
        recyclerView.adapter = adapter

        btnReset.setOnClickListener {
            adapter.resetSelectedTypes()
        }


        // The selection comes from a hash set, so the callback's order is not the grid order.
        btnConfirm.setOnClickListener {
            val selected = adapter.getSelectedTypes()
            // 回调选中的 param
            onFilterSelected?.invoke(selected.map { it.param }.toSet())
            dismiss()
        }
        // For each emission, first becomes the displayed labels and second the selected set, each
        // converted with toVideoLabelEnum.
        viewModel.currentVideoFilterSate.observe(this) {

            val selectedTypesEnum = it.first.map { item ->
                with(VideoLabelEnum) { item.toVideoLabelEnum() }
            }
            val selectedTypes = it.second.map { item ->
                with(VideoLabelEnum) { item.toVideoLabelEnum() }
            }.toHashSet()
            adapter.setCurrentSelectedTypes(
                selectedTypesEnum,
                selectedTypes
            )
        }
    }

    /**
     * Must be called before the user confirms; the listener lives only in this instance's field.
     */
    fun setOnFilterTypesSelected(listener: (Set<String>) -> Unit) {
        onFilterSelected = listener
    }

    /**
     * Keeps a mutable list of labels to show and a set of selected labels, and redraws rows
     * whenever either one changes.
     */
    class VideoLabelAdapter(
        private val context: Context,
        data: List<VideoLabelEnum>
    ) : RecyclerView.Adapter<VideoLabelAdapter.AdapterHolder>() {
        /**
         * Copied so setCurrentSelectedTypes can replace the contents without touching the caller's
         * list.
         */
        private val dataSource = data.toMutableList()
        /**
         * Keyed by enum value, so if a label appears twice in dataSource, both rows share one
         * selection state.
         */
        private val selectedSet = hashSetOf<VideoLabelEnum>()

        /**
         * Returns a snapshot, so later toggles do not change a list already handed out.
         */
        fun getSelectedTypes(): List<VideoLabelEnum> {
            return selectedSet.toList()
        }

        /**
         * Any row may have been selected, so every row is rebound.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun resetSelectedTypes() {
            selectedSet.clear()
            notifyDataSetChanged()
        }

        /**
         * Selected labels missing from data stay in the set and are still returned by
         * getSelectedTypes, though no tile shows them.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setCurrentSelectedTypes(
            data: List<VideoLabelEnum>,
            types: HashSet<VideoLabelEnum>
        ) {
            selectedSet.clear()
            selectedSet.addAll(types)
            dataSource.clear()
            dataSource.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Background and text colour follow set membership, so a recycled holder never keeps the
         * previous row's state.
         */
        override fun onBindViewHolder(holder: AdapterHolder, position: Int) {
            val videoLabel = dataSource[position]
            if (selectedSet.contains(videoLabel)) {
                holder.tvLabel.setBackgroundResource(R.drawable.bg_video_label_btn_selected)
                holder.tvLabel.setTextColor(-14066689)
            } else {
                holder.tvLabel.setBackgroundResource(R.drawable.bg_video_label_btn_normal)
                holder.tvLabel.setTextColor(-14868183)
            }
            // This when is exhaustive over the enum, so adding an enum value requires a new branch
            // here.
            holder.tvLabel.text = when (videoLabel) {
                VideoLabelEnum.All -> ""
                VideoLabelEnum.Hot -> context.resources.getString(R.string.Common_Hot)
                VideoLabelEnum.New -> context.resources.getString(R.string.Common_Latest)
                VideoLabelEnum.Recommend -> context.resources.getString(R.string.Suggest)
            }
        }

        override fun getItemCount(): Int = dataSource.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_video_label,
                parent, false
            )
            return AdapterHolder(view)
        }

        /**
         * Inner, so the click listener can reach the adapter's dataSource and selectedSet.
         */
        inner class AdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvLabel: TextView = itemView.findViewById(R.id.tv_label)

            init {
                // Clicking toggles membership of the label at this position, then rebinds only
                // that row to update its look.
                itemView.setOnClickListener {
                    val label = dataSource[bindingAdapterPosition]
                    if (selectedSet.contains(label)) {
                        selectedSet.remove(label)
                    } else {
                        selectedSet.add(label)
                    }
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
    }
}
