/*
 * Lets the user edit a solar camera's weekly periodic wake-up slots and save them back to the
 * device. The presenter loads the slots and hands them to onDevicesLoaded, which makes them the
 * working scheduleList, groups them by weekday for the schedule table and shows them in a swipe
 * list. Adding, editing and deleting all go through a bottom-sheet time picker or a delete dialog,
 * change scheduleList, and then rerun onDevicesLoaded to redraw. Saving goes through the presenter
 * to onWakeUpResult, and error code 3067 leads to a wake-up request whose outcome comes back in
 * onWorkModeSet. On success the activity finishes with the saved slots as its result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talberel.jaltenia.picker.internal.CancelListener
import com.talberel.jaltenia.picker.internal.OnTimeChangeListener
import com.talberel.jaltenia.picker.internal.OnTimeSelectListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.mobilecommon.widget.recyclerview.OnItemClickListener
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenu
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import res.R
import picker.PickerFactory
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The presenter is built as AwakeTimeQuantumPresenter in initPresenter and cast to T, so T must
 * accept that type.
 */
class AwakeTimeQuantumSettingActivity<T : SolarTimedWakeupPresenter> : BaseMvpActivity<T>(), SolarDeviceView {
    /**
     * Read from the "device" intent extra in initData and passed to every presenter call.
     */
    lateinit var mDevice: Device

    lateinit var mTitle: CommonTitle;

    private var adapter: AwakeTimeScheduleRecycleViewAdapter? = null

    private val weekDays = arrayOf(
        "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
    )


    /**
     * Only the first successful load fills originalList, so later redraws after local edits do not
     * overwrite the baseline used to detect unsaved changes.
     */
    private var initialLoad = true // 首次加载标记

    /**
     * The working list shown by the adapter and the table and sent on save; it is replaced by the
     * loaded data and then changed in place by edits.
     */
    private var scheduleList = mutableListOf<WakeTimeSlot>()
    /**
     * The last loaded or saved state, which checkUnsavedChanges compares against scheduleList.
     */
    private val originalList = mutableListOf<WakeTimeSlot>()
    private val dayScheduleMap = hashMapOf<Int, MutableList<WakeTimeSlot>>() // 按日期分组的排程

    companion object {

        private const val TIME_FORMAT_HM = "HH:mm"       // 分钟精度
        private const val TIME_FORMAT_HHMMSS = "HH:mm:ss"   // 秒级精度
        // onAddClick refuses a new slot once scheduleList holds this many entries.
        private const val MAX_SCHEDULE_COUNT = 6
    }

    /**
     * With no date in the pattern, parsed times fall on the epoch day in the default time zone, so
     * parseTimeMillis yields a millisecond value that carries only the time of day.
     */
    private val timeFormat = SimpleDateFormat(TIME_FORMAT_HM, Locale.US)
    private val fullTimeFormat = SimpleDateFormat(TIME_FORMAT_HHMMSS, Locale.US)

    override fun initData() {
        mDevice = intent.getSerializableExtra("device") as Device
        // The result arrives asynchronously in onDevicesLoaded.
        mPresenter.loadWakeupConfig(mDevice)
    }

    override fun initLayout() {
        setContentView(R.layout.solar_periodic_time_slot_activity)
    }

    override fun initPresenter() {
        mPresenter = AwakeTimeQuantumPresenter<SolarDeviceView, SolarWakeupService>(this) as T
    }

    override fun initView() {
        initTitle()
        findViewById<TextView>(R.id.tv_add_or_delete).setOnClickListener(this::onAddClick)
    }

    private fun initTitle() {
        mTitle = findViewById(R.id.title)
        mTitle.initView(R.drawable.list_back, R.string.hua_device_manager_periodic_wakeup, R.string.common_save)
        mTitle.setVisibleBottom(0)
        mTitle.setTextColorRight(R.color.primary)
        mTitle.setOnTitleClickListener(this::onTitleClick)
    }

