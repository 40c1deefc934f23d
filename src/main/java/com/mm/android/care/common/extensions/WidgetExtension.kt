/*
 * Lets a fragment ask the user for a fill-light mode and operation through a two-wheel dialog, and
 * adds small visibility helpers for nullable views. Wheel 1 lists each mode whose option list is
 * non-empty, and wheel 2 lists the operation labels for the selected mode. Changing wheel 1
 * rebuilds wheel 2. On confirm, both chosen labels are mapped back to numeric codes. The suspended
 * caller is resumed exactly once, either by confirm or by the dialog's destroy event, and a shared
 * flag keeps the two apart.
 */
package com.mm.android.care.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mm.android.care.common.R
import com.mm.android.care.common.dialog.DoubleWheelPickerDialog
import com.mm.android.care.common.entity.FillLightLightConfigModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Shows a two-wheel picker and resumes with the chosen (mode, operation) codes, or with (-1, -1)
 * when there is nothing to pick or the picker is closed without confirming.
 */
suspend fun Fragment.chooseFillLightConfig(
    mFillLightLightConfigModel: FillLightLightConfigModel
) : Pair<Int,Int> {
    return suspendCoroutine { sub->
        val schemaModes: MutableList<String> = mutableListOf()
        val schemaMode: MutableList<String> = mutableListOf()
        val fullSchemaModeName: Array<String> = arrayOf(getString(R.string.intelligent_mode),
            getString(R.string.white_light_mode),
            getString(R.string.infrared_mode))
        val fullSchemaName: Array<String> = arrayOf(getString(R.string.fun_alarm_trigger_auto),
            getString(R.string.common_button_open),
            getString(R.string.common_button_close)
        )
        // A null list counts as empty, so its mode is left off wheel 1.
        if (mFillLightLightConfigModel.aiMixLightModeList?.size?:0 > 0) {
            schemaModes.add(fullSchemaModeName[0])
        }
        if (mFillLightLightConfigModel.whiteLightModeList?.size?:0 > 0) {
            schemaModes.add(fullSchemaModeName[1])
        }
        if (mFillLightLightConfigModel.infraredLightModeList?.size?:0 > 0) {
            schemaModes.add(fullSchemaModeName[2])
        }
        // Example: ai list empty, white and infrared lists non-empty, currentSelectMode 4 gives
        // schemaModes [white, infrared] and position1 = 1. Any mode code other than 5, 4 or 2
        // leaves schemaMode empty, so the check below returns (-1, -1).
        var position1 = 0 //第一个选择器的位置
        var position2 = 0 //第二个选择器的位置
        when (mFillLightLightConfigModel.currentSelectMode) {
            5 -> {
                position1 = schemaModes.indexOf(fullSchemaModeName[0])
                setFillLightModeItems(schemaMode, mFillLightLightConfigModel.aiMixLightModeList, fullSchemaName)
                position2 = setFillLightOperationItems(mFillLightLightConfigModel, schemaMode, fullSchemaName)
            }
            4 -> {
                position1 = schemaModes.indexOf(fullSchemaModeName[2])
                setFillLightModeItems(schemaMode, mFillLightLightConfigModel.infraredLightModeList, fullSchemaName)
                position2 = setFillLightOperationItems(mFillLightLightConfigModel, schemaMode, fullSchemaName)
            }
            2 -> {
                position1 = schemaModes.indexOf(fullSchemaModeName[1])
                setFillLightModeItems(schemaMode, mFillLightLightConfigModel.whiteLightModeList, fullSchemaName)
                position2 = setFillLightOperationItems(mFillLightLightConfigModel, schemaMode, fullSchemaName)
            }
        }
        // With either wheel empty there is nothing to pick, so the caller resumes at once and no
        // dialog is shown.
        if (schemaModes.size == 0 || schemaMode.size == 0) {
            sub.resume(-1 to -1)
            return@suspendCoroutine
        }

        val wheelPicker =
            DoubleWheelPickerDialog.getInstance(
                getString(R.string.device_module_fill_light_config),
                "",
                ArrayList(schemaModes),
                ArrayList(schemaMode),
                position1,
                position2
            )
        // The tag is the label now on wheel 1; wheel 2 is refilled for that mode and reset to its
        // first entry so it never points past the new list.
        wheelPicker.setOnWheel1PickerChangeListener { tag, _ ->
            val schemaTempMode = mutableListOf<String>()
            when (getCurrentSelectSchemaMode(tag, fullSchemaModeName)) {
                5 -> {
                    setFillLightModeItems(
                        schemaTempMode,
                        mFillLightLightConfigModel.aiMixLightModeList,
                        fullSchemaName
                    )
                }
                4 -> {
                    setFillLightModeItems(
                        schemaTempMode,
                        mFillLightLightConfigModel.infraredLightModeList,
                        fullSchemaName
                    )
                }
                2 -> {
                    setFillLightModeItems(
                        schemaTempMode,
                        mFillLightLightConfigModel.whiteLightModeList,
                        fullSchemaName
                    )
                }
            }
            wheelPicker.getVerticalWheel2().setDataList(schemaTempMode)
            wheelPicker.getVerticalWheel2().setCurrentPosition(0, false)
        }
        // Shared by the destroy observer and the confirm listener so the continuation is resumed
        // only once; resuming it twice would throw.
        var resumed = false
        // Closing the dialog without confirming gives (-1, -1).
        wheelPicker.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY && !resumed) {
                    resumed = true
                    sub.resume(-1 to -1)
                }
            }
        })
        wheelPicker.setConfirmListener {
            // Set before dismiss, because dismissing leads to ON_DESTROY and the observer must
            // then skip its (-1, -1) resume.
            resumed = true
            wheelPicker.dismiss()
            val firstName = wheelPicker.getCurrentSelectedValue1()
            val mode: Int = getCurrentSelectSchemaMode(firstName, fullSchemaModeName)
            val secondName: String = wheelPicker.getCurrentSelectedValue2()
            val operation: Int = getCurrentSelectSchemaOperation(secondName, fullSchemaName)
            sub.resume(mode to operation)
        }
        // The coroutine stays suspended until the user confirms or the dialog is destroyed.
        wheelPicker.show(parentFragmentManager, "DoubleWheelPickerDialog")
    }
}

