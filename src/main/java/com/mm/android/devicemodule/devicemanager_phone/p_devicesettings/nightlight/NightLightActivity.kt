/*
 * Shows and toggles the night light for one device channel, and opens its white-light schedule
 * editor. onCreate attaches the view model observers, sets up the title bar, then reads the device
 * and channel from the intent and wires the switch row. The switch row is shown only when the
 * cloud device reports the "DWLSNL" ability. Each successful query or set result redraws the
 * switch and decides whether the schedule row is visible. Tapping the schedule row fetches the
 * plan and forwards it, with the device, to ScheduleTimeListNewActivity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.nightlight

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CommonItemView
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class NightLightActivity : BaseActivity(), View.OnClickListener {

    private val viewModel: NightLightViewModel by viewModels()

    private var device: Device? = null

    /**
     * Stays -1 when the intent has no "channelNum" extra; the schedule launch maps -1 to channel
     * 0.
     */
    private var channelNum = -1



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_night_light)
        // Observers are attached before initData, which may start the first state query.
        subscribeUI()
        initView()
        initData()
    }

    private fun initData() {
        // If the extra is missing, device is null, so every ability check below fails and both
        // rows stay hidden.
        device = intent.getSerializableExtra("device") as Device?
        channelNum = intent.getIntExtra("channelNum", -1)

        findViewById<CommonItemView>(ResourceIds.item_night_light_schedule).setOnClickListener(this)
        findViewById<CommonItemView>(ResourceIds.item_night_light_switch).setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isChecked: Boolean) {
                findViewById<CommonItemView>(ResourceIds.item_night_light_switch).showLoading(true)
                // The requested state is the inverse of isChecked. The switch is then redrawn from
                // the checked value returned in the callback, not from the tap itself.
                viewModel.setNightLightState(device, channelNum, !isChecked) { success, checked ->
                    if (success) {
                        findViewById<CommonItemView>(ResourceIds.item_night_light_switch).showSwitch(true, checked)
                        updateScheduleVisibility(checked)
                    } else {
                        findViewById<CommonItemView>(ResourceIds.item_night_light_switch).showErrorView(true)
                    }
                }
            }

            // Tapping the error view retries the query, which puts the row back into its loading
            // state.
            override fun onErrorClick() {
                requestNightLightState()
            }
        })
        // Comparing with true treats a null device or cloudDevice as lacking the ability.
        if(device?.cloudDevice?.hasAbility("DWLSNL") == true){
            findViewById<CommonItemView>(ResourceIds.item_night_light_switch).visibility = View.VISIBLE
            requestNightLightState()
        } else {
            findViewById<CommonItemView>(ResourceIds.item_night_light_switch).visibility = View.GONE
        }
    }

    private fun initView() {
        findViewById<ImageView>(ResourceIds.title_left_image).setBackgroundResource(DrawableRes2.title_back)
        findViewById<ImageView>(ResourceIds.title_left_image).setOnClickListener(this)
        findViewById<ImageView>(ResourceIds.title_right_image).visibility = View.INVISIBLE

        findViewById<TextView>(ResourceIds.title_right_text).apply {
            text = resources.getString(StringRes2.title_right_label)
            visibility = View.GONE
        }
        findViewById<TextView>(ResourceIds.title_center_text).text = resources.getString(StringRes2.night_light_title)
    }

    private fun requestNightLightState() {
        findViewById<CommonItemView>(ResourceIds.item_night_light_switch).showLoading(true)
        viewModel.queryNightLightState(device, channelNum) { success, switch ->
            if (success) {
                findViewById<CommonItemView>(ResourceIds.item_night_light_switch).showSwitch(true, switch)
                updateScheduleVisibility(switch)
            } else {
                findViewById<CommonItemView>(ResourceIds.item_night_light_switch).showErrorView(true)
            }
        }
    }



    private fun updateScheduleVisibility(switch: Boolean) {
        // Both conditions are required. For example, with "DWLSCHEDULE" present but the light off,
        // the row is GONE. A failed query or set never reaches this method, so the row keeps its
        // previous visibility.
        if(device?.cloudDevice?.hasAbility("DWLSCHEDULE") == true && switch){
            findViewById<CommonItemView>(ResourceIds.item_night_light_schedule).visibility = View.VISIBLE
        } else {
            findViewById<CommonItemView>(ResourceIds.item_night_light_schedule).visibility = View.GONE
        }
    }

    private fun subscribeUI() {

        // true opens the progress dialog and false hides it.
        viewModel.showLoading.observe(this) {
            if (it) {
                showProgressDialog(StringRes2.loading_message, false)
            } else {
                hideProgressDialogFragment()
            }
        }

        viewModel.toastTip.observe(this) {
            showToast(it)
        }
    }

    override fun onClick(view: View?) {
        // Ignores rapid repeat taps, so a double tap cannot issue the plan query twice.
        if (UIUtils.isFastDoubleClick()) return
        when (view?.id) {

            ResourceIds.title_left_image -> {
                finish()
            }

            ResourceIds.item_night_light_schedule -> {
                // A null plan from the callback means nothing is opened.
                viewModel.queryWhiteLightPlan(device, channelNum){
                    it?.let { whiteLightTimeSectionInfo ->
                        val channelId = if (channelNum == -1) 0 else channelNum
                        val bundle = Bundle().apply {
                            putSerializable("time_section_info",whiteLightTimeSectionInfo)
                            putSerializable("device",device)
                            putInt("channel_id", channelId)
                            // The enum's ordinal is sent, so reordering TimeRangeSettingType
                            // changes this value.
                            putInt("schedule_time_type",AppConstant.TimeRangeSettingType.whiteLightSchedule.ordinal)
                        }
                        goToActivity(ScheduleTimeListNewActivity::class.java,bundle)
                    }
                }
            }

            else -> {}
        }
    }



}
