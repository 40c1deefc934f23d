/*
 * Shows a week grid of time slices for one device channel and opens an editor for a day the user
 * taps. initDataSMB reads the intent extras and takes slices from one of three sources: a passed
 * LightTimeSectionInfo that is posted to the view model, a passed TimeSectionWithoutChannelIdInfo
 * that is parsed at once, or a view model query. Parsed rules land in allDetectTimeMap, keyed by
 * rule period, and fillScheduleView turns them into per-day maps from begin minute to end minute.
 * The editor gets that map and the rest of the screen state under request code 10000, and the day
 * lists it returns replace the matching entries.
 */
package com.ralrevel.device_set.ui.activity.schedule

import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.databinding.SmbDeviceSetActivityScheduleTimeBinding
import com.ralrevel.device_set.ui.activity.schedule.edit.SmbScheduleTimeEditActivity
import com.mm.android.devicemodule.devicemanager_phone.utils.WeekUtils
import com.ralrevel.utils.DeviceHelper
import com.ralrevel.widget.ScheduleTimeWeekView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.ToastUtils
import resources4.DrawableIds
import resources4.StringIds

class SmbScheduleTimeListActivity :
    BaseActivity<SmbDeviceSetActivityScheduleTimeBinding>(SmbDeviceSetActivityScheduleTimeBinding::inflate) {

    /**
     * Empty until initDataSMB reads the "deviceId" extra; it is forwarded to both view model
     * queries and to the editor.
     */
    private var deviceId: String = ""
    private var device: DeviceEntity? = null
    /**
     * Only rules of this channel are kept from a LightTimeSectionInfo; in batch mode with a
     * non-empty channelIdList it becomes the first listed channel.
     */
    private var channelId: Int = 0
    private var veldeRixMode: String? = null
    /**
     * Stays -1 when the caller passes no "total_count_pre_day" extra; this screen only hands it on
     * to the editor unchanged.
     */
    private var totalCountPerDay = -1

    private val channelIdList = ArrayList<Int>()

    private var batchConfig: Boolean = false
    private val viewModel by viewModels<ScheduleTimeViewModel>()

    /**
     * Time slices grouped by rule period.
     */
    private val allDetectTimeMap = HashMap<String, ArrayList<DetectWeekTimeBean>>()

    /**
     * settingType decides which of these two is filled from the intent; both are always passed to
     * the editor, so the unfilled one goes along with its initial value.
     */
    private var timeSectionInfo: LightTimeSectionInfo? = LightTimeSectionInfo()
    private var timeSectionInfoWithoutChannelId: TimeSectionWithoutChannelIdInfo? =
        TimeSectionWithoutChannelIdInfo()

    /**
     * Set from the "schedule_time_type" ordinal; it picks the parse branch in initDataSMB and the
     * request in queryTimeSections.
     */
    private var settingType = TimeRangeSettingType.normalRecording

    /**
     * Reads hours from characters 1-2 and minutes from characters 3-4, so a non-empty string needs
     * at least five characters; "08" and "30" there give 8 * 60 + 30 = 510. Null, empty or
     * non-numeric parts give 0.
     */
    private fun timeStringToMinutes(time: String?): Int {
        if (time == null) return 0
        var rs = 0
        if (!TextUtils.isEmpty(time)) {
            val hourStr: String = time.substring(1, 3)
            val hourInt = hourStr.toIntOrNull()
            val minuteStr: String = time.substring(3, 5)
            val minuteInt = minuteStr.toIntOrNull()
            if (hourInt != null && minuteInt != null) {
                rs = hourInt * 60 + minuteInt
            }
        }
        return rs
    }

    /**
     * Uses the same character positions as timeStringToMinutes to build the "HH:MM" slice label;
     * null becomes an empty string and empty input comes back unchanged.
     */
    private fun formatTimeString(time: String?): String {
        var rs = time ?: ""
        if (!TextUtils.isEmpty(rs)) {
            val hour = rs.substring(1, 3)
            val minute = rs.substring(3, 5)
            rs = "$hour:$minute"
        }
        return rs
    }

    /**
     * Only type 0 closes the screen; any other title click is ignored.
     */
    private fun onTitleClick(type: Int) {
        if (type == 0) {
            finish()
        }
    }

    /**
     * For each period key, collapses the slices into a map from begin minute to end minute; when
     * two slices share a begin minute the longer end wins, e.g. (60, 120) then (60, 90) keeps 60
     * -> 120. Only days present in the map are redrawn; the view keeps whatever it already shows
     * for the others.
     */
    private fun fillScheduleView(map: HashMap<String, ArrayList<DetectWeekTimeBean>>?) {
        if (map == null) return
        for ((key, mutableList) in map) {
            val secondDayMap = HashMap<Int, Int>().apply {
                for (detectWeekTimeBean in mutableList) {
                    if (containsKey(detectWeekTimeBean.beginTime) && detectWeekTimeBean.endTime <= (get(
                            detectWeekTimeBean.beginTime
                        ) ?: 0)
                    ) {
                        continue
                    }
                    set(detectWeekTimeBean.beginTime, detectWeekTimeBean.endTime)
                }
            }
            actViewBinding.scheduleList.setWeekScheduleMap(WeekUtils.getWeekPosition(key), secondDayMap)
        }
    }

    /**
     * Only the two recording types send a request; every other type sends nothing here.
     */
    private fun queryTimeSections() {
        when (settingType) {
            TimeRangeSettingType.normalRecording -> viewModel.getNormalRecordingScheduleTime(
                deviceId, listOf(channelId)
            )

            TimeRangeSettingType.normalManagerRecording -> viewModel.queryStorageRecordPlan(
                deviceId, channelId
            )

            else -> {}
        }
    }

    /**
     * Converts the day name back to a position and ships the whole screen state; onActivityResult
     * matches request code 10000 to merge the edited days back.
     */
    private fun startEditActivity(week: String) {
        Intent(this, SmbScheduleTimeEditActivity::class.java).apply {
            this.putExtra("deviceId", deviceId)
            this.putExtra("week_position", WeekUtils.getWeekPosition(week))
            this.putExtra("all_detect_time_map", allDetectTimeMap)
            this.putExtra("schedule_time_type", settingType.ordinal)
            this.putExtra("channelId", channelId)
            this.putExtra("channelIdList", channelIdList)
            this.putExtra("is_batch_config", batchConfig)
            this.putExtra("time_section_info", timeSectionInfo)
            this.putExtra("time_section_info_without_channel_id", timeSectionInfoWithoutChannelId)
            this.putExtra("light_strip_intellent_mode", this@SmbScheduleTimeListActivity.veldeRixMode)
            this.putExtra("total_count_pre_day", this@SmbScheduleTimeListActivity.totalCountPerDay)
            startActivityForResult(this, 10000)
        }
    }

    private fun subscribeUI() {
        viewModel.showLoading.observe(this) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
        viewModel.toastTip.observe(this) { msgId ->
            ToastUtils.showShortToast(this, msgId)
        }
        viewModel.toastTipStr.observe(this) { msgStr ->
            ToastUtils.showShortToast(this, msgStr)
        }
        // Keeps only the rules of the current channelId and appends them to allDetectTimeMap by
        // period, skipping rules with an empty period, begin or end; each bean carries an "HH:MM -
        // HH:MM" label and both ends in minutes.
        viewModel.timeSectionInfo.observe(this) { timeSectionInfo ->
            this@SmbScheduleTimeListActivity.timeSectionInfo = timeSectionInfo
            timeSectionInfo?.channels?.forEach { channel ->
                if (channel.channelId == this@SmbScheduleTimeListActivity.channelId) {
                    channel.rules?.forEach { rule ->
                        if (TextUtils.isEmpty(rule.period) || TextUtils.isEmpty(rule.beginTime) || TextUtils.isEmpty(
                                rule.endTime
                            )
                        ) return@forEach
                        val week = rule.period ?: ""
                        val weekString =
                            formatTimeString(rule.beginTime) + " - " + formatTimeString(rule.endTime)

                        if (allDetectTimeMap[week] == null) {
                            allDetectTimeMap[week] = ArrayList<DetectWeekTimeBean>().apply {
                                add(DetectWeekTimeBean(weekString).apply {
                                    this.beginTime = timeStringToMinutes(rule.beginTime)
                                    this.endTime = timeStringToMinutes(rule.endTime)
                                })
                            }
                        } else {
                            allDetectTimeMap[week]?.add(DetectWeekTimeBean(weekString).apply {
                                this.beginTime = timeStringToMinutes(rule.beginTime)
                                this.endTime = timeStringToMinutes(rule.endTime)
                            })
                        }
                    }
                }
            }
            // Redraws from the whole accumulated map, not just from this emission.
            fillScheduleView(allDetectTimeMap)
        }
    }

    @Suppress("DEPRECATION")
    override fun initDataSMB() {
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        channelId = intent?.getIntExtra("channelId", 0) ?: 0

        val scheduleTimeType =
            intent?.getIntExtra(
                "schedule_time_type",
                TimeRangeSettingType.normalRecording.ordinal
            )
                ?: TimeRangeSettingType.normalRecording.ordinal
        // The ordinal indexes the enum directly, so the extra must lie between 0 and the entry
        // count minus one.
        settingType = TimeRangeSettingType.values()[scheduleTimeType]
        veldeRixMode = intent?.getStringExtra("light_strip_intellent_mode")
        totalCountPerDay = intent?.getIntExtra("total_count_pre_day", -1) ?: -1

        intent?.getIntegerArrayListExtra("channelIdList")?.let { this.channelIdList.addAll(it) }
        batchConfig = this.intent.getBooleanExtra("is_batch_config", false)
        if (batchConfig && channelIdList.isNotEmpty()) {
            channelId = channelIdList.first()
        }

        device = DeviceHelper.findDevice(deviceId, true)

        // Observers are registered before the branch below posts to timeSectionInfo, so the posted
        // value goes through the same channel-filtering parse.
        subscribeUI()

        // For privacyMode, whiteLight and armPlan the extra is read as a
        // TimeSectionWithoutChannelIdInfo; any other type reads it as a LightTimeSectionInfo and
        // leaves the parsing to the observer.
        if (intent?.hasExtra("time_section_info") == true && settingType != TimeRangeSettingType.privacyMode && settingType != TimeRangeSettingType.whiteLight && settingType != TimeRangeSettingType.armPlan) {
            timeSectionInfo =
                intent?.getSerializableExtra("time_section_info") as LightTimeSectionInfo?
            viewModel.timeSectionInfo.postValue(timeSectionInfo)
        } else if (intent?.hasExtra("time_section_info") == true) {
            // These rules carry no channel, so all of them are taken without filtering, with the
            // same grouping and label as in the observer.
            timeSectionInfoWithoutChannelId =
                intent?.getSerializableExtra("time_section_info") as TimeSectionWithoutChannelIdInfo?
            timeSectionInfoWithoutChannelId?.rules?.forEach { rule ->
                if (TextUtils.isEmpty(rule.period) || TextUtils.isEmpty(rule.beginTime) || TextUtils.isEmpty(
                        rule.endTime
                    )
                ) return@forEach

                val week = rule.period ?: ""
                val weekString =
                    formatTimeString(rule.beginTime) + " - " + formatTimeString(rule.endTime)

                if (allDetectTimeMap[week] == null) {
                    allDetectTimeMap[week] = ArrayList<DetectWeekTimeBean>().apply {
                        add(DetectWeekTimeBean(weekString).apply {
                            this.beginTime = timeStringToMinutes(rule.beginTime)
                            this.endTime = timeStringToMinutes(rule.endTime)
                        })
                    }
                } else {
                    allDetectTimeMap[week]?.add(DetectWeekTimeBean(weekString).apply {
                        this.beginTime = timeStringToMinutes(rule.beginTime)
                        this.endTime = timeStringToMinutes(rule.endTime)
                    })
                }
            }
            fillScheduleView(allDetectTimeMap)
        } else {
            // With no schedule in the intent, the view model is asked for one.
            queryTimeSections()
        }
    }

    override fun initViewSMB() {
        with(actViewBinding.title) {
            setTitleLeft(DrawableIds.DEVICE_SET_TITLE_BACK)
            setTitleCenter(StringIds.DEVICE_SET_RECORD_TIME_TITLE)
            setOnTitleClickListener(::onTitleClick)
        }

        with(actViewBinding.scheduleList) {
            applyBackgrounds()
            // The view reports a day index; WeekUtils.getWeek turns it into the name that
            // startEditActivity maps back to a position.
            setListener(object : ScheduleTimeListView.OnWeekClickListener {
                override fun onWeekClick(view: ScheduleTimeWeekView?, week: Int) {
                    startEditActivity(WeekUtils.getWeek(week))
                }
            })
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, or results with no data, leave the grid unchanged.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                (data.getSerializableExtra("all_detect_time_map") as HashMap<String, ArrayList<DetectWeekTimeBean>>?)?.let {
                    for (entry in it) {
                        if (allDetectTimeMap.containsKey(entry.key)) {
                            allDetectTimeMap.remove(entry.key)
                        }
                        allDetectTimeMap[entry.key] = entry.value
                    }

                    fillScheduleView(allDetectTimeMap)
                }
            }
        }
    }
}
