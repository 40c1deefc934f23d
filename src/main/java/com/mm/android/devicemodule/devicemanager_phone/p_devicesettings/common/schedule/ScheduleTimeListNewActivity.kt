/*
 * Shows a week of schedule slices as seven per-day timeline views, and lets the user edit any day
 * or save the whole week. Slices come either from the launching bundle or from
 * ScheduleTimeViewModel's normalScheduleInfo. They are turned into DetectWeekTimeBean entries,
 * grouped by period in detectTimeMap, and drawn by showScheduleMaps. Tapping a day hands the whole
 * map to ScheduleTimeEditActivity, and its result replaces the edited days in the map. Saving
 * passes the map and the original section info to the view model. onCreate must create the view
 * model and register observers before initData runs, because initData posts to and calls into the
 * view model.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean
import com.mm.android.devicemodule.devicemanager_phone.utils.WeekUtils
import com.ralrevel.widget.ScheduleTimeWeekProgressView as ScheduleTimeView
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.StringUtils
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * Handles its own clicks, so onClick dispatches on view id for the title bar buttons and the seven
 * day rows.
 */
class ScheduleTimeListNewActivity : BaseActivity(), View.OnClickListener {

    private var device: Device? = null
    /**
     * Decides which bundle format initData parses and which editor mode is opened; it is null when
     * the bundle has no type.
     */
    private var timeRangeSettingType: AppConstant.TimeRangeSettingType? = null
    private var intelligentMode: String? = null
    /**
     * Only slices from the section channel whose channelId equals this value are shown; it
     * defaults to 0.
     */
    private var channelId: Int = 0
    /**
     * Memoizes findViewById results by resource id; only non-null lookups are stored, so a missing
     * view is looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Replaced by each normalScheduleInfo emission and passed unchanged to saveScheduleTime.
     */
    private var lightTimeSectionInfo: LightTimeSectionInfo? = LightTimeSectionInfo()
    /**
     * Used only for the privacyMode and whiteLight types, and passed unchanged to
     * saveScheduleTime.
     */
    private var timeSectionInfo: TimeSectionWithoutChannelIdInfo? = TimeSectionWithoutChannelIdInfo()
    private lateinit var viewModel: ScheduleTimeViewModel

    /**
     * Reads launch extras and fills detectTimeMap directly, or hands the data to the view model.
     * Bundle slices are parsed here only for privacyMode and whiteLight. Other bundle data goes
     * through normalScheduleInfo. With no section info but a device, the schedule is requested
     * from the view model.
     */
    private fun initData() {
        if (getBundle() != null && getBundle().containsKey("schedule_time_type")) {
            // The bundle stores the enum ordinal, so a value outside the enum's range throws here.
            timeRangeSettingType = AppConstant.TimeRangeSettingType.values()[getBundle().getInt("schedule_time_type")]
        }
        if (getBundle() != null && getBundle().containsKey("light_strip_intellent_mode")) {
            intelligentMode = getBundle().getString("light_strip_intellent_mode")
        }
        if (getBundle() != null && getBundle().containsKey("channel_id")) {
            channelId = getBundle().getInt("channel_id", 0)
        }

        if (getBundle() != null && getBundle().containsKey("device")) {
            device = getBundle().getSerializable("device") as Device?
        }

        if (getBundle() != null && getBundle().containsKey("time_section_info")) {
            // Slices missing a period, begin time or end time are skipped, so every bean in the
            // map has both bounds.
            if (timeRangeSettingType == AppConstant.TimeRangeSettingType.privacyMode || timeRangeSettingType == AppConstant.TimeRangeSettingType.whiteLight) {
                timeSectionInfo = getBundle().getSerializable("time_section_info") as TimeSectionWithoutChannelIdInfo
                timeSectionInfo?.let {
                    for (timeSlice in it.rules) {
                        if (!TextUtils.isEmpty(timeSlice.period)
                            && !TextUtils.isEmpty(timeSlice.beginTime)
                            && !TextUtils.isEmpty(timeSlice.endTime)
                        ) {
                            // The bean label shows both ends, for example "08:30 - 09:00", while
                            // beginTime and endTime hold minutes for drawing. A new list is
                            // created for a period the first time it is seen; later slices of that
                            // period are appended.
                            timeSlice.period?.let { period ->
                                val startTime = formatTime(timeSlice.beginTime?:"") + " - " + formatTime(timeSlice.endTime?:"")
                                if (detectTimeMap[period] == null) {
                                    val timeList: ArrayList<DetectWeekTimeBean> = ArrayList<DetectWeekTimeBean>()
                                    val scheduleDate = DetectWeekTimeBean(startTime)
                                    scheduleDate.beginTime = parseTimeToMinutes(timeSlice.beginTime ?: "")
                                    scheduleDate.endTime = parseTimeToMinutes(timeSlice.endTime ?: "")
                                    timeList.add(scheduleDate)
                                    detectTimeMap[period] = timeList
                                } else {
                                    val scheduleDate = DetectWeekTimeBean(startTime)
                                    scheduleDate.beginTime = parseTimeToMinutes(timeSlice.beginTime ?: "")
                                    scheduleDate.endTime = parseTimeToMinutes(timeSlice.endTime ?: "")
                                    detectTimeMap[timeSlice.period]?.add(scheduleDate)
                                }
                            }
                        }

                    }
                }
            } else {
                // Not parsed here: the observer in subscribeUI does the channel filtering and
                // conversion once this value is delivered.
                lightTimeSectionInfo = getBundle().getSerializable("time_section_info") as LightTimeSectionInfo?
                viewModel.normalScheduleInfo.postValue(lightTimeSectionInfo)
            }
        }else if(device != null){
            // Collects every channel number of the device, falling back to a single channel 0 when
            // the device lists none.
            val channelList = mutableListOf<Int>()
            if (device!!.channelList!= null && device!!.channelList.size > 0){
                for (info in device!!.channelList) {
                    channelList.add((info as Channel).num)
                }
            }

            if(channelList.size == 0){
                channelList.add(0)
            }
            // cloudDevice is forced non-null here, so a device without one fails at this call.
            viewModel.getNormalRecordingScheduleTime(device?.cloudDevice!!.sn,channelList)

        }


        // Draws whatever the bundle branch produced. For the view-model paths, drawing happens
        // again in the normalScheduleInfo observer.
        showScheduleMaps(detectTimeMap)
    }

