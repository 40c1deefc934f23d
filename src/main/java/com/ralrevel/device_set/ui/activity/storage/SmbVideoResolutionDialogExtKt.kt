/*
 * Shows bottom-sheet dialogs for picking a video resolution for one or two channels, saves the
 * choice through SmbStorageManagerViewModel and reports back whether the save worked.
 * showVideoResolutionDialog writes the type into every item and picks the channel lists from the
 * map. It opens a dialog with two radio groups when two channels offer different modes, and a
 * single list dialog otherwise. Each dialog only hands back the picked items and closes itself.
 * The entry point then turns on the view model's loading flag, calls setSmbResolutions, turns the
 * flag off and passes the save result and item pair to the caller.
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
import app.ext.setTextSizeRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrevel.device_set.ui.activity.storage.viewmodel.SmbStorageManagerViewModel
import com.ralrevel.extensions.dpIntToPx
import resources4.ColorIds
import resources4.DimenIds
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.StringIds
import resources4.StyleIds
import resources4.ViewIds

/**
 * 视频分辨率 弹窗组件扩展类
 */


/*
* 弹窗样式扩展
*/
private fun styleResolutionButton(radioButton: RadioButton, context: Context, index: Int, text: String) {
    // A fresh id per button lets RadioGroup.check and checkedRadioButtonId tell the buttons apart;
    // buttons built in code have no id otherwise.
    radioButton.id = View.generateViewId()
    radioButton.text = text
    radioButton.setTextColor(ContextCompat.getColorStateList(context, ColorIds.I)) // 文字
    radioButton.background = ContextCompat.getDrawable(context, DrawableIds.h) //背景 selector
    // Removing the radio circle leaves the background drawable as the only sign of the checked
    // state.
    radioButton.setButtonDrawable(null)
    val param = LinearLayout.LayoutParams(76.dpIntToPx(), 29.dpIntToPx())
    // Only the first button sits flush, so index 0 gets a 0 margin and index 1 or 2 gets a 12 dp
    // gap from its left neighbour.
    if(index == 0) param.marginStart = 0 else param.marginStart = 12.dpIntToPx()
    radioButton.layoutParams = param
    radioButton.gravity = Gravity.CENTER
    radioButton.setTextSizeRes(DimenIds.e)
}