    /**
     * Index 2 is the right "save" text set in initTitle and index 0 the back icon; other indices
     * are ignored.
     */
    private fun onTitleClick(index: Int) {
        when (index) {
            2 -> saveTimeSections()
            0 -> checkUnsavedChanges()
        }
    }

    /**
     * 检查时间段是否有修改
     */
    private fun checkUnsavedChanges() {
        // Lists of different length always count as changed.
        if (originalList.size != scheduleList.size) {
            showConfirmationDialog()
            return
        }
        // The match is unordered: each original slot needs some current slot with the same begin
        // time, end time and description. Weekdays are not compared.
        for (originalItem in originalList) {
            var found = false
            for (currentItem in scheduleList) {
                if (originalItem.beginTime == currentItem.beginTime
                    && originalItem.endTime == currentItem.endTime
                    && originalItem.description == currentItem.description
                ) {
                    found = true
                    break
                }
            }
            if (!found) {
                showConfirmationDialog()
                return
            }
        }
        finish()
    }

    /**
     * Cancel leaves without saving; confirm tries to save, and the activity then finishes only
     * through returnResult on success.
     */
    private fun showConfirmationDialog() {
        CommonAlertDialog.Builder(this)
            .setMessage(R.string.hua_device_manager_weekly_schedule_not_saved)
            .setNegativeButton(
                R.string.common_cancel
            ) { _: CommonAlertDialog, _: Int -> finish() }
            .setPositiveButton(
                R.string.mobile_common_confirm
            ) { _: CommonAlertDialog, _: Int -> saveTimeSections() }
            .show()
    }

    /**
     * 设置时间排程
     */
    private fun saveTimeSections() {
        mPresenter.saveTimeSections(mDevice, scheduleList)
    }

    /**
     * On success the saved list becomes the new baseline and the activity returns it. On error
     * 3067 the device is woken with request code 2, and onWorkModeSet then retries the save. Any
     * other failure, including a null code, only shows a toast.
     */
    override fun onWakeUpResult(isSuccess: Boolean, errorCode: Int?, errorMsg: String?) {
        if (isSuccess) {
            showToast(getString(R.string.hua_Reset_Sucess))
            originalList.clear()
            for (i in scheduleList.indices) {
                originalList.add(scheduleList[i])
            }
            returnResult()
        } else {
            if (errorCode == null || 3067 != errorCode) {
                showToast(getString(R.string.hua_Save_failed))
            } else {
                mPresenter.wakeUpDevice(mDevice, 2)
            }
        }
    }

    /**
     * Result code 101 carries a TimedWakeup under "periodicWakeup", built from originalList, which
     * has just been set to the saved slots.
     */
    private fun returnResult() {
        val result = Intent()
        val timedWakeup: SolarWorkMode.TimedWakeup = SolarWorkMode.TimedWakeup()

        timedWakeup.periodicWakeup = buildWakeupElements(originalList)

        result.putExtra("periodicWakeup", timedWakeup)
        setResult(101, result)
        finish()
    }

    /**
     * 获取当前设置的时间段
     */
    private fun buildWakeupElements(mOldDateList: List<WakeTimeSlot>): List<SolarWorkMode.TimedWakeup.PeriodicWakeupElement> {
        val periodicWakeupElementList = mutableListOf<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>()
        for (i in mOldDateList.indices) {
            val timeBean = mOldDateList[i]
            for (j in timeBean.dateArray.indices) {
                val tempTimebean = SolarWorkMode.TimedWakeup.PeriodicWakeupElement()

                tempTimebean.beginTime = toFullTime(timeBean.beginTime)
                tempTimebean.endTime = toFullTime(timeBean.endTime)

                // dateArray values index weekDays, so they must lie between 0 (Sunday) and 6
                // (Saturday).
                tempTimebean.period = (weekDays[timeBean.dateArray[j]])
                periodicWakeupElementList.add(tempTimebean)
            }
        }
        return periodicWakeupElementList
    }

