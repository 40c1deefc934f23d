/*
 * Edits one custom lighting mode for a device channel. On start, it queries the mode info through
 * the provider on an IO dispatcher and stores it in CustomVeldeRixModeVM. The screen is then
 * driven by LiveData observers for the selected weekday, that day's schedules, change tracking,
 * the enabled flag and the save error. Adding, editing and deleting schedules go through
 * CustomVeldeRixScheduleActivity under request code 4. The results come back in onActivityResult,
 * which updates the adapter and the view model together. Saving from the title bar sends the name
 * and mode info back, and errorLiveData then either finishes with RESULT_OK or shows an error tip.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.velderix.VeldeRixScheduleListener
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_phone.R
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.adapter.VeldeRixScheduleAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.vm.CustomVeldeRixModeVM
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget.MyScrollView
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget.UnspecifiedHeightRV
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget.WeekDayPicker
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.velderix.VeldeRixSchedule
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.showByFlag
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.widget.ClearEditText
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class CustomVeldeRixModeActivity : BaseActivity(), CommonTitle.OnTitleClickListener {

    /**
     * Assigned in initView; the listener, the companion handlers and onActivityResult all use it,
     * so they depend on initView having run.
     */
    private lateinit var adapter: VeldeRixScheduleAdapter

    /**
     * Read from the intent extras; the device's cloud serial number and channelNum go into both
     * the query call and the save call.
     */
    private var device: Device? = null
    private var channelNum = 0

    /**
     * Maps a view id to its found view so findViewCached avoids repeated lookups; only non-null
     * results are stored, so a missing id is searched again on every call.
     */
    private val viewCache = hashMapOf<Int, View>()

    /**
     * Lazy so the view model is fetched only once the activity exists; ViewModelProviders.of(this)
     * scopes it to this activity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(CustomVeldeRixModeVM::class.java)
    }

    /**
     * The schedule whose edit screen is open; onActivityResult uses it as the target for replace
     * and delete, then clears it.
     */
    private var editingSchedule: VeldeRixSchedule? = null
    private val scheduleListener = object : VeldeRixScheduleListener {
        // Opens the edit screen with both the mode info and the chosen schedule, under the same
        // request code 4 as the add flow; the EDIT_STRIP_SCHEDULE extra is what marks it as an
        // edit.
        override fun onScheduleSaved(lightConfig: VeldeRixSchedule) {
            editingSchedule = lightConfig
            val bundle = Bundle()
            bundle.putSerializable("LIGHT_STRIP_COLOR_MODE_INFO", viewModel.modeInfo.value)
            bundle.putSerializable("EDIT_STRIP_SCHEDULE", lightConfig)

            goToActivityForResult(CustomVeldeRixScheduleActivity::class.java, bundle, 4)
        }

        // Deletion is not applied here; it waits for the confirm button in the dialog.
        override fun onScheduleDeleted(lightConfig: VeldeRixSchedule) {
            showDeleteConfirmDialog(lightConfig)
        }
    }

    companion object {

        /**
         * Passes the selected day as STRIP_SCHEDULE_DAY (0 when no day is set) and no schedule, so
         * the next screen starts a new one.
         */
        private fun onAddScheduleClick(activity: CustomVeldeRixModeActivity, view: View) {
            activity.apply {
                val bundle = Bundle()
                bundle.putSerializable("LIGHT_STRIP_COLOR_MODE_INFO", viewModel.modeInfo.value)
                bundle.putInt("STRIP_SCHEDULE_DAY", viewModel.selectedDay.value ?: 0)
                goToActivityForResult(CustomVeldeRixScheduleActivity::class.java, bundle, 4)
            }
        }

        private fun onDismissClick(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Removes the schedule from both the adapter and the view model so the shown list and the
         * stored data stay in step.
         */
        private fun onDeleteConfirmClick(dialog: AlertDialog, activity: CustomVeldeRixModeActivity, lightConfig: VeldeRixSchedule, view: View) {
            dialog.dismiss()
            activity.apply {
                adapter.removeSchedule(lightConfig)
                viewModel.removeSchedule(lightConfig)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.devicesupport_activity_custom_light_strip_mode)

        // initData starts the query, whose result sets enabledLiveData and modeInfo; the observers
        // that react to those values are registered in initView.
        initData()
        initView()

        // Set after initView so the selectedDay observer is already registered and marks day 0 on
        // the picker; 0 is also the fallback day used elsewhere.
        viewModel.selectedDay.value = 0
    }

    private fun initData() {
        // Both start from the same extra; modeName is later overwritten by the name field, while
        // originalModeName is not changed again here.
        viewModel.modeName = bundle.getString("CUSTOM_MODE_NAME")
        viewModel.originalModeName = bundle.getString("CUSTOM_MODE_NAME")

        device = bundle.getSerializable("device") as? Device
        channelNum = bundle.getInt("channelNum", 0)

        queryVeldeRixCustomModeInfo()
    }

    private fun initView() {
        findViewCached<CommonTitle>(R.id.light_strip_color_schedule_title)?.apply {
            initView(com.mm.android.devicemodule.devicemanager_phone.R.drawable.com_title_bar_back, com.mm.android.devicemodule.devicemanager_phone.R.string.common_title_back, 0)
            setTitleCenter(com.mm.android.devicemodule.devicemanager_phone.R.string.device_light_strip_custom_mode)
            setTextColorRight(R.color.chart_red)
            // Title clicks arrive in onCommonTitleClick, which handles id 0 (back) and id 2
            // (save).
            setOnTitleClickListener(this@CustomVeldeRixModeActivity)
            setVisibleBottom(View.GONE)
        }

        findViewCached<ClearEditText>(R.id.light_strip_color_schedule_mode_name)?.apply {
            setText(viewModel.modeName)
            addTextChangedListener(object : SimpleTextChangedListener() {
                override fun afterTextChanged(editable: Editable?) {
                    // Stored trimmed, so a name made only of spaces becomes empty and
                    // saveVeldeRixModeInfo rejects it with isNullOrBlank.
                    viewModel.modeName = editable?.trim().toString()
                    viewModel.updateHasChanges()
                }
            })
            setHintTextColor(resources.getColor(R.color.gray_7))
        }

        adapter = VeldeRixScheduleAdapter()
        adapter.listener = scheduleListener

        findViewCached<WeekDayPicker>(R.id.light_strip_color_schedule_day_picker)?.apply {
            dayInfo = WeekDayPicker.getDayNames()
            pickerListener = object : WeekDayPicker.PickerListener {
                override fun onDayPicked(day: Int, isSelected: Boolean) {
                    // A tap only sets selectedDay; the observer below then marks that day on the
                    // picker, and isSelected is not used.
                    viewModel.selectedDay.value = day
                }
            }
        }
        viewModel.selectedDay.observe(this,{
            findViewCached<WeekDayPicker>(R.id.light_strip_color_schedule_day_picker)?.setDayPicked(it, true)
        })

        findViewCached<UnspecifiedHeightRV>(R.id.light_strip_color_schedule_list)?.apply {
            // Vertical scrolling is turned off so the list does not scroll on its own inside the
            // outer scroll view.
            layoutManager = object : LinearLayoutManager(this@CustomVeldeRixModeActivity, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean = false

            }
            adapter = this@CustomVeldeRixModeActivity.adapter
            // No item animator, so notifyDataSetChanged and the add/update/remove calls redraw
            // without animation.
            itemAnimator = null
        }

        findViewCached<TextView>(R.id.light_strip_color_schedule_add_schedule)?.apply {
            setOnClickListener { onAddScheduleClick(this@CustomVeldeRixModeActivity, it) }
        }

        /*
         修改监听
         */
        viewModel.hasChangesLiveData.observe(this,{
            // Ties the enabled state of title button 2 (save) to hasChanges; the false set just
            // below makes save start disabled.
            findViewCached<CommonTitle>(R.id.light_strip_color_schedule_title)?.apply { setTitleEnabled(it, 2) }
        })
        viewModel.hasChangesLiveData.value = false

        /*
         启用细节控件
         */
        viewModel.enabledLiveData.observe(this,{
            // enabled is true only when the query failed (see queryVeldeRixCustomModeInfo), and
            // then the list, day picker and name field are hidden; false shows them.
            enabled ->
            findViewCached<MyScrollView>(R.id.light_strip_color_schedule_list_outer)?.showByFlag(!enabled)
            findViewCached<WeekDayPicker>(R.id.light_strip_color_schedule_day_picker)?.showByFlag(!enabled)
            findViewCached<ClearEditText>(R.id.light_strip_color_schedule_mode_name)?.showByFlag(!enabled)
        })

        /*
         当前日期计划改变
         */
        viewModel.schedulesOfSpecificDay.observe(this,{
            scheduleList ->
            if (scheduleList != null) {
                adapter.apply {
                    schedules = scheduleList
                    notifyDataSetChanged()
                }
            }
        })
        viewModel.scheduleCountOfSpecificDay.observe(this,{
            scheduleCount ->
            findViewCached<UnspecifiedHeightRV>(R.id.light_strip_color_schedule_list)?.showByFlag(scheduleCount != 0)
            findViewCached<TextView>(R.id.light_strip_color_schedule_add_schedule)?.isEnabled = scheduleCount < 6
        })

        /*
         处理保存结果
         */
        viewModel.errorLiveData.observe(this,{
            // A null error means the save succeeded, so the edited name is returned to the caller
            // under CUSTOM_MODE_NAME before finishing.
            if (it == null) {
                val intent = Intent().putExtra("CUSTOM_MODE_NAME", viewModel.modeName)
                setResult(RESULT_OK, intent)
                finish()
                toast(com.mm.android.mobilecommon.R.string.emap_save_success)
            } else {
                toast(UniBusinessErrorTip.getErrorTipInt(it.errorCode))
            }
        })
    }

    private fun queryVeldeRixCustomModeInfo() {
        load {
            showProgressDialog(R.string.common_loading, true)
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().veldeRixCustomModeInfoQuery(device?.cloudDevice?.sn, channelNum, DeviceConstantHelper.CUSTOM, 60000)
            }
        } thenWithError { info, _, _ ->
            hideProgressDialogFragment()
            // The stored clone keeps a baseline that edits to modeInfo do not touch, and enabled
            // false makes the detail views visible.
            if (info != null) {
                viewModel.enabledLiveData.value = false
                viewModel.originalModeInfo = info.clone()
                viewModel.modeInfo.value = info
            } else {
                viewModel.enabledLiveData.value = true
                showToast(R.string.common_query_failed)
            }
        }
    }

    /**
     * mode defaults to CUSTOM; a blank name stops here with a toast before any request is sent.
     */
    private fun saveVeldeRixModeInfo(context: Context, mode: String = DeviceConstantHelper.CUSTOM) {
        if (viewModel.modeName.isNullOrBlank()) {
            Toast.makeText(context, R.string.device_light_strip_mode_name_empty, Toast.LENGTH_SHORT).show()
            return
        }

        load {
            showProgressDialog(R.string.common_loading, true)
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().veldeRixCustomModeInfoConfig(device?.cloudDevice?.sn, channelNum, mode, viewModel.modeName, viewModel.modeInfo.value, 60000)
            }
        } thenWithError { result, errorCode, errorMessage ->
            hideProgressDialogFragment()
            // A null result counts as failure, and errorCode!! relies on an error code being
            // present in that case.
            if (result != null) {
                viewModel.errorLiveData.value = null
            } else {
                viewModel.errorLiveData.value = BusinessException(errorCode!!, errorMessage)
            }
        }
    }

    override fun onCommonTitleClick(clickResId: Int) {
        when (clickResId) {
            0 -> {
                onBackPressed()
            }
            //save
            2 -> {
                // Closes the keyboard left open by the name field before the save request starts.
                hideSoftKeyboard()
                saveVeldeRixModeInfo(this)
            }
        }
    }

    /**
     * Uses the decor view's window token, so this works whichever view currently has focus.
     */
    private fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * 记录正在编辑的计划
     */
    fun setEditingSchedule(editingSchedule: VeldeRixSchedule?) {
        this.editingSchedule = editingSchedule
    }

    /**
     * The cast is unchecked: the caller's T must match the real view type at that id, otherwise a
     * ClassCastException is thrown where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T? {
        var cache = viewCache[id]
        if (cache == null) {
            cache = findViewById<T?>(id)
            if (cache != null) {
                viewCache[id] = cache
            }
        }

        return cache as T?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 4 is shared by add, edit and delete results; the extra present in data
        // tells them apart.
        if (requestCode == 4) {
            (data?.getSerializableExtra("STRIP_SCHEDULE_LIST_ADD") as? VeldeRixSchedule)?.let { schedule ->
                val repeatDays = data?.getIntegerArrayListExtra("STRIP_SCHEDULE_LIST_ADD_REPEAT_DAY")
                val dayIndex = viewModel.selectedDay.value ?: 0

                // The adapter gets schedule1 for the current day, and the view model receives that
                // same instance for the matching repeat day, while every other day gets its own
                // clone. For example, repeat days [1,3] with day 3 selected give a fresh clone
                // with dayIndexInWeek 1, plus schedule1 with dayIndexInWeek 3.
                val schedule1 = schedule.clone()
                adapter.addSchedule(schedule1)

                viewModel.addSchedules(ArrayList<VeldeRixSchedule>().apply {
                    repeatDays?.forEach {
                        val schedule2 = if (it == null || it != dayIndex) {
                            schedule.clone()
                        } else {
                            schedule1
                        }
                        schedule2.dayIndexInWeek = it
                        add(schedule2)
                    }
                })
            }
            (data?.getSerializableExtra("EDIT_STRIP_SCHEDULE") as? VeldeRixSchedule)?.let { schedule ->
                adapter.updateSchedule(editingSchedule, schedule)
                // Replaces the schedule stored when its edit screen was opened, in both the
                // adapter and the view model.
                viewModel.replaceSchedule(editingSchedule, schedule)
            }
            (data?.getSerializableExtra("STRIP_SCHEDULE_DELETE") as? VeldeRixSchedule)?.let {
                // Removes editingSchedule rather than the object returned in the extra.
                adapter.removeSchedule(editingSchedule)
                viewModel.removeSchedule(editingSchedule)
            }
            // Cleared after every request-4 result, including one with no matching extra.
            editingSchedule = null
        }
    }

    private fun showDeleteConfirmDialog(lightConfig: VeldeRixSchedule) {
        // The dialog is not cancelable, so it closes only through its cancel or confirm button.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.devicesupport_dialog_content_select_with_title)
                .setText(R.id.title, resources.getString(R.string.device_light_strip_delete_schedule_confirm))
                .setCancelable(false)
                .create()
        dialog.setOnClickListener(R.id.cancel_text) { view ->
            onDismissClick(dialog, view)
        }
        dialog.setOnClickListener(R.id.enter_text) { view ->
            onDeleteConfirmClick(dialog, this@CustomVeldeRixModeActivity, lightConfig, view)
        }
        dialog.show()
    }
}
