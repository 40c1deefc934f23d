/*
 * Edits the daily time ranges of a device schedule for one week day, lets the user copy them to
 * other days, and saves them through ScheduleTimeViewModel. The launching Intent supplies the
 * week-to-ranges map, the day being edited, the schedule type and per-day limits; initDataSMB
 * reads them, and initViewSMB merges overlapping ranges and binds them to the list. Adds and edits
 * go through a bottom time picker that checks the span and exact duplicates, stores minutes since
 * midnight in the map, re-sorts the list and refreshes the adapter. allDetectTimeMap is the state
 * every handler reads and changes, and a successful save returns it to the caller as the activity
 * result.
 */
package com.ralrevel.device_set.ui.activity.schedule.edit

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.databinding.SmbDeviceSetActivityScheduleTimeEditBinding
import com.ralrevel.device_set.ui.activity.schedule.DetectWeekTimeBean
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.schedule.ScheduleTimeViewModel
import com.ralrevel.device_set.ui.activity.schedule.TimeRangeSettingType
import com.ralrevel.device_set.ui.activity.schedule.TimeSectionWithoutChannelIdInfo
import com.ralrevel.device_set.ui.fragment.BottomTimeHourMinuteSelectDialogFragment
import com.mm.android.devicemodule.devicemanager_phone.utils.WeekUtils
import com.ralrevel.extensions.dpToPx
import ext.setVisible
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.ScreenUtils2
import com.galtedex.core.utils.ToastUtils
import extensions.dpToPixels
import insets.PopupHelper
import resources4.ColorIds
import resources4.DrawableIds
import resources4.StringIds
import resources4.ViewIds
import java.text.SimpleDateFormat

/**
 * Uses itself as the click listener for the back and add views and as the listener for the week
 * buttons.
 */
