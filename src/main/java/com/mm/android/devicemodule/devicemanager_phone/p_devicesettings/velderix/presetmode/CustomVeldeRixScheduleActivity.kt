/*
 * Lets the user create or edit one light-strip schedule: start and end time, weekdays, color,
 * light mode and brightness. onCreate reads mode info, an optional schedule to edit and an
 * optional day from the launch bundle, and treats a missing edit schedule as a new schedule. User
 * input is pushed into CustomVeldeRixScheduleVM through its setters, and observers on the VM's
 * LiveData redraw the pickers and labels from the values it holds. Saving runs through prepareSave
 * and saveResult, which either shows a conflict dialog or returns the result to the caller with
 * RESULT_OK; deleting returns the original schedule under its own key.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.ColorCircleRingView
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.ColorPickerWithPendingColorsDialog
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.getDefaultRgbTriple
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.resolveInverseColor
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog.toColorInt
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.vm.CustomVeldeRixScheduleVM
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget.TimePicker12Hours
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget.WeekDayPicker
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.SingleWheelPickerWithIconDialog
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.velderix.VeldeRixModeInfo
import com.mm.android.mobilecommon.entity.velderix.VeldeRixSchedule
import com.mm.android.mobilecommon.extensions.inverseDisplay
import com.mm.android.mobilecommon.extensions.showByFlag
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.CommonTitle

import dialogs.DialogHelper

import listener2.IntPairListener

import resources6.ColorRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * Implements the title click listener so that the title's back button (index 0) and save button
 * (index 2) both arrive in onCommonTitleClick.
 */
