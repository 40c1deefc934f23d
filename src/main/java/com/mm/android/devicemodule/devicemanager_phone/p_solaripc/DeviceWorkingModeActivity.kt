/*
 * Lets the user choose a solar device's work mode (power-on, schedule or sleep) and its low-power
 * sleep options, and saves them through DeviceWorkingModeViewModel. The screen starts from the
 * Device and SolarWorkMode passed as intent extras. Saving goes through the view model; when
 * operationResult is true, the edited SolarWorkMode is posted on EventBus and the screen closes.
 * The time-section and interval rows first fetch the work mode again, and they open their setting
 * screen only when workMode emits, with pendingRequestCode telling which screen to open.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.widget.BubbleSeekBar
import com.mm.android.mobilecommon.widget.CommonItemView
import org.greenrobot.eventbus.EventBus

class DeviceWorkingModeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds which setting screen to open when workMode next emits: 1 for the time-section screen,
     * 2 for the interval screen, and -1 until one of those rows is tapped. The same value is used
     * as the request code that onActivityResult checks.
     */
    private var pendingRequestCode = -1

    private lateinit var viewModel: DeviceWorkingModeViewModel

    private var device: Device? = null

    /**
     * Holds the editable work mode from the intent. applyWorkMode and the save click write into
     * it, and it is the payload of the work_mode event.
     */
    private var solarWorkMode: SolarWorkMode? = null

    private fun initData() {
        device = intent.getSerializableExtra("device") as Device
        solarWorkMode = intent.getSerializableExtra("solar_work_mode") as SolarWorkMode
        if (solarWorkMode == null) {
            return
        }

        solarWorkMode?.run {
            findViewById<BubbleSeekBar>(R.id.bsb_power).apply { //初始化低功耗电量
                progress = this@run.lowPowerSleep.electricity.toInt()
            }
            findViewById<CommonItemView>(R.id.common_item_low_power).apply { // 低功耗开关
                showSwitch(true,this@run.lowPowerSleep.enable)
            }
            findViewById<LinearLayout>(R.id.ll_sub_low_power).apply { // 设置子选项
                visibility = if (this@run.lowPowerSleep.enable) {
                    View.VISIBLE
                } else View.GONE
            }

            // 工作模式列表
            val enableModes = HashSet<String>().also {
                // Null entries are skipped and the set drops duplicates. Only codes "6", "7" and
                // "8" reveal a radio button; any other code is ignored, and buttons that are not
                // listed keep the visibility the layout gives them.
                this@run.modes.forEach { mode ->
                    mode ?: return@forEach
                    it += mode
                }
            }
            for(mode in enableModes) {
                when(mode) {
                    "6" -> findViewById<RadioButton>(R.id.rb_power_on)
                    "7" -> findViewById<RadioButton>(R.id.rb_schedule)
                    "8" -> findViewById<RadioButton>(R.id.rb_sleep)
                    else -> null
                }?.visibility = View.VISIBLE
            }

            // An unrecognised current mode falls back to the power-on button, so a mode of "9"
            // checks rb_power_on.
            val checkedId = when(this@run.mode) {
                "6" -> R.id.rb_power_on
                "7" -> R.id.rb_schedule
                "8" -> R.id.rb_sleep
                else -> R.id.rb_power_on
            }
            findViewById<RadioGroup>(R.id.rg_work_mode).check(checkedId)
            // Called directly because RadioGroup.check does not notify the listener when the id is
            // already checked. Because applyWorkMode rewrites solarWorkMode.mode, an unrecognised
            // mode is stored as MODE_POWER_ON.
            applyWorkMode(checkedId)
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back).run {
            setBackgroundResource(R.drawable.back_nor)
            setOnClickListener(this@DeviceWorkingModeActivity)
        }
        findViewById<TextView>(R.id.tv_title).run {
            text = resources.getString(R.string.solar_picture)
        }
        findViewById<ImageView>(R.id.btn_more).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.tv_setting).run {
            text = resources.getString(R.string.select_finish)
            visibility = View.VISIBLE
            setOnClickListener(this@DeviceWorkingModeActivity)
        }

        findViewById<CommonItemView>(R.id.common_item_quantum).run {
            setOnClickListener(this@DeviceWorkingModeActivity)
        }
        findViewById<CommonItemView>(R.id.common_item_interval).run {
            setOnClickListener(this@DeviceWorkingModeActivity)
        }
        findViewById<CommonItemView>(R.id.common_item_low_power).apply {
            setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                override fun onSwitchClick(isOpen: Boolean) {
                    // The item does not toggle itself here: the switch is redrawn as the inverse
                    // of isOpen, and the sub-options are shown only when that new state is on.
                    this@apply.showSwitch(true, !isOpen)
                    this@DeviceWorkingModeActivity.findViewById<LinearLayout>(R.id.ll_sub_low_power).run {
                        visibility = if (!isOpen) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            })
        }

        findViewById<RadioGroup>(R.id.rg_work_mode).apply {
            setOnCheckedChangeListener { _, checkedId ->
                applyWorkMode(checkedId)
            }
        }

        findViewById<BubbleSeekBar>(R.id.bsb_power).apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Keeps 1 as the lowest value that can be picked, so dragging to 0 ends at 1.
                    if (progress == 0) {
                        this@apply.progress = 1
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_working_mode)
        viewModel = ViewModelProvider(this)[DeviceWorkingModeViewModel::class.java]

        // Observers are registered first, and initView runs before initData, so the radio-group
        // listener already exists when initData checks the current mode.
        observeViewModel()
        initView()
        initData()
    }

    override fun onMessageEvent(baseEvent: BaseEvent?) {
        super.onMessageEvent(baseEvent)
        when(baseEvent?.code) {
            "time_wake_up" -> {
                // Stores a wake-up schedule sent from another screen in the device's cached work
                // mode. Nothing is stored if the device, its cloudDevice or its workMode is null.
                val wakeUp = (baseEvent as DeviceManagerCommonEvent).bundle.getSerializable("timedWakeUp") as SolarWorkMode.TimedWakeup
                device?.cloudDevice?.workMode?.let {
                    it.timedWakeup = wakeUp
                }
            }
        }
    }

    /**
     * Shows the panels for the chosen mode and writes the matching constant into solarWorkMode.
     * Power-on shows the wake-up title and the second wake-up layout, schedule shows the first
     * layout, and sleep hides all three. An unknown id changes nothing.
     */
    private fun applyWorkMode(@IdRes checkedId: Int) {
        when(checkedId) {
            R.id.rb_power_on -> {
                findViewById<TextView>(R.id.tv_periodic_wake_up).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_periodic_wake_up).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_periodic_wake_up2).visibility = View.VISIBLE

                solarWorkMode?.mode = SolarWorkMode.MODE_POWER_ON
            }
            R.id.rb_schedule -> {
                findViewById<TextView>(R.id.tv_periodic_wake_up).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_periodic_wake_up).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_periodic_wake_up2).visibility = View.GONE
                solarWorkMode?.mode = SolarWorkMode.MODE_SCHEDULE
                // Schedule mode has no save action on this screen, so the tv_setting button is
                // hidden, and the return skips the last step, which would show it again.
                findViewById<TextView>(R.id.tv_setting).visibility = View.GONE
                return
            }
            R.id.rb_sleep -> {
                findViewById<TextView>(R.id.tv_periodic_wake_up).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_periodic_wake_up).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_periodic_wake_up2).visibility = View.GONE

                solarWorkMode?.mode = SolarWorkMode.MODE_LOW_SLEEP
            }
            else -> return
        }
        findViewById<TextView>(R.id.tv_setting).visibility = View.VISIBLE
    }

    private fun observeViewModel() {
        viewModel.showLoading.observe(this) {
            if (it) {
                showProgressDialog(R.string.common_executing_cmd, false)
            } else {
                hideProgressDialogFragment()
            }
        }

        viewModel.errorTip.observe(this) {
            showToast(it)
        }

        // Acts only on a true result. The edited solarWorkMode, including any low-power values
        // written on save, is posted as a work_mode event before the activity finishes.
        viewModel.operationResult.observe(this) {
            if (!it) {
                return@observe
            }

            Bundle().apply {
                putSerializable("workMode", solarWorkMode)
            }.also {
                EventBus.getDefault().post(DeviceManagerCommonEvent("work_mode", it))
            }
            finish()
        }

        // Caches the fresh work mode on the device so the setting screen receives it inside the
        // device extra. A pendingRequestCode of 1 or 2 picks the screen and is also passed as the
        // request code; any other value only caches.
        viewModel.workMode.observe(this) {
            device?.cloudDevice?.workMode = it
            when(pendingRequestCode) {
                1 -> {
                    goToActivityForResult(Intent(this, AwakeTimeQuantumSettingActivity::class.java).apply {
                        putExtra("device", device)
                    }, pendingRequestCode)
                }
                2 -> {
                    goToActivityForResult(Intent(this, AwakeTimeIntervalSettingActivity::class.java).apply {
                        putExtra("device", device)
                    }, pendingRequestCode)
                }
            }
        }

        // Any error message, whatever its content, triggers a wake-up attempt for the device, and
        // the outcome arrives through wakeUpResult.
        viewModel.errorMessage.observe(this) {
            viewModel.wakeUpDevice(device)
        }
        viewModel.wakeUpResult.observe(this) {
            // Comparing with true makes null count as failure, and a failure shows nothing.
            if (it == true) {
                showToast(R.string.device_wake_ok)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result from AwakeTimeQuantumSettingActivity
        if (requestCode == 1 && resultCode == 101) {
            // Only result code 101 is handled. The returned schedule replaces timedWakeup on the
            // cached work mode when that work mode exists.
            val wakeUp = data!!.getSerializableExtra("periodicWakeup") as SolarWorkMode.TimedWakeup
            device?.cloudDevice?.workMode?.let {
                it.timedWakeup = wakeUp
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id ?: -1) {
            R.id.btn_back -> finish()

            R.id.tv_setting -> {
                // Code "6", which initData maps to the power-on button, sends the switch state and
                // the seek-bar value, then copies both into solarWorkMode so the work_mode event
                // posted on success carries them.
                if (solarWorkMode?.mode == "6") {
                    val electricity = findViewById<BubbleSeekBar>(R.id.bsb_power).progress.toString()
                    viewModel.setDeviceSleepWorkMode(device, enable = findViewById<CommonItemView>(R.id.common_item_low_power).switchOpen, electricity)
                    solarWorkMode?.lowPowerSleep?.enable = findViewById<CommonItemView>(R.id.common_item_low_power).switchOpen
                    solarWorkMode?.lowPowerSleep?.electricity = electricity
                    return
                }

                // Code "8" sends only the mode. Any other code makes no request.
                if (solarWorkMode?.mode == "8") {
                    viewModel.setDeviceEnergySaveWorkMode(device, solarWorkMode?.mode)
                    return
                }
            }

            R.id.common_item_quantum -> { //时间段
                // The setting screen opens later, in the workMode observer, once this fetch
                // returns.
                pendingRequestCode = 1
                viewModel.getSolarIpcWorkMode(device)
            }
            R.id.common_item_interval -> { // 间隔
                pendingRequestCode = 2
                viewModel.getSolarIpcWorkMode(device)
            }
        }
    }
}
