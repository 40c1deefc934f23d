/*
 * Shows a device's snooze (sleep mode) switch and a live countdown of the time left, and lets the
 * user pick a snooze length. State flows from the view model: loadSleepState queries the device,
 * saveSleepSetting writes an end time in epoch milliseconds, and both feed sleepTimeRemaining (in
 * seconds) into a once-a-second Timer. The timer, the save path and the query path share that
 * field and the timer handle, and all of them touch it on the main thread. When the countdown
 * reaches zero, the timer itself turns snooze off through a silent save.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.snooze

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CommonItemView
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import picker.PickerFactory
import wheel.ListWheelAdapter

class DeviceSnoozeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "device" intent extra in initData and passed unchanged to every view model
     * query and save.
     */
    private var device: Device? = null
    /**
     * Seconds of snooze left; each timer tick decrements it and renders it with formatDuration.
     */
    private var sleepTimeRemaining: Long = 0
    private var timer: Timer? = null
    private val snoozeViewModel by viewModels<DeviceSnoozeViewModel>()
    /**
     * Read from the "channelNum" intent extra, with -1 when the extra is absent.
     */
    private var channelNum: Int = -1


    /**
     * Maps a picker index (the option order in showSnoozePicker) to a duration in milliseconds;
     * index 5 returns the -1 sentinel that saveSleepSetting turns into the time left until local
     * end of day, and unknown indices give 0.
     */
    private fun Int.getSnoozeDurationMillis(): Long {
        return when (this) {
            0 -> 1000 * 60 * 30L // 30 minutes
            1 -> 1000 * 60 * 60L // 1 hour
            2 -> 1000 * 60 * 60 * 2L // 2 hours
            3 -> 1000 * 60 * 60 * 4L // 4 hours
            4 -> 1000 * 60 * 60 * 8L // 8 hours
            5 -> -1L // Until the end of the day
            else -> 0L
        }
    }


    private fun initData() {
        device = intent.getSerializableExtra("device") as Device?
        channelNum = intent.getIntExtra("channelNum", -1)

        // The error click retries the query. With checked true, a switch click saves snooze off at
        // once. Otherwise it only shows the switch as on and reveals the duration row, so nothing
        // is saved until a duration is confirmed in the picker.
        findViewById<CommonItemView>(R.id.cv_for_snooze).setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                loadSleepState()
            }

            override fun onSwitchClick(checked: Boolean) {
                if (checked) {
                    saveSleepSetting(false, 0, false)
                } else {
                    findViewById<CommonItemView>(R.id.cv_for_snooze).showSwitch(true, true)
                    findViewById<CommonItemView>(R.id.cv_for_duration).visibility = View.VISIBLE
                }
            }
        })

        findViewById<CommonItemView>(R.id.cv_for_duration).setOnClickListener(this@DeviceSnoozeActivity)

        loadSleepState()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_for_back).apply {
            setBackgroundResource(R.mipmap.icon_title_back)
            setOnClickListener(this@DeviceSnoozeActivity)
        }

        findViewById<ImageView>(R.id.iv_for_volume).apply {
            visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.tv_for_text).apply {
            text = resources.getString(R.string.title_right_text)
            visibility = View.GONE
            setOnClickListener(this@DeviceSnoozeActivity)
        }
        findViewById<TextView>(R.id.tv_for_title).text = resources.getString(R.string.device_snooze_title)

    }


    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Takes seconds, not milliseconds: 3725 gives hours 1, leftSeconds 125, minutes 2, seconds 5,
     * and so "01:02:05".
     */
    private fun formatDuration(sleepTime: Long): String {
        val hours: Long = sleepTime / (60 * 60)
        val leftSeconds = sleepTime - hours * 60 * 60
        val minutes = leftSeconds / 60
        val seconds = leftSeconds - minutes * 60
        var duration = ""
        if (hours >= 0L) {
            duration += padZero(hours)
        }
        if (minutes >= 0L) {
            duration += ":" + padZero(minutes)
        }
        if (seconds >= 0L) {
            duration += ":" + padZero(seconds)
        }
        return duration
    }

    private fun padZero(h: Long): String {
        return if (h < 10L) "0$h" else "$h"
    }

    private fun loadSleepState() {
        findViewById<CommonItemView>(R.id.cv_for_snooze).showLoading(true)
        // The switch shows as on only when the device reports the mode on and time remains, so an
        // expired but still flagged snooze is shown as off.
        snoozeViewModel.querySleepyMode(device) { success, _, onStatus, timeRemaining ->
            if (success) {
                val isStatusOn = onStatus && timeRemaining > 0L
                findViewById<CommonItemView>(R.id.cv_for_snooze).showSwitch(true, isStatusOn)
                if (isStatusOn) {
                    findViewById<CommonItemView>(R.id.cv_for_duration).visibility = View.VISIBLE
                    sleepTimeRemaining = timeRemaining
                    startTimer()
                } else {
                    findViewById<CommonItemView>(R.id.cv_for_duration).visibility = View.GONE
                }
            } else {
                findViewById<CommonItemView>(R.id.cv_for_snooze).showErrorView(true)
            }
        }
    }

    /**
     * isSilent hides the loading dialog and the failure toast; the timer's automatic switch-off
     * uses it. type is a picker index and is used only when sleepSwitch is true.
     */
    private fun saveSleepSetting(isSilent: Boolean, type: Int, sleepSwitch: Boolean) {
        val utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        var timeStamp = if (sleepSwitch) type.getSnoozeDurationMillis() else 0L

        // Both calendars hold the same epoch instant whatever their zone, so the difference is the
        // time until 23:59:59 on the local clock; at 22:00:00 local it is 7,199,000 ms.
        if (timeStamp == -1L) {
            // 获取当前时刻的本地时间
            val localCal = Calendar.getInstance()

            // 将本地时间设置为当天的23:59:59
            localCal.set(Calendar.HOUR_OF_DAY, 23)
            localCal.set(Calendar.MINUTE, 59)
            localCal.set(Calendar.SECOND, 59)
            localCal.set(Calendar.MILLISECOND, 0)

            // 计算从现在到当天23:59:59的毫秒数
            val durationMillisUtc = localCal.timeInMillis - utcCal.timeInMillis

            // 结束时间设置为当天的终点
            timeStamp = durationMillisUtc
        }

        // Turning snooze off gives timeStamp 0, so the end sent is the current instant.
        val end = utcCal.timeInMillis + timeStamp

        if (!isSilent) {
            snoozeViewModel.showLoading.postValue(true)
        }

        snoozeViewModel.setSleepyMode(
            device,
            2, true, sleepSwitch, end
        ) { success: Boolean ->
            if (!success) {
                if (!isSilent) {
                    showToast(R.string.save_failed_tip)
                }
                // On failure the UI and the timer stay as they were, so the switch still shows the
                // previous state.
                return@setSleepyMode
            }

            findViewById<CommonItemView>(R.id.cv_for_snooze).showSwitch(true, sleepSwitch)
            findViewById<CommonItemView>(R.id.cv_for_duration).showRightContent("")
            if (sleepSwitch) {
                findViewById<CommonItemView>(R.id.cv_for_duration).visibility = View.VISIBLE
                // Converts milliseconds to seconds for the countdown: a 30-minute choice gives
                // 1800.
                sleepTimeRemaining = timeStamp / 1000
                startTimer()
            } else {
                sleepTimeRemaining = 0L
                cancelTimer()
                findViewById<CommonItemView>(R.id.cv_for_duration).visibility = View.GONE
            }
        }
    }


    private fun showSnoozePicker(initialValue: Int) {
        // The order must match the indices in getSnoozeDurationMillis, because the confirmed wheel
        // position is passed as the type.
        val options = listOf(
            "30${getString(R.string.common_minute)}",
            "1${getString(R.string.Common_Hours)}",
            "2${getString(R.string.Common_Hours)}",
            "4${getString(R.string.Common_Hours)}",
            "8${getString(R.string.Common_Hours)}",
            getString(R.string.time_snooze_until_end_day)
        ).toMutableList() as ArrayList<String>

        val dialog = BottomSheetDialog(this)
        dialog.dismissWithAnimation = true

        val listWheelAdapter = ListWheelAdapter(options)
        val wheelList = arrayListOf(Pair(listWheelAdapter, initialValue))

        val picker = PickerFactory.createListPicker(this)
            .setAdapters(wheelList)
            .setConfirmListener { which ->
                dialog.dismiss()
                // which holds one selected index per wheel; only one wheel is configured, so
                // element 0 is the chosen duration.
                if (which.isNotEmpty()) {
                    val type=which[0]
                    saveSleepSetting(false, type, true)
                }
            }
            .setListener {
                dialog.dismiss()
            }
            .setShow(true)
            .setTitle(getString(R.string.gate_msg_time))
            .setConfirmText(getString(R.string.mobile_common_confirm))
            .setCancelText(getString(R.string.common_cancel))
            .createPicker()


        dialog.setContentView(picker)
        dialog.show()
    }


    /**
     * Cancelling first keeps one Timer ticking even when load and save both start a countdown. The
     * first tick runs at once, so the display updates without waiting a second.
     */
    private fun startTimer() {
        cancelTimer()
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so each tick moves to the main thread
                // before it touches views or sleepTimeRemaining.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (sleepTimeRemaining > 0L) {
                        sleepTimeRemaining--
                        // 更新显示剩余时间
                        val remainingTimeSize = formatDuration(sleepTimeRemaining)
                        findViewById<CommonItemView>(R.id.cv_for_duration).showRightContent(
                            remainingTimeSize
                        )
                    }
                    // Reaching zero switches the UI off after a 100 ms delay and silently tells
                    // the device that snooze ended; a successful save then cancels the timer.
                    if (sleepTimeRemaining == 0L) {
                        findViewById<CommonItemView>(R.id.cv_for_snooze)?.postDelayed({
                            // 延时 100ms 执行
                            findViewById<CommonItemView>(R.id.cv_for_snooze).showSwitch(
                                true,
                                false
                            )
                            findViewById<CommonItemView>(R.id.cv_for_duration).visibility =
                                View.GONE
                            saveSleepSetting(true, 0, false)
                        }, 100)
                    }
                }
            }

        }, 0, 1000)
    }


    /**
     * Observers are attached before initData runs its first query, so loading and toast events
     * from the view model reach the screen.
     */
    private fun subscribeUi() {
        snoozeViewModel.showLoading.observe(this, Observer {
            if (it) {
                showProgressDialog(R.string.loading_tip, false)
            } else {
                hideProgressDialogFragment()
            }
        })
        snoozeViewModel.toastTip.observe(this, Observer { showToast(it) })
    }


    override fun onClick(view: View?) {
        // Drops taps that come too soon after the previous one, so the picker cannot open twice.
        if (UIUtils.isFastDoubleClick()) {
            return
        }
        when (view?.id ?: -1) {
            R.id.iv_for_back -> {
                finish()
            }
            R.id.cv_for_duration -> {
                // The picker always opens at the first option (30 minutes), whatever duration is
                // currently active.
                showSnoozePicker(0)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_snooze)
        subscribeUi()
        initView()
        // initData comes after setContentView and initView because it looks up views from the
        // inflated layout and starts the first network query.
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the Timer thread; otherwise it would keep scheduling ticks after the activity is
        // gone.
        cancelTimer()
    }

}
