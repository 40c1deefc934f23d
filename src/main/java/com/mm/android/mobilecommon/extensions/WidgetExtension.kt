/*
 * Shows a two-wheel picker for fill light settings from a suspending Fragment extension and
 * returns the chosen mode and operation codes. It also offers small visibility helpers for views
 * that may be null. The first wheel lists only the modes whose supported-operation lists in the
 * model are non-empty. The second wheel lists the operations of the current mode and is rebuilt
 * whenever the first wheel changes. Private lookup helpers turn labels into numeric codes and
 * back, and all of them share the same two localized string arrays. The coroutine resumes with the
 * confirmed codes, or with (-1, -1) when nothing can be chosen or the dialog is destroyed
 * unconfirmed.
 */
package com.mm.android.mobilecommon.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dialog.DoubleWheelPickerDialog
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 补光灯配置弹出框（模式、操作）
 */
suspend fun Fragment.chooseFillLightConfig(model: FillLightLightConfigModel) = suspendCoroutine<Pair<Int, Int>> { cont ->
    //可选模式
    val data1 = ArrayList<String>()
    //当前模式时可选操作
    val data2 = ArrayList<String>()

    // The order of this array fixes the mode mapping used everywhere below: index 0 is code 5,
    // index 1 is code 2, index 2 is code 4.
    val modelDatas = arrayOf(
        getString(R.string.intelligent_mode),
        getString(R.string.white_light_mode),
        getString(R.string.infrared_mode)
    )

    // Index 0 maps to operation code 4, index 1 to code 1, and index 2 to code 5, both when labels
    // are built and when the selection is read back.
    val operationDatas = arrayOf(
        getString(R.string.fun_alarm_trigger_auto),
        getString(R.string.common_button_open),
        getString(R.string.common_button_close)
    )

    //最终可选模式
    if (!model.aiMixLightModeList.isNullOrEmpty()) {
        data1.add(modelDatas[0])
    }
    if (!model.whiteLightModeList.isNullOrEmpty()) {
        data1.add(modelDatas[1])
    }
    if (!model.infraredLightModeList.isNullOrEmpty()) {
        data1.add(modelDatas[2])
    }
    //添加当前模式可选项（2：白光，4：红外，5：智能）
    var data1DefaultPos = 0
    var data2DefaultPos = 0
    // Any other current mode leaves data2 empty, so the check below resumes with (-1, -1) without
    // showing a dialog.
    when (model.currentSelectMode) {
        2 -> {
            // If this mode's list is empty, the mode was not added to data1, but data2 then also
            // stays empty and the early return below skips the dialog.
            data1DefaultPos = data1.indexOf(modelDatas[1])
            setFillLightModeItems(
                data2,
                model.whiteLightModeList,
                operationDatas
            )
            // This only finds the default index and adds no items. It can be -1 when the current
            // operation's label is not in data2.
            data2DefaultPos = setFillLightOperationItems(model, data2, operationDatas)
        }
        4 -> {
            data1DefaultPos = data1.indexOf(modelDatas[2])
            setFillLightModeItems(
                data2,
                model.infraredLightModeList,
                operationDatas
            )
            data2DefaultPos = setFillLightOperationItems(model, data2, operationDatas)
        }
        5 -> {
            data1DefaultPos = data1.indexOf(modelDatas[0])
            setFillLightModeItems(
                data2,
                model.aiMixLightModeList,
                operationDatas
            )
            data2DefaultPos = setFillLightOperationItems(model, data2, operationDatas)
        }
    }
    // Example: currentSelectMode 2 with whiteLightModeList [1, 5] gives data2 [open, close]. An
    // empty list, or one holding only codes other than 1, 4 and 5, ends here.
    if (data1.size == 0 || data2.size == 0) {
        cont.resume(Pair(-1, -1))
        return@suspendCoroutine
    }
    // New ArrayList copies are handed to the dialog, so data1 and data2 are not shared with it.
    val dialog = DoubleWheelPickerDialog.getInstance(
        getString(R.string.device_module_fill_light_config),
        "",
        ArrayList(data1),
        ArrayList(data2), data1DefaultPos, data2DefaultPos
    )
    // Rebuilds the second wheel from the newly chosen mode's list and resets it to the first item.
    // An unmatched label gives mode 0 and an empty second wheel.
    dialog.setOnWheel1PickerChangeListener { newValue, index ->
        val fillLightMode = getCurrentSelectSchemaMode(newValue, modelDatas)
        val dataNext = ArrayList<String>()
        when (fillLightMode) {
            2 -> {
                setFillLightModeItems(
                    dataNext,
                    model.whiteLightModeList,
                    operationDatas
                )
            }
            4 -> {
                setFillLightModeItems(
                    dataNext,
                    model.infraredLightModeList,
                    operationDatas
                )
            }
            5 -> {
                setFillLightModeItems(
                    dataNext,
                    model.aiMixLightModeList,
                    operationDatas
                )
            }
        }
        dialog.getVerticalWheel2().setDataList(dataNext)
        dialog.getVerticalWheel2().setCurrentPosition(0, false)
    }
    // Shared by the destroy observer and the confirm listener, so that a confirmed dialog is not
    // also resumed with (-1, -1).
    var resumed = false
    // Closing the dialog without confirming gives (-1, -1).
    dialog.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY && !resumed) {
                resumed = true
                cont.resume(Pair(-1, -1))
            }
        }
    })
    dialog.setConfirmListener(View.OnClickListener { v ->
        resumed = true
        dialog.dismiss()
        // The labels are mapped back to codes. For example, the intelligent-mode label with the
        // index-0 operation label gives (5, 4).
        val value1 = dialog.getCurrentSelectedValue1()
        val mode = getCurrentSelectSchemaMode(value1, modelDatas)
        val value2 = dialog.getCurrentSelectedValue2()
        val operation = getCurrentSelectSchemaOperation(value2, operationDatas)
        cont.resume(Pair(mode, operation))
    })
    dialog.show(this@chooseFillLightConfig.parentFragmentManager, "DoubleWheelPickerDialog")
}