    /**
     * Request code 1 follows a failed load and reloads; code 2 follows a failed save and saves
     * again. Other codes do nothing.
     */
    override fun onWorkModeSet(isSuccess: Boolean, requestCode: Int) {
        if (isSuccess) {
            if (1 == requestCode) {
                mPresenter.loadWakeupConfig(mDevice)
            } else if (2 == requestCode) {
                saveTimeSections()
            }
        } else {
            if (1 == requestCode) {
                showToast(getString(R.string.hua_Get_failed))
            } else if (2 == requestCode) {
                showToast(getString(R.string.hua_Save_failed))
            }
        }
    }

    /**
     * Both the presenter's load result and local edits land here; edits pass scheduleList back in
     * with isSuccess true, so this is also the single redraw path.
     */
    override fun onDevicesLoaded(isSuccess: Boolean, errorCode: Int?, errorMsg: String?, data: List<WakeTimeSlot>) {
        if (!isSuccess) {
            if (errorCode == null || 3067 != errorCode) {
                showToast(getString(R.string.hua_Save_failed))
            } else {
                mPresenter.wakeUpDevice(mDevice, 1)
            }
        } else {
            if (initialLoad) {
                for (mAwakeTimeBean in data) {
                    originalList.add(mAwakeTimeBean)
                }
                initialLoad = false
            }
            // The incoming list itself becomes scheduleList, so later edits change it in place.
            scheduleList = data as MutableList<WakeTimeSlot>
            groupByDay(data)
            refreshScheduleTable(dayScheduleMap)
            // The list view is wired only once. Later calls just notify the adapter, which keeps
            // the list it was built with, and edits change that same list in place.
            if (adapter == null) {
                findViewById<SwipeRecyclerView>(R.id.srv_list).setLayoutManager(LinearLayoutManager(this@AwakeTimeQuantumSettingActivity))
                findViewById<SwipeRecyclerView>(R.id.srv_list).setSwipeMenuCreator(menuCreator)
                findViewById<SwipeRecyclerView>(R.id.srv_list).setOnItemMenuClickListener(menuClickListener)
                findViewById<SwipeRecyclerView>(R.id.srv_list).setOnItemClickListener(itemClickListener)
                adapter = AwakeTimeScheduleRecycleViewAdapter(this@AwakeTimeQuantumSettingActivity, scheduleList)
                findViewById<SwipeRecyclerView>(R.id.srv_list).setAdapter(adapter)
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 按天数分组时间段
     */
    private fun groupByDay(slots: List<WakeTimeSlot>) {
        // Rebuilt from scratch on each call, so deleted or edited slots do not linger. A slot
        // appears under every weekday it lists; for example, [0, 6] puts it under both 0 and 6.
        dayScheduleMap.clear()
        for (i in slots.indices) {
            val slot = slots[i]
            for (dateIndex in slot.dateArray) {
                var daySlots = dayScheduleMap[dateIndex]
                if (daySlots == null) {
                    daySlots = arrayListOf()
                }
                daySlots.add(slot)

                dayScheduleMap[dateIndex] = daySlots
            }
        }
    }

    private fun refreshScheduleTable(scheduleMap: HashMap<Int, MutableList<WakeTimeSlot>>) {
        val scheduleTable = findViewById<AwakeTimeScheduleTable>(R.id.awakeTimeScheduleTable)
        scheduleTable.setScheduleData(scheduleMap)
    }

    /**
     * Every row gets a single delete item on its right side, as wide as a list item is tall.
     */
    private val menuCreator = SwipeMenuCreator { _: SwipeMenu?, rightMenu: SwipeMenu, _: Int ->
        val width =
            resources.getDimensionPixelSize(R.dimen.hua_list_item_height)
        val item: SwipeMenuItem = SwipeMenuItem(this)
            .setBackground(R.drawable.hua_list_item_delete)
            .setText(getString(R.string.hua_common_mall_delete))
            .setTextColor(Color.WHITE)
            .setTextSize(16)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(item)
    }
    private val menuClickListener: OnItemMenuClickListener = OnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->
        menuBridge.closeMenu()

        val direction: Int = menuBridge.direction
        // Only direction -1 is handled; the delete item is the only menu item and sits on the
        // right.
        if (direction == -1) {
            CommonAlertDialogWithTitle.Builder(this@AwakeTimeQuantumSettingActivity)
                .setTile(R.string.hua_common_mall_delete)
                .setMessage(R.string.hua_device_manager_wakeup_time_delete_info)
                .setCancelable(false)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(
                    R.string.equipment_upgrade_confirm
                ) { _: CommonAlertDialogWithTitle?, _: Int -> this@AwakeTimeQuantumSettingActivity.onDeleteMenuClick(position) }
                .show()
        }
    }

    /**
     * Removes the row and redraws through onDevicesLoaded. Nothing is sent to the device until the
     * user saves.
     */
    private fun onDeleteMenuClick(position: Int) {
        scheduleList.removeAt(position)
        onDevicesLoaded(true, null, null, scheduleList)
    }

    private val itemClickListener: OnItemClickListener = OnItemClickListener { _, position ->
        showTimePicker(position)
    }


    /**
     * @param position 列表中的位置，-1 表示新增
     */
    private fun showTimePicker(position: Int) {

        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.dismissWithAnimation = true

        val timePicker = PickerFactory.createPicker(this)
            .setType(6)
            .setStartTime(if (position == -1) System.currentTimeMillis() else parseTimeMillis(scheduleList[position], true))
            .setSelectWeek(if (position == -1) null else toWeekFlags(scheduleList[position]))
            .setEndTime(if (position != -1) parseTimeMillis(scheduleList[position], false) else System.currentTimeMillis())
            .setTimeListener(object : OnTimeSelectListener {
                // Selection is handled in the change listener below, so this callback is left
                // empty.
                override fun onTimeSelect(time: String) {}
            })

            .setChangeListener(object : OnTimeChangeListener {
                // The sheet stays open when validation fails, so the user can correct the times or
                // days. The chosen values reach the schedule only once both checks pass.
                override fun onTimeChange(time: String, selectDay: List<Int>) {
                    if (!isStartBeforeEnd(time)) {
                        Toast.makeText(this@AwakeTimeQuantumSettingActivity, getString(R.string.hua_start_end_time_error_tips), Toast.LENGTH_SHORT).show()
                        return
                    }

                    if (selectDay.isEmpty()) {
                        Toast.makeText(this@AwakeTimeQuantumSettingActivity, getString(R.string.hua_select_time_quantum_tips), Toast.LENGTH_SHORT).show()
                        return
                    }
                    applyScheduleEntry(time, selectDay, position)
                    bottomSheetDialog.dismiss()
                }
            })


            .setListener(object : CancelListener {
            override fun onCancel() {
                bottomSheetDialog.dismiss()
            }
        })
            .setTitle(getString(R.string.device_awake_time_quantum_set))
            .setConfirmText(getString(R.string.mobile_common_confirm))
            .setCancelText(getString(R.string.common_cancel))
            // In the time-section picker (type 6) the subtitle heads the time wheels and the reset
            // text heads the row of days.
            .setSubtitle(getString(R.string.device_setting_privacy_time_section))
            .setResetText(getString(R.string.common_title_date))
            .createPicker()


        bottomSheetDialog.setContentView(timePicker)
        bottomSheetDialog.show()

    }


    /**
     * A null slot falls back to the current time; otherwise the HH:mm text is parsed into an
     * epoch-day timestamp.
     */
    private fun parseTimeMillis(timeBean: WakeTimeSlot?, isBeginTime: Boolean): Long {
        if (timeBean == null) {
            return System.currentTimeMillis()
        } else {
            return timeFormat.parse(if (isBeginTime) timeBean.beginTime else timeBean.endTime).time
        }
    }

    /**
     * 应用用户在时间选择器中选择的结果
     * @param selectedTimeRange 用户选择的时间范围字符串
     * @param selectedDays 用户选择的星期几列表
     * @param position 列表中的位置，-1 表示新增
     */
    private fun applyScheduleEntry(selectedTimeRange: String, selectedDays: List<Int>, position: Int) {
        // The picker sends "begin|end". Any other number of parts drops the selection without
        // changing anything.
        val entry = WakeTimeSlot()
        val parts = selectedTimeRange.split("|")
        if (parts.isEmpty() || parts.size != 2) {
            return
        }
        // The last two characters of each half are dropped before the rest is parsed as HH:mm and
        // reformatted.
        entry.beginTime = normalizeTime(parts[0].subSequence(0, parts[0].length - 2).toString())
        entry.endTime = normalizeTime(parts[1].subSequence(0, parts[1].length - 2).toString())
        entry.dateArray = selectedDays.toIntArray()
        // Editing replaces the slot with a new object and does not change it in place. The result
        // has no description set, so for an edited slot checkUnsavedChanges only finds a match
        // when the original description equals the new slot's default.
        if (position == -1) {
            scheduleList.add(entry)
        } else {
            scheduleList[position] = entry
        }
        onDevicesLoaded(true, null, null, scheduleList)
    }

    private fun onAddClick(view: View) {
        if (scheduleList.size >= MAX_SCHEDULE_COUNT) {
            showToast(getString(R.string.share_over_max_limit))
            return
        }
        showTimePicker(-1)
    }

    /**
     * 标准化时间字符串，确保格式统一
     * @param timeStr 输入的时间字符串
     * @return 标准化后的时间字符串
     */
    private fun normalizeTime(timeStr: String): String {
        // The parse reads only the leading HH:mm, and the format pads the output; for example,
        // "8:5" comes back as "08:05".
        val date = timeFormat.parse(timeStr)
        val normalizedTime = timeFormat.format(date.time)

        return normalizedTime
    }


    /**
     * 检查开始时间是否早于结束时间
     * @param timeStr 包含开始和结束时间的字符串
     * @return 如果开始时间早于结束时间，返回 true；否则返回 false
     */
    private fun isStartBeforeEnd(timeStr: String?): Boolean {
        // Null or empty input counts as invalid, so the picker shows the start/end error.
        if (timeStr.isNullOrEmpty()) {
            return false
        }

        val times = timeStr.split("|")
        val startTime = normalizeTime(times[0])
        val endTime = normalizeTime(times[1])

        // Zero-padded 24-hour strings sort the same as times, so a string comparison works:
        // "09:05" < "10:00" is true. Equal times give false, so a zero-length slot is rejected.
        return startTime < endTime
    }


    /**
     * 将时间转换为全精度格式
     */
    private fun toFullTime(time: String): String {
        // Adds the seconds the device format expects; for example, "08:30" becomes "08:30:00".
        val date = timeFormat.parse(time)
        return fullTimeFormat.format(date.time)
    }

    /**
     * Turns the day indices into seven flags with Sunday at 0; for example, [1, 5] sets the Monday
     * and Friday positions.
     */
    private fun toWeekFlags(timeBean: WakeTimeSlot): BooleanArray {
        val week = booleanArrayOf(false, false, false, false, false, false, false)
        for (i in timeBean.dateArray.indices) {
            week[timeBean.dateArray[i]] = true
        }
        return week
    }

    /**
     * Shows each slot's description and its "begin ~ end" range, reading straight from the list it
     * was given, so changes to that list show after a notify.
     */
    class AwakeTimeScheduleRecycleViewAdapter(
        private val context: Context,
        private val timeList: List<WakeTimeSlot>
    ) : RecyclerView.Adapter<AwakeTimeScheduleRecycleViewAdapter.MyViewHolder>() {

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.descriptionView.text = timeList[position].description
            holder.timeView.text = timeList[position].beginTime + " ~ " + timeList[position].endTime
        }

        override fun getItemCount(): Int {
            return timeList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            // The row is inflated with no parent, so the root view's layout parameters from the
            // XML are not applied.
            val itemView = LayoutInflater.from(context).inflate(R.layout.solar_periodic_time_slot_item, null)
            return MyViewHolder(itemView)
        }

        class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val timeView: TextView = itemView.findViewById(R.id.tv_time)
            val descriptionView: TextView = itemView.findViewById(R.id.tv_description)
        }
    }

}
