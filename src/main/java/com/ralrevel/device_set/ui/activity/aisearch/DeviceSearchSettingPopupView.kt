/*
 * Shows a bottom popup where the user ticks search channels, with a select-all checkbox that has
 * none, partial and all states. The popup edits copies of the incoming items, so channelData is
 * only changed when the user confirms. Cancel dismisses and leaves it as it was. onCreate must run
 * findViews, then initList, then bindClickListeners, because each step uses views or the adapter
 * set by the step before. Row taps and select-all taps both update selectState, the select-all
 * icon and the confirm button together. Confirm sends the selected serial and id lists to
 * onSaveCallback.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.galtedex.core.utils.StatusBarUtils2
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.ViewIds

/**
 * 选择搜索通道的底部弹窗
 */
class DeviceSearchSettingPopupView(
    private val activity: FragmentActivity,
    private val channelData: ArrayList<ChannelSelectItem2>,
    private val onSaveCallback: ((List<String>, List<String>) -> Unit)?
) : BottomPopupView(activity), View.OnClickListener {

    /**
     * Assigned in findViews and initList during onCreate, so reading them before onCreate throws.
     */
    lateinit var mRv: RecyclerView
    lateinit var mAdapter: DeviceSearchSettingAdapter

    private var selectAllIcon: AppCompatImageView? = null
    private var selectAllLayout: View? = null
    private var confirmButton: View? = null
    private var cancelButton: View? = null

    /**
     * Mirrors the select-all icon and decides what the next select-all tap does.
     */
    private var selectState: AllSelectState = AllSelectState.noSelect
    /**
     * Per-item copies that the adapter shows and edits, kept apart from channelData until confirm.
     */
    private lateinit var workingChannelData: ArrayList<ChannelSelectItem2>

    /**
     * A null list, an empty list or null items count as all selected, so with no channels the
     * state becomes allSelect and confirm is enabled, yet the confirm tap still does nothing
     * because nothing is selected.
     */
    private fun isAllSelected(): Boolean = mAdapter.datas?.all { it?.isSelected != false } ?: true

    /**
     * False for a null or empty list, which is what disables confirm.
     */
    private fun hasAnySelected(): Boolean = mAdapter.datas?.any { it?.isSelected == true } == true

    private fun initList() {
        mRv.layoutManager = LinearLayoutManager(context)
        mAdapter = DeviceSearchSettingAdapter()
        mRv.adapter = mAdapter
        mRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0
                // Adds 8dp below every row except the last, so with 3 rows only positions 0 and 1
                // get the gap.
                if (position < itemCount - 1) {
                    outRect.bottom = StatusBarUtils2.dp2px(context, 8f)
                }
            }
        })

        // Flips the tapped item, rebinds only that row, then picks the select-all icon and confirm
        // state from the new selection.
        mAdapter.setOnItemClickListener { itemView, position ->
            val item = mAdapter.getData(position)
            // The tapped row is rebound so its checkbox shows the same images the adapter binds.
            if (item != null) {
                item.isSelected = !item.isSelected
                mAdapter.notifyItemChanged(position)
            }
            val allSelected = isAllSelected()
            if (selectState != AllSelectState.noSelect && selectState != AllSelectState.partSelect) {
                if (mAdapter.dataSize > 1) {
                    selectState = AllSelectState.partSelect
                    selectAllIcon?.setImageResource(DrawableIds.checkboxPartial)
                    setConfirmEnabled(true)
                } else {
                    selectState = AllSelectState.noSelect
                    selectAllIcon?.setImageResource(DrawableIds.checkboxUnchecked)
                    setConfirmEnabled(false)
                }
            } else if (allSelected) {
                selectState = AllSelectState.allSelect
                selectAllIcon?.setImageResource(DrawableIds.checkboxChecked)
                setConfirmEnabled(true)
            } else if (hasAnySelected()) {
                selectState = AllSelectState.partSelect
                selectAllIcon?.setImageResource(DrawableIds.checkboxPartial)
                setConfirmEnabled(true)
            } else {
                selectState = AllSelectState.noSelect
                selectAllIcon?.setImageResource(DrawableIds.checkboxUnchecked)
                setConfirmEnabled(false)
            }
        }

        // Builds new ChannelSelectItem2 wrappers from each channel and its flag, so ticking rows
        // does not change channelData.
        workingChannelData =
            ArrayList(channelData.map { ChannelSelectItem2(it.channel, it.isSelected) })
        mAdapter.refreshDatas(workingChannelData)
        // Sets the initial icon and confirm state from the flags passed in.
        updateSelectAllState()
    }

    /**
     * Confirm is enabled for all or partial selection and disabled only when nothing is selected.
     */
    private fun updateSelectAllState() {
        if (isAllSelected()) {
            selectState = AllSelectState.allSelect
            selectAllIcon?.setImageResource(DrawableIds.checkboxChecked)
        } else if (hasAnySelected()) {
            selectState = AllSelectState.partSelect
            selectAllIcon?.setImageResource(DrawableIds.checkboxPartial)
        } else {
            selectState = AllSelectState.noSelect
            selectAllIcon?.setImageResource(DrawableIds.checkboxUnchecked)
            setConfirmEnabled(false)
            return
        }
        setConfirmEnabled(true)
    }

    private fun bindClickListeners() {
        selectAllIcon?.setOnClickListener(this)
        selectAllLayout?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    private fun findViews() {
        mRv = findViewById(ViewIds.channelList)
        selectAllIcon = findViewById(ViewIds.selectAllIcon)
        selectAllLayout = findViewById(ViewIds.selectAllLayout)
        confirmButton = findViewById(ViewIds.confirmButton)
        cancelButton = findViewById(ViewIds.cancelButton)
        setConfirmEnabled(false)
    }

    /**
     * Writes the working flags back to channelData. With equal sizes it copies by index. Otherwise
     * it matches by channel id: if ids a and c are selected, source items a and c become selected,
     * every other item is cleared, and items with a null id always end up unselected.
     */
    private fun syncSourceSelection() {
        if (channelData.size == workingChannelData.size) {
            for (i in channelData.indices) {
                channelData[i].isSelected = workingChannelData[i].isSelected
            }
        } else {
            val selectedIds = workingChannelData
                .filter { it.isSelected }
                .mapNotNull { it.channel?.id }
                .toSet()
            for (item in channelData) {
                val id = item.channel?.id
                item.isSelected = id != null && selectedIds.contains(id)
            }
        }
    }

    /**
     * The button is dimmed to 40% opacity as well as made unclickable, so the disabled state is
     * visible.
     */
    private fun setConfirmEnabled(enabled: Boolean) {
        confirmButton?.isEnabled = enabled
        confirmButton?.isClickable = enabled
        confirmButton?.alpha = if (enabled) 1f else 0.4f
    }

    override fun getImplLayoutId(): Int = LayoutIds.deviceSearchSettingPopup

    override fun getMaxHeight(): Int {
        // The popup is capped at 80% of screen height; for a 2000px screen the limit is 1600px.
        return (StatusBarUtils2.getScreenHeight(activity) * 0.8).toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.selectAllIcon, ViewIds.selectAllLayout -> {
                // From none or partial, a tap selects every row. From all, a tap clears every row.
                val allSelected = selectState == AllSelectState.noSelect || selectState == AllSelectState.partSelect
                if (allSelected) {
                    selectState = AllSelectState.allSelect
                    selectAllIcon?.setImageResource(DrawableIds.checkboxChecked)
                    mAdapter.datas?.forEach { it?.isSelected = true }
                    setConfirmEnabled(true)
                } else {
                    selectState = AllSelectState.noSelect
                    selectAllIcon?.setImageResource(DrawableIds.checkboxUnchecked)
                    mAdapter.datas?.forEach { it?.isSelected = false }
                    setConfirmEnabled(false)
                }
                // Every row's flag may have changed, so the whole list is rebound.
                mAdapter.notifyDataSetChanged()
            }
            ViewIds.confirmButton -> {
                // Guards the case where the button is still clickable with nothing selected, such
                // as an empty list.
                if (!hasAnySelected()) return
                val selectedSnList = mutableListOf<String>()
                val selectedIdList = mutableListOf<String>()
                mAdapter.datas?.forEach {
                    if (it?.isSelected == true) {
                        // Serial and id are added independently, so an item missing one of them
                        // makes the two lists differ in length.
                        it.channel?.channelSn?.let(selectedSnList::add)
                        it.channel?.id?.let(selectedIdList::add)
                    }
                }
                // Runs before the callback so that channelData already holds the confirmed flags
                // when the callback reads it.
                syncSourceSelection()
                onSaveCallback?.invoke(selectedSnList, selectedIdList)
                dismiss()
            }
            ViewIds.cancelButton -> {
                dismiss()
            }
        }
    }

    override fun onCreate() {
        findViews()
        initList()
        bindClickListeners()
    }

    override fun p() {
        super.p()
    }

    enum class AllSelectState {
        noSelect,
        partSelect,
        allSelect
    }
}
