/*
 * Shows a device's solar work modes as a selectable list and returns the resulting mode to the
 * caller when the screen closes. The device comes from the launching intent, and its cloud work
 * mode fills the list and seeds the view model. The view model's observed mode is written back
 * into the device and marks the selected row. A row tap asks the view model to update the mode for
 * the device's ip, and an update event stores the new bean and triggers a fresh query. Every call
 * to finish sets RESULT_OK with the device's current cloud work mode.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.DeviceModuleDeviceWorkModeBinding
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceWorkModeAdapter
import com.mm.android.devicemodule.devicemanager_phone.adapter.WorkModeItem
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceWorkModeV2VM
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.eventbus.event.BaseEvent

@Route(path = "/DeviceModule/activity/DeviceWorkModeV2Activity")
class DeviceWorkModeV2Activity : BaseActivity() {
    private lateinit var binding : DeviceModuleDeviceWorkModeBinding
    private lateinit var device: Device
    private lateinit var adapter: DeviceWorkModeAdapter
    private var selectedWorkMode: SolarWorkMode?=null

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(DeviceWorkModeV2VM::class.java)
    }

    // Display order of the work modes
    private val modes = listOf(
        SolarWorkMode.MODE_POWER_ON,
        SolarWorkMode.MODE_AOV,
        SolarWorkMode.MODE_SCHEDULE,
        SolarWorkMode.MODE_SSTINT
    )

    /**
     * Lazy so that getString runs only after the activity is created. Each entry gives a mode's
     * row text and whether the row offers a sub-setting button.
     */
    private val workModeMap by lazy {
        mapOf(
            SolarWorkMode.MODE_POWER_ON to WorkModeItem(
                workMode = SolarWorkMode.MODE_POWER_ON,
                workNameString = getString(R.string.dev_scenario_always_working_mode),
                workDescString = getString(R.string.Device_Performance_Mode_Tip),
                showSubSetting = false,
            ),
            SolarWorkMode.MODE_AOV to WorkModeItem(
                workMode = SolarWorkMode.MODE_AOV,
                workNameString = getString(R.string.dev_scenario_aov_title),
                workDescString = getString(R.string.Device_Aov_Mode_Tip),
                showSubSetting = true,
            ),
            SolarWorkMode.MODE_SCHEDULE to WorkModeItem(
                workMode = SolarWorkMode.MODE_SCHEDULE,
                workNameString = getString(R.string.dev_work_mode_event_working),
                workDescString = getString(R.string.Device_Energy_Saving_Mode_Tip),
                showSubSetting = true,
            ),
            SolarWorkMode.MODE_SSTINT to WorkModeItem(
                workMode = SolarWorkMode.MODE_SSTINT,
                workNameString = getString(R.string.dev_scenario_dewy_working_mode),
                workDescString = getString(R.string.dev_scenario_dewy_tip),
                showSubSetting = false,
            ),
        )
    }

    /**
     * Names without an entry in workModeMap are dropped, and the rest follow the order of modes.
     * For example, names for schedule then power-on come out power-on first, since power-on sits
     * at index 0 of modes and schedule at index 2.
     */
    private fun buildSortedModeItems(modeNames: List<String>): List<WorkModeItem> {
        return modeNames.mapNotNull { workModeMap[it] }
            .sortedBy { modes.indexOf(it.workMode) }
    }

    private fun initView() {
        binding.title.setOnTitleClickListener {
            // Index 0 closes the screen through the overridden finish, so the result is still set.
            if(it == 0) {
                finish()
            }
        }

        adapter = DeviceWorkModeAdapter().also { cusAdapter ->
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = cusAdapter

            cusAdapter.setOnItemClick {
                // The row is not marked here; selection changes only when the view model's work
                // mode emits.
                viewModel.updateWorkMode(device.ip, "0", it.workMode)
            }

            cusAdapter.setOnSubSettingClick {
                // Sends the device's current cloud work mode and the tapped row's name, with
                // request code 1000.
                ARouter.getInstance().build("/DeviceModule/activity/EventWorkModeSettingActivity")
                    .withSerializable("device", device)
                    .withSerializable("solar_work_mode_bean", getCloudWorkMode())
                    .withString("event_work_mode_title", it.workNameString)
                    .navigation(this, 1000)
            }
        }

        // Runs after device is assigned in onCreate. If the device has no cloud work mode, the
        // list starts empty.
        adapter.refreshDatas(buildSortedModeItems(getCloudWorkMode()?.modes ?: arrayListOf()))
    }

    private fun getCloudWorkMode(): SolarWorkMode? {
        // device stays unassigned when onCreate returned early on a missing extra, so this returns
        // null instead of throwing.
        return if (::device.isInitialized) device.cloudDevice?.workMode else null
    }

    private fun observeViewModel() {
        observerBaseViewModel(viewModel)
        viewModel.getWorkMode().observe(this) { value ->
            updateWorkMode(value?.clone())
            adapter.setSelectedMode(value?.mode)
        }
    }

    private fun updateWorkMode(value: SolarWorkMode?) {
        selectedWorkMode = value
        // Writing into the device object is what lets finish return the latest emitted or
        // event-supplied mode.
        device.cloudDevice?.workMode = selectedWorkMode
    }

    override fun finish() {
        val data = Intent()
        data.putExtra("solarWorkMode", getCloudWorkMode())
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       binding = DataBindingUtil.setContentView(this, R.layout.device_module_device_work_mode)
       binding.lifecycleOwner = this
        // With no device extra, the layout is shown but the list, observers and view model seeding
        // are skipped.
        device = (intent.getSerializableExtra("device") as Device?) ?: return
        initView()
        observeViewModel()
        // Called after the observer is registered, handing the view model the device's current
        // mode.
        viewModel.setWorkMode(getCloudWorkMode())
    }


    override fun onMessageEvent(event: BaseEvent?) {
        super.onMessageEvent(event)
        when(event?.code) {
            "DEVICE_SOLAR_WORK_MODE_DATA_UPDATE" -> {
                // Events without a SolarWorkMode under this key are ignored.
                val workModeBean = (event as DeviceManagerCommonEvent).bundle.getSerializable("solar_work_mode_bean") as? SolarWorkMode ?: return
                updateWorkMode(workModeBean)
                // Re-queries the device so the view model's mode, and with it the selected row,
                // can refresh.
                viewModel.queryWorkMode(device.ip)
            }
        }
    }

    companion object
}
