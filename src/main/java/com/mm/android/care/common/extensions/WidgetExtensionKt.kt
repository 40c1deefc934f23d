/*
 * Shows a two-wheel picker for a fill light's mode and operation and suspends until the user
 * confirms or the dialog goes away. Mode and operation codes travel through display labels: the
 * device's capability lists are turned into label lists for the wheels, and the chosen labels are
 * mapped back to codes on confirm. The result is a (mode, operation) pair, or -1 to -1 when there
 * is nothing to show or the dialog closes unconfirmed. The remaining functions set view visibility
 * from a flag or from the current state.
 */
@file:JvmName("WidgetExtensionKt")

package com.mm.android.care.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mm.android.care.common.R
import com.mm.android.care.common.dialog.DoubleWheelPickerDialog
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/***
 * 选择补光灯参数
 ***/
suspend fun Fragment.chooseFillLightConfig(
    model: FillLightLightConfigModel,
) = suspendCoroutine<Pair<Int, Int>> {
    // contentList holds the modes this device supports; templateList holds the operations offered
    // for the current mode.
    val contentList = arrayListOf<String>()
    val templateList = arrayListOf<String>()
    // Positions 0, 1 and 2 stand for mode codes 5, 2 and 4; getCurrentSelectSchemaMode relies on
    // this order.
    val contentLists = arrayOf(
        getString(R.string.intelligent_mode),
        getString(R.string.white_light_mode),
        getString(R.string.infrared_mode),
    )
    // Positions 0, 1 and 2 stand for operation codes 4, 1 and 5, matching
    // getCurrentSelectSchemaOperation and setFillLightModeItems.
    val templateLists = arrayOf(
        getString(R.string.fun_alarm_trigger_auto),
        getString(R.string.common_button_open),
        getString(R.string.common_button_close)
    )

    //筛选补光模式
    if (model.aiMixLightModeList != null && model.aiMixLightModeList?.isNotEmpty() == true) {
        // A mode is offered only when its capability list is non-empty, always in the order
        // intelligent, white, infrared.
        contentList.add(contentLists[0])
    }
    if (model.whiteLightModeList != null && model.whiteLightModeList?.isNotEmpty() == true) {
        contentList.add(contentLists[1])
    }
    if (model.infraredLightModeList != null && model.infraredLightModeList?.isNotEmpty() == true) {
        contentList.add(contentLists[2])
    }
    var contentIndex = 0
    var templateIndex = 0
    // Any current mode other than 2, 4 or 5 leaves templateList empty, which sends the call down
    // the -1 to -1 path below.
    when (model.currentSelectMode) {
        // 白光模式
        2 -> {
            // indexOf gives -1 when the current mode was filtered out of contentList.
            contentIndex = contentList.indexOf(contentLists[1])
            setFillLightModeItems(templateList, model.whiteLightModeList, templateLists)
            templateIndex = setFillLightOperationItems(model, templateList, templateLists)
        }
        // 红外模式
        4 -> {
            contentIndex = contentList.indexOf(contentLists[2])
            setFillLightModeItems(templateList, model.infraredLightModeList, templateLists)
            templateIndex = setFillLightOperationItems(model, templateList, templateLists)
        }
        // 智能模式
        5 -> {
            contentIndex = contentList.indexOf(contentLists[0])
            setFillLightModeItems(templateList, model.aiMixLightModeList, templateLists)
            templateIndex = setFillLightOperationItems(model, templateList, templateLists)
        }
    }

    // Without a mode or an operation to pick, the coroutine resumes at once and no dialog is
    // shown.
    if (contentList.size == 0 || templateList.size == 0) {
        it.resume(-1 to -1)
        return@suspendCoroutine
    }

    val fillLightWheelPicker = DoubleWheelPickerDialog.getInstance(
        getString(R.string.device_module_fill_light_config),
        "",
        ArrayList(contentList),
        ArrayList(templateList),
        contentIndex,
        templateIndex
    )
    fillLightWheelPicker.setOnWheel1PickerChangeListener(
        object : DoubleWheelPickerDialog.OnWheel1PickerChangeListener {
            // Changing wheel 1 rebuilds wheel 2 from that mode's capabilities and jumps to its
            // first item; for example, choosing the white light mode with capabilities [1, 5]
            // offers open, then close.
            override fun onWheel1PickerChange(contentItem: String?, position: Int) {
                val selectSchemaMode = getCurrentSelectSchemaMode(contentItem!!, contentLists)
                val templateItems = arrayListOf<String>()
                if (selectSchemaMode == 2) {
                    setFillLightModeItems(templateItems, model.whiteLightModeList, templateLists)
                } else if (selectSchemaMode == 4) {
                    setFillLightModeItems(templateItems, model.infraredLightModeList, templateLists)
                } else if (selectSchemaMode == 5) {
                    setFillLightModeItems(templateItems, model.aiMixLightModeList, templateLists)
                }
                fillLightWheelPicker.verticalWheel2.setDataList(templateItems)
                fillLightWheelPicker.verticalWheel2.setCurrentPosition(0, false)
            }
        })

    // suspendCoroutine allows only one resume, so this flag keeps the destroy observer from
    // resuming after confirm already did.
    var resumed = false
    // Closing the dialog without confirming gives -1 to -1.
    fillLightWheelPicker.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY && !resumed) {
                resumed = true
                it.resume(-1 to -1)
            }
        }
    })
    fillLightWheelPicker.setConfirmListener(object :
        View.OnClickListener {
        override fun onClick(view: View?) {
            // The flag is set before dismiss, so the ON_DESTROY that closing triggers never
            // resumes a second time.
            resumed = true
            fillLightWheelPicker.dismiss()
            val currentSelectValue1 = fillLightWheelPicker.currentSelectedValue1
            val selectSchemaMode = getCurrentSelectSchemaMode(currentSelectValue1, contentLists)
            val currentSelectValue2 = fillLightWheelPicker.currentSelectedValue2
            // For example, white light mode plus close returns 2 to 5; a label that matches
            // nothing maps to 0.
            val selectSchemaOperation =
                getCurrentSelectSchemaOperation(currentSelectValue2, templateLists)
            // The coroutine resumes in this listener, on dialog destroy and on the empty-list path above.
            it.resume(selectSchemaMode to selectSchemaOperation)
        }
    })
    // The coroutine stays suspended until the confirm click or the dialog's destroy event resumes
    // it.
    fillLightWheelPicker.show(parentFragmentManager, "DoubleWheelPickerDialog")
}

