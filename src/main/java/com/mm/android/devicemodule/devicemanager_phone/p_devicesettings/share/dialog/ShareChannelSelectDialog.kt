/*
 * Builds a checklist picker for channels and returns the checked entries to the caller. onCreate
 * decodes the channel list from the arguments, onCreateDialog gives the window a transparent
 * background, and onStart opens the sheet fully expanded. onViewCreated sizes the list, attaches
 * the adapter and wires three click targets: the header closes, titleText confirms, and buttonRow
 * toggles every item. checkState is shared by all three handlers and onSelectionChanged. mAdapter
 * only exists after onViewCreated has run, so onSelectionChanged must not be called before then.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog

import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mm.android.devicemodule.databinding.FragmentShareChannelSelectDialogBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ShareChannelData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ShareChannelSelectAdapter
import com.mm.android.mobilecommon.R
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.widget.dialog.BaseBottomDialogFragment
import com.galtedex.core.utils.GsonUtils
import util.DensityUtils

/**
 * Bottom-sheet picker built from a JSON list of channels passed in the arguments. The callback
 * gets the checked ChannelEntity items only when the confirm text is tapped. A picker that the
 * system makes again (rotation, process restore) has lost its callback and closes.
 */
class ShareChannelSelectDialog(
    private val itemClickListener: (List<ChannelEntity>) -> Unit = {}
) : BaseBottomDialogFragment() {

    // Keeps the dialog built in onCreateDialog so that onViewCreated can set its navigation bar
    // colour.
    private var dialog: Dialog? = null
    private lateinit var mBinding: FragmentShareChannelSelectDialogBinding
    private lateinit var mAdapter: ShareChannelSelectAdapter
    private val channelItems = mutableListOf<ShareChannelData>()
    private var isEditMode = false
    // Confirm is disabled only in DeselectAll, and buttonRow uses this state to choose its next
    // state. The value is replaced by the onSelectionChanged call at the end of onViewCreated.
    private var checkState = CheckState.SelectAll

    enum class CheckState {
        SelectAll,
        PartiallySelected,
        DeselectAll
    }

    private fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    // Syncs the select-all icon and the confirm button with the checked items.
    private fun onSelectionChanged() {
        // State comes from counting checked rows: with 3 rows, 3 checked gives SelectAll, 2 gives
        // PartiallySelected and 0 gives DeselectAll. An empty list has 0 == 0, so it counts as
        // SelectAll.
        val singleCheckedCount = this.mAdapter.currentList.count { it.isCheck }
        if (singleCheckedCount == mAdapter.currentList.size) {
            checkState = CheckState.SelectAll
            mBinding.actionIcon.setImageResource(R.drawable.gk_show_3_358699_checked)
        } else {
            if (singleCheckedCount > 0 && singleCheckedCount < mAdapter.currentList.size) {
                checkState = CheckState.PartiallySelected
                mBinding.actionIcon.setImageResource(R.drawable.gk_show_3_358699)
            } else {
                checkState = CheckState.DeselectAll
                mBinding.actionIcon.setImageResource(R.drawable.gk_show_3_b_d2d4da_checked)
            }
        }
        // Confirm looks enabled in every state except DeselectAll, which is the same test its
        // click handler uses.
        mBinding.titleText.setBackgroundResource(
            if (checkState != CheckState.DeselectAll) {
                R.drawable.common_shape_6_bg
            } else {
                R.drawable.common_shape_6_unable_bg
            }
        )
        mBinding.titleText.setTextColor(
            requireContext().resources.getColor(
                if (checkState != CheckState.DeselectAll) {
                    R.color.white
                } else {
                    R.color.white_70
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_fullscreen_style)
        // requireArguments throws if no arguments were set, and show always puts both keys.
        channelItems.addAll(
            GsonUtils.fromJsonList(
                requireArguments().getString("Share_Channel_List"), ShareChannelData::class.java
            )
        )
        isEditMode = requireArguments().getBoolean("Is_Edit_Mode", false)
        // Edit mode keeps only the unchecked channels, so a non-empty list in edit mode opens in
        // DeselectAll with confirm disabled.
        if (isEditMode) channelItems.removeAll { it.isCheck }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog =
            super.onCreateDialog(savedInstanceState)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(),
            com.mm.android.mobilecommon.R.color.transparent)))
        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentShareChannelSelectDialogBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet opens fully expanded and cannot be dragged. With skipCollapsed set, hiding it
        // skips the collapsed state.
        getDialog()?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
                isHideable = true
                skipCollapsed = true
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The light colour is the default; a non-empty list replaces it with the share dialog
        // colour below.
        dialog?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), com.mm.android.mobilecommon.R.color.gk_theme_navigate_bg_color_light)
        if (channelItems.isNotEmpty()) {
            dialog?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), com.mm.android.mobilecommon.R.color.gk_theme_share_dialog_bg_color)
            // This branch runs only for a non-empty list. An empty list leaves these views as the
            // layout sets them.
            mBinding.footerLayout.visibility = View.GONE
            mBinding.channelList.visibility = View.VISIBLE
            mBinding.dialogCard.visibility = View.VISIBLE

            // Each row takes 76dp, with 8dp gaps before, between and after the rows: 3 rows give
            // 3*76 + 8*4 = 260dp. The result is capped at 70% of the screen height and raised to
            // at least 176dp, so 1 row (92dp) becomes 176dp.
            val listHeight = DensityUtils.dpToPx(requireContext(), (channelItems.size * 76 + 8 * (channelItems.size + 1)).toFloat()).toInt()
            val maxHeight = (getScreenHeight() * 0.7).toInt()
            val defaultHeight = DensityUtils.dpToPx(requireContext(), 176f).toInt()

            val finalHeight = if (listHeight > maxHeight) maxHeight else listHeight
            mBinding.channelList.layoutParams.height = if (finalHeight < defaultHeight) defaultHeight else finalHeight
            mBinding.channelList.requestLayout()
        }

        // The adapter's callback ignores its arguments and recomputes the whole state from the
        // adapter's list.
        mAdapter = ShareChannelSelectAdapter(requireContext()) { _, _ ->
            onSelectionChanged()
        }
        // With no item animator, rows that are rebound after a check change are not animated.
        mBinding.channelList.itemAnimator = null
        mBinding.channelList.layoutManager = LinearLayoutManager(requireContext())
        val height8dp = DensityUtils.dpToPx(requireContext(), 8f).toInt()
        val bottomDecorationHeight = height8dp
        // Gives each row 8dp of space below it; the decoration doubles this for the last row.
        val spaceDecoration = Rect(0, 0, 0, bottomDecorationHeight)
        mBinding.channelList.addItemDecoration(VerticalSpaceItemDecoration(spaceDecoration))
        mBinding.channelList.adapter = mAdapter
        mAdapter.submitList(channelItems)
        if (channelItems.isNotEmpty()) {
            val singleCheckedCount = channelItems.count { it.isCheck }

            // The list scrolls to a preselected row only when exactly one row is checked.
            if (singleCheckedCount == 1) {
                val selectedIndex = channelItems.withIndex().firstOrNull { it.value.isCheck }?.index
                if (selectedIndex != null) {
                    mBinding.channelList.smoothScrollToPosition(selectedIndex)
                }
            }
        }
        onSelectionChanged()
        mBinding.headerLayout.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Taps are ignored while nothing is checked. Otherwise the dialog is dismissed and the
        // checked entities are passed to the callback in list order.
        mBinding.titleText.setOnClickListener {
            if (checkState == CheckState.DeselectAll) return@setOnClickListener
            dismissAllowingStateLoss()
            val result = mutableListOf<ChannelEntity>()
            mAdapter.currentList.map {
                if (it.isCheck) {
                    result.add(it.channelEntity)
                }
            }
            itemClickListener.invoke(result)
        }
        // SelectAll switches to DeselectAll, and both PartiallySelected and DeselectAll switch to
        // SelectAll. The icon and confirm styling are set here directly to match.
        mBinding.buttonRow.setOnClickListener {
            if (checkState == CheckState.SelectAll) {
                checkState = CheckState.DeselectAll
            } else {
                checkState = CheckState.SelectAll
            }
            mAdapter.setAllChecked(checkState == CheckState.SelectAll)
            mBinding.actionIcon.setImageResource(if (checkState == CheckState.SelectAll) R.drawable.gk_show_3_358699_checked else R.drawable.gk_show_3_b_d2d4da_checked)
            mBinding.titleText.setBackgroundResource(
                if (checkState != CheckState.DeselectAll) {
                    R.drawable.common_shape_6_bg
                } else {
                    R.drawable.common_shape_6_unable_bg
                }
            )
            mBinding.titleText.setTextColor(
                requireContext().resources.getColor(
                    if (checkState != CheckState.DeselectAll) {
                        R.color.white
                    } else {
                        R.color.white_70
                    }
                )
            )
        }
    }

    companion object {
        private val TAG: String = ShareChannelSelectDialog::class.java.simpleName

        /**
         * Also used by show as the fragment tag.
         */
        fun getTag(): String = TAG

        fun show(
            fragmentManager: FragmentManager?,
            data: String,
            isEditMode: Boolean = false,
            clickListener: (List<ChannelEntity>) -> Unit,
        ) {
            // With no manager, nothing is shown and the callback is never called.
            if (fragmentManager == null) return
            val dialog = ShareChannelSelectDialog(clickListener)
            dialog.arguments = Bundle().apply {
                putString("Share_Channel_List", data)
                putBoolean("Is_Edit_Mode", isEditMode)
            }
            dialog.show(fragmentManager, getTag())
        }
    }

    // Copies the left, top and right offsets from rect for every row, and doubles the bottom
    // offset for the last adapter position.
    class VerticalSpaceItemDecoration(private val rect: Rect) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            outRect.left = rect.left
            outRect.top = rect.top
            outRect.right = rect.right
            val adapter = parent.adapter
            // An empty adapter gives itemCount - 1 = -1, so a view with no position (-1) also
            // counts as the last item.
            val isLastItem = adapter != null && position == adapter.itemCount - 1
            outRect.bottom = if (isLastItem) rect.bottom * 2 else rect.bottom
        }
    }
}
