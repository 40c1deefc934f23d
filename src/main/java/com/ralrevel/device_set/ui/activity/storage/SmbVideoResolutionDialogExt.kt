/*
 * Shows bottom-sheet dialogs for choosing a device's video resolution and submits the choice
 * through SmbStorageManagerViewModel. showVideoResolutionDialog sets the type on every item and
 * builds a left and a right list from the map. It opens the two-group dialog only for a multi
 * device whose two lists differ in size or in their set of modes; every other case gets the
 * single-list dialog. Each dialog closes after a complete choice and passes it to a submit
 * function. That function turns showLoading on around setSmbResolutions and forwards the Boolean
 * result and the chosen pair to the caller's callback.
 */
package com.ralrevel.device_set.ui.activity.storage

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorRes
import app.ids.CommonStrings
import app.ids.DimenIds
import app.ids.LayoutIds
import app.ids.ResLayoutFragment
import app.ids.StringRes
import app.ids.ViewIds
import app.util.dimens.dp2px
import app.util.extensions.setTextSizeSp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrevel.device_set.ui.activity.storage.viewmodel.SmbStorageManagerViewModel

/**
 * Gives each button a generated id because RadioGroup.check and checkedRadioButtonId work by id.
 * The button at index 0 has no start margin and later ones get 12 dp, so the spacing falls only
 * between buttons.
 */
private fun styleResolutionRadioButton(
    radioButton: RadioButton,
    context: Context,
    index: Int,
    itemName: String,
) {
    radioButton.id = View.generateViewId()
    radioButton.text = itemName
    radioButton.setTextColor(ContextCompat.getColorStateList(context, ColorRes.resolutionRadioTextColor))
    radioButton.background = ContextCompat.getDrawable(context, CommonStrings.resolutionRadioBackground)
    // With the button drawable removed, the background and the text colour state list are the only
    // things that show the checked state.
    radioButton.buttonDrawable = null
    val layoutParams = LinearLayout.LayoutParams(
        76.dp2px(),
        29.dp2px(),
    ).apply {
        marginStart = if (index == 0) 0 else 12.dp2px()
    }
    radioButton.layoutParams = layoutParams
    radioButton.gravity = Gravity.CENTER
    radioButton.setTextSizeSp(DimenIds.resolutionRadioTextSize)
}

private fun showDualResolutionDialog(
    activity: FragmentActivity,
    title: String,
    data: Pair<List<VideoResolutionItem>, List<VideoResolutionItem>>,
    itemClick: ((Pair<VideoResolutionItem, VideoResolutionItem>) -> Unit)?,
) {
    val layout = LayoutInflater.from(activity).inflate(
        LayoutIds.doubleStreamLayout, null, false
    )
    val mDialog = BottomSheetDialog(activity, ResLayoutFragment.bottomSheetDialogStyle).apply {
        this.dismissWithAnimation = true
        this.setContentView(layout)
    }
    // The sheet's parent container exists only after setContentView has attached the layout, so
    // this lookup must follow the dialog setup.
    val mBehavior = BottomSheetBehavior.from(layout.parent as View)
    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    mBehavior.setSkipCollapsed(true)

    layout.findViewById<TextView>(ViewIds.tvTitle).text = title
    layout.findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
        onDualDialogDismiss(mDialog, it)
    }
    val leftTextView = layout.findViewById<TextView>(ViewIds.tvLeftLabel)
    val rightTextView = layout.findViewById<TextView>(ViewIds.tvRightLabel)
    leftTextView.text = activity.getString(StringRes.leftGroupLabel)
    rightTextView.text = activity.getString(StringRes.rightGroupLabel)
    val leftRgView = layout.findViewById<RadioGroup>(ViewIds.rgLeft)
    val rightRgView = layout.findViewById<RadioGroup>(ViewIds.rgRight)

    leftRgView.removeAllViews()
    // This stays -1 when no item is selected, and check(-1) then leaves the group empty; if
    // several items are selected, the last one wins.
    var checkedLId = -1
    data.first.forEachIndexed { index, item ->
        val radioButton = RadioButton(activity).apply {
            styleResolutionRadioButton(this, activity, index, item.name ?: "")
        }
        if (item.isSelected) {
            checkedLId = radioButton.id
        }
        leftRgView.addView(radioButton)
    }
    leftRgView.check(checkedLId)

    rightRgView.removeAllViews()
    var checkedRId = -1
    data.second.forEachIndexed { index, item ->
        val radioButton = RadioButton(activity).apply {
            styleResolutionRadioButton(this, activity, index, item.name ?: "")
        }
        if (item.isSelected) {
            checkedRId = radioButton.id
        }
        rightRgView.addView(radioButton)
    }
    rightRgView.check(checkedRId)
    // The listener is attached only after the initial check calls, so the preselection does not
    // submit and close the dialog at once.
    val rgListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        onDualSelectionChanged(
            leftRgView,
            rightRgView,
            data,
            itemClick,
            mDialog,
            group,
            checkedId
        )
    }
    leftRgView.setOnCheckedChangeListener(rgListener)
    rightRgView.setOnCheckedChangeListener(rgListener)
    mDialog.show()
}

