/*
 * Lets the user edit one weekday's time slots for a device schedule and copy them to other
 * weekdays. Launch extras supply the weekday index, a map from weekday name to slot list, the
 * schedule type and a device serial, and the activity changes that map in place. Adding or tapping
 * a slot opens a bottom-sheet range picker. Its result must pass isValidRange and isSlotFree
 * before it is written to the day's list, which is kept sorted by beginTime so adapter positions
 * match list indexes. Confirming copies the list to the chosen days and then returns the map,
 * either directly or after the view model's refreshEvent.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talberel.jaltenia.picker.internal.CancelListener
import com.talberel.jaltenia.picker.internal.OnTimeSelectListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekdayChooseActivity
import com.mm.android.devicemodule.devicemanager_phone.utils.WeekUtils
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.widget.CommonItemView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import res.R
import picker.PickerFactory

class ScheduleTimeEditActivity : BaseActivity(), View.OnClickListener {
    /**
     * Upper bound on slots per day, used by the add button's limit check and passed to
     * WeekdayChooseActivity as "max_num".
     */
    private val maxNum: Int = 6
    private lateinit var viewModel: ScheduleTimeViewModel

    /**
     * Request code for WeekdayChooseActivity; onActivityResult only reads results that carry this
     * same code.
     */
    private val requestCode = 101

    private var weekPosition: Int = 0
    private var selectedWeeks: ArrayList<Int>? = null
    /**
     * Shared schedule keyed by weekday name. The lists are edited in place, and the whole map is
     * handed back as the result.
     */
    private var allDetectTimeMap: HashMap<String, ArrayList<DetectWeekTimeBean>>? = null

    /**
     * Key of the day being edited. It stays "Sunday" only when no "week_position" extra is given,
     * because initData then never replaces it.
     */
    private var currentWeekName = "Sunday"
    private var timeRangeType = AppConstant.TimeRangeSettingType.searchLight

    /**
     * The adapter is built on first access, which is the recyclerView setup in initView.
     */
    private val adapterLazy = lazy { ScheduleTimeAdapter() }

    private var deviceSn: String? = null

    private var timeFormat: SimpleDateFormat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_activity_adddetecttime)
        // Observers are registered before initData, so the view model's loading, error and finish
        // events are wired up before any user action can trigger an update.
        viewModel = ViewModelProvider(this).get(ScheduleTimeViewModel::class.java)
        observeViewModel()
        initView()
        initData()
    }

    private fun initData() {
        var detectTimeList: ArrayList<DetectWeekTimeBean>? = null
        // This runs after initView, so the weekday name replaces the "rules" title that initView
        // sets.
        if (intent != null && intent.hasExtra("week_position")) {
            weekPosition = intent.getIntExtra("week_position", 0)
            currentWeekName = WeekUtils.getWeek(weekPosition)
            val weekName = WeekUtils.getWeekText(this, weekPosition)
            findViewById<CommonItemView>(R.id.repeat_days_item).showRightContent(weekName)
            findViewById<TextView>(R.id.title_center).text = weekName
        }
        if (intent != null && intent.hasExtra("all_detect_time_map")) {
            allDetectTimeMap = intent.getSerializableExtra("all_detect_time_map") as HashMap<String, ArrayList<DetectWeekTimeBean>>?
        }
        if (intent != null && intent.hasExtra("schedule_time_type")) {
            // The extra is an ordinal into TimeRangeSettingType, not a name.
            timeRangeType = AppConstant.TimeRangeSettingType.values()[intent.getIntExtra("schedule_time_type", 0)]
        }
        if (intent != null && intent.hasExtra(AppConstant.DEVICE_SN)) {
            deviceSn = intent.getStringExtra(AppConstant.DEVICE_SN)
        }
        // This may be null when the map or the day's entry is missing. In that case the adapter
        // starts empty, and isSlotFree adds an empty list for the day later.
        detectTimeList = allDetectTimeMap?.get(currentWeekName)

        // 排序
        if (detectTimeList != null && detectTimeList.size > 1) {
            // Sorting here makes adapter positions match indexes in the map's list, which the
            // click, delete and edit code all depend on.
            detectTimeList.sortBy { it.beginTime }
        }
        adapter.refreshDatas(detectTimeList)

        adapter.setOnItemClickListener { _, position ->
            showTimeEditDialog(position)
        }
        adapter.setLongClickCallback { position ->
            CommonAlertDialog.Builder(this)
                .setMessage(R.string.delete_time_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm) { dialog, _ ->
                    allDetectTimeMap?.get(currentWeekName)?.let {
                        // The position comes from the adapter, and the adapter shows this same
                        // sorted list, so the index removes the slot the user pressed.
                        it.removeAt(position)
                        adapter.refreshDatas(it)
                    }
                }
                .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                .show()
        }
        // The format parses the time strings built in showTimeEditDialog. It is set before any
        // click can open the picker.
        timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    private fun initView() {
        val back = findViewById<ImageView>(R.id.title_left)
        back.setBackgroundResource(R.drawable.ic_nav_btn_left_arrow_2x_black)
        back.setOnClickListener(this)
        val headerButton1 = findViewById<ImageView>(R.id.title_right_image)
        // Only the text "confirm" button on the right is used; the image slot is hidden but still
        // takes up its space.
        headerButton1.visibility = View.INVISIBLE
        val headerButton2 = findViewById<TextView>(R.id.title_right_text)
        headerButton2.text = headerButton2.resources.getString(R.string.ftp_confirm)
        headerButton2.visibility = View.VISIBLE
        headerButton2.setOnClickListener(this)
        val headerTitle = findViewById<TextView>(R.id.title_center)
        headerTitle.text = resources.getString(R.string.rules)

        findViewById<CommonItemView>(R.id.repeat_days_item).setOnClickListener(this)

        val addArea = findViewById<TextView>(R.id.add_time_area)
        addArea.text = "+ " + getString(R.string.add_time)
        addArea.setOnClickListener(this)

        val recyclerView = findViewById<RecyclerView>(R.id.time_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private val adapter: ScheduleTimeAdapter
        get() = adapterLazy.value

    /**
     * A position of -1 opens the picker for a new slot. Any other value edits the slot at that
     * adapter index, and the result is stored back at that same index in the map's list.
     */
    private fun showTimeEditDialog(position: Int) {
        val dialog = BottomSheetDialog(this)
        dialog.setDismissWithAnimation(true)
        dialog.behavior.isDraggable = false

        // A new slot starts both picker ends at the current time.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        var startTime: Long? = calendar.timeInMillis
        var endTime: Long? = calendar.timeInMillis

        if (position != -1) {
            val date: Date = Date(calendar.timeInMillis)
            val year = date.getYear()
            val month = date.getMonth()
            val day = date.getDay()
            val item = adapter.getData(position)
            LogUtil.d("hsv", item.time + " --- " + item.beginTime + " --- " + item.endTime)
            // The item text has the form "HH:mm - HH:mm", so splitting on "-" and trimming gives,
            // for example, "08:00" and "09:30". Seconds :00 and :59 are then appended for the
            // start and end.
            val ts = item.time.split("-")
            startTime = timeFormat?.parse("$year-$month-$day ${ts[0].trim()}:00")?.getTime()
            endTime = timeFormat?.parse("$year-$month-$day ${ts[1].trim()}:59")?.getTime()
        }
        LogUtil.d("hsv", "startTime == " + startTime + " --- endTime == " + endTime)
        // A null result here means parsing produced no value, for example if timeFormat was unset.
        // In that case the picker is not shown.
        if (startTime == null || endTime == null) return

        val picker = PickerFactory.createPicker(this)
            .setType(5)
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setLabels(getString(R.string.device_hour),getString(R.string.Device_minute),getString(R.string.mins),
                getString(R.string.thread_schedule_hours),getString(R.string.Device_hours),getString(R.string.Device_mins))
            .setTimeListener(object : OnTimeSelectListener {
                override fun onTimeSelect(time: String) {
                    dialog.dismiss()
                    LogUtil.d("blue", "select time = " + time)
                    // The picker returns "start|end", for example "08:00|09:30", which gives
                    // startHour 8, startMinute 0, endHour 9 and endMinute 30.
                    val times = time.split("|")
                    // A result without a second part is dropped silently. The sheet has already
                    // been dismissed at this point.
                    if (times.size <= 1) return
                    val startTime = times[0]
                    val endTime = times[1]
                    val startHour = startTime.split(":")[0].toInt()
                    val startMinute = startTime.split(":")[1].toInt()
                    val endHour = endTime.split(":")[0].toInt()
                    val endMinute = endTime.split(":")[1].toInt()

                    if (!isValidRange(startHour, startMinute, endHour, endMinute)) {
                        showToast(R.string.Device_begin_late_than_end, Toast.LENGTH_SHORT)
                        return
                    }

                    // isSlotFree can also add an empty list for the current day to the map and
                    // sort the existing list, so the add branch below has a list to append to.
                    if (!isSlotFree(position, startHour, startMinute, endHour, endMinute)) {
                        showToast(R.string.set_failed_plzto_tryagain, Toast.LENGTH_SHORT)
                        return
                    }

                    // formatTime pads to two digits, so 8, 0, 9, 30 becomes "08:00 - 09:30", the
                    // same form that the edit path splits on " - ".
                    val timeStr = "" + formatTime(startHour) + ":" + formatTime(startMinute) +
                            " - " + formatTime(endHour) + ":" + formatTime(endMinute)
                    if (position == -1) {
                        val detectTimeBean = DetectWeekTimeBean(timeStr)
                        // Stored as minutes since midnight, for example 8*60+0 = 480 and 9*60+30 =
                        // 570. The overlap checks compare these numbers.
                        detectTimeBean.beginTime = startHour * 60 + startMinute
                        detectTimeBean.endTime = endHour * 60 + endMinute
                        allDetectTimeMap?.get(currentWeekName)?.add(detectTimeBean)
                    } else {
                        allDetectTimeMap?.get(currentWeekName)?.get(position)?.let {
                            it.time = timeStr
                            it.beginTime = startHour * 60 + startMinute
                            it.endTime = endHour * 60 + endMinute
                        }
                    }
                    val detectWeeks = allDetectTimeMap?.get(currentWeekName)
                    // The list is sorted again after each add or edit, so the new or moved slot
                    // gets its ordered index before the adapter refreshes.
                    if (detectWeeks != null && detectWeeks.size > 1) {
                        detectWeeks.sortBy { it.beginTime }
                    }
                    adapter.refreshDatas(detectWeeks)
                }
            })
            .setListener(object : CancelListener {
                override fun onCancel() {
                    dialog.dismiss()
                }
            })

        val title = getString(R.string.device_awake_time_quantum_set)
        val confirm = getString(R.string.mobile_common_confirm)
        val cancel = getString(R.string.common_cancel)
        val start = getString(R.string.pb_start_time)
        val end = getString(R.string.pb_end_time)

        dialog.setContentView(picker.setTitle(title)
            .setConfirmText(confirm).setCancelText(cancel)
            .setTodayText(start).setHintText(end)
            .createPicker())
        dialog.show()
    }

    private fun formatTime(value: Int): String {
        // Example: 7 gives "07" and 12 gives "12".
        return if (value < 10) "0$value" else value.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, views: Intent?) {
        super.onActivityResult(requestCode, resultCode, views)
        if (views != null && resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // The chosen days are kept for the confirm button, which copies the current day's
            // slots into each of them.
            selectedWeeks = views.getIntegerArrayListExtra("usefulDays")
            //更新选中的见检测计划的星期
            if (selectedWeeks != null && selectedWeeks!!.size > 0) {
                val sb = StringBuilder()
                var i = 0
                val size = selectedWeeks!!.size
                while (i < size) {
                    var title = WeekUtils.getWeekText(this, selectedWeeks!![i])
                    // The localized day names are joined with single spaces and no trailing space.
                    // For example, three days give "A B C".
                    if (i != selectedWeeks!!.size - 1) {
                        title = "$title "
                    }

                    sb.append(title)
                    i++
                }
                val title = sb.toString()
                findViewById<CommonItemView>(R.id.repeat_days_item).showRightContent(title)
            }

        }
    }

    /**
     * Gaps are measured in minutes since midnight against the sorted day list, with the edited
     * slot left out of the copy so it cannot clash with itself. Example: existing 60–120 and
     * 300–360 with a new 150–240. This is not before the first slot (240 > 60) and not after the
     * last (150 < 360), but for i = 0 it holds that 150 ≥ 120 and 240 ≤ 300, so the result is
     * true. Touching ends such as 120–300 also count as free.
     */
    private fun isSlotFree(position: Int, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Boolean {
        val newBegin = startHour * 60 + startMinute
        val newEnd = endHour * 60 + endMinute
        var isAddHead = false
        var isAddLast = false
        // 一条都没有时
        if (allDetectTimeMap?.get(currentWeekName) == null) {
            allDetectTimeMap?.put(currentWeekName, ArrayList<DetectWeekTimeBean>())
        }
        val array = allDetectTimeMap?.get(currentWeekName)
        if (array != null) {
            // 排序
            if (array.size > 1) {
                // Sorting before copying keeps the position argument aligned with the same sorted
                // order the adapter shows.
                array.sortBy { it.beginTime }
            }
            // 原列表拷贝
            val arrayCopy = ArrayList<DetectWeekTimeBean>()
            arrayCopy.addAll(array)

            // 正在编辑的这一条在拷贝列表中删掉
            if (position != -1) {
                arrayCopy.removeAt(position)
            }

            // 剩余等于0，说明只有一条，还没有拷贝出来。即没有干涉
            if (arrayCopy.size == 0) {
                return true
            }
            // 判断：结束时间 <= 第一条的开始时间
            if (newEnd <= arrayCopy[0].beginTime) {
                isAddHead = true
            }
            // 判断：开始时间 >= 最后一条结束时间
            if (newBegin >= arrayCopy[arrayCopy.size - 1].endTime) {
                isAddLast = true
            }
            if (arrayCopy.size > 1) { // 这时至少有两条
                for (i in 0 until arrayCopy.size - 1) {
                    // 有一个位置能满足条件：这一条的结束时间 <= 开始时间 && 后一条的开始时间 >= 结束时间
                    if (newBegin >= arrayCopy[i].endTime && newEnd <= arrayCopy[i + 1].beginTime) {
                        return true
                    }
                }
            }
        }
        // 在列表头部插入或者列表尾部插入
        return isAddHead || isAddLast
    }

    /**
     * 判断起始时间是否合理。不能晚于结束时间
     */
    private fun isValidRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Boolean {
        // Example: 09:50 to 10:10 gives hour 1, which is valid. 08:30 to 08:45 gives hour 0 and
        // minute 15, which is valid. 10:00 to 10:00 gives hour 0 and minute 0, which is rejected,
        // as is any end before the start.
        val hour = endHour - startHour
        val minute = endMinute - startMinute
        return hour > 0 || (hour == 0 && minute > 0)
    }

    override fun onClick(v: View?) {
        when(v?.id ?: -1) {
            R.id.title_left -> {
                // 返回
                finish()
            }
            R.id.repeat_days_item -> {
                // 重复日期
                val intent = Intent()
                intent.setClass(this, WeekdayChooseActivity::class.java)
                intent.putExtra("all_detect_time_map", allDetectTimeMap)
                intent.putExtra("judge_less_than_max_num",true) //是否需要判断时间用完
                intent.putExtra("more_type_keep_week",true)//是否需要保存星期更多类型
                intent.putExtra("max_num", maxNum)//根据设备类型显示剩余可编辑数量
                val type: Int
                // With an earlier selection, type 2 passes that selection plus the current day.
                // Without one, type 3 passes only the current day's index.
                if (selectedWeeks != null && selectedWeeks!!.size > 0) {
                    intent.putIntegerArrayListExtra("usefulDays", selectedWeeks)
                    intent.putExtra("currentWeek", weekPosition)
                    type = 2
                } else {
                    intent.putExtra("index", weekPosition)
                    type = 3
                }
                intent.putExtra("type", type)
                goToActivityForResult(intent, requestCode)
            }
            R.id.title_right_text -> {
                // 确定
                var detectTimeList = allDetectTimeMap?.get(currentWeekName)
                // When the current day has no list, an empty one is used. Confirming then clears
                // every other selected day that already has an entry.
                if (detectTimeList == null) {
                    detectTimeList = ArrayList<DetectWeekTimeBean>()
                }
                selectedWeeks?.let {
                    it.forEach {
                        var weekName = WeekUtils.getWeek(it)
                        // The current day is skipped because its own list is the source being
                        // copied.
                        if (currentWeekName != weekName) {
                            if (allDetectTimeMap != null && allDetectTimeMap!!.containsKey(weekName)) {
                                // The existing list object is cleared and refilled rather than
                                // replaced. The bean objects end up shared between days, because
                                // addAll copies references only.
                                allDetectTimeMap?.get(weekName)?.clear()
                                allDetectTimeMap?.get(weekName)?.addAll(detectTimeList)
                            } else {
                                // Days without an entry get their own copy of the current day's
                                // list.
                                allDetectTimeMap?.put(weekName, ArrayList(detectTimeList))
                            }
                        }
                    }
                }
                // For workMode the result is not returned here. onFinishResult returns it once the
                // view model posts refreshEvent.
                if (timeRangeType == AppConstant.TimeRangeSettingType.workMode) {
                    viewModel.updateWakeupParam(deviceSn, intent.getStringExtra("solar_work_mode"), allDetectTimeMap)
                } else {
                    val intent = Intent()
                    intent.putExtra("all_detect_time_map", allDetectTimeMap)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            R.id.add_time_area -> {
                // 添加时段按钮
                if (timeRangeType == AppConstant.TimeRangeSettingType.normalRecording) {
                    // For normalRecording the limit is maxNum - 1, which is 5 slots. For every
                    // other type it is maxNum, which is 6.
                    if (adapter.getDataSize() >= maxNum - 1) {
                        showToast(R.string.lightning_maxnum_tip6)
                        return
                    }
                } else {
                    if (adapter.getDataSize() >= maxNum) {
                        showToast(R.string.red_blue_alarm_maxnum)
                        return
                    }
                }
                showTimeEditDialog(-1)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.showLoading.observe(this, ::onLoadingChanged)
        // Errors arrive as string resource ids and are shown as toasts. The activity stays open so
        // the user can try again.
        viewModel.errorTextResId.observe(this, ::showToastMessage)
        viewModel.refreshEvent.observe(this, ::onFinishResult)
        observerBaseViewModel(viewModel)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showProgressDialog(R.string.devcommon_set, false)
        } else {
            hideProgressDialogFragment()
        }
    }

    private fun showToastMessage(resId: Int) {
        showToast(resId)
    }

    /**
     * Triggered by refreshEvent after the workMode update. It returns the same edited map that the
     * non-workMode confirm path returns.
     */
    private fun onFinishResult(unit: Unit) {
        val intent = Intent()
        intent.putExtra("all_detect_time_map", allDetectTimeMap)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