class SmbScheduleTimeEditActivity: BaseActivity<SmbDeviceSetActivityScheduleTimeEditBinding>(SmbDeviceSetActivityScheduleTimeEditBinding::inflate),
    View.OnClickListener, ScheduleWeekButtonTextView.OnWeekButtonClickListener {

    private val viewModelLazy by viewModels<ScheduleTimeViewModel>()
    private var deviceId = ""
    private var channelId = 0
    /**
     * Week indices from 0 to 6, as passed to WeekUtils.getWeek; the day being edited stays in this
     * list for the whole session.
     */
    private var selectedWeeks = mutableListOf<Int>()
    /**
     * Key into allDetectTimeMap for the day whose ranges the list shows; initDataSMB replaces it
     * with the name derived from weekPosition.
     */
    private var currentWeek = "Sunday"
    private var timeRangeSettingType: TimeRangeSettingType = TimeRangeSettingType.normalRecording

    private var lightTimeSectionInfo: LightTimeSectionInfo? = LightTimeSectionInfo()
    private var timeSectionInfo: TimeSectionWithoutChannelIdInfo? = TimeSectionWithoutChannelIdInfo()
    /**
     * Index of the day being edited; onWeekClick refuses to deselect this index.
     */
    private var weekPosition = 0

    /**
     * Week-name key to that day's ranges, each holding begin and end as minutes since midnight;
     * the list is shown in the adapter and sent back to the caller.
     */
    private var allDetectTimeMap: HashMap<String, ArrayList<DetectWeekTimeBean>>? = null

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    private var veldeRixIntelligentMode: String? = null

    /**
     * -1 means the Intent gave no per-day limit, so onClick falls back to fixed limits.
     */
    private var maxCountPerDay = -1

    private val channelIdList = ArrayList<Int>()

    private var device: DeviceEntity? = null

    private var isBatchConfig = false

    private val adapterLazy by lazy { ScheduleTimeAdapter() }

    /**
     * Insets each row by 0.5dp on the left and right, and by 0.5dp at the top except for the first
     * row, so thin gaps separate the rows.
     */
    class ScheduleTimeItemDecoration(private val context: Context?) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // With no context, the offsets are left as RecyclerView passed them.
            if (null == context) return
            val itemPosition = parent.getChildAdapterPosition(view) //获取item位置
            var top = 0.5f.dpToPx()
            if(itemPosition == 0){
                top = 0
            }
            outRect.set(0.5f.dpToPx(), top, 0.5f.dpToPx(), 0)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Week button sizes depend on orientation, so they are recomputed on every configuration
        // change.
        updateWeekButtonWidths(newConfig.orientation)
    }

    /**
     * Connects the view model's loading, toast and save outcomes to the screen.
     */
    private fun subscribeUI() {
        getViewModel().showLoading.observe(this){
            if (it){
                showLoading()
            }else{
                hideLoading()
            }
        }
        getViewModel().toastTip.observe(this){
            ToastUtils.showShortToast(this, it)
        }
        getViewModel().toastTipStr.observe(this) {
            ToastUtils.showShortToast(this, it)
        }
        // On success the edited map, with copies already made to the selected weeks, is handed
        // back as the result before closing.
        getViewModel().saveResult.observe(this){
            if (it){
                ToastUtils.showShortToast(this, StringIds.save_success)
                val intent = Intent()
                intent.putExtra("all_detect_time_map", allDetectTimeMap)
                setResult(RESULT_OK, intent)
                finish()
            }else{
                ToastUtils.showShortToast(this, StringIds.save_failed)
            }
        }
        // Closes with the same result as a successful save, but without checking any flag.
        getViewModel().completed.observe(this){
            ToastUtils.showShortToast(this, StringIds.save_success)
            val intent = Intent()
            intent.putExtra("all_detect_time_map", allDetectTimeMap)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun setupListeners() {
        // Routes system back through confirmExit so unsaved edits prompt first.
        onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmExit()
                }
            })
        actViewBinding.overlayLayout.setOnClickListener(this)
        // The header text acts as the save button, and updateSaveButtonEnabled only shows it when
        // there is something to save.
        actViewBinding.headerText.setOnClickListener {
            saveSchedule()
        }

        // Only children that are ScheduleWeekButtonTextView get this activity as listener; other
        // children in the row are skipped.
        actViewBinding.contentLayout.let {
            for (index in 0 until it.childCount) {
                val child = it.getChildAt(index)
                if (child is ScheduleWeekButtonTextView) {
                    child.setListener(this)
                }
            }
        }

        updateWeekButtonWidths(resources?.configuration?.orientation)
    }

    /**
     * Simulates the copy that saveSchedule would make, on a copy of the map, so allDetectTimeMap
     * is not changed. It then shows the save header if any day would hold at least one range. For
     * example, if the current day is empty but an unselected Tuesday has ranges, the header stays
     * visible.
     */
    private fun updateSaveButtonEnabled() {
        val allDetectTimeMapTemp = hashMapOf<String, ArrayList<DetectWeekTimeBean>>()
        allDetectTimeMap?.let {
            for ((key, value) in it) {
                // Each list is copied so the clear and addAll below only change the copy.
                allDetectTimeMapTemp[key] = ArrayList(value)
            }
        }

        var detectTimeList = allDetectTimeMapTemp[currentWeek] ?: ArrayList()
        selectedWeeks.forEach { item ->
            val week = WeekUtils.getWeek(item)
            if (currentWeek != week) {
                if (allDetectTimeMapTemp.containsKey(week)) {
                    allDetectTimeMapTemp[week]?.clear()
                    allDetectTimeMapTemp[week]?.addAll(detectTimeList)
                } else {
                    allDetectTimeMapTemp[week] = detectTimeList
                }
            }
        }

        var enable = false
        val values = allDetectTimeMapTemp.values
        if (values.isNotEmpty()) {
            for(l in values){
                // return@let only leaves this lambda, so the loop keeps going; enable still ends
                // up true if any list is non-empty.
                l?.let {v->
                    if(v.isNotEmpty()){
                        enable = true
                        return@let
                    }
                }
            }
        }

        actViewBinding.headerText.setVisible(enable)
    }

    private fun getAdapter(): ScheduleTimeAdapter {
        return adapterLazy
    }

    private fun getViewModel(): ScheduleTimeViewModel {
        return viewModelLazy
    }

    /**
     * True only when the end is strictly later on the same day. For example, 08:30 to 08:45
     * passes, while 09:00 to 08:59 and equal times fail, so ranges cannot run past midnight.
     */
    private fun isValidTimeSpan(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
    ): Boolean {
        val hourDiff = endHour - startHour
        return hourDiff > 0 || (hourDiff == 0 && endMinute - startMinute > 0)
    }

    private fun padTime(time: Int): String {
        // Pads a single digit to two, e.g. 7 becomes "07".
        return if (time < 10) "0$time" else time.toString()
    }

    /**
     * Sorts by begin, then end, and folds each range into the current one while it starts at or
     * before the current end. For example, 60-120, 90-180 and 200-240 give 60-180 ("01:00 -
     * 03:00") and 200-240 ("03:20 - 04:00"). Ranges that only touch are joined. The current range
     * is an element of the input, so its endTime is changed in place.
     */
    private fun mergeOverlappingRanges(allDetectTimes: ArrayList<DetectWeekTimeBean>?): ArrayList<DetectWeekTimeBean> {
        val mergedList = arrayListOf<DetectWeekTimeBean>()
        // A null or empty input gives an empty list.
        if (null == allDetectTimes) return mergedList
        val sortedTimes = allDetectTimes.sortedWith(compareBy({ it.beginTime }, { it.endTime }))

        var currentRange: DetectWeekTimeBean? = null
        for ((index, range) in sortedTimes.withIndex()) {
            if (currentRange == null) {
                currentRange = range
            } else if (range.beginTime <= currentRange.endTime) {
                currentRange.endTime = maxOf(range.endTime, currentRange.endTime)
            } else {
                mergedList.add(formatTimeText(currentRange))
                currentRange = range
            }
            // The last range is still open when the loop ends, so it is flushed here; a single
            // input range leaves through this branch.
            if (index == sortedTimes.size - 1) {
                mergedList.add(formatTimeText(currentRange!!))
            }
        }
        return mergedList
    }

    /**
     * Maps a channel id of -1 to 0 before it reaches the view model.
     */
    private fun getChannelId(): Int = if (channelId == -1) 0 else channelId

    private fun saveSchedule() {
        // The current week's ranges are copied into every other selected week. Existing lists are
        // cleared and refilled so their instances stay the same. New weeks are given their own
        // copy of the list.
        var detectTimeList = allDetectTimeMap?.get(currentWeek) ?: arrayListOf()
        // WeekUtils.getWeek turns each selected index into the same week-name key used by the map.
        selectedWeeks.forEach { item ->
            val week = WeekUtils.getWeek(item)
            if (currentWeek != week) {
                if (null != allDetectTimeMap && allDetectTimeMap!!.containsKey(week)) {
                    allDetectTimeMap?.get(week)?.clear()
                    allDetectTimeMap?.get(week)?.addAll(detectTimeList)
                } else {
                    // If allDetectTimeMap is null, nothing is copied, and the view model then gets
                    // null.
                    allDetectTimeMap?.put(week, ArrayList(detectTimeList))
                }
            }
        }

        // For workMode the copy above still runs, but nothing is sent to the view model.
        if (timeRangeSettingType != TimeRangeSettingType.workMode) {
            getViewModel().saveScheduleTime(
                device,
                getChannelId(), isBatchConfig,
                channelIdList,
                lightTimeSectionInfo,
                timeSectionInfo,
                allDetectTimeMap,
                timeRangeSettingType,
                veldeRixIntelligentMode.orEmpty()
            )
        }
    }

    /**
     * Sizes the week buttons as squares. Portrait (orientation 1) splits the screen width, less
     * 16dp side padding, 6dp gaps and another 12dp on each side, across all children. For example,
     * at 3 pixels per dp, 1080 wide and 7 children give (984 - 108 - 72) / 7 = 114px; other
     * orientations keep 40dp.
     */
    private fun updateWeekButtonWidths(orientation: Int?) {
        val llWeekName = actViewBinding.contentLayout
        // Runs after layout so the child views and their layout params exist.
        llWeekName.post {
            val horizontalSpace = ScreenUtils2.getScreenWidth(llWeekName.context) - (16.dpToPixels() * 2)
            // Counts every child of the row, including any child that is not a week button, when
            // dividing the width.
            val childCount = llWeekName.childCount
            if (horizontalSpace > 0 && childCount > 0) {
                val itemSpacing = 6.dpToPixels()
                var targetWidth = 40.dpToPixels()
                if (orientation == 1) {
                    targetWidth = ((horizontalSpace - (childCount - 1) * itemSpacing - 12.dpToPixels() * 2).toFloat() / childCount).toInt()
                }
                for (i in 0 until childCount) {
                    val child = llWeekName.getChildAt(i)
                    if (child is ScheduleWeekButtonTextView) {
                        val params = child.layoutParams as? LinearLayout.LayoutParams
                        params?.width = targetWidth
                        params?.height = targetWidth
                        // The first button gets no start margin, so the gaps total (childCount -
                        // 1) spacings, as in the width formula.
                        if (i > 0) {
                            params?.marginStart = itemSpacing
                        }
                        child.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Resets every week button to the unselected white style, then marks indices 0 to 6 of the
     * given list as selected; other indices are ignored.
     */
    private fun refreshWeekSelection(weeks: List<Int>?) {
        val actBinding = actViewBinding
        actBinding.let {
            val llWeekName = it.contentLayout
            for (i in 0 until llWeekName.childCount) {
                val child = llWeekName.getChildAt(i)
                if (child is ScheduleWeekButtonTextView) {
                    child.weekSelected = false
                    child.setBackgroundResource(DrawableIds.shape_8dp_white_bg)
                    child.setTextColor(ContextCompat.getColor(this, ColorIds.theme_base_text)
                    )
                }
            }
            if (weeks != null) {
                for (i in weeks) {
                    val tv = when (i) {
                        0 -> it.weekButton1
                        1 -> it.weekButton2
                        2 -> it.weekButton3
                        3 -> it.weekButton4
                        4 -> it.weekButton5
                        5 -> it.weekButton6
                        6 -> it.weekButton7
                        else -> null
                    }
                    tv?.let { x ->
                        x.setBackgroundResource(DrawableIds.shape_8dp_blue_bg)
                        // -0x1 is the color int with all bits set, that is opaque white.
                        x.setTextColor(-0x1)
                        x.weekSelected = true
                    }
                }
            }
        }
    }

    /**
     * Splits the minute counts into hours and minutes and writes the display text into the same
     * bean. For example, beginTime 545 and endTime 1020 give "09:05 - 17:00".
     */
    private fun formatTimeText(currentItem: DetectWeekTimeBean): DetectWeekTimeBean {
        val beginTime = currentItem.beginTime
        val endTime = currentItem.endTime
        val beginHour = beginTime / 60
        val beginMinute = beginTime % 60
        val endHour = endTime / 60
        val endMinute = endTime % 60
        val stringBuilder = StringBuilder()
        stringBuilder.append(if (beginHour < 10) "0$beginHour" else beginHour)
            .append(":")
            .append(if (beginMinute < 10) "0$beginMinute" else beginMinute)
            .append(" - ").append(if (endHour < 10) "0$endHour" else endHour).append(":")
            .append(if (endMinute < 10) "0$endMinute" else endMinute)
        currentItem.time = stringBuilder.toString()
        return currentItem
    }

    private fun confirmExit() {
        // The exit confirmation is shown only while the header save control is visible. Otherwise
        // the screen closes at once.
        if (actViewBinding.headerText.visibility == View.VISIBLE) {
            PopupHelper.PopupBuilder(this).asCustom(
                    DialogPopup(
                        context = this@SmbScheduleTimeEditActivity,
                        title = "",
                        content = getString(StringIds.exit_edit_tip),
                        ok = getString(StringIds.exit_dialog_positive),
                        cancel = getString(StringIds.exit_dialog_negative),
                        okColorRes = ColorIds.arming_style_8,
                        confirmListener = OnConfirmListener {
                            finish()
                        }
                    )
                ).show()
        } else {
            finish()
        }
    }

    /**
     * position -1 adds a new range; any other value edits that row of the adapter, which shows the
     * current day's list, so row and list index match.
     */
    private fun showTimePicker(position: Int) {
        // 打开时间选择对话框
        val defaultTime = if(position != -1) getAdapter().getItem(position).time?:"" else ""
        BottomTimeHourMinuteSelectDialogFragment.showDialog(
            supportFragmentManager,defaultTime,
            object : BottomTimeHourMinuteSelectDialogFragment.TimeSelectListener{
                override fun onTimeSelected(
                    dialogFragment: BottomTimeHourMinuteSelectDialogFragment,
                    beginHour: Int,
                    beginMinute: Int,
                    endHour: Int,
                    endMinute: Int
                ) {
                    // The dialog stays open on either failure, so the user can correct the times.
                    if (!isValidTimeSpan(beginHour, beginMinute, endHour, endMinute)) {
                        ToastUtils.showShortToast(this@SmbScheduleTimeEditActivity, StringIds.invalid_time_range)
                        return
                    }else if (!isTimeRangeUnique(position, beginHour, beginMinute, endHour, endMinute)) {
                        ToastUtils.showShortToast(this@SmbScheduleTimeEditActivity, StringIds.duplicate_time_range)
                        return
                    }
                    dialogFragment.dismiss()

                    val time = "${padTime(beginHour)}:${padTime(beginMinute)} - ${padTime(endHour)}:${padTime(endMinute)}"
                    if (position == -1) {
                        // The text is built here, while the minute counts that sorting and merging
                        // use are set separately.
                        val timeBean = DetectWeekTimeBean(time)
                        timeBean.beginTime = beginHour * 60 + beginMinute
                        timeBean.endTime = endHour * 60 + endMinute
                        allDetectTimeMap?.run {
                            get(currentWeek)?.add(timeBean)
                        }
                    } else {
                        allDetectTimeMap?.run {
                            get(currentWeek)?.get(position)?.let {
                                it.time = time
                                it.beginTime = beginHour * 60 + beginMinute
                                it.endTime = endHour * 60 + endMinute
                            }
                        }
                    }

                    // 更新并刷新 RecyclerView
                    var detectTimeList = allDetectTimeMap?.get(currentWeek)
                    // Keeps the list ordered by begin time, so row positions change after an add
                    // or edit.
                    detectTimeList?.run {
                        if (size > 1) {
                            sortBy { bean ->
                                bean.beginTime
                            }
                        }
                    }
                    getAdapter().setList(detectTimeList)
                    // Adding or editing can change whether any day has a range, so the save header
                    // is checked again.
                    updateSaveButtonEnabled()
                }
            }
        )
    }

    /**
     * Rejects only an exact begin and end match with another range of the current day; partly
     * overlapping ranges are accepted and get merged the next time the screen opens.
     */
    private fun isTimeRangeUnique(
        position: Int,
        beginHour: Int,
        beginMinute: Int,
        endHour: Int,
        endMinute: Int,
    ): Boolean {
        val beginTotalMinutes = beginHour * 60 + beginMinute
        val endTotalMinutes = endHour * 60 + endMinute
        // Equal begin and end count as a clash.
        if(beginTotalMinutes == endTotalMinutes)return false
        if(null==allDetectTimeMap?.get(currentWeek)){
            allDetectTimeMap?.put(currentWeek,arrayListOf())
        }

        var iterable =  allDetectTimeMap?.get(currentWeek)
        if(null==iterable)return true
        // For an edit, the row's own index is skipped, so saving it unchanged is allowed.
        if(position==-1){
            iterable.forEachIndexed { index, detectWeekTimeBean ->
                if (detectWeekTimeBean.beginTime == beginTotalMinutes && detectWeekTimeBean.endTime == endTotalMinutes) {
                    return false
                }
            }
        }else{
            iterable.forEachIndexed { index, detectWeekTimeBean ->
                if (index != position && detectWeekTimeBean.beginTime == beginTotalMinutes && detectWeekTimeBean.endTime == endTotalMinutes) {
                    return false
                }
            }
        }


        return true
    }

    /**
     * Toggles whether a day receives the current day's ranges on save. The day being edited cannot
     * be turned off, and an index already in the list is not added twice.
     */
    override fun onWeekClick(view: ScheduleWeekButtonTextView, index: Int) {
        val isSelected = if (view.weekSelected) {
            if (weekPosition == index) return
            selectedWeeks.remove(index)
            false
        } else {
            if (selectedWeeks.contains(index)) return
            selectedWeeks.add(index)
            true
        }
        view.weekSelected = isSelected

        // The copy simulation depends on selectedWeeks, so the header visibility is checked again.
        updateSaveButtonEnabled()
    }

    override fun initDataSMB() {
        // The deviceId extra is also used at the end of this method to look up the device entity.
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        channelId = intent?.getIntExtra("channelId", 0) ?: 0

        lightTimeSectionInfo = intent.getSerializableExtra("time_section_info") as LightTimeSectionInfo?
        timeSectionInfo = intent.getSerializableExtra("time_section_info_without_channel_id") as TimeSectionWithoutChannelIdInfo?
        veldeRixIntelligentMode = intent.getStringExtra("light_strip_intellent_mode")
        weekPosition = intent.getIntExtra("week_position",0)

        // The map comes from the caller; initViewSMB replaces null with an empty map.
        allDetectTimeMap = intent.getSerializableExtra("all_detect_time_map") as HashMap<String, ArrayList<DetectWeekTimeBean>>?

        val position = intent?.getIntExtra("schedule_time_type", TimeRangeSettingType.normalRecording.ordinal) ?: TimeRangeSettingType.normalRecording.ordinal
        // The Intent sends the schedule type as an enum ordinal.
        timeRangeSettingType = TimeRangeSettingType.values()[position]

        // 检查并更新 weekPosition
        if (intent != null && intent.hasExtra("week_position")) {
            weekPosition = intent.getIntExtra("week_position", 0)
            selectedWeeks.add(weekPosition)
            currentWeek = WeekUtils.getWeek(weekPosition)
            refreshWeekSelection(listOf(weekPosition))
        }

        // The per-day limit is only set when the extra is present; otherwise it stays -1.
        if(intent!=null&&intent.hasExtra("total_count_pre_day")){
            maxCountPerDay = intent.getIntExtra("total_count_pre_day",-1)
        }
        intent?.getIntegerArrayListExtra("channelIdList")?.let {
            this.channelIdList.addAll(it)
        }

        isBatchConfig = intent.getBooleanExtra("is_batch_config", false)
        device = DeviceHelper.findDevice(deviceId, true)

        // The observers and listeners are attached after the Intent data is read, because saves
        // and the week row use these fields.
        subscribeUI()
        setupListeners()
    }

    override fun initViewSMB() {
        //标题
        val title = actViewBinding.title
        title.setTitleLeft(DrawableIds.create_btn_back_selector)
        title.setTitleCenter(StringIds.schedule_time_edit_title)
        title.setOnTitleClickListener { idx ->
            if(idx == 0){
                confirmExit()
            }
        }
        //列表
        val recyclerView = actViewBinding.scheduleRecycler
        recyclerView.addItemDecoration(ScheduleTimeItemDecoration(this))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = getAdapter()

        // A missing map becomes empty, so later put and get calls act on a real map.
        if(null==allDetectTimeMap){
            allDetectTimeMap = hashMapOf()
        }

        var allDetectTimes = allDetectTimeMap?.get(currentWeek)

        // The current day's list is replaced by its merged copy, so overlaps from the caller are
        // joined before display.
        allDetectTimeMap?.put(currentWeek, mergeOverlappingRanges(allDetectTimes))
        allDetectTimes = allDetectTimeMap?.get(currentWeek)
        getAdapter().setList(allDetectTimes)

        getAdapter().setOnItemClickListener{ _, _, position ->
            showTimePicker(position)

        }
        // Deleting removes the row at the same index from the current day's list and re-binds the
        // adapter to that list.
        getAdapter().setOnItemChildClickListener{ _, view, position ->
            val item = getAdapter().getItem(position)
            when(view.id){
                ViewIds.iv_delete_time -> {
                    allDetectTimeMap?.run {
                        get(currentWeek)?.let {
                            it.removeAt(position)
                            getAdapter().setList(it)
                        }
                    }
                    // Removing the last range can hide the save header.
                    updateSaveButtonEnabled()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            ViewIds.iv_back -> {
                confirmExit()
            }
            // Limits how many rows a day may have before the picker opens. A given maxCountPerDay
            // applies to normalRecording and normalManagerRecording; other types allow 6, and
            // normalRecording with no limit allows 5. For example, workMode with maxCountPerDay -1
            // stops at 6 rows.
            ViewIds.tv_add_time -> {
                if(maxCountPerDay!=-1&&(timeRangeSettingType == TimeRangeSettingType.normalRecording || timeRangeSettingType == TimeRangeSettingType.normalManagerRecording)){
                    //时间段设置页，限制数量
                    if(getAdapter().data.size >=maxCountPerDay){
                        ToastUtils.showShortToast(this@SmbScheduleTimeEditActivity, StringIds.time_section_limit)
                        return
                    }
                } else if(timeRangeSettingType != TimeRangeSettingType.normalRecording){
                    //时间段设置页，限制数量
                    if(getAdapter().data.size >=6){
                        ToastUtils.showShortToast(this@SmbScheduleTimeEditActivity, StringIds.time_section_limit_max)
                        return
                    }
                }else{
                    //时间段设置页，限制数量
                    if(getAdapter().data.size >=5){
                        ToastUtils.showShortToast(this@SmbScheduleTimeEditActivity, StringIds.time_section_limit)
                        return
                    }
                }
                showTimePicker(-1)
            }
        }
    }
}