private fun onDualDialogDismiss(
    dialog: BottomSheetDialog,
    view: View?,
) {
    dialog.dismiss()
}

/**
 * Runs on a change in either group and submits only when both groups have a checked button.
 * Buttons were added in list order, so a child index is also a list index: left child 1 and right
 * child 0 give Pair(first[1], second[0]). The bounds checks keep the indices inside each list.
 */
private fun onDualSelectionChanged(
    leftRgView: RadioGroup,
    rightRgView: RadioGroup,
    data: Pair<List<VideoResolutionItem>, List<VideoResolutionItem>>,
    itemClick: ((Pair<VideoResolutionItem, VideoResolutionItem>) -> Unit)?,
    dialog: BottomSheetDialog,
    group: RadioGroup,
    checkedId: Int,
) {
    // When a group has nothing checked, no child is found and the index is -1, which blocks the
    // submission.
    val checkedLButton = leftRgView.findViewById<RadioButton>(leftRgView.checkedRadioButtonId)
    val checkedLIndex = leftRgView.indexOfChild(checkedLButton)
    val checkedRButton = rightRgView.findViewById<RadioButton>(rightRgView.checkedRadioButtonId)
    val checkedRIndex = rightRgView.indexOfChild(checkedRButton)
    if (checkedLIndex > -1 && checkedRIndex > -1 && data.first.isNotEmpty() && checkedLIndex < data.first.size && data.second.isNotEmpty() && checkedRIndex < data.second.size) {
        itemClick?.invoke(
            Pair(
                data.first[checkedLIndex],
                data.second[checkedRIndex],
            )
        )
        dialog.dismiss()
    }
}

private fun showSingleResolutionDialog(
    activity: FragmentActivity,
    title: String,
    itemList: List<VideoResolutionItem>,
    itemClick: ((Int, VideoResolutionItem) -> Unit)?,
) {
    val layout = LayoutInflater.from(activity).inflate(
        LayoutIds.singleStreamLayout, null, false
    )
    val mDialog = BottomSheetDialog(activity, ResLayoutFragment.bottomSheetDialogStyle).apply {
        this.dismissWithAnimation = true
        this.setContentView(layout)
    }
    val mBehavior = BottomSheetBehavior.from(layout.parent as View)
    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    mBehavior.setSkipCollapsed(true)

    layout.findViewById<TextView>(ViewIds.tvTitle).text = title
    layout.findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
        onSingleDialogDismiss(mDialog, it)
    }
    val listAdapter = VideoResolutionItemAdapter().apply {
        setList(itemList)
        this.setOnItemClickListener { adapter, view, position ->
            onSingleItemClick(
                this,
                itemClick,
                mDialog,
                adapter,
                view,
                position,
            )
        }
    }
    layout.findViewById<RecyclerView>(ViewIds.rvResolution).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = listAdapter
    }
    mDialog.show()
}

private fun onSingleDialogDismiss(
    dialog: BottomSheetDialog,
    view: View?,
) {
    dialog.dismiss()
}

/**
 * Clears isSelected on every adapter item and marks the clicked one. It then redraws the whole
 * range so the highlight moves, reports the position and item, and closes the dialog.
 */
private fun onSingleItemClick(
    adapter: VideoResolutionItemAdapter,
    itemClick: ((Int, VideoResolutionItem) -> Unit)?,
    dialog: BottomSheetDialog,
    baseQuickAdapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int,
) {
    adapter.data.forEach { item ->
        item.isSelected = false
    }
    val clickedItem = adapter.getItem(position)
    clickedItem.isSelected = true
    adapter.notifyItemRangeChanged(0, adapter.data.size)
    itemClick?.invoke(position, clickedItem)
    dialog.dismiss()
}