/**
 * Appends one label per known operation code, keeping the list order: 1 gives the open label, 5
 * the close label and 4 the auto label. Other codes are skipped, so [4, 9, 1] yields [auto, open].
 */
private fun setFillLightModeItems(
    items: MutableList<String>,
    modes: List<Int>,
    modeItems: Array<String>
) {
    for (mode in modes) {
        when (mode) {
            //开启
            1 -> items.add(modeItems[1])
            //关闭
            5 -> items.add(modeItems[2])
            //自动
            4 -> items.add(modeItems[0])
        }
    }
}

/**
 * Returns the wheel-2 index of the model's current operation. This is -1 from indexOf when that
 * label is not in items, and 0 for any code other than 4, 1 or 5.
 */
private fun setFillLightOperationItems(
    model: FillLightLightConfigModel,
    items: MutableList<String>,
    operationItems: Array<String>
): Int {
    return when (model.currentSelectOperation) {
        4 -> items.indexOf(operationItems[0])
        1 -> items.indexOf(operationItems[1])
        5 -> items.indexOf(operationItems[2])
        else -> 0
    }
}

/**
 * Turns a wheel-1 label back into its mode code (intelligent 5, white 2, infrared 4), matching the
 * codes used to build the wheels. An unmatched string gives 0.
 */
private fun getCurrentSelectSchemaMode(position: String, modeItems: Array<String>): Int {
    return when {
        modeItems[0] == position -> {
            5
        }
        modeItems[1] == position -> {
            2
        }
        modeItems[2] == position -> {
            4
        }
        else -> {
            0
        }
    }
}
/**
 * Inverse of setFillLightModeItems: the auto label gives 4, open gives 1, close gives 5 and
 * anything else gives 0, so a picked label round-trips to its code.
 */
private fun getCurrentSelectSchemaOperation(position: String, itemOperation: Array<String>): Int {
    return when {
        itemOperation[0] == position -> {
            4
        }
        itemOperation[1] == position -> {
            1
        }
        itemOperation[2] == position -> {
            5
        }
        else -> {
            0
        }
    }
}


/**
 * Switches between VISIBLE and GONE. A view that is INVISIBLE becomes VISIBLE, and a null receiver
 * does nothing.
 */
fun View?.inverseDisplay() {
    this?.let {
        it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

/**
 * false hides with GONE, so the view gives up its layout space.
 */
fun View?.showByFlag(show: Boolean) {
    this?.run {
        visibility = if (show) View.VISIBLE else View.GONE
    }
}

/**
 * Visibility is set first, then the action runs on the receiver only when show is true.
 */
inline fun <reified T : View?> T.showByFlagAndDoIfVisible(show: Boolean, actionOnVisible: T.() -> Unit) {
    this?.run {
        visibility = if (show) View.VISIBLE else View.GONE
    }
    if(show) {
        this.run(actionOnVisible)
    }
}

/**
 * Unlike showByFlag, hiding uses INVISIBLE, so the view keeps its layout space.
 */
fun View?.showByFlagExt(show: Boolean) {
    this?.run {
        visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