//获取选中照明模式
private fun getCurrentSelectSchemaMode(selectContent: String, schemaNames: Array<String>): Int {
    // Maps a mode label back to its code, for example the second label gives 2; unmatched text
    // gives 0.
    var selectModel = 0
    when (selectContent) {
        schemaNames[0] -> {
            selectModel = 5
        }
        schemaNames[1] -> {
            selectModel = 2
        }
        schemaNames[2] -> {
            selectModel = 4
        }
    }
    return selectModel
}

//获取选中补光操作
private fun getCurrentSelectSchemaOperation(
    selectContent: String,
    templateNames: Array<String>
): Int {
    // Maps an operation label back to its code, for example the first label gives 4; unmatched
    // text gives 0.
    var selectTemplate = 0
    when (selectContent) {
        templateNames[0] -> {
            selectTemplate = 4
        }
        templateNames[1] -> {
            selectTemplate = 1
        }
        templateNames[2] -> {
            selectTemplate = 5
        }
    }
    return selectTemplate
}

// 操作值: 4 自动, 1 开启, 5 关闭
private fun setFillLightModeItems(
    templateList: MutableList<String>,
    optionCapabilities: List<Int>,
    templateNames: Array<String>
) {
    // Appends one label per known capability code in list order; for example, [4, 5] yields auto,
    // then close. Unknown codes add nothing, and repeated codes add repeated labels.
    optionCapabilities.forEach { itValue ->
        when (itValue) {
            5 -> {
                templateList.add(templateNames[2])
            }
            1 -> {
                templateList.add(templateNames[1])
            }
            4 -> {
                templateList.add(templateNames[0])
            }
        }
    }
}

private fun setFillLightOperationItems(
    model: FillLightLightConfigModel,
    templateList: List<String>,
    templateNames: Array<String>
): Int {
    // Returns where the current operation sits in templateList, -1 if it is absent, and 0 for an
    // operation code other than 4, 1 or 5.
    var templateIndex = 0
    when (model.currentSelectOperation) {
        4 -> {
            templateIndex = templateList.indexOf(templateNames[0])
        }
        1 -> {
            templateIndex = templateList.indexOf(templateNames[1])
        }
        5 -> {
            templateIndex = templateList.indexOf(templateNames[2])
        }
    }
    return templateIndex
}

/**
 * 根据[view]是否可见状态取反实现显示/隐藏
 * @param view
 */
fun inverseDisplay(view: View?) {
    // A null view is ignored; INVISIBLE counts as not visible, so it becomes VISIBLE, as GONE
    // does.
    if (view != null) {
        view.visibility =
            if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

/**
 * 根据[flag]实现显示/隐藏
 * @param view
 * @param flag
 */
fun showByFlag(view: View?, flag: Boolean) {
    // GONE also frees the view's layout space.
    view?.visibility = if (flag) View.VISIBLE else View.GONE
}

/**
 * 根据[flag]实现显示/隐藏, 可见时执行[actionOnVisible]
 * @param flag
 */
fun <T : View?> T.showByFlagAndDoIfVisible(flag: Boolean, actionOnVisible: (T) -> Unit) {
    this?.visibility = if (flag) View.VISIBLE else View.GONE
    // The action runs whenever flag is true, even on a null receiver, which is then passed to it.
    if (flag)
        actionOnVisible(this)
}

/**
 * 根据[flag]实现显示/隐藏
 * @param view
 * @param flag
 */
fun showByFlagExt(view: View?, flag: Boolean) {
    // Unlike showByFlag, hiding uses INVISIBLE, so the view keeps its layout space.
    view?.visibility = if (flag) View.VISIBLE else View.INVISIBLE
}