fun FragmentActivity.showVideoResolutionDialog(
    deviceId: String?,
    hashMap: Map<Int, List<VideoResolutionItem>>,
    type: String?,
    isMulti: Boolean,
    isFirstLenSupportPTZ: Boolean,
    callback: ((Boolean, Pair<VideoResolutionItem, VideoResolutionItem>) -> Unit)?,
) {
    // An empty map shows no dialog and never calls the callback.
    if (hashMap.isEmpty()) return

    // This changes the caller's item objects in place, so the new type stays on them after the
    // dialog is gone.
    hashMap.forEach { (_, value) ->
        value.forEach { item ->
            item.type = type
        }
    }

    // The view model is scoped to this activity, so the loading flag posted below is the one the
    // activity's screen observes.
    val mViewModel: SmbStorageManagerViewModel by this.viewModels()

    var defaultLItems: List<VideoResolutionItem> = arrayListOf()
    var defaultRItems: List<VideoResolutionItem> = arrayListOf()
    if (isMulti) {
        // When true, key 0 goes on the left and key 1 on the right; when false, the sides swap. A
        // missing key gives an empty list.
        if (isFirstLenSupportPTZ) {
            defaultLItems = hashMap[0] ?: arrayListOf()
            defaultRItems = hashMap[1] ?: arrayListOf()
        } else {
            defaultLItems = hashMap[1] ?: arrayListOf()
            defaultRItems = hashMap[0] ?: arrayListOf()
        }
    } else {
        // In single mode only the right list is filled, from the map's first key in iteration
        // order, and the left list stays empty.
        defaultRItems = hashMap[hashMap.keys.first()] ?: arrayListOf()
    }
    // 如果两边的分辨率集合能匹配得上, 则让他只能使用,  单选item展示到dialog即可。
    val isResolutionMatchingPass = defaultRItems.size == defaultLItems.size &&
            (defaultLItems.map { it.mode }.toSet() == defaultRItems.map { it.mode }.toSet())

    when {
        // Only a multi device with mismatched lists gets two groups. A multi device whose lists
        // match, for example left modes {A, B} and right modes {B, A}, shows the right list alone,
        // and every non-multi device does too.
        isMulti && !isResolutionMatchingPass -> {
            showDualResolutionDialog(
                this,
                this.getString(StringRes.videoResolutionTitle),
                Pair(defaultLItems, defaultRItems)
            ) {
                submitDualResolution(deviceId, mViewModel, callback, it)
            }
        }
        else -> {
            showSingleResolutionDialog(
                this,
                this.getString(StringRes.videoResolutionTitle),
                defaultRItems,
            ) { position, item ->
                submitSingleResolution(isMulti, deviceId, mViewModel, callback, position, item)
            }
        }
    }
}

/**
 * In multi mode the picked item is copied twice, as channel 0 and channel 1, so both channels get
 * the same resolution. Otherwise the item is sent unchanged. The callback receives the two copies,
 * or the item paired with itself.
 */
private fun submitSingleResolution(
    isMulti: Boolean,
    deviceId: String?,
    mViewModel: SmbStorageManagerViewModel,
    callback: ((Boolean, Pair<VideoResolutionItem, VideoResolutionItem>) -> Unit)?,
    position: Int,
    item: VideoResolutionItem,
) {
    val itemList: ArrayList<VideoResolutionItem> = arrayListOf()
    val item0 = VideoResolutionItem().apply {
        this.name = item.name
        this.type = item.type
        this.mode = item.mode
        this.channelId = 0
    }
    val item1 = VideoResolutionItem().apply {
        this.name = item.name
        this.type = item.type
        this.mode = item.mode
        this.channelId = 1
    }
    when {
        // 多路时为两个通道各上传一份分辨率
        isMulti -> {
            itemList.add(item0)
            itemList.add(item1)
        }
        else -> {
            itemList.add(item)
        }
    }
    // postValue allows calls from any thread. Loading is cleared in the result callback whatever
    // the Boolean result is.
    mViewModel.showLoading.postValue(true)
    mViewModel.setSmbResolutions(deviceId, itemList) {
        mViewModel.showLoading.postValue(false)
        callback?.invoke(
            it,
            when {
                isMulti -> Pair(item0, item1)
                else -> Pair(item, item)
            }
        )
    }
}

/**
 * Sends the left and then the right item in one request, each with the channelId it already
 * carries, and passes the chosen pair back unchanged.
 */
private fun submitDualResolution(
    deviceId: String?,
    mViewModel: SmbStorageManagerViewModel,
    callback: ((Boolean, Pair<VideoResolutionItem, VideoResolutionItem>) -> Unit)?,
    item: Pair<VideoResolutionItem, VideoResolutionItem>,
) {
    val leftItem = item.first
    val rightItem = item.second
    val itemList = listOf(leftItem, rightItem)
    mViewModel.showLoading.postValue(true)
    mViewModel.setSmbResolutions(deviceId, itemList) {
        mViewModel.showLoading.postValue(false)
        callback?.invoke(it, item)
    }
}