/*
* 显示双通道 选择对话框 bottomDialog
* title 标题
* resolutionsPair 通道列表 first 主通道;second 子通道
* callback: 回调 选中的 first/second 项
*/
private fun showResolutionPairDialog(activity: FragmentActivity,
                                       title: String,
                                       resolutionsPair: Pair<List<VideoResolutionItem>, List<VideoResolutionItem>>,
                                       callback: ((Pair<VideoResolutionItem, VideoResolutionItem>)->Unit)?) {
    val view = LayoutInflater.from(activity).inflate(LayoutIds.b0, null, false)
    val bottomDialog = BottomSheetDialog(activity, StyleIds.b)
    bottomDialog.dismissWithAnimation = true
    bottomDialog.setContentView(view)
    // The parent exists only after setContentView, so the behavior must be read after that call;
    // the cast throws if the order is swapped.
    val parent = view.parent as View
    val behavior = BottomSheetBehavior.from(parent)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    // Opening fully and skipping the collapsed state means dragging down closes the sheet instead
    // of leaving it half shown.
    behavior.skipCollapsed = true
    val idtitle = view.findViewById<TextView>(ViewIds.idLowerE6)
    idtitle.text = title
    val imageCancel = view.findViewById<ImageView>(ViewIds.idLowerY2)
    imageCancel.setOnClickListener {
        bottomDialog.dismiss()
    }
    val PrimaryStream = view.findViewById<TextView>(ViewIds.idLowerY5)
    val SecondaryFlow = view.findViewById<TextView>(ViewIds.idU5)
    PrimaryStream.text = activity.getString(StringIds.v1)
    SecondaryFlow.text = activity.getString(StringIds.l1)
    val radio1Group = view.findViewById<RadioGroup>(ViewIds.idLowerC4)
    val radio2Group = view.findViewById<RadioGroup>(ViewIds.idLowerD4)
    radio1Group.removeAllViews()
    // An id stays -1 when no item is flagged, and check(-1) then leaves that group empty; if
    // several items are flagged, the last one wins.
    var SelectID1 = -1
    var SelectID2 = -1
    resolutionsPair.first.forEachIndexed { index, it ->
        val rb = RadioButton(activity)
        styleResolutionButton(rb, activity, index, it.name ?: "")
        if(it.isSelected) SelectID1 = rb.id
        radio1Group.addView(rb)
    }
    radio1Group.check(SelectID1)
    radio2Group.removeAllViews()
    resolutionsPair.second.forEachIndexed { index, it ->
        val rb = RadioButton(activity)
        styleResolutionButton(rb, activity, index, it.name ?: "")
        if(it.isSelected) SelectID2 = rb.id
        radio2Group.addView(rb)
    }
    radio2Group.check(SelectID2)

    // One listener serves both groups and reads both current choices on each change, so the
    // callback fires only once both groups hold an in-range pick. For example, with group 1 preset
    // to index 1 and group 2 empty, tapping index 0 in group 2 returns (first[1], second[0]).
    val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        val checkedRadioButtonId1 = radio1Group.checkedRadioButtonId
        // With no checked button, findViewById gives null and indexOfChild returns -1, which the
        // guard below rejects.
        val indexOfChild1 = radio1Group.indexOfChild(radio1Group.findViewById<RadioButton>(checkedRadioButtonId1))
        val checkedRadioButtonId2 = radio2Group.checkedRadioButtonId
        val indexOfChild2 = radio2Group.indexOfChild(radio2Group.findViewById<RadioButton>(checkedRadioButtonId2))

        if( indexOfChild1 > -1 && indexOfChild2 > -1 && resolutionsPair.first.isNotEmpty() && indexOfChild1 < resolutionsPair.first.size && resolutionsPair.second.isNotEmpty() && indexOfChild2 < resolutionsPair.second.size) {
            callback?.invoke(Pair(resolutionsPair.first[indexOfChild1], resolutionsPair.second[indexOfChild2]))
            bottomDialog.dismiss()
        }
    }

    // The listeners are attached after the initial check calls, so the preset choice does not fire
    // the callback and close the dialog at once.
    radio1Group.setOnCheckedChangeListener(onCheckedChangeListener)
    radio2Group.setOnCheckedChangeListener(onCheckedChangeListener)
    bottomDialog.show()
}

/*
* 单/多通道 选择对话框 bottomDialog
* title 标题
* list 通道列表
* callback: 回调 index: bottomDialog 中选择项的索引; item:本项
*/
private fun showResolutionListDialog(activity: FragmentActivity, title: String, list: List<VideoResolutionItem>, callback: ((Int, VideoResolutionItem)->Unit)?) {
    val view = LayoutInflater.from(activity).inflate(LayoutIds.a0, null, false)
    val bottomDialog = BottomSheetDialog(activity, StyleIds.b)
    bottomDialog.dismissWithAnimation = true
    bottomDialog.setContentView(view)
    val parent = view.parent as View
    val behavior = BottomSheetBehavior.from(parent)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
    val idtitle = view.findViewById<TextView>(ViewIds.idLowerE6)
    idtitle.text = title
    val imageCancel = view.findViewById<ImageView>(ViewIds.idLowerY2)
    imageCancel.setOnClickListener {
        bottomDialog.dismiss()
    }

    val adapter =  VideoResolutionItemAdapter()
    adapter.setList(list)
    adapter.setOnItemClickListener { _, _, position ->
        adapter.data.forEach { it.isSelected = false }
        val data: VideoResolutionItem = adapter.getItem(position)
        data.isSelected = true
        // All rows are redrawn so the old highlight disappears along with the new one appearing.
        adapter.notifyItemRangeChanged(0, adapter.data.size)
        callback?.invoke(position, data)
        bottomDialog.dismiss()
    }
    val recyclerView = view.findViewById<RecyclerView>(ViewIds.idLowerM4)
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter = adapter

    bottomDialog.show()
}