    /**
     * Wires the title bar as back, hidden right image and a "save" text button, then makes each
     * day row clickable. Every view is looked up through findViewCached.
     */
    private fun initView() {
        val imgBack: ImageView = findViewCached(ResourceIds.title_left_image) as ImageView
        imgBack.setBackgroundResource(DrawableRes2.title_back_icon)
        imgBack.setOnClickListener(this)
        val imgBackRight: ImageView = findViewCached(ResourceIds.title_right_image) as ImageView
        imgBackRight.visibility = View.INVISIBLE
        (findViewCached(ResourceIds.title_right_text) as TextView).text = resources.getString(
            StringRes2.save)
        findViewCached(ResourceIds.title_right_text)?.visibility = View.VISIBLE
        findViewCached(ResourceIds.title_right_text)?.setOnClickListener(this)
        val txtTitle: TextView = findViewCached(ResourceIds.title_center_text) as TextView
        txtTitle.text = resources.getString(StringRes2.schedule_time_title)

        (findViewCached(ResourceIds.sunday_layout) as LinearLayout).setOnClickListener(this)
        (findViewCached(ResourceIds.monday_layout) as LinearLayout).setOnClickListener(this)
        (findViewCached(ResourceIds.tuesday_layout) as LinearLayout).setOnClickListener(this)
        (findViewCached(ResourceIds.wednesday_layout) as LinearLayout).setOnClickListener(this)
        (findViewCached(ResourceIds.thursday_layout) as LinearLayout).setOnClickListener(this)
        (findViewCached(ResourceIds.friday_layout) as LinearLayout).setOnClickListener(this)
        (findViewCached(ResourceIds.saturday_layout) as LinearLayout).setOnClickListener(this)

    }
    /**
     * Reads hours from characters 1–2 and minutes from characters 3–4. For example, a string whose
     * characters 1–4 are "0830" gives 8 * 60 + 30 = 510. Non-numeric digits or an empty string
     * give 0, and the string must have at least five characters.
     */
    private fun parseTimeToMinutes(time: String): Int {
        if (!TextUtils.isEmpty(time)) {
            // hours at index 1..2, minutes at index 3..4
            val hour = time.substring(1, 3).toIntOrNull()
            val minute = time.substring(3, 5).toIntOrNull()
            if (hour != null && minute != null) {
                return hour * 60 + minute
            }
        }
        return 0
    }
    /**
     * Uses the same character positions as parseTimeToMinutes, so characters 1–4 of "0830" become
     * "08:30". An empty string is returned unchanged.
     */
    private fun formatTime(formatTime: String): String {
        var formatTime = formatTime
        if (StringUtils.notNullNorEmpty(formatTime)) {
            val hour = formatTime.substring(1, 3)
            val minute = formatTime.substring(3, 5)
            formatTime = "$hour:$minute"
        }
        return formatTime
    }

