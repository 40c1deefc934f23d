/*
 * Screen for viewing and changing a device's PIR alarm switch and PIR sensitivity. onCreate reads
 * the device and channel from the intent and gets the view model. It attaches observers for
 * loading and toast messages, then initView loads the current sensitivity and switch state.
 * Turning the switch first goes through checkMessagePushState, then writes the alarmPIR ability
 * switch and shows or hides the sensitivity layout to match. Releasing the seek bar writes the
 * chosen level, and views are looked up through a per-id cache.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.utils.checkMessagePushState
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.BubbleSeekBar
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.widget.title.CommonTitle

@Route(path = "/DeviceModule/activity/DeviceFunctionPirDetectionActivity")
class DeviceFunctionPirDetectionActivity : BaseActivity() {
    private var device: Device? = null
    /**
     * Stays -1 when the intent has no "channelNum" extra, and is passed unchanged to the switch
     * query and write.
     */
    private var channelNum = -1
    private lateinit var mViewModel: DeviceFunctionCombineViewModel
    /**
     * Maps a view id to its found view so repeated lookups skip findViewById; ids that are not
     * found are never stored.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Indexed by seek bar position minus one, so position 2 gives level 2.
     */
    val sensitivityValues = arrayOf(1, 2, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_function_pir_dection)
        // The nullable cast lets a missing "device" extra through as null, which is then handed to
        // every view model call.
        device = intent.getSerializableExtra("device") as Device?
        channelNum = intent.getIntExtra("channelNum", -1)
        // Must be assigned before subscribeUI and initView, since both use mViewModel.
        mViewModel = ViewModelProvider(this).get(DeviceFunctionCombineViewModel::class.java)
        // Observers are attached before initView starts its requests, so loading and toast updates
        // from those requests reach the screen.
        subscribeUI()
        initView()
    }

    private fun subscribeUI() {
        mViewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        mViewModel.toastTip.observe(this) {
            showToast(it)
        }
        mViewModel.toastTipStr.observe(this) {
            showToast(it)
        }
    }

    private fun initView() {
        findViewById<CommonTitle>(R.id.common_title)?.setOnTitleClickListener {
            // Only click id 0 closes the screen; other title clicks are ignored here.
            if (it == 0) {
                finish()
            }
        }

        (getCachedView(R.id.seekbar_pir_sensitivity) as BubbleSeekBar).setMinMax(1, 3)

//         获取灵敏度
        mViewModel.getPirSensitivity(device) {
            // setSensitivityLevel already sets the progress and icon; setSeekBarProgress then sets
            // the same progress again.
            setSensitivityLevel(it.value)
            setSeekBarProgress(it.value)

        }

        (getCachedView(R.id.item_pir_switch) as CommonItemView).setOnCommonItemClickListener(object :
            CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isChecked: Boolean) {
                // isChecked is the state before the tap, so !isChecked is the requested state. The
                // switch and layout change only inside the callback given to setAbilitySwitch, not
                // at the moment of the tap.
                checkMessagePushState(
                    this@DeviceFunctionPirDetectionActivity,
                    !isChecked,
                    device,
                    channelNum
                ) {
                    mViewModel.setAbilitySwitch(
                        device,
                        channelNum,
                        DeviceEntity.AbilitysSwitch.alarmPIR.name,
                        !isChecked
                    ) {
                        (getCachedView(R.id.item_pir_switch) as CommonItemView).showSwitch(true, !isChecked)
                        (getCachedView(R.id.layout_pir_sen) as LinearLayout).visibility =
                            if (!isChecked) View.VISIBLE else View.GONE
                    }
                }
            }

            // Repeats the status query when the item is showing its error state.
            override fun onErrorClick() {
                requestAlarmPirStatus()
            }
        })

        // The result sets both the switch and whether the sensitivity layout is visible.
        requestAlarmPirStatus()
        (getCachedView(R.id.seekbar_pir_sensitivity) as BubbleSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // After setMinMax(1, 3), progressWithOffset is 1 to 3, so minus one indexes 0 to
                // 2; for example, position 3 sends level 3. Nothing is sent while dragging, only
                // on release.
                mViewModel.setPirSensitivity(device, sensitivityValues[(seekBar as BubbleSeekBar).progressWithOffset - 1]) {
                    setSensitivityLevel(
                        sensitivityValues[(seekBar as BubbleSeekBar).progressWithOffset - 1]
                    )
                }
            }
        })
    }

    fun getCachedView(id: Int): View? {
        // The return inside getOrPut leaves getCachedView with null and stores nothing, so a later
        // call searches again.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    /**
     * The item view itself is also passed to the query; the callback receives whether alarmPIR is
     * on.
     */
    private fun requestAlarmPirStatus() {
        mViewModel.queryAbilitySwitch(
            device,
            channelNum,
            DeviceEntity.AbilitysSwitch.alarmPIR.name,
            getCachedView(R.id.item_pir_switch) as CommonItemView) {
            (getCachedView(R.id.item_pir_switch) as CommonItemView).showSwitch(true, it)
            (getCachedView(R.id.layout_pir_sen) as LinearLayout).visibility =
                if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Levels outside 1 to 3 leave the seek bar and icon unchanged.
     */
    private fun setSensitivityLevel(level: Int) {
        when (level) {
            1 -> {
                (getCachedView(R.id.seekbar_pir_sensitivity) as BubbleSeekBar).progressWithOffset = 1
                (getCachedView(R.id.iv_pir_sensitivity) as ImageView).setImageResource(R.drawable.p3_df_device_setting_alarm_sensitivity_mile_icon)
            }
            2 -> {
                (getCachedView(R.id.seekbar_pir_sensitivity) as BubbleSeekBar).progressWithOffset = 2
                (getCachedView(R.id.iv_pir_sensitivity) as ImageView).setImageResource(R.drawable.p3_df_device_setting_alarm_sensitivity_normal_icon)
            }
            3 -> {
                (getCachedView(R.id.seekbar_pir_sensitivity) as BubbleSeekBar).progressWithOffset = 3
                (getCachedView(R.id.iv_pir_sensitivity) as ImageView).setImageResource(R.drawable.p3_df_device_setting_alarm_sensitivity_ingense_icon)
            }
        }
    }

    /**
     * Uses the same level-to-progress mapping as setSensitivityLevel but does not touch the icon.
     */
    private fun setSeekBarProgress(level: Int) {
        when (level) {
            1 -> (getCachedView(R.id.seekbar_pir_sensitivity) as BubbleSeekBar).progressWithOffset = 1
            2 -> (getCachedView(R.id.seekbar_pir_sensitivity) as BubbleSeekBar).progressWithOffset = 2
            3 -> (getCachedView(R.id.seekbar_pir_sensitivity) as BubbleSeekBar).progressWithOffset = 3
        }
    }
}
