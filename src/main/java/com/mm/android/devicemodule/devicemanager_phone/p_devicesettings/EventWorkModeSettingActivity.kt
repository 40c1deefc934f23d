/*
 * Lets the user view and change a solar camera's event work mode: the interval and recording
 * sliders, the timed-wakeup switch, the wake type (interval or time section), the day and night
 * intervals, the AOV suspend time and a weekly wakeup table. onCreate reads the device and the
 * SolarWorkMode from the intent, wires the views, registers the observer and only then seeds the
 * view model. After that, every redraw comes from workModeLiveData. Each user choice goes through
 * a suspending bottom-dialog picker and then to a view-model update request. Results from the
 * schedule editor come back under request code 10000 and are applied to the view model. finish
 * posts the last observed mode, which is cached on the device, through EventDispatcher.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.DeviceModuleEventWorkModeSettingBinding
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeEditActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.buildWakeupElements
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.splitPeriods
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.EventWorkModeVM
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.WakeTimeSlot
import com.mm.android.devicemodule.devicemanager_phone.utils.WeekUtils
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.ext.BottomDialogItemClickListenerV2
import com.mm.android.mobilecommon.ext.Item
import com.mm.android.mobilecommon.widget.adjustItemContainerVisible
import com.mm.android.mobilecommon.ext.showBottomDialog2
import com.mm.android.mobilecommon.ext.showBottomTimePicker
import com.mm.android.mobilecommon.extensions.showByFlag
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.seekbar.IndicatorSeekBar
import com.mm.android.mobilecommon.widget.seekbar.OnSeekChangeListener
import com.mm.android.mobilecommon.widget.seekbar.SeekParams
import events.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 事件工作模式
 */

@Route(path = "/DeviceModule/activity/EventWorkModeSettingActivity")
class EventWorkModeSettingActivity : BaseActivity() {


    /**
     * Created in onCreate before any other setup, because initView and the observer both reach
     * every view through it.
     */
    private lateinit var binding: DeviceModuleEventWorkModeSettingBinding
    /**
     * Assigned from the "device" extra. Its ip is the device identifier sent with every update
     * request, and its cloudDevice.workMode holds the copy that finish posts.
     */
    private lateinit var device: Device
    /**
     * Nothing in this class reassigns this private field, so every requestUpdateWorkModeSetting
     * call here sends "0" as the week.
     */
    private var selectedWeek: String = "0"
    /**
     * Scoped to this activity and created lazily on first use, which happens in initView and
     * initObservers, both after the binding exists.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(EventWorkModeVM::class.java) }
    /**
     * Sunday is 0 and Saturday is 6. toWeekdayIndices uses the same numbering, and so do the
     * integer keys of the weekly table map.
     */
    private val weekdayToIndex = mapOf(
            "Sunday" to 0,
            "Monday" to 1,
            "Tuesday" to 2,
            "Wednesday" to 3,
            "Thursday" to 4,
            "Friday" to 5,
            "Saturday" to 6
    )

    /**
     * Reverse lookup used by weekdayNameOf; for example 3 maps back to "Wednesday".
     */
    private val indexToWeekday = weekdayToIndex.entries.associate { (k, v) -> v to k }

    /** 构建 AOV 选项列表 */
    private fun buildAovItems() = viewModel.workModeLiveData.value?.aovSuspendTimes!!
            .map { Item(it.toString(), "$it${getString(R.string.aov_suspend_time_unit)}") }

    /** 构建多段间隔列表 */
    private fun buildIntervalItems(): List<Item> {
        // pickDayInterval compares each key with the stored seconds divided by 60 and parses the
        // chosen key with toInt, so these keys act as minute counts.
        return listOf(
                Item(SolarWorkMode.TimedWakeup.Wake_Up_Interval_15, "15min"),
                Item(SolarWorkMode.TimedWakeup.Wake_Up_Interval_30, "30min"),
                Item(SolarWorkMode.TimedWakeup.Wake_Up_Interval_45, "45min"),
                Item(SolarWorkMode.TimedWakeup.Wake_Up_Interval_60, "60min"),
                Item(SolarWorkMode.TimedWakeup.Wake_Up_Interval_75, "75min"),
                Item(SolarWorkMode.TimedWakeup.Wake_Up_Interval_90, "90min"),
                Item(SolarWorkMode.TimedWakeup.Wake_Up_Interval_105, "105min"),
                Item(SolarWorkMode.TimedWakeup.Wake_Up_Interval_120, "120min")
        )
    }

