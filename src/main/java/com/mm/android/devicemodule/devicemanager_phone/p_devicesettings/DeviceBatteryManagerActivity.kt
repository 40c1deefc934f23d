/*
 * Shows a device's battery screen: battery level, remaining time and charging state, a low-power
 * threshold slider, a battery OSD switch, and the solar work mode and work duration rows. onCreate
 * reads the device and channel from the intent, wires the view model's loading and toast LiveData,
 * then initView shows rows only for cloud abilities the device reports and starts their queries.
 * Query callbacks fill each row, or switch it to an error view whose click retries. The mode and
 * duration rows open editor screens for result, and onActivityResult writes the returned values
 * back into the same cached state that the rows display.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoResp
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.widget.BubbleSeekBar
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.title.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.android.webview.bean.UrlParamAppender
import com.mm.android.webview.bean.WebUrlBean
import com.mm.android.webview.ui.CommonDHBridgeWebActivity
import com.fendarel.RouterProviders
import java.io.Serializable
import com.mm.android.mobilecommon.widget.batteryview.BatteryViewHorizontal

@Route(path = "/DeviceModule/activity/DeviceBatteryManagerActivity")
class DeviceBatteryManagerActivity : BaseActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Every device query and update goes through this view model; it also owns the loading and
     * toast state that subscribeUI observes.
     */
    private lateinit var viewModel: DeviceFunctionCombineViewModel
    /**
     * Read once from the intent in onCreate. initView dereferences it with !!, so a missing
     * "device" extra throws there.
     */
    private var device: Device? = null
    /**
     * Defaults to -1 when the intent has no "channelNum"; it is passed unchanged to the OSD switch
     * query and update.
     */
    private var channelNum = -1
    /**
     * The last loaded dormant-time data. It is passed to the duration editor, and its time is
     * overwritten by that editor's result, so it stays null until requestWorkDuration succeeds.
     */
    private var dormantTimeInfo: GetDormantTimeInfoResp.DataBean? = null
    /**
     * onActivityResult uses this request code and the next one to tell which editor screen
     * returned.
     */
    private val workModeRequestCode = 0x2711
    private val workDurationRequestCode = 0x2712
    /**
     * Each of these getters calls findViewById on every access, so they work only after
     * setContentView has run in onCreate.
     */
    private val civ_solar_work_duration get() = findViewById<CommonItemView>(R.id.civ_solar_work_duration)
    private val civ_solar_mode get() = findViewById<CommonItemView>(R.id.civ_solar_mode)
    private val device_battery_osd get() = findViewById<CommonItemView>(R.id.device_battery_osd)
    private val device_battery get() = findViewById<BatteryViewHorizontal>(R.id.device_battery)
    private val batterySeekbar get() = findViewById<BubbleSeekBar>(R.id.batterySeekbar)
    private val batterySeekbarValue get() = findViewById<View>(R.id.batterySeekbarValue)
    private val civ_battery_analysis get() = findViewById<CommonItemView>(R.id.civ_battery_analysis)
    private val device_audio_detection_sensitivity_layout get() = findViewById<CommonItemView>(R.id.device_audio_detection_sensitivity_layout)
    private val battery_state_loading get() = findViewById<View>(R.id.battery_state_loading)
    private val battery_state_error get() = findViewById<View>(R.id.battery_state_error)
    private val iv_battery_refresh get() = findViewById<View>(R.id.iv_battery_refresh)

    /**
     * Maps a work-mode constant to its display string. A null or unrecognised mode falls through
     * the when and yields an empty string.
     */
    private fun getWorkModeTitle(workMode: String?) : String {
        var resultMode = ""
        when (workMode) {
            SolarWorkMode.MODE_POWER_ON -> {
                resultMode = getString(R.string.Device_Work_Mode_Always_Awake_Title)
            }
            SolarWorkMode.MODE_AOV -> resultMode = getString(R.string.Device_Work_Mode_Aov_Event_Awake_Title)
            SolarWorkMode.MODE_SCHEDULE -> resultMode =getString(R.string.device_work_mode_energy_conservation)
            SolarWorkMode.MODE_SSTINT -> resultMode = getString(R.string.Device_Work_Mode_User_Manual_Awake_Title)
        }
        return resultMode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.devicesetting_activity_battery)
        device = intent.getSerializableExtra("device") as Device?
        channelNum = intent.getIntExtra("channelNum", -1)
        viewModel = ViewModelProvider(this).get(DeviceFunctionCombineViewModel::class.java)
        // Observers are attached before initView, so the requests it starts already have observers
        // for their loading and toast events.
        subscribeUI()
        initView()
    }

    private fun subscribeUI() {
        // Drives the activity-wide loading indicator from the view model's state.
        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        viewModel.toastTip.observe(this) {
            showToast(it)
        }

        viewModel.toastTipStr.observe(this) {
            showToast(it)
        }
    }

    private fun initView() {
        // Title position 0 closes the screen; no other position is handled.
        findViewById<CommonTitle>(R.id.titleBar)?.setOnTitleClickListener { position: Int ->
            when (position) {
                0 -> {
                    finish()
                }
            }
        }
        // Every ability check here runs only for ids of at least 1000000; smaller ids skip the
        // OSD, threshold and battery-info blocks and get the solar and analysis rows hidden.
        if (device!!.id >= 1000000) {
            if (device!!.cloudDevice.hasAbility("BatteryOsd")) {
                device_battery_osd.visibility = View.VISIBLE
            }
        }
        if (device!!.id >= 1000000) {
            // The slider, its subtitle row and its value view are shown together, and the current
            // threshold is fetched only when the device has this ability.
            if (device!!.cloudDevice.hasAbility("LowPowerThreshold")) {
                batterySeekbar.visibility = View.VISIBLE
                device_audio_detection_sensitivity_layout.visibility = View.VISIBLE
                batterySeekbarValue.visibility = View.VISIBLE
                requestLowPowerInfo()
            }
        }
        if (device!!.id >= 1000000) {
            if (device!!.cloudDevice.hasAbility("BatteryInfo")) {
                requestBatteryInfo()
            }
        }

        device_battery_osd.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            // The error view's click repeats the initial OSD query.
            override fun onErrorClick() {
                viewModel.queryAbilitySwitch(device, channelNum, DeviceEntity.AbilitysSwitch.batteryOsd.name, device_battery_osd) { osdState ->
                    device_battery_osd.showSwitch(true, osdState)
                }
            }

            override fun onSwitchClick(status: Boolean) {
                // Sends the inverse of the status passed in, and updates the switch to that value
                // only inside the callback.
                viewModel.setAbilitySwitch(device, channelNum, DeviceEntity.AbilitysSwitch.batteryOsd.name, !status) {
                    device_battery_osd.showSwitch(true, !status)
                }
            }
        })
        // The OSD state is queried on every open, even when the OSD row stays hidden.
        viewModel.queryAbilitySwitch(device, channelNum, DeviceEntity.AbilitysSwitch.batteryOsd.name, device_battery_osd) { osdState ->
            device_battery_osd.showSwitch(true, osdState)
        }

        // Restricts the slider to 1..80, so the saved threshold can never be set below 1 or above
        // 80 from this screen.
        batterySeekbar.setMinMax(1,80)
        batterySeekbar.setOnSeekBarChangeListener(this)
        civ_solar_mode.setOnClickListener(this)
        civ_solar_work_duration.setOnClickListener(this)
        // Without WORKMV2 the mode row is hidden and never queried, so onClick never sees it.
        if (device!!.id >= 1000000) {
            if (device!!.cloudDevice.hasAbility("WORKMV2")) {
                civ_solar_mode.visibility = View.VISIBLE
                requestWorkMode()
            } else {
                civ_solar_mode.visibility = View.GONE
            }
        } else {
            civ_solar_mode.visibility = View.GONE
        }

        if (device!!.id >= 1000000) {
            if (device!!.cloudDevice.hasAbility("DormantMediaTimeOut")) {
                civ_solar_work_duration.visibility = View.VISIBLE
                requestWorkDuration()
            } else {
                civ_solar_work_duration.visibility = View.GONE
            }
        } else {
            civ_solar_work_duration.visibility = View.GONE
        }

        if (device!!.id >= 1000000) {
            if (device!!.cloudDevice.hasAbility("EAI")) {
                civ_battery_analysis.visibility = View.VISIBLE
            } else {
                civ_battery_analysis.visibility = View.GONE
            }
        } else {
            civ_battery_analysis.visibility = View.GONE
        }

        // A retry from the error view shows the row's own loading state until requestWorkMode's
        // callback clears it.
        civ_solar_mode.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                civ_solar_mode.showLoading(true)
                requestWorkMode()
            }

        })
        civ_solar_work_duration.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                civ_solar_work_duration.showLoading(true)
                requestWorkDuration()
            }

        })
        iv_battery_refresh.setOnClickListener(this)
        civ_battery_analysis.setOnClickListener(this)
    }

    /**
     * 请求电池信息
     */
    private fun requestBatteryInfo() {
        // Shows only the loading view until the callback picks either the battery view or the
        // error view.
        battery_state_loading.visibility = View.VISIBLE
        battery_state_error.visibility = View.GONE
        device_battery.visibility = View.GONE
        // The battery view is filled only when the call succeeded and returned data; any other
        // outcome shows the error view, and iv_battery_refresh retries.
        viewModel.queryBatteryInfo(device) { dataBean: GetLowPowerDeviceElectricInfoResp.DataBean?, success ->
            battery_state_loading.visibility = View.GONE
            if (dataBean != null && success) {
                device_battery.visibility = View.VISIBLE
                device_battery.setContent(dataBean.electric)
                val remainTime = dataBean.eleRemainTime
                // A remaining time of 0 leaves the duration text unset.
                if (remainTime != 0) {
                    // Shows days and hours from a day upward, otherwise hours and minutes.
                    // Examples: 1500 gives 1500/60=25 and 25/24=1, so "1D 1h"; 130 gives
                    // 130/60/24=0, so "2h 10min".
                    val duration = if (remainTime / 60 / 24 > 0) (remainTime / 60 / 24).toString() + "D " + remainTime / 60 % 24 + "h" else (remainTime / 60).toString() + "h " + remainTime % 60 + "min"
                    device_battery.setDuration (duration)
                }
                // Only the exact value "on" counts as charging; a null or empty status leaves the
                // indicator unchanged.
                if (!dataBean.chargingStatus.isNullOrEmpty()) {
                    device_battery.setChargingStatus (dataBean.chargingStatus == "on")
                }
            } else {
                battery_state_error.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 请求低功耗阈值信息
     */
    private fun requestLowPowerInfo() {
        // The "lowPowerSleep" threshold sets the slider position and subtitle. A failed query
        // leaves both as they were, with no error view.
        viewModel.queryLowPowerThreshold(device, "lowPowerSleep") { dataBean, success ->
            if (success) {
                // The threshold is truncated with toInt before it is set on the slider.
                batterySeekbar.setProgressWithOffset(dataBean!!.threshold.toInt())
                val label = batterySeekbar.progressWithOffset.toString() + "%"
                val labelForm = getString(R.string.Device_Low_Battery_Sensitivity_Tip)
                val labelSp = String.format(labelForm, label)
                // Colours only the first match of the percent label inside the formatted tip, e.g.
                // "30%" within the localised sentence.
                val start = labelSp.indexOf(label)
                val end = start + label.length
                val spannableString = SpannableString(labelSp)
                spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.titlebar_indicate_txt1_color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                device_audio_detection_sensitivity_layout.showSubTitle(spannableString)
            }
        }
    }

    /**
     * 请求工作时长
     */
    private fun requestWorkDuration() {
        // Success caches the data and shows it. Failure hides the arrow, which also disables
        // onClick for this row, and shows the error view whose click retries.
        viewModel.queryDormantTime(device) { dataBean: GetDormantTimeInfoResp.DataBean?, success ->
            civ_solar_work_duration.showLoading(false)
            if (success) {
                dormantTimeInfo = dataBean
                showWorkDuration()
            } else {
                civ_solar_work_duration.showRightArrow(false)
                civ_solar_work_duration.showErrorView(true)
            }
        }
    }

    /**
     * 请求工作模式
     */

    private fun requestWorkMode() {
        viewModel.queryWorkMode(device) { workMode: SolarWorkMode?, success ->
            civ_solar_mode.showLoading(false)
            if (success) {
                // Work mode is stored on the device's cloud entity, so showWorkMode and the editor
                // intent both read it from there.
                device?.cloudDevice?.workMode = workMode
                showWorkMode()
            } else {
                civ_solar_mode.showRightArrow(false)
                civ_solar_mode.showErrorView(true)
            }
        }
    }

    override fun onClick(view: View?) {
        var intent: Intent
        var reqCode: Int
        when (view?.id) {
            R.id.civ_solar_mode -> {
                // A hidden right arrow means the row has no loaded value, e.g. after a failed
                // query, so the click is ignored until a retry succeeds.
                if (!civ_solar_mode.isShowRightArrow) {
                    return
                }
                intent = Intent()
                intent.putExtra("device", device)
                intent.putExtra("solar_work_mode_bean", device?.cloudDevice?.workMode)
                intent.setClass(this, DeviceWorkModeV2Activity::class.java)
                reqCode = workModeRequestCode
                goToActivityForResult(intent, reqCode)
            }
            R.id.civ_solar_work_duration -> {
                if (!civ_solar_work_duration.isShowRightArrow) {
                    return
                }
                intent = Intent()
                intent.putExtra("device", device)
                // May be null if the duration has not loaded yet; the arrow check above normally
                // prevents reaching here in that case.
                intent.putExtra("DEVICE_DORMANT_TIME_INFO", dormantTimeInfo as Serializable?)
                intent.setClass(this, DeviceWorkDurationActivity::class.java)
                reqCode = workDurationRequestCode
                goToActivityForResult(intent, reqCode)
            }
            R.id.iv_battery_refresh -> {
                // Refresh reloads both battery info and the threshold, even when the threshold row
                // is hidden.
                requestBatteryInfo()
                requestLowPowerInfo()
            }
            R.id.civ_battery_analysis -> {
                val sn = device?.cloudDevice?.getSN()
                // Reads the stored "user_dcloud_token" from preferences; it goes into both token
                // fields of WebUrlBean.
                val token = PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext).getString("user_dcloud_token")
                val isDark = RouterProviders.getAppBridge().isNightMode(this)
                val lang = ProviderManager.getAppProvider().appLanguage
                val params = WebUrlBean(sn, token, token, isDarkMode = isDark, language = lang)
                // The page address is built from the provider's dcloudHost plus a fixed path, and
                // appendParams then adds the serial, token, theme and language.
                val url = "https://" + ProviderManager.getAppProvider().dcloudHost + "/dmss-h5-device/batteryAnalysis"
                CommonDHBridgeWebActivity.openWebPage(this, UrlParamAppender.appendParams(url, params), getString(R.string.battery_analysis_title), true, null)
            }
        }
    }

    /**
     * Called when the progress value has changed.
     *
     * @param seekBar: The SeekBar whose progress has changed
     * @param progress: The current progress level. This will be in the range 0..max where max was set by
     * setMax(int). (The default value for max is 100.)
     * @param fromUser: True if the progress change was initiated by the user.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only rewrites the subtitle during a drag; nothing is sent to the device until
        // onStopTrackingTouch. The value shown is progressWithOffset, not the raw progress
        // argument.
        val label = (seekBar as BubbleSeekBar).progressWithOffset.toString() + "%"
        val labelForm = getString(R.string.Device_Low_Battery_Sensitivity_Tip)
        val labelSp = String.format(labelForm, label)
        val start = labelSp.indexOf(label)
        val end = start + label.length
        val spannableString = SpannableString(labelSp)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.titlebar_indicate_txt1_color)),start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        device_audio_detection_sensitivity_layout.showSubTitle(spannableString)
    }

    /**
     * Called when a user starts touching the seek bar.
     * */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Called when user stops touching the seek bar.
     * */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Saves the threshold once, when the finger is lifted. The result callback is empty, so a
        // failed save leaves the slider at its new position.
        viewModel.setLowPowerThreshold(device, (seekBar as BubbleSeekBar).progressWithOffset){}
    }

    private fun showWorkMode() {
        // Called after a successful query or an editor result. It restores the arrow and clears
        // the error view, which re-enables clicks on the row.
        civ_solar_mode.showRightContent(getWorkModeTitle(device?.cloudDevice?.workMode?.mode))
        civ_solar_mode.showRightArrow(true)
        civ_solar_mode.showErrorView(false)
    }

    private fun showWorkDuration() {
        // Does nothing while no dormant data has been loaded.
        dormantTimeInfo?.let {
            val time = it.time
            // The time string must be numeric; toInt throws on anything else. The value is divided
            // by 60 with integer division, e.g. "600" shows "10min" and "90" shows "1min".
            val timeInt = time.toInt()
            civ_solar_work_duration.showRightContent((timeInt / 60).toString() + "min")
            civ_solar_work_duration.showRightArrow(true)
            civ_solar_work_duration.showErrorView(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with a non-null "solarWorkMode" extra replaces the cached mode; a
        // cancelled editor leaves it unchanged.
        if (requestCode == workModeRequestCode && resultCode == Activity.RESULT_OK) {
            val workMode = data?.getSerializableExtra("solarWorkMode") as SolarWorkMode?
            if (workMode != null) {
                device?.cloudDevice?.workMode = workMode
                showWorkMode()
            }
        }
        if (requestCode == workDurationRequestCode && resultCode == Activity.RESULT_OK) {
            val workDurationTime = data?.getStringExtra("dormantInfo")
            // The returned "dormantInfo" string is applied only when data was already loaded;
            // otherwise there is no object to hold it and the result is dropped.
            if (dormantTimeInfo != null && workDurationTime != null) {
                dormantTimeInfo?.time =workDurationTime
                showWorkDuration()
            }
        }
    }

}