/*
* 显示分辨率对话框 bottomDialog
* hashMap 通道列表
* type 写入每一项的 type
* callback: 回调 保存是否成功; 选中的项
*/
fun FragmentActivity.showVideoResolutionDialog(deviceId: String?,
                              hashMap: MutableMap<Int, MutableList<VideoResolutionItem>>,
                              type: String?,
                              isMulti: Boolean, // true 双通道
                              MainFLowFirst: Boolean, // isMulti=true 时: true first 取 0/second 取 1; false 反之
                              callback: ((Boolean, Pair<VideoResolutionItem, VideoResolutionItem> /*双通道 first主通道second子通道; 单通道 second*/)->Unit)?) {

    // An empty map shows nothing and never calls the callback.
    if(hashMap.isEmpty()) return
    // This changes the caller's own items before any dialog opens.
    hashMap.forEach {
        it.value.forEach {
            it.type = type
        }
    }
    // The viewModels delegate is lazy, so the view model is first obtained when a dialog callback
    // uses it.
    val viewModel by viewModels<SmbStorageManagerViewModel>()
    var list1: MutableList<VideoResolutionItem> = ArrayList()
    val list2: MutableList<VideoResolutionItem>
    // Keys 0 and 1 hold the two channels. With MainFLowFirst false, list1 takes key 1 and list2
    // takes key 0; a missing key gives an empty list.
    if(isMulti) { // 双通道
        if(MainFLowFirst) {
            list1 = hashMap[0] ?: ArrayList()
            list2 = hashMap[1] ?: ArrayList()
        } else {
            list1 = hashMap[1] ?: ArrayList()
            list2 = hashMap[0] ?: ArrayList()
        }
    } else {
        // One channel uses the list under the map's first key, and list1 stays empty.
        list2 = hashMap[hashMap.keys.first()] ?: ArrayList()
    }
    // Both lists count as the same when they have equal sizes and equal mode sets. Order and
    // repeats are ignored, so modes [1,2] and [2,1] match.
    var sameList = false
    if( list2.size == list1.size ) {
        val s1 = list1.map { it.mode }.toSet()
        val s2 = list2.map { it.mode }.toSet()
        sameList = s1 == s2
    }
    // The two-group dialog appears only for two channels with different options; matching channels
    // share a single list.
    if( isMulti && !sameList ) {
        val pair = Pair(list1, list2)
        showResolutionPairDialog(this, getString(StringIds.H0), pair) { item2 ->
            // 先保存 后返回
            val list = listOf<VideoResolutionItem>(item2.first, item2.second)
            viewModel.showLoading.postValue(true)
            viewModel.setSmbResolutions(deviceId, list) {
                viewModel.showLoading.postValue(false)
                callback?.invoke(it, item2)
            }
        }
    } else {
        showResolutionListDialog(this, getString(StringIds.H0), list2) { index, item ->
            // 先保存 后返回
            // 双通道类型 分成主/子通道
            val list = ArrayList<VideoResolutionItem>()
            // The picked item is copied into two new items with channelId 0 and 1, so the same
            // mode is saved for both channels; isSelected is not copied.
            val ptItem = VideoResolutionItem()
            ptItem.name = item.name
            ptItem.type = item.type
            ptItem.mode = item.mode
            ptItem.channelId = 0
            val fixedItem = VideoResolutionItem()
            fixedItem.name = item.name
            fixedItem.type = item.type
            fixedItem.mode = item.mode
            fixedItem.channelId = 1
            if( isMulti ) {
                list.add(ptItem)
                list.add(fixedItem)
            } else {
                // With one channel, the tapped item itself is sent unchanged.
                list.add(item)
            }
            viewModel.showLoading.postValue(true)
            viewModel.setSmbResolutions(deviceId, list) {
                viewModel.showLoading.postValue(false)
                // With one channel, the item fills both halves of the pair, so callers reading
                // second get it.
                callback?.invoke(it, if( isMulti ) Pair(ptItem, fixedItem) else Pair(item, item))
            }
        }
    }
}