    /** 初始化 Observers */
    private fun initObservers() {
        observerBaseViewModel(viewModel)
        // Redraws the whole screen from each emitted SolarWorkMode; a null value hides the entire
        // layout.
        viewModel.workModeLiveData.observe(this) {
            binding.linearLayout.showByFlag(it != null)
            // The workMode label lets the nested run blocks on views, whose own receiver is the
            // view, still reach the SolarWorkMode as this@workMode. A clone of each value is
            // stored on the device so finish can post the latest state.
            it?.run workMode@{
                //更新缓存的 workMode
                device.cloudDevice?.workMode = this.clone()
                // 时间间隔设置
                this.intervalTime?.let {
                    // The slider is moved only when the value differs from its current progress,
                    // so a value the user just dragged to is not set again. Text that does not
                    // parse as a number moves it to 0.
                    if (it != binding.firstSeekBar.progress.toString())
                        binding.firstSeekBar.setProgress(it.toFloatOrNull() ?: 0f)
                }
                // 录制时间设置
                this.recordTime?.let {
                    if (it != binding.secondSeekBar.progress.toString())
                        binding.secondSeekBar.setProgress(it.toFloatOrNull() ?: 0f)
                }
                // Treated as enabled only when timedWakeup is present and its enable flag is true;
                // a missing timedWakeup counts as off.
                var isTimedWakeupEnable = this.timedWakeup?.enable == true
                binding.fourthItem.showSwitch(true, isTimedWakeupEnable)
                // The wake-type row is shown only while timed wakeup is on. Its right-hand text
                // names whichever mode isTimeIntervalWakeup reports.
                binding.firstItem?.run {
                    visibility = if (isTimedWakeupEnable) View.VISIBLE else View.GONE
                    if (isTimedWakeupEnable)
                        setRightContent(getString(if (this@workMode.isTimeIntervalWakeup()) {
                            R.string.wake_up_type_interval // "间隔唤醒"
                        } else R.string.wake_up_type_period))// "时间段唤醒"
                }
                // Requires both the data flag and the switch state read back from the view that
                // was just updated.
                val secondContainerVisibility = isTimedWakeupEnable && binding.fourthItem.getSwitchOpen()
                binding.secondContainer?.visibility = if (secondContainerVisibility) View.VISIBLE else View.GONE

                // In time-section mode the weekly table is filled from periodicWakeup regrouped by
                // weekday. In interval mode only the day and night rows are shown, each with its
                // interval converted to minutes.
                if (secondContainerVisibility) {
                    binding.awakeTimeTable?.visibility =
                            (if (!this@workMode.isTimeIntervalWakeup()) View.VISIBLE else View.GONE)
                    if (!this@workMode.isTimeIntervalWakeup()) {
                        binding.awakeTimeTable.setScheduleData(
                                groupSlotsByWeekday(buildSlots(this@workMode)))
                    }
                    binding.secondItem?.run {
                        visibility =
                                (if (this@workMode.isTimeIntervalWakeup()) View.VISIBLE else View.GONE)
                        if (this@workMode.isTimeIntervalWakeup())
                            setRightContent(this@workMode.timedWakeup.dayInterval.formatIntervalText())
                    }
                    binding.thirdItem?.run {
                        visibility =
                                (if (this@workMode.isTimeIntervalWakeup()) View.VISIBLE else View.GONE)
                        if (this@workMode.isTimeIntervalWakeup())
                            setRightContent(this@workMode.timedWakeup.nightInterval.formatIntervalText())
                    }
                }
                // The block above only touches these children while the container is visible. This
                // resets them otherwise, so none of them is left showing from an earlier redraw.
                if (binding.secondContainer.visibility != View.VISIBLE) {
                    binding.awakeTimeTable.visibility = View.GONE
                    binding.secondItem.visibility = View.GONE
                    binding.thirdItem.visibility = View.GONE
                }
                // An aovSuspendTime of -1 or an empty option list hides the AOV row; otherwise the
                // row shows the current value followed by the unit string.
                val showLastItem =this.aovSuspendTime!=-1&&this.aovSuspendTimes.size > 0
                binding.lastItem?.run {
                    visibility = if (showLastItem) View.VISIBLE else View.GONE
                    if (showLastItem)
                        setRightContent(this@workMode.aovSuspendTime.toString() + getString(R.string.aov_suspend_time_unit))
                }
                // Runs for each of the three item containers after every row's visibility has been
                // settled.
                findViewById<LinearLayout>(R.id.item_container_first).adjustItemContainerVisible()
                findViewById<LinearLayout>(R.id.item_container_second).adjustItemContainerVisible()
                findViewById<LinearLayout>(R.id.item_container_third).adjustItemContainerVisible()
            }
        }
    }