    private fun findViewCached(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById<View?>(resId)
            view?.let {
                viewCache[resId] = it
            }
        }
        return view
    }

    /**
     * Maps a period string to that period's slices. Only the keys "Sunday" to "Saturday" are drawn
     * by showDaySchedule. This map is what the editor receives and returns, and what is saved.
     */
    private val detectTimeMap: HashMap<String, ArrayList<DetectWeekTimeBean>?> = HashMap()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10000 matches the one used by openScheduleEditor; cancelled results and
        // other codes are ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10000 ->// 保存编辑后的数据
                {
                    val timeMap =
                        data.getSerializableExtra("all_detect_time_map") as HashMap<String, ArrayList<DetectWeekTimeBean>?>?
                    if (timeMap != null) {
                        for ((key, value) in timeMap) {
                            // Only days present in the returned map are replaced. Days the editor
                            // did not return keep their current slices, and a null list for a key
                            // fails at the non-null assertion.
                            if (detectTimeMap.containsKey(key)) {
                                detectTimeMap.remove(key)
                            }
                            detectTimeMap.put(key, value!!)
                        }
                        showScheduleMaps(detectTimeMap)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The seven day rows differ only in the period name passed to openScheduleEditor.
     */
    override fun onClick(v: View?) {
        when (v?.id ?: -1) {
            ResourceIds.title_left_image -> finish()
            ResourceIds.title_right_text -> {
                // Sends the current edits together with both section-info objects, the setting
                // type and the intelligent mode. The view model decides which of them it uses.
                viewModel.saveScheduleTime(device?.cloudDevice, channelId, lightTimeSectionInfo, timeSectionInfo, detectTimeMap as HashMap<String, ArrayList<DetectWeekTimeBean>>, timeRangeSettingType, intelligentMode)
            }
            ResourceIds.saturday_layout -> {
                openScheduleEditor("Saturday")
            }

            ResourceIds.sunday_layout -> {
                openScheduleEditor("Sunday")
            }

            ResourceIds.monday_layout -> {
                openScheduleEditor("Monday")
            }

            ResourceIds.tuesday_layout -> {
                openScheduleEditor("Tuesday")
            }

            ResourceIds.wednesday_layout -> {
                openScheduleEditor("Wednesday")
            }

            ResourceIds.thursday_layout -> {
                openScheduleEditor("Thursday")
            }

            ResourceIds.friday_layout -> {
                openScheduleEditor("Friday")
            }
        }
    }

    /**
     * Builds a begin-minute to end-minute map for each day and passes it to that day's view. Every
     * day's list must be non-null.
     */
    private fun showScheduleMaps(detectTimeMap: HashMap<String, java.util.ArrayList<DetectWeekTimeBean>?>?) {
        if (detectTimeMap == null) {
            return
        }
        for (entry in detectTimeMap.entries) {
            val weekScheduleMap: HashMap<Int?, Int?> = HashMap<Int?, Int?>()
            val weekData:List<DetectWeekTimeBean?> = entry.value!!
            for (dateBean in weekData) {
                // When two slices share a begin time, the longer one wins in either order. For
                // example, 480–540 and 480–600 both leave {480: 600}.
                if (weekScheduleMap.containsKey(dateBean!!.beginTime) && dateBean.endTime <= (weekScheduleMap[dateBean.beginTime] ?: 0)
                ) {
                    continue
                }
                weekScheduleMap.put(dateBean.beginTime, dateBean.endTime)
            }
            // Day keys outside the seven English names are silently dropped by showDaySchedule.
            showDaySchedule(entry.key, weekScheduleMap)
        }
    }

    /**
     *
     * @param dayKey 日期
     * @param scheduleMap key:开始时间 value:结束时间
     */
    private fun showDaySchedule(dayKey: String, scheduleMap: HashMap<Int?, Int?>) {
        // Chooses the timeline view for the day; only the seven exact English day names have one.
        var scheduleView: ScheduleTimeView? = null
        when (dayKey) {
            "Sunday" // 星期天
            -> scheduleView = findViewCached(ResourceIds.sunday_schedule_view) as ScheduleTimeView
            "Monday" // 星期一
            -> scheduleView = findViewCached(ResourceIds.monday_schedule_view) as ScheduleTimeView
            "Tuesday" // 星期二
            -> scheduleView = findViewCached(ResourceIds.tuesday_schedule_view) as ScheduleTimeView
            "Wednesday" // 星期三
            -> scheduleView = findViewCached(ResourceIds.wednesday_schedule_view) as ScheduleTimeView
            "Thursday" // 星期四
            -> scheduleView = findViewCached(ResourceIds.thursday_schedule_view) as ScheduleTimeView
            "Friday" // 星期五
            -> scheduleView = findViewCached(ResourceIds.friday_schedule_view) as ScheduleTimeView
            "Saturday" // 星期六
            -> scheduleView = findViewCached(ResourceIds.saturday_schedule_view) as ScheduleTimeView
            else -> return
        }
        // The null-typed keys and values are cast to non-null for the widget; a null begin or end
        // time in the map would break that expectation.
        scheduleView?.setScheduleMap(scheduleMap as HashMap<Int, Int>)
    }

    /**
     * Passes the whole map, not just one day, plus the day's index from WeekUtils. The result
     * comes back to onActivityResult under code 10000.
     */
    private fun openScheduleEditor(period: String) {
        val scheduleTimeEditor = Intent(this, ScheduleTimeEditActivity::class.java)
        scheduleTimeEditor.putExtra("week_position", WeekUtils.getWeekPosition(period))
        scheduleTimeEditor.putExtra("all_detect_time_map", detectTimeMap)
        // Requires a setting type from the launch bundle; without one this line throws.
        scheduleTimeEditor.putExtra("schedule_time_type", timeRangeSettingType!!.ordinal)
        goToActivityForResult(scheduleTimeEditor,10000)
    }

    /**
     * The order matters: the content view must exist before initView looks up views, and the view
     * model must exist before subscribeUI and initData use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_schedule_time_list)
        viewModel = ViewModelProvider(this)[ScheduleTimeViewModel::class.java]
        subscribeUI()
        initView()
        initData()
    }

    /**
     * Registers all view-model observers against this activity's lifecycle, so they only deliver
     * while it is active.
     */
    private fun subscribeUI(){
        viewModel.showLoading.observe(this) {
            if (it){
                showProgressDialog(StringRes2.loading,false)
            } else {
                hideProgressDialogFragment()
            }
        }
        viewModel.errorTextResId.observe(this){
            showToast(it)
        }

        // A successful save closes the screen; a failed save keeps it open so the user can retry.
        viewModel.saveSuccess.observe(this){
            if (it){
                showToast(getString(StringRes2.save_success))
                finish()
            } else {
                showToast(getString(StringRes2.save_failed))
            }
        }

        // Replaces lightTimeSectionInfo, then converts the matching channel's rules the same way
        // initData converts bundle slices. New beans are appended to existing day lists without
        // clearing them first.
        viewModel.normalScheduleInfo.observe(this){
            lightTimeSectionInfo = it
            lightTimeSectionInfo?.let {
                if (it.channels != null) {
                    for (lightTimeSectionItem in it.channels!!) {
                        // Channels other than channelId are ignored, so a schedule with no
                        // matching channel leaves detectTimeMap as it was.
                        if (lightTimeSectionItem.channelId == channelId) {
                            if (lightTimeSectionItem.rules != null) {
                                for (timeSlice in lightTimeSectionItem.rules!!) {
                                    if (!TextUtils.isEmpty(timeSlice.period)
                                        && !TextUtils.isEmpty(timeSlice.beginTime)
                                        && !TextUtils.isEmpty(timeSlice.endTime)
                                    ) {
                                        timeSlice.period?.let { period ->
                                            val startTime = formatTime(timeSlice.beginTime ?: "") + " - " + formatTime(timeSlice.endTime ?: "")
                                            if (detectTimeMap[period] == null) {
                                                val timeList: ArrayList<DetectWeekTimeBean> = ArrayList<DetectWeekTimeBean>()
                                                val scheduleDate = DetectWeekTimeBean(startTime)
                                                scheduleDate.beginTime = parseTimeToMinutes(timeSlice.beginTime ?: "")
                                                scheduleDate.endTime = parseTimeToMinutes(timeSlice.endTime ?: "")
                                                timeList.add(scheduleDate)
                                                detectTimeMap[period] = timeList
                                            } else {
                                                val scheduleDate = DetectWeekTimeBean(startTime)
                                                scheduleDate.beginTime = parseTimeToMinutes(timeSlice.beginTime ?: "")
                                                scheduleDate.endTime = parseTimeToMinutes(timeSlice.endTime ?: "")
                                                detectTimeMap[timeSlice.period]?.add(scheduleDate)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Redraws every day after each emission, including days this emission did not change.
            showScheduleMaps(detectTimeMap)
        }
    }
}