class CustomVeldeRixScheduleActivity : BaseActivity(), CommonTitle.OnTitleClickListener {
    /**
     * Created lazily on first use, once the activity exists; ViewModelProviders scopes the VM to
     * this activity, so its state survives a configuration change.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(CustomVeldeRixScheduleVM::class.java) }

    private var modeInfo: VeldeRixModeInfo? = null
    private var editSchedule: VeldeRixSchedule? = null
    /**
     * Starts true and is fixed in onCreate. It controls the delete button, the repeat-days row,
     * whether save starts enabled, multipleDays in the VM and which result keys are written.
     */
    private var newSchedule = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_custom_light_strip_schedule)
        modeInfo = bundle.getSerializable("LIGHT_STRIP_COLOR_MODE_INFO") as? VeldeRixModeInfo
        editSchedule = bundle.getSerializable("EDIT_STRIP_SCHEDULE") as? VeldeRixSchedule
        val day = bundle.getInt("STRIP_SCHEDULE_DAY", -1)
        val initialDay = if (day == -1) null else day
        newSchedule = editSchedule == null
        // Only a new schedule may repeat over several days. This flag is set before initialize is
        // called, so the VM already holds it when initialize runs.
        viewModel.multipleDays = newSchedule
        // initView registers every listener and observer first. initialize then loads the starting
        // values that those observers render.
        initView()
        viewModel.initialize(initialDay, editSchedule, modeInfo)
    }

    fun initView() {
        findViewById<CommonTitle>(ResourceIds.title).apply {
            initView(
                DrawableRes2.ic_title_back,
                StringRes2.light_strip_schedule_title,
                StringRes2.common_save
            )
            setTextColorRight(ColorRes2.title_right_text)
            // An edited schedule starts with save disabled. The hasChanges observer below enables
            // it once something differs.
            setTitleEnabled(newSchedule, 2)
            setOnTitleClickListener(this@CustomVeldeRixScheduleActivity)
            setVisibleBottom(View.GONE)
        }

        // Each time row calls inverseDisplay on its own picker and hides the other picker with
        // showByFlag(false).
        findViewById<LinearLayout>(ResourceIds.start_time_container).setOnClickListener {
            findViewById<TimePicker12Hours>(ResourceIds.start_time_picker_12hour).inverseDisplay()
            findViewById<TimePicker12Hours>(ResourceIds.end_time_picker_12hour).showByFlag(false)
        }

        findViewById<LinearLayout>(ResourceIds.end_time_container).setOnClickListener {
            findViewById<TimePicker12Hours>(ResourceIds.end_time_picker_12hour).inverseDisplay()
            findViewById<TimePicker12Hours>(ResourceIds.start_time_picker_12hour).showByFlag(false)
        }

        // The pickers report their value in 24-hour form. The VM stores it, and the beginTime and
        // endTime observers write it back into the pickers and labels.
        findViewById<TimePicker12Hours>(ResourceIds.start_time_picker_12hour).in24HourListener = object : IntPairListener {
            override fun accept(hour: Int, minute: Int) {
                viewModel.setBeginTime(hour, minute)
            }
        }
        findViewById<TimePicker12Hours>(ResourceIds.end_time_picker_12hour).in24HourListener = object : IntPairListener {
            override fun accept(hour: Int, minute: Int) {
                viewModel.setEndTime(hour, minute)
            }
        }

        findViewById<TextView>(ResourceIds.tv_delete_schedule).apply {
            visibility = if (newSchedule) View.GONE else View.VISIBLE
            setOnClickListener {
                showDeleteDialog()
            }
        }

        findViewById<LinearLayout>(ResourceIds.multiple_days_repeat_container).visibility =
            if (newSchedule) View.VISIBLE else View.GONE

        viewModel.beginTime.observe(this) {
            // A null pair is skipped, which leaves both the picker and the label unchanged.
            val (hourIn24Hours, minute) = it ?: return@observe
            findViewById<TimePicker12Hours>(ResourceIds.start_time_picker_12hour).apply {
                setHourIn24Hours(hourIn24Hours)
                currentMinute = minute
            }
            // The label reads currentHourIn12Hours and isAm from the picker after setHourIn24Hours
            // has run. The picker must therefore be updated before the text is built.
            findViewById<TextView>(ResourceIds.start_time).text = getString(
                StringRes2.schedule_time_format,
                findViewById<TimePicker12Hours>(ResourceIds.start_time_picker_12hour).currentHourIn12Hours,
                minute,
                getString(if (findViewById<TimePicker12Hours>(ResourceIds.start_time_picker_12hour).isAm) StringRes2.time_am else StringRes2.time_pm)
            )
        }
        viewModel.endTime.observe(this) {
            val (hourIn24Hours, minute) = it ?: return@observe
            findViewById<TimePicker12Hours>(ResourceIds.end_time_picker_12hour).apply {
                setHourIn24Hours(hourIn24Hours)
                currentMinute = minute
            }
            findViewById<TextView>(ResourceIds.end_time).text = getString(
                StringRes2.schedule_time_format,
                findViewById<TimePicker12Hours>(ResourceIds.end_time_picker_12hour).currentHourIn12Hours,
                minute,
                getString(if (findViewById<TimePicker12Hours>(ResourceIds.end_time_picker_12hour).isAm) StringRes2.time_am else StringRes2.time_pm)
            )
        }
        viewModel.hasChanges.observe(this) {
            findViewById<CommonTitle>(ResourceIds.title).setTitleEnabled(it, 2)
        }

        viewModel.colorRgb.observe(this) {
            // A color that toColorInt cannot convert leaves circleColor null. resolveInverseColor
            // is applied only to a converted value.
            findViewById<ColorCircleRingView>(ResourceIds.color_circle_ring_view).circleColor = it.toColorInt()?.let(::resolveInverseColor)
        }
        // The picker opens on the VM's color, or on the default triple when none is set. The
        // callback returns true, so every confirm closes the dialog.
        findViewById<ConstraintLayout>(ResourceIds.layout_color_display_indicator).setOnClickListener {
            showColorPicker(
                this,
                getString(StringRes2.light_strip_color_title),
                viewModel.colorRgb.value ?: getDefaultRgbTriple()
            ) { color ->
                viewModel.setColorRgb(color)
                true
            }
        }

        viewModel.lightMode.observe(this) {
            findViewById<CommonItemView>(ResourceIds.civ_light_mode).setRightContent(
                if (DeviceConstantHelper.STEADY_LIGHT_STRIP_TYPE.equals(it)) {
                    resources.getString(StringRes2.light_mode_steady)
                } else {
                    resources.getString(StringRes2.light_mode_flashing)
                }
            )
        }
        viewModel.brightness.observe(this) {
            // A null brightness only shows "4" on the label; the VM value stays null, and the
            // brightness picker falls back to 5.
            findViewById<CommonItemView>(ResourceIds.civ_brightness).setRightContent(it?.toString() ?: "4")
        }

        findViewById<CommonItemView>(ResourceIds.civ_light_mode).setOnClickListener {
            showLightModePicker()
        }
        findViewById<CommonItemView>(ResourceIds.civ_brightness).setOnClickListener {
            showBrightnessPicker()
        }

        findViewById<WeekDayPicker>(ResourceIds.week_day_picker).apply {
            supportMultiplePick = true
            dayInfo = WeekDayPicker.getDayNames()
            // A tap is passed on as 1 when the day is picked and 0 when it is unpicked.
            pickerListener = object : WeekDayPicker.PickerListener {
                override fun onDayPicked(dayOfWeek: Int, isPicked: Boolean) {
                    viewModel.setDayState(
                        dayOfWeek,
                        if (isPicked) {
                            1
                        } else {
                            0
                        }
                    )
                }
            }
        }

        viewModel.dayStates.observe(this) {
            // A negative state resets the day. Otherwise only 1 marks it picked, so 0 or 2 both
            // show it unpicked, and -1 calls resetDay.
            it.forEach { (dayId, state) ->
                if (state < 0) {
                    findViewById<WeekDayPicker>(ResourceIds.week_day_picker).resetDay(dayId)
                } else {
                    findViewById<WeekDayPicker>(ResourceIds.week_day_picker).setDayPicked(dayId, state == 1)
                }
            }
        }

        // A null result means the save clashed with another schedule. The trailing full-width
        // comma is removed from conflictMessage, the text is placed into the hint format, and
        // conflictMessage is cleared so the next conflict does not carry over old text.
        viewModel.saveResult.observe(this) { result ->
            if (result == null) {
                val conflictUserName = viewModel.conflictMessage.removeSuffix("，")
                val conflictMessage = String.format(getString(StringRes2.schedule_conflicting_hint), conflictUserName)
                showConflictDialog(conflictMessage)
                viewModel.conflictMessage = ""
            } else {
                // A new schedule returns the saved item together with its repeat-day list under
                // the add keys. An edit returns it under EDIT_STRIP_SCHEDULE, the same key it was
                // received with.
                val (save, listDataAdd) = result
                val intent = Intent().apply {
                    if (newSchedule) {
                        putExtra("STRIP_SCHEDULE_LIST_ADD", save)
                        putExtra("STRIP_SCHEDULE_LIST_ADD_REPEAT_DAY", listDataAdd)
                    } else {
                        putExtra("EDIT_STRIP_SCHEDULE", save)
                    }
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        findViewById<TextView>(ResourceIds.tv_delete_schedule).apply {
            if (newSchedule) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * hasChanges is passed as false when it is null. DialogHelper decides from that flag how the
     * leave callback is reached, and the callback finishes the activity.
     */
    override fun onBackPressed() {
        DialogHelper.showLeaveConfirm(
            this, viewModel.hasChanges.value ?: false, 0, StringRes2.unsaved_changes_hint, 0, 0
        ) {
            finish()
        }
    }

    override fun onCommonTitleClick(button: Int) {
        when (button) {
            0 -> onBackPressed()
            // Save checks that a schedule exists and that isTimeLegal holds before prepareSave; if
            // not, it shows a toast and does not save. The outcome arrives later through the
            // saveResult observer.
            2 -> {
                val schedule = viewModel.schedule.value
                if (schedule == null || !schedule.isTimeLegal()) {
                    showToast(StringRes2.schedule_time_illegal)
                    return
                }
                viewModel.prepareSave()
            }
        }
    }

    /**
     * The confirm dialog cannot be cancelled by tapping outside it. OK returns originalSchedule
     * under the delete key and finishes without going through the VM's save path.
     */
    private fun showDeleteDialog() {
        val dialog = AlertDialog.Builder(this)
            .setContentView(ResourceIds2.dialog_confirm_cancel)
            .setText(ResourceIds.tv_tip, resources.getString(StringRes2.delete_schedule_confirm))
            .setCancelable(false)
            .create()
        dialog.setOnClickListener(ResourceIds.btn_dialog_cancel) {
            dialog.dismiss()
        }

        dialog.setOnClickListener(ResourceIds.btn_dialog_ok) {
            dialog.dismiss()
            val intent = Intent()
            intent.putExtra("STRIP_SCHEDULE_DELETE", viewModel.originalSchedule)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        dialog.show()
    }

    private fun showLightModePicker() {
        val items = arrayListOf<String>().apply {
            add(getString(StringRes2.light_mode_steady))
            add(getString(StringRes2.light_mode_flashing))
        }
        // Index 0 is steady and index 1 is flashing, matching the order of items. A new schedule
        // opens on steady unless flashing has already been chosen.
        val selectedIndex = if (newSchedule) {
            if (DeviceConstantHelper.FLASHING_LIGHT_STRIP_TYPE.equals(viewModel.lightMode.value)) 1 else 0
        } else {
            // For an edit, only the steady type selects index 0; null or any other value selects
            // flashing.
            if (DeviceConstantHelper.STEADY_LIGHT_STRIP_TYPE.equals(viewModel.lightMode.value)) {
                0
            } else {
                1
            }
        }
        val dialog = SingleWheelPickerWithIconDialog.newInstance(
            getString(StringRes2.light_strip_mode_title),
            "",
            items,
            selectedIndex
        )
        dialog.setConfirmButtonClickListener {
            // The dialog is dismissed before the fast-click check, so a rapid second confirm
            // closes the dialog without applying the choice.
            dialog.dismiss()
            if (FastClickHelper.isFastClick()) {
                return@setConfirmButtonClickListener
            }
            // Index 0 maps to the steady type and any other index to flashing. The label is set at
            // once, without waiting for the lightMode observer.
            val modeIndex = dialog.getCurrentSelectedIndex()
            findViewById<CommonItemView>(ResourceIds.civ_light_mode).setRightContent(items[modeIndex])
            viewModel.setLightMode(
                if (modeIndex == 0) DeviceConstantHelper.STEADY_LIGHT_STRIP_TYPE else DeviceConstantHelper.FLASHING_LIGHT_STRIP_TYPE
            )
        }
        dialog.show(supportFragmentManager, "lightModeBottomPickerDialog")
    }

    private fun showBrightnessPicker() {
        val items = arrayListOf<String>().apply {
            // Item i holds brightness i + 1, so the list is "1" to "5". For example, a stored
            // brightness of 3 selects index 2.
            for (i in 1..5) {
                add(i.toString())
            }
        }
        val selectedIndex = if (newSchedule) {
            // A new schedule opens at index 4, which is brightness 5, unless another has been chosen.
            (viewModel.brightness.value ?: 5) - 1
        } else {
            (viewModel.brightness.value ?: 5) - 1
        }
        val dialog = SingleWheelPickerWithIconDialog.newInstance(
            getString(StringRes2.light_strip_brightness_title),
            "",
            items,
            selectedIndex
        )
        dialog.setConfirmButtonClickListener {
            dialog.dismiss()
            if (FastClickHelper.isFastClick()) {
                return@setConfirmButtonClickListener
            }
            // The wheel index is converted back to a brightness value; for example, index 2 saves
            // brightness 3.
            val modeIndex = dialog.getCurrentSelectedIndex()
            findViewById<CommonItemView>(ResourceIds.civ_brightness).setRightContent((modeIndex + 1).toString())
            viewModel.setBrightness(modeIndex + 1)
        }
        dialog.show(supportFragmentManager, "brightnessBottomPickerDialog")
    }

    /**
     * Shows the color dialog with the title and the selected triple in its arguments. On confirm,
     * it passes pendingColor, or the default triple when that is null, to onPickedConfirm, and
     * dismisses only if the callback returns true.
     */
    private fun showColorPicker(
        activity: FragmentActivity,
        title: String,
        selectedColor: Triple<Int, Int, Int>,
        onPickedConfirm: (pendingColor: Triple<Int, Int, Int>) -> Boolean
    ) {
        val dialog = ColorPickerWithPendingColorsDialog()
        dialog.confirmClickListener = View.OnClickListener {
            if (onPickedConfirm.invoke(dialog.pendingColor ?: getDefaultRgbTriple())) {
                dialog.dismiss()
            }
        }
        dialog.arguments = Bundle().apply {
            putString("COMMON_PICKER_DIALOG_TITLE", title)
            putSerializable("COLOR_PICKER_DIALOG_ARGUMENT_COLOR_SELECTED", selectedColor)
        }
        dialog.show(activity.supportFragmentManager, null)
    }

    /**
     * A single-button dialog that cannot be cancelled by tapping outside it. OK only dismisses the
     * dialog, so the activity stays open and the user can change the times.
     */
    private fun showConflictDialog(message: String) {
         AlertDialog.Builder(this@CustomVeldeRixScheduleActivity)
                 .setContentView(ResourceIds2.dialog_single_button)
                .setText(ResourceIds.tv_tip, message)
                .setCancelable(false)
                .create().apply {
                    setOnClickListener(ResourceIds.btn_dialog_ok) {
                        this.dismiss()
                    }
                }.show()
    }
}