    /**
     * Expands each slot over the days in its dateArray and collects them per day. For example, a
     * 08:00–10:00 slot with days [1,3] yields {1:[slot], 3:[slot]}, and both keys hold the same
     * slot object. Days that no slot covers get no key.
     */
    private fun groupSlotsByWeekday(
            input: List<WakeTimeSlot>
    ): HashMap<Int, MutableList<WakeTimeSlot>> =
            input.asSequence()
                    .flatMap { slot -> slot.dateArray.asSequence().map { day -> day to slot } }
                    .groupBy(
                            { it.first }) { it.second }
                    .mapValues { it.value.toMutableList() }
                    .let { HashMap(it) }

    /** 初始化 View */
    private fun initView() {
        // The left title button (position 0) closes the screen through finish, which also posts
        // the cached work mode.
        binding.title.apply {
            initView(R.drawable.common_title_back, 0, 0)
            setTextColorRight(R.color.title_right_text_color)
            // Falls back to an empty title when the caller passes no "event_work_mode_title"
            // extra.
            setTitleTextCenter(intent.getStringExtra("event_work_mode_title") ?: "")
            setOnTitleClickListener { position: Int ->
                if (position == 0) finish()
            }
        }
        // Tapping a day opens the editor with that day's name and with the whole table converted
        // to weekday-name keys and minute ranges.
        binding.awakeTimeTable.weekClickedListener = {
            openScheduleEditor(it.weekdayNameOf(),binding.awakeTimeTable.mScheduleMap.toDetectTimeMap())
        }
        // 定时唤醒开关
        binding.fourthItem.setOnCommonItemClickListener(object :
                CommonItemView.OnCommonItemClickListener() {
            // Sends !isOpen as the new enabled value. The switch display is then driven by the
            // observer when the view model emits again.
            override fun onSwitchClick(isOpen: Boolean) = viewModel.requestUpdateWakeupInfo(
                    device.ip, !isOpen)
        })
        // 间隔天唤醒
        binding.secondItem.setOnClickListener {
            // Each click starts a new main-thread coroutine, which stays suspended until an item
            // in the dialog is clicked.
            CoroutineScope(Dispatchers.Main).launch {
                val oldValue = viewModel.workModeLiveData.value?.timedWakeup?.dayInterval
                // The picker works in minutes and the stored value is in seconds. For example, a
                // stored 1800 preselects "30"; picking 45 sends 2700, while picking 30 again gives
                // 1800 and sends nothing.
                val nightInterval =
                        pickDayInterval(oldValue!!, getString(R.string.awake_time_interval_day)) * 60
                if (nightInterval != oldValue) {
                    viewModel.requestUpdateWakeupInfo(device.ip, dayIntervalValue = nightInterval)
                }
            }
        }

        //间隔 夜间唤醒
        binding.thirdItem.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                val oldValue = viewModel.workModeLiveData.value?.timedWakeup?.nightInterval
                val nightInterval =
                        pickDayInterval(oldValue!!, getString(R.string.common_night)) * 60
                if (nightInterval != oldValue) {
                    viewModel.requestUpdateWakeupInfo(device.ip, nightIntervalValue = nightInterval)
                }
            }
        }

        // 唤醒模式
        binding.firstItem.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                val oldValue = viewModel.workModeLiveData.value?.timedWakeup?.mode
                // A request is sent only when the picked mode key differs from the stored one.
                val intervalType = pickWakeupType(oldValue)
                if (intervalType != oldValue) {
                    val isInterval = intervalType.equals(
                            SolarWorkMode.TimedWakeup.TIME_INTERVAL_MODE, true)
                    // Switching to interval mode resets both the day and night intervals to 3600
                    // seconds (shown as "60min"). Switching to section mode passes null for both.
                    val value = if (isInterval) 3600 else null
                    viewModel.requestUpdateWakeupInfo(
                            device.ip,
                            wakeType = intervalType,
                            nightIntervalValue = value,
                            dayIntervalValue = value)
                }
            }
        }
        binding.lastItem.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                // The request goes out only when the picked suspend time differs; a null old value
                // never equals the picked Int, so any pick is then sent.
                val oldValue = viewModel.workModeLiveData.value?.aovSuspendTime
                val suspendTime =
                        pickAovSuspendTime(oldValue)
                if (suspendTime != oldValue) {
                    viewModel.requestUpdateWorkModeSetting(
                            device.ip,
                            selectedWeek,
                            aovSuspendTime = suspendTime)
                }
            }
        }
        binding.run {
            // Both sliders send their value only when the finger is lifted, not while dragging.
            // This bar's progress goes as the positional third argument, while the first bar uses
            // the named intervalTimeValue.
            secondSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {}
                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                    viewModel.requestUpdateWorkModeSetting(
                            device.ip, selectedWeek, seekBar.progress)
                }
            })
            firstSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {}
                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                    viewModel.requestUpdateWorkModeSetting(
                            device.ip, selectedWeek, intervalTimeValue = seekBar.progress)
                }
            })
        }
    }

    /**
     * Maps period names, ignoring case, to 0–6 and skips any other name. It then sorts the indices
     * and removes duplicates; for example "monday","Sunday","Monday","Holiday" gives [1,0,1], then
     * [0,1,1], then [0,1].
     */
    private fun ArrayList<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>.toWeekdayIndices(): IntArray {
        val dayIndices = ArrayList<Int>()
        forEach { item ->
            val index = when {
                item.period.equals("Sunday", true) -> 0
                item.period.equals("Monday", true) -> 1
                item.period.equals("Tuesday", true) -> 2
                item.period.equals("Wednesday", true) -> 3
                item.period.equals("Thursday", true) -> 4
                item.period.equals("Friday", true) -> 5
                item.period.equals("Saturday", true) -> 6
                else -> return@forEach
            }
            dayIndices.add(index)
        }

        // 排序 + 去重
        dayIndices.sort()
        // After sorting, equal values sit next to each other. The filter keeps an index only when
        // it is the last one or differs from its next neighbour, so one copy of each value
        // survives.
        return dayIndices
                .filterIndexed { i, cur ->
                    i + 1 >= dayIndices.size || dayIndices[i] != dayIndices[i + 1] }
                .toIntArray()
    }

    /** 挂起函数：显示底部弹窗并返回点击项的 key */
    private suspend fun pickAovSuspendTime(curAovSuspendTime: Int?): Int =
            suspendCoroutine { continuation ->
                val items = buildAovItems()
                // The current value is matched as text against the keys. A null current value
                // becomes "null", matches nothing, and leaves no item preselected.
                val preItem = items.firstOrNull {
                    it.key.equals(curAovSuspendTime.toString(), ignoreCase = true) }
                showBottomDialog2(items, preItem,
                        object : BottomDialogItemClickListenerV2<Item> {
                            override fun itemClick(id: Int, item: Item) {
                                continuation.resume(item.key.toInt())
                            }
                        },
                        getString(R.string.aov_suspend_time_title)
                )
            }

    /** 挂起函数：显示底部弹窗并返回点击项的 key */
    private suspend fun pickDayInterval(curDayInterval: Int,title:String): Int =
            suspendCoroutine { continuation ->
                val items = buildIntervalItems()
                // The stored interval is in seconds, so it is divided by 60 to match the minute
                // keys. Integer division means that, for example, 1830 seconds still preselects
                // "30".
                val preItem = items.firstOrNull {
                    it.key.equals((curDayInterval/60).toString(),
                            ignoreCase = true)
                }
                showBottomTimePicker(items, preItem, object :
                        BottomDialogItemClickListenerV2<Item> { override fun itemClick(id: Int, item: Item) {
                        continuation.resume(item.key.toInt())
                    }
                },
                        title
                )
            }
    /**
     * Offers the two mode keys, each with a label and a tip, and resumes with the key of the
     * clicked item. The current mode, compared ignoring case, is preselected.
     */
    private suspend fun pickWakeupType(currentType:String?): String =
            // 底部弹窗相关动作都放在 suspendCoroutine 中
            suspendCoroutine { continuation ->
                val items = listOf(Item(SolarWorkMode.TimedWakeup.TIME_INTERVAL_MODE,
                        getString(R.string.wake_up_type_interval),getString(R.string.wake_up_type_interval_tip)), Item(
                        SolarWorkMode.TimedWakeup.TIME_SECTION_MODE,
                        getString(R.string.wake_up_type_period),getString(R.string.wake_up_type_period_tip)))
                val preItem = items.firstOrNull { it.key.equals(currentType, ignoreCase = true) }
                showBottomDialog2(
                        items,
                        preItem,
                        object : BottomDialogItemClickListenerV2<Item> {
                            override fun itemClick(id: Int, item: Item) {
                                continuation.resume(item.key)
                            }
                        })
            }

    /** 时间解析函数：返回 "HH:mm" -> 总分钟数 */
    private fun parseTimeToMinutes(time: String): Int {
        // Reads fixed positions of the form "HH:mm", so "07:35" gives 7*60+35 = 455. An empty
        // string or non-numeric hour or minute gives 0.
        if (TextUtils.isEmpty(time))
            return 0
        // 例：07:35
        val hour = time.substring(0, 2).toIntOrNull()
        val minute = time.substring(3, 5).toIntOrNull()
        return if (hour != null && minute != null) hour * 60 + minute else 0
    }

    /**
     * The map carries every day's ranges in minutes. Request code 10000 is the one
     * onActivityResult checks before reading the edited map back.
     */
    private fun openScheduleEditor(
            currentWeek: String,
            scheduleMap: HashMap<String, ArrayList<DetectWeekTimeBean>>
    ) {
        val intent = Intent(this, ScheduleTimeEditActivity::class.java).apply {
            putExtra("week_position", WeekUtils.getWeekPosition(currentWeek))
            putExtra(AppConstant.DEVICE_SN, device.ip)
            putExtra("all_detect_time_map", scheduleMap)
            putExtra(
                    "schedule_time_type",
                    AppConstant.TimeRangeSettingType.workMode.ordinal
            )
            putExtra("solar_work_mode", viewModel.getMode())
        }
        goToActivityForResult(intent, 10000)
    }

    /**
     * Merges periodic elements that share the same begin and end times into one slot, with sorted
     * day indices. For example, Monday and Wednesday at 08:00:00–10:00:00 become one slot from
     * "08:00" to "10:00" with days [1,3]. A null periodicWakeup gives an empty list.
     */
    private fun buildSlots(solarWorkMode: SolarWorkMode): List<WakeTimeSlot> {
        val result = mutableListOf<WakeTimeSlot>()
        // Both formats use Locale.US. Times are expected as "HH:mm:ss" and are shortened to
        // "HH:mm" for display.
        val srcIn = SimpleDateFormat("HH:mm:ss", Locale.US)
        val dstOut = SimpleDateFormat("HH:mm", Locale.US)

        // "HH:mm:ss" 转为 "HH:mm"
        fun formatTime(time: String): String = dstOut.format(srcIn.parse(time).time)

        val periodicList = solarWorkMode.timedWakeup.periodicWakeup ?: return result

        // 按时间段进行分组
        val groupByTimeRange = LinkedHashMap<String, ArrayList<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>>().apply {
            // LinkedHashMap keeps the groups in the order their time ranges first appear, so the
            // slots follow the device's order.
            periodicList.forEach { item ->
                "${item.beginTime},${item.endTime}".let { key ->
                    getOrPut(key) { ArrayList() }.add(item)
                }
            }
        }

        // 遍历分组，生成 WakeTimeSlot
        groupByTimeRange.forEach { (timeRange, elements) ->
            val (beginTime, endTime) = timeRange.split(",")

            // Splitting the "begin,end" key recovers both times, which works because the time
            // strings contain no comma.
            WakeTimeSlot().apply {
                this.beginTime = formatTime(beginTime)
                this.endTime = formatTime(endTime)
                // Hands the slot the sorted, duplicate-free day indices gathered from its group.
                updateDescription(elements.toWeekdayIndices())
                result.add(this)
            }
        }

        return result
    }

    /**
     * The reverse of the table grouping. For example, {1:[08:00–10:00]} becomes {"Monday":[a bean
     * labelled "08:00 - 10:00" with beginTime 480 and endTime 600]}. An index outside 0–6 ends up
     * under the key "".
     */
    fun HashMap<Int, MutableList<WakeTimeSlot>>.toDetectTimeMap()
            : HashMap<String, ArrayList<DetectWeekTimeBean>> {

        return entries
                .associate { (day, slots) ->
                    val weekName = day.weekdayNameOf()
                    val details = slots.map { slot ->
                        DetectWeekTimeBean("${slot.beginTime} - ${slot.endTime}").apply {
                            beginTime = parseTimeToMinutes(slot.beginTime)
                            endTime = parseTimeToMinutes(slot.endTime)
                        }
                    }
                    weekName to details
                }   // Map<String, List<DetectWeekTimeBean>>
                .mapValuesTo(HashMap()) { ArrayList(it.value) }
    }


    /**
     * Looks the index up in indexToWeekday.
     */
    fun Int.weekdayNameOf(): String =
            indexToWeekday[this] ?: "" // 如果没有匹配到，返回空字符串

    /**
     * Converts seconds to whole minutes by integer division, so 5400 gives "90min" and 90 gives
     * "1min". Zero or negative values show "0min".
     */
    fun Int.formatIntervalText(): String =
            "${if (this <= 0) 0 else this / 60}min"

    /**
     * A "time_wake_up" event carries a TimedWakeup in its bundle. Only its day and night intervals
     * are applied; its other fields are ignored.
     */
    override fun onMessageEvent(event: BaseEvent?) {
        super.onMessageEvent(event)
        when (event?.code) {
            "time_wake_up" -> {
                val timedWakeUp =
                        (event as DeviceManagerCommonEvent).bundle.getSerializable("timedWakeUp") as SolarWorkMode.TimedWakeup
                viewModel.applyWakeupInfo(
                        dayIntervalValue = timedWakeUp.dayInterval,
                        nightIntervalValue = timedWakeUp.nightInterval
                )
            }
        }
    }


    /**
     * Order matters here. The binding comes first because initView uses it, and the device is set
     * before the observer is registered because the observer writes to device.cloudDevice.
     * setWorkMode comes last and triggers the first redraw. If either extra is missing, onCreate
     * returns before wiring anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.device_module_event_work_mode_setting)
        binding.lifecycleOwner = this
        device = (intent.getSerializableExtra("device") ?: return) as Device
        val solarWorkMode =
                intent.getSerializableExtra("solar_work_mode_bean") as? SolarWorkMode ?: return
        initView()
        initObservers()
        viewModel.setWorkMode(solarWorkMode)
    }

    /**
     * Only an OK result for request 10000 that carries data is handled. The edited map is turned
     * into wakeup elements and then split into periods, and each period becomes a new
     * PeriodicWakeupElement with its period, begin and end. A missing map applies an empty list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.run {
            if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
                val allDetectTimeMap =
                        getSerializableExtra("all_detect_time_map") as HashMap<String, ArrayList<DetectWeekTimeBean>>?
                val periodicWakeup7DayInMinutes = allDetectTimeMap?.buildWakeupElements()
                val splitWakeupPeriodsMerge =
                        periodicWakeup7DayInMinutes?.splitPeriods()

                viewModel.applyWakeupInfo(
                        periodicWakeupValue = arrayListOf<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>().apply {
                            if (allDetectTimeMap != null&&periodicWakeup7DayInMinutes!=null&&splitWakeupPeriodsMerge!=null) {
                                splitWakeupPeriodsMerge.forEach { en ->
                                    val element = SolarWorkMode.TimedWakeup.PeriodicWakeupElement()
                                    element.period = en.period
                                    element.beginTime = en.beginTime
                                    element.endTime = en.endTime
                                    add(element)
                                }
                            }
                        }
                )
            }
        }
    }


    /**
     * super.finish runs first and the event is posted afterwards. The posted value is whatever the
     * observer last cached on the device, or null if nothing was ever observed.
     */
    override fun finish() {
        super.finish()
        val bundle = Bundle()
        bundle.putSerializable("solar_work_mode_bean", device.cloudDevice?.workMode)
        EventDispatcher.getDefault().post(
                DeviceManagerCommonEvent(
                        "DEVICE_SOLAR_WORK_MODE_DATA_UPDATE", bundle))
    }

    companion object

}
