/*
 * Shows a playback timeline where the user picks a clip range, and returns its start and end
 * timestamps in seconds as the activity result. The view model pushes record blocks, zoom mode,
 * start and seek positions, label triggers, messages and a finish flag through flows, and the
 * activity collects each one into the cut view or other widgets. Drag changes travel back the
 * other way through selectTimeChangeCallback. Zoom is kept as scaleIndex 0 to 4, mapped to one
 * range mode each; index 0 is reachable only for cloud playback. A wheel picker can set the range
 * directly and also chooses a matching zoom level.
 */
package com.ralrevel.play.ui.playback.videocut

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.ralrevel.bean.EventPeriodTimeBean
import com.ralrevel.play.databinding.LayoutPlayPlaybackVideocutBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.DensityUtils
import com.galtedex.core.utils.ScreenUtils2
import config.BuildFlags
import insets.PopupHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logger2.NorveBexLogger
import res.ColorRes2
import res.StringRes2

@Route(path = "/play/videoCut")
class PlaybackVideoCutActivity : BaseActivity<LayoutPlayPlaybackVideocutBinding>(
    LayoutPlayPlaybackVideocutBinding::inflate) {

    private val viewModel by viewModels<PlaybackVideoCutViewModel>()
    //刻度档位，取值0~4
    private var scaleIndex = 1

    override fun initDataSMB() {

    }

    /**
     * Each flow gets its own coroutine because collect suspends for as long as the lifecycle scope
     * lives. The collectors are launched before setupPlayWindow is called.
     */
    override fun initViewSMB() {
        lifecycleScope.launch {
            viewModel.recordRangesEventsFlow.collect(::setVideoBlocks)
        }
        lifecycleScope.launch {
            viewModel.cutRangeModeStateFlow.collect(::applyScaleState)
        }
        lifecycleScope.launch {
            viewModel.seekIndexEventsFlow.collect(::logAndSetStartSecond)
        }

        viewModel.setupPlayWindow(this,intent,getActViewBinding().playWindow,lifecycle)

        getActViewBinding().button.setOnClickListener(::onConfirmClick)
        getActViewBinding().ivCutCancel.setOnClickListener(::onBackClick)
        getActViewBinding().ivCutSelectTimeRight.setOnClickListener(::onZoomInClick)
        getActViewBinding().ivCutSelectTimeLeft.setOnClickListener(::onZoomOutClick)

        // The cut view reports the dragged range and an isEnd flag, and all three are passed to
        // the view model unchanged.
        getActViewBinding().videoCutView.selectTimeChangeCallback = { startTime, endTime, isEnd ->
            viewModel.selectTimeChange(startTime, endTime, isEnd)
        }
        lifecycleScope.launch {
            viewModel.childCameraStateFlow.collect(::updateDragViewVisibility)
        }
        lifecycleScope.launch {
            viewModel.startIndexEventsFlow.collect(::setCurrentProgress)
        }
        lifecycleScope.launch {
            viewModel.timeLabelEventsFlow.collect(::updateDurationText)
        }
        lifecycleScope.launch {
            viewModel.messageFlow.collect(::showToastMessage)
        }
        getActViewBinding().tvCutSelectTimeLeft.setOnClickListener(::onTimeRangeClick)
        getActViewBinding().ivCutSelectTimeRight2.setOnClickListener(::onTimeRangeButtonClick)

        getActViewBinding().group5.visibility = if (BuildFlags.isScaleVisible()) View.VISIBLE else View.GONE
        // The duration limit text comes from a template by replacing the literal "10" with 60 for
        // cloud playback or 30 otherwise, so it depends on the template containing "10".
        if (viewModel.isCloud) {
            getActViewBinding().tvCutSelectTimeRight.text =
                getString(StringRes2.durationLimitTemplate).replace("10", "60")//最长60分钟
        } else {
            getActViewBinding().tvCutSelectTimeRight.text =
                getString(StringRes2.durationLimitTemplate).replace("10", "30") //最长30分钟
        }
    }

    private fun setVideoBlocks(blocks: List<Pair<Int, Int>>) {
        getActViewBinding().videoCutView.setVideoBlockSecondList(blocks)
    }

    /**
     * Maps the mode from the view model back to an index, and unknown modes fall back to 2. The
     * left arrow zooms out and stops at limitMin; the right arrow zooms in and stops at 4. For
     * example, a local CutRange36Min gives index 1, which equals limitMin, so zoom-out is
     * disabled.
     */
    private fun applyScaleState(rangeMode: PlaybackVideoCutViewModel.CutRangeMode) {
        scaleIndex = when (rangeMode) {
            PlaybackVideoCutViewModel.CutRange72Min -> 0
            PlaybackVideoCutViewModel.CutRange36Min -> 1
            PlaybackVideoCutViewModel.CutRange720Sec -> 2
            PlaybackVideoCutViewModel.CutRange144Sec -> 3
            PlaybackVideoCutViewModel.CutRange72Sec -> 4
            else -> 2
        }
        applyScaleToView(rangeMode, true)
        val limitMin = if (viewModel.isCloud) 0 else 1
        getActViewBinding().ivCutSelectTimeLeft.isEnabled = scaleIndex != limitMin
        getActViewBinding().ivCutSelectTimeRight.isEnabled = scaleIndex != 4
    }

    private fun logAndSetStartSecond(startSecond: Int) {
        NorveBexLogger.debug("SMBPlay","VideoCut setStartSecond=$startSecond")
        getActViewBinding().videoCutView.setStartSecond(startSecond)
    }

    /**
     * The expanded share is 0.4 of the screen height on screens taller than 1920 px and 0.35
     * otherwise, and the collapsed height is half of that. For example, a 2400 px screen gives 0.4
     * × 0.5 × 2400 = 480 px.
     */
    private fun updateDragViewVisibility(show: Boolean) {
        getActViewBinding().windowDragPanel.dragView?.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            val dragViewHeightPercent =
                if (ScreenUtils2.getScreenHeight(this) > 1920) 0.4f else 0.35f // 默认留出的高度比例
            val dragViewHeightPercentCollapse = dragViewHeightPercent * 0.5f // 拖拽视图收缩的高度比例
            getActViewBinding().windowDragPanel.setDefaultHeight(
                (ScreenUtils2.getScreenHeight(this) * dragViewHeightPercentCollapse).toInt())
        }
    }

    private fun setCurrentProgress(progress: Int) {
        getActViewBinding().videoCutView.setCurrentProgress(progress)
    }

    /**
     * The trigger string is ignored; the label is always rebuilt from the view model's current
     * start and end timestamps.
     */
    private fun updateDurationText(trigger: String) {
        val duration = formatTimeRange(viewModel.startTimestamp,viewModel.endTimestamp)
        getActViewBinding().tvCutSelectTimeLeft.text = duration
        NorveBexLogger.info(content = "selectDuration:$duration")
    }

    private fun showToastMessage(message: String) {
        toast(message)
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            viewModel.toggleEventsFlow.collect(::onFinishFlag)
        }
        // whenStateAtLeast runs the block only while the lifecycle is at least CREATED and
        // suspends otherwise. The type check keeps only record-list updates before they are
        // forwarded.
        lifecycleScope.launch(Dispatchers.Main) {
            FlowEventBus.getOrCreateFlow(RouterEvent.PlaybackRecordFileListUpdate::class.java.simpleName, false).debounce(0)
                .collect { event ->
                    lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        if (event is RouterEvent.PlaybackRecordFileListUpdate) {
                            viewModel.playbackRecordFileListUpdate(event)
                        }
                    }
                }
        }
    }

    private fun onFinishFlag(flag: Boolean) {
        if (flag) finish()
    }

    /**
     * Rejects a range that has no recorded footage, or one shorter than 3 units of the returned
     * timestamps. For example, 100 to 102 gives 2, which shows the too-short toast. With no seek
     * timestamp the range is returned unchanged. Otherwise both ends are moved to the seek
     * timestamp's calendar day and keep their own time of day.
     */
    private fun confirmSelection() {
        val (startTimestamp, endTimestamp) = viewModel.getDownloadRecordDuration()
        if (!viewModel.hasRecordOverlap(startTimestamp, endTimestamp)) {
            toast(StringRes2.noRecordInRange)
            return
        }
        if (endTimestamp - startTimestamp < 3) {
            toast(StringRes2.cutRangeTooShort)//剪辑区间不足3秒
            return
        }

        val intent = Intent()
        val startTs: Long
        val endTs: Long
        if (viewModel.seekTimestamp <= 0) {
            startTs = startTimestamp
            endTs = endTimestamp
            NorveBexLogger.debug("SMBPlay","VideoCut goDownload startTimestamp=$startTimestamp endTimestamp=$endTimestamp")
        } else {
            // alignToSameDay works on epoch milliseconds, so the values are scaled up here and
            // divided back to seconds at 187 and 188.
            val startTimestamp1 = startTimestamp * 1000
            val endTimestamp1 = endTimestamp * 1000
            val seekTimestamp = viewModel.seekTimestamp * 1000
            val seekStartTimestamp = alignToSameDay(startTimestamp1,seekTimestamp)
            val seekEndTimestamp = alignToSameDay(endTimestamp1,seekTimestamp)
            NorveBexLogger.debug("SMBPlay","VideoCut goDownload seek startTimestamp=$seekStartTimestamp endTimestamp=$seekEndTimestamp")
            startTs = seekStartTimestamp / 1000
            endTs = seekEndTimestamp /1000
        }

        intent.putExtra("play_record_cut_start_timestamp", startTs)
        intent.putExtra("play_record_cut_end_timestamp", endTs)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Picks the finest zoom that still covers the duration, checked from the top down. For
     * example, 90 s gives 3, 1500 s gives 1, 3000 s gives 0, and anything over 3600 s falls back
     * to 2.
     */
    private fun autoSelectScale(durationSeconds: Int) {
        val newIndex = when {
            durationSeconds <= 60 -> 4       // 1分钟内
            durationSeconds <= 120 -> 3      // 2分钟内
            durationSeconds <= 600 -> 2      // 10分钟内
            durationSeconds <= 30 * 60 -> 1  // 30分钟内
            durationSeconds <= 60 * 60 -> 0  // 1小时内
            else -> 2                        // 默认值
        }
        applyScaleIndex(newIndex, true)
    }

    /**
     * Both arrows are enabled first, and then only the one at its bound is disabled. limitMin and
     * 4 never coincide, so at most one arrow is disabled.
     */
    private fun applyScaleIndex(newIndex: Int, applyDefaultX: Boolean) {
        scaleIndex = newIndex
        val rangeMode = when (scaleIndex) {
            0 -> PlaybackVideoCutViewModel.CutRange72Min
            1 -> PlaybackVideoCutViewModel.CutRange36Min
            2 -> PlaybackVideoCutViewModel.CutRange720Sec
            3 -> PlaybackVideoCutViewModel.CutRange144Sec
            4 -> PlaybackVideoCutViewModel.CutRange72Sec
            else -> PlaybackVideoCutViewModel.CutRange720Sec
        }
        applyScaleToView(rangeMode, applyDefaultX)
        getActViewBinding().ivCutSelectTimeLeft.isEnabled = true
        getActViewBinding().ivCutSelectTimeRight.isEnabled = true
        val limitMin = if (viewModel.isCloud) 0 else 1
        if (scaleIndex == limitMin)
            getActViewBinding().ivCutSelectTimeLeft.isEnabled = false
         else if (scaleIndex == 4)
            getActViewBinding().ivCutSelectTimeRight.isEnabled = false
    }

    /**
     * All five view settings come straight from the mode object, while applyDefaultX is supplied
     * by the caller.
     */
    private fun applyScaleToView(rangeMode: PlaybackVideoCutViewModel.CutRangeMode, applyDefaultX: Boolean) {
        getActViewBinding().videoCutView.setConfig(
            rangeMode.timeDuration,
            rangeMode.maxSelectSeconds,
            rangeMode.secondsPerMark,
            rangeMode.showLongLine,
            applyDefaultX
        )
    }

    /**
     * Returns without changes at either bound. Otherwise the index moves one step, for example
     * from 2 zooming in to 3, which is CutRange144Sec. This path passes false for applyDefaultX,
     * while autoSelectScale passes true.
     */
    private fun stepScale(isZoomIn: Boolean) {
        val limitMin = if (viewModel.isCloud) 0 else 1
        if ( (!isZoomIn && scaleIndex <= limitMin) || (isZoomIn && scaleIndex >= 4)) return
        val newIndex = if (isZoomIn) scaleIndex + 1 else scaleIndex - 1
        applyScaleIndex(newIndex, false)
    }

    private fun onTimeRangeClick(view: View) = openTimePicker()

    private fun onTimeRangeButtonClick(view: View) = openTimePicker()

    private fun onConfirmClick(view: View) = confirmSelection()

    private fun onBackClick(view: View?) = onBackPressed()

    private fun onZoomInClick(view: View?) = stepScale(true)

    private fun onZoomOutClick(view: View?) = stepScale(false)

    /**
     * A value of -1 for any field defaults the wheels to 00:00:00 for the start and 23:59:59 for
     * the end.
     */
    private fun showTimePicker(
        context: Context,
        startHour: Int, startMinute:Int, startSecond:Int,endHour:Int, endMinute:Int, endSecond:Int
    ) {
        val listHour = ArrayList<String>()
        val listMinute = ArrayList<String>()
        val listSecond = ArrayList<String>()

        // Every wheel list starts at "00", so a selected index equals its numeric value. Each
        // entry keeps a trailing space.
        for (i in 0..9) {
            listHour.add("0$i ")
            listMinute.add("0$i ")
            listSecond.add("0$i ")
        }

        for (i in 10..59) {
            // The hour list stops at 23, while the minute and second lists run to 59.
            if (i < 24) {
                listHour.add("$i ")
            }
            listMinute.add("$i ")
            listSecond.add("$i ")
        }

        val timeBean = EventPeriodTimeBean(
            listHour,
            listMinute,
            listSecond,
            if(startHour == -1) 0 else startHour, if(startMinute == -1) 0 else startMinute, if(startSecond == -1) 0 else startSecond,
            if(endHour == -1) 23 else endHour, if(endMinute == -1) 59 else endMinute, if(endSecond == -1) 59 else endSecond,
        )
        val actionSheetPopup = CutTimeWheelPickerPopup(
            context,
            context.resources.getString(StringRes2.timePickerTitle),
            timeBean
        )
        actionSheetPopup.setConfirmListener {
            val startHourIndex = actionSheetPopup.getCurrentStartHourSelectedIndex()
            val startMinuteIndex = actionSheetPopup.getCurrentStartMinuteSelectedIndex()
            val startSecondIndex = actionSheetPopup.getCurrentStartSecondSelectedIndex()
            val endHourIndex = actionSheetPopup.getCurrentEndHourSelectedIndex()
            val endMinuteIndex = actionSheetPopup.getCurrentEndMinuteSelectedIndex()
            val endSecondIndex = actionSheetPopup.getCurrentEndSecondSelectedIndex()

            // The selection becomes seconds since midnight. For example, 10:00:00 gives 36000.
            val startTime = startHourIndex * 3600 + startMinuteIndex * 60 + startSecondIndex
            val endTime = endHourIndex * 3600 + endMinuteIndex * 60 + endSecondIndex
            val maxTime = if (!viewModel.isCloud) {
                30 * 60   //最长30分钟
            } else {
                60 * 60   //最长60分钟
            }
            // The span is capped at 1800 s for local playback and 3600 s for cloud playback. For
            // example, 10:00:00 to 10:45:00 is 2700 s: local playback shows a toast and keeps the
            // popup open, while cloud playback accepts it and autoSelectScale picks index 0.
            if (endTime - startTime > maxTime) {
                val tip = if (viewModel.isCloud) {
                    getString(StringRes2.durationLimitTemplate).replace(
                        "10",
                        "60"
                    )
                } else {
                    getString(StringRes2.durationLimitTip)
                }
                toast(tip)
                return@setConfirmListener
            }
            autoSelectScale(endTime - startTime)
            actionSheetPopup.m()
            getActViewBinding().tvCutSelectTimeLeft.text =  "${viewModel.formatTime(startTime)} — ${viewModel.formatTime(endTime)}"

            getActViewBinding().videoCutView.setStartSecond(startTime)
            getActViewBinding().videoCutView.setTimePicker(startTime,endTime)
        }
        // The popup is destroyed when dismissed, so every opening builds a new one.
        PopupHelper.PopupBuilder(context)
            .isDestroyOnDismiss(true)
            .asCustom(actionSheetPopup)
            .I()
    }

    /**
     * The two formatted times are joined with an em dash and a space on each side.
     */
    private fun formatTimeRange(start: Long, end: Long): String =
        "${formatTime(start)} ${'\u2014'} ${formatTime(end)}"

    /**
     * The stored timestamps are epoch seconds, so they are multiplied by 1000 for Date. Calendar
     * in the default time zone then splits them into hour, minute and second. These values are
     * never -1, so the picker defaults are not used on this path.
     */
    private fun openTimePicker() {
        val startTimestamp: Long = viewModel.startTimestamp
        val endTimestamp: Long = viewModel.endTimestamp

        val calendar = Calendar.getInstance()

        calendar.time = Date(startTimestamp * 1000)
        val startHour = calendar.get(Calendar.HOUR_OF_DAY)
        val startMinute = calendar.get(Calendar.MINUTE)
        val startSecond = calendar.get(Calendar.SECOND)

        calendar.time = Date(endTimestamp * 1000)
        val endHour = calendar.get(Calendar.HOUR_OF_DAY)
        val endMinute = calendar.get(Calendar.MINUTE)
        val endSecond = calendar.get(Calendar.SECOND)

        showTimePicker(this,startHour,startMinute,startSecond,endHour,endMinute,endSecond)
    }

    override val appBarConfig: AppBarConfig
        get() = AppBarConfig(
            ColorRes2.appBarColor,
            ColorRes2.appBarColor,
            false,
            true
        )

    /**
     * Two instants count as the same day when year, month and day of month match in the device's
     * default time zone.
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val tz = TimeZone.getDefault()
        val calendar1 = Calendar.getInstance(tz).apply { timeInMillis = timestamp1 }
        val calendar2 = Calendar.getInstance(tz).apply { timeInMillis = timestamp2 }
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] && calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] && calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
    }

    /** 以天为单位对齐：把 timestamp 的日期换成 baseDay 的日期，并保留原本的时分秒 */
    fun alignToSameDay(timestamp: Long, baseDay: Long): Long {
        val tz = TimeZone.getDefault()
        val cTime = Calendar.getInstance(tz).apply { timeInMillis = timestamp }
        val cBase = Calendar.getInstance(tz).apply { timeInMillis = baseDay }
        // Returning early leaves the value untouched when no day change is needed.
        if (isSameDay(timestamp, baseDay)) return timestamp

        // 复制年月日到 timestamp 上，保留时分秒
        cTime.set(cBase.get(Calendar.YEAR), cBase.get(Calendar.MONTH), cBase.get(Calendar.DAY_OF_MONTH))
        // Calendar.set with only year, month and day keeps the hour, minute, second and
        // millisecond already in cTime. For example, 23:10 on one day aligned to a base on the
        // next day gives 23:10 on that next day.
        return cTime.timeInMillis
    }

    /**
     * Takes epoch seconds and formats them in the default time zone. For example, 3661 gives
     * "01:01:01" when the zone is UTC.
     */
    fun formatTime(seconds: Long): String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(
        Date(seconds * 1000)
    )
}