/**
 * This is the inverse of the modelDatas order: index 0 gives 5, index 1 gives 2, index 2 gives 4,
 * and any other label gives 0.
 */
private fun getCurrentSelectSchemaMode(currentSelectMode: String, modelDatas: Array<String>): Int {
    return when (currentSelectMode) {
        modelDatas[0] -> {
            5
        }
        modelDatas[1] -> {
            2
        }
        modelDatas[2] -> {
            4
        }
        else -> 0
    }
}

/**
 * Operation labels map to codes by position in operationDatas: index 0 gives 4, index 1 gives 1,
 * index 2 gives 5, and an unmatched label gives 0.
 */
private fun getCurrentSelectSchemaOperation(
    currentSelectMode: String,
    operationDatas: Array<String>
): Int {
    return when (currentSelectMode) {
        operationDatas[0] -> {
            4
        }
        operationDatas[1] -> {
            1
        }
        operationDatas[2] -> {
            5
        }
        else -> 0
    }
}

/**
 * 根据支持的补光灯模式添加可选项
 */
private fun setFillLightModeItems(
    data: MutableList<String>,
    fillLightList: MutableList<Int>,
    operationDatas: Array<String>
) {
    // Codes 1, 4 and 5 become the labels at operationDatas index 1, 0 and 2, in list order. Other
    // codes are skipped, so [4, 9, 1] gives the index 0 label then the index 1 label.
    for (mode in fillLightList) {
        val value: String = when (mode) {
            1 -> {
                operationDatas[1]
            }
            4 -> {
                operationDatas[0]
            }
            5 -> {
                operationDatas[2]
            }
            else -> continue
        }
        data.add(value)
    }
}

/**
 * 添加当前模式可选项时的默认选中或判断有没有选中项
 */
private fun setFillLightOperationItems(
    model: FillLightLightConfigModel,
    data: MutableList<String>,
    operationDatas: Array<String>
): Int {
    var current = 0
    // Returns 0 when the current operation code is not 1, 4 or 5. Otherwise it returns the label's
    // position in data, which is -1 if the label is absent.
    val operation: String? = when {
        model.currentSelectOperation == 4 -> {
            operationDatas[0]
        }
        model.currentSelectOperation == 1 -> {
            operationDatas[1]
        }
        model.currentSelectOperation == 5 -> {
            operationDatas[2]
        }
        else -> null
    }
    if (operation != null) {
        current = data.indexOf(operation)
    }
    return current
}

/**
 * Switches between VISIBLE and GONE, so an INVISIBLE view becomes VISIBLE. A null receiver does
 * nothing.
 */
fun View?.inverseDisplay() {
    this?.run {
        visibility =
            if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

/**
 * A null receiver is a no-op. Hiding uses GONE, so the view gives up its layout space.
 */
fun View?.showByFlag(flag: Boolean) {
    this?.run {
        visibility =
            if (flag) View.VISIBLE else View.GONE
    }
}

//(T?) -> Unit函数有参无返回值
fun <T : View> T?.showByFlagAndDoIfVisible(show: Boolean, actionOnVisible: (T?) -> Unit) {
    this?.run {
        visibility =
            if (show) View.VISIBLE else View.GONE
    }
    // The action runs whenever show is true, even for a null receiver, and then receives null.
    if (show) actionOnVisible(this)
}

/**
 * Unlike showByFlag, this hides with INVISIBLE, so the view keeps its layout space.
 */
fun View?.showByFlagExt(flag: Boolean) {
    this?.run {
        visibility =
            if (flag) View.VISIBLE else View.INVISIBLE
    }
}
