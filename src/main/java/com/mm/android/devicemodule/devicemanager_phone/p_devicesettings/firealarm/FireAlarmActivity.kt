/*
 * Shows a fire alarm switch and, only while the switch is on and the device's cloud record has the
 * "FWS" ability, a row whose value (1 to 10) is chosen on a bottom-sheet wheel. Switch and row
 * actions go to FireAlarmViewModel, and its LiveData results come back through the observers,
 * which update the two CommonItemView rows, a progress dialog and toasts. The initial switch state
 * comes from intent extras and takes the same observer path as later results. Each observed switch
 * state is also sent out as a DeviceManagerCommonEvent.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.firealarm

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.talberel.jaltenia.picker.internal.CancelListener
import com.talberel.jaltenia.picker.internal.OnConfirmListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CommonItemView
import picker.PickerFactory
import resources.R2
import wheel.ListWheelAdapter

class FireAlarmActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: FireAlarmViewModel
    private var device: Device? = null
    /**
     * Stays -1 when the extra is absent and is passed to the view model unchanged.
     */
    private var channelNum: Int = -1
    private var fireAlarmState = false
    /**
     * Wheel row index into options, set by a picker confirmation or by a reported value found in
     * options, and used as the wheel's starting row.
     */
    private var selectedIndex = 0

    /**
     * These strings are both the wheel rows and the values sent to the view model; a reported
     * value is matched back by string equality, so "3" gives index 2.
     */
    private val options = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")

    private fun initData() {
        device = intent.getSerializableExtra("device") as Device?
        channelNum = intent.getIntExtra("channelNum", -1)
        fireAlarmState = intent.getBooleanExtra("fire_alarm_state", false)
        // Posting the intent value sends it through handleSwitchState like any later result,
        // because the observers were registered before initData ran.
        viewModel.getFireAlarmState().postValue(fireAlarmState)
        findViewById<CommonItemView>(R2.id.common_item_fireAlarmSwitch).let {
            it.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {

                override fun onErrorClick() {
                    // Error-row tap is a retry: show the row's loading state, then fetch the
                    // switch state again.
                    findViewById<CommonItemView>(R2.id.common_item_fireAlarmSwitch).showLoading(true)
                    viewModel.getFireAlarm(device, channelNum)
                }

                override fun onSwitchClick(state: Boolean) {
                    // The view model receives the inverse of the state this callback reports.
                    viewModel.setFireAlarmState(device, channelNum, !state)
                }
            })
        }

        findViewById<CommonItemView>(R2.id.common_item_storageStrategy).let {
            // This row opens the picker through onClick, and its error view retries the value
            // fetch.
            it.setOnClickListener(this)
            it.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                override fun onErrorClick() {
                    findViewById<CommonItemView>(R2.id.common_item_storageStrategy).showLoading(true)
                    viewModel.getDeviceSensitivity(device, channelNum)
                }
            })
        }
    }

    private fun initView() {
        findViewById<ImageView>(R2.id.title_iv_left).setBackgroundResource(R2.drawable.title_btn_back)
        findViewById<ImageView>(R2.id.title_iv_left).setOnClickListener(this)
        findViewById<ImageView>(R2.id.title_fl_left).visibility = View.INVISIBLE

        findViewById<TextView>(R2.id.title_tv_right).let {
            it.text = it.resources.getString(R2.string.common_save)
            it.visibility = View.GONE
        }

        findViewById<TextView>(R2.id.title_tv_center).text =
            resources.getString(R2.string.common_fire_alarm)
    }

    private fun showOptionPicker(currentIndex: Int) {
        val bottomSheetDialog = BottomSheetDialog(this).apply {
            dismissWithAnimation = true
        }

        // One adapter paired with its starting row gives a single-column wheel.
        val wheelAdapterList = arrayListOf(
            Pair<ListWheelAdapter<String>, Int>(ListWheelAdapter(options), currentIndex)
        )

        val contentView = PickerFactory.createListPicker(this)
            .setAdapters(
                wheelAdapterList
            )
            .setConfirmListener(PickerSelectListener(bottomSheetDialog, this@FireAlarmActivity))
            .setListener(PickerCancelListener(bottomSheetDialog))
            .setShow(true).setTitle(getString(R2.string.device_function_stall_value))
            .setConfirmText(getString(R2.string.mobile_common_confirm))
            .setCancelText(getString(R2.string.common_cancel))
            .createPicker()
        bottomSheetDialog.setContentView(contentView)
        bottomSheetDialog.show()
    }

    private class PickerCancelListener(val bottomSheetDialog: BottomSheetDialog) :
        CancelListener {
        override fun onCancel() {
            bottomSheetDialog.dismiss()
        }
    }

    private class PickerSelectListener(
        val bottomSheetDialog: BottomSheetDialog,
        val activity: FireAlarmActivity
    ) : OnConfirmListener {
        override fun onConfirm(selectItems: List<Int>) {
            // A fast repeated tap returns before dismissal, so the sheet stays open and nothing is
            // sent.
            if (UIUtils.isFastDoubleClick()) {
                return
            }
            bottomSheetDialog.dismiss()
            // An empty selection closes the sheet without sending a value.
            if (selectItems.isEmpty()) {
                return
            }
            // The first entry is the row of the only column, so row 4 sends "5".
            activity.selectedIndex = selectItems[0]
            activity.viewModel.setDeviceSensitivity(
                activity.device,
                activity.channelNum,
                activity.options[activity.selectedIndex]
            )
        }
    }

    private fun observeViewModel() {
        viewModel.getShowLoading().observe(this) { showLoading ->
            handleLoadingState(showLoading)
        }
        viewModel.getToastTip().observe(this) { resId ->
            handleToastTip(resId)
        }
        viewModel.getFireAlarmError().observe(this) { state ->
            handleChannelErrorState(state)
        }
        viewModel.getFireAlarmState().observe(this) { state ->
            handleSwitchState(state)
        }
        viewModel.getSensitivityError().observe(this) { state ->
            handleOptionErrorState(state)
        }
        viewModel.getSensitivity().observe(this) { option ->
            handleOptionChanged(option)
        }
    }

    private fun handleLoadingState(showLoading: Boolean) {
        if (showLoading) {
            showProgressDialog(R2.string.common_msg_wait, false)
        } else {
            hideProgressDialogFragment()
        }
    }

    private fun handleToastTip(resId: Int) {
        showToast(resId)
    }

    private fun handleChannelErrorState(state: Boolean) {
        // The row receives the inverse of the observed flag, so a false flag shows the error view.
        findViewById<CommonItemView>(R2.id.common_item_fireAlarmSwitch).showErrorView(!state)
    }

    private fun handleSwitchState(state: Boolean) {
        findViewById<CommonItemView>(R2.id.common_item_fireAlarmSwitch).showSwitch(true, state)
        // A null device or cloud record hides the value row whatever the state.
        val ability = device?.cloudDevice
        if (state && ability != null && ability.hasAbility("FWS")) {
            findViewById<CommonItemView>(R2.id.common_item_storageStrategy).visibility =
                View.VISIBLE
            findViewById<CommonItemView>(R2.id.common_item_storageStrategy).showLoading(true)
            // Every observed true state fetches the value again, including the initial one from
            // the intent.
            viewModel.getDeviceSensitivity(device, channelNum)
        } else {
            findViewById<CommonItemView>(R2.id.common_item_storageStrategy).visibility =
                View.GONE
        }
        val eventBundle = Bundle()
        eventBundle.putBoolean("fire_alarm_state", state)
        // The event is sent for every observed state, the initial intent value included.
        DeviceManagerCommonEvent("device_fire_alarm_switch_type", eventBundle).notifyEvent();
    }

    private fun handleOptionErrorState(state: Boolean) {
        findViewById<CommonItemView>(R2.id.common_item_storageStrategy).showErrorView(!state)
    }

    private fun handleOptionChanged(option: String?) {
        // indexOf gives -1 for null or unknown values, and selectedIndex is then kept; the text is
        // still shown, so null appears as ":null" after the label.
        val i = options.indexOf(option)
        if (i != -1) {
            selectedIndex = i
        }
        findViewById<CommonItemView>(R2.id.common_item_storageStrategy).showRightContent(
            getString(
                R2.string.device_add_config
            ) + ":" + option
        )
    }


    override fun onClick(v: View?) {
        // A null view maps to -1, which matches no branch.
        val id = v?.id ?: -1
        when (id) {
            R2.id.title_iv_left -> {
                finish()
            }

            R2.id.common_item_storageStrategy -> {
                showOptionPicker(selectedIndex)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below.
        setContentView(R2.layout.c_device_manager_activity_fire_alarm)
        viewModel = ViewModelProvider(this).get(FireAlarmViewModel::class.java)
        // Observers need the view model and must exist before initData posts the initial switch
        // state.
        observeViewModel()
        initView()
        initData()
    }
}
