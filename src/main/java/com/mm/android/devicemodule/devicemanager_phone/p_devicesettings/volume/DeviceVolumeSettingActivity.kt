/*
 * Lets the user view and change a device's alarm speaker volume and talk speaker volume. onCreate
 * creates DeviceVolumeViewModel, subscribes to its LiveData and wires the click handlers. It then
 * reads the device from the intent, decides which of the two rows to show from its type and
 * abilities, and asks the view model for the current value of each visible row. Values arriving
 * through the observers are cached in alarmVolume and talkVolume and shown on the rows, while -1
 * switches a row to its error view. Tapping a row opens a bottom-sheet wheel picker seeded with
 * the cached value, and confirming sends the chosen value back through the view model.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.volume

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.talberel.jaltenia.picker.internal.CancelListener
import com.talberel.jaltenia.picker.internal.OnConfirmListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.CommonItemView
import android.widget.ImageView
import android.widget.TextView
import picker.PickerFactory
import wheel.ListWheelAdapter

// The views of activity_device_volume_setting_phone, looked up under their ids.
private val DeviceVolumeSettingActivity.ivBack: ImageView get() = findViewById(R.id.ivBack)
private val DeviceVolumeSettingActivity.ivRight: ImageView get() = findViewById(R.id.ivRight)
private val DeviceVolumeSettingActivity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
private val DeviceVolumeSettingActivity.civAlarmSpeakerVolume: CommonItemView get() = findViewById(R.id.civAlarmSpeakerVolume)
private val DeviceVolumeSettingActivity.civTalkSpeakerVolume: CommonItemView get() = findViewById(R.id.civTalkSpeakerVolume)

class DeviceVolumeSettingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var viewModel: DeviceVolumeViewModel
    private var device: Device? = null
    // Last alarm volume reported by the view model; it stays 2 until a value other than -1
    // arrives, and it seeds the picker's initial selection.
    private var alarmVolume = 2
    private var talkVolume = 2

    private fun showVolumePicker(type: String, volume: Int) {
        // On the default 1 to 5 list the wheel index is volume minus one, so volume 3 selects
        // index 2, the entry "3".
        var defSelectedVolume = volume - 1
        var volumeList = arrayListOf("1", "2", "3", "4", "5")
        // The 0 to 5 list is used only for the alarm key, and only when the cloud device's type is
        // 25, 26 or 27 or it has SPEAKERALARM; a null device or cloudDevice keeps the 1 to 5 list,
        // because run then yields null, which is not equal to true.
        if (device?.cloudDevice?.run {
                deviceType == 25 || deviceType == 26 || deviceType == 27 ||
                    hasAbility("SPEAKERALARM")
            } == true) {
            // The speaker alarm volume may be 0 here, so the list index equals the volume
            if (type == viewModel.speakerAlarmKey) {
                volumeList = arrayListOf("0", "1", "2", "3", "4", "5")
                defSelectedVolume = volume
            }
        }

        // The picker view is hosted in its own BottomSheetDialog, which both the confirm and the
        // cancel listener dismiss.
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setDismissWithAnimation(true)
        val adapter = ListWheelAdapter(volumeList)
        // One wheel column, given as its adapter paired with the index selected when the picker
        // opens.
        val items = arrayListOf<Pair<ListWheelAdapter<String>, Int>>(
            Pair(
                adapter,
                defSelectedVolume
            )
        )

        // Any key other than the two view model keys gives an empty title.
        val title = if(type == viewModel.speakerAlarmKey)
            getString(R.string.mobile_voice_prompt_volume_value)
        else if(type == viewModel.speakerTalkKey)
            getString(R.string.mobile_device_setting_speaker_talk_title)
        else ""

        val dialog = PickerFactory.createListPicker(this)
            .setAdapters(items)
            .setConfirmListener(object : OnConfirmListener {
                override fun onConfirm(list: List<Int>) {
                    bottomSheetDialog.dismiss()
                    // The sheet is dismissed before this check, so an empty selection closes it
                    // without saving anything.
                    if (list.isNullOrEmpty()) { return }
                    val index = list[0]
                    // The index is mapped back through the same list, so index 0 gives 0 on the 0
                    // to 5 list and 1 on the 1 to 5 list.
                    val value: Int = volumeList[index].toInt()
                    if(type == viewModel.speakerAlarmKey){
                        // The "0" passed here matches the second argument used when the value was
                        // fetched.
                        viewModel.setSpeakerAlarm(device, "0", value)
                    }else if(type == viewModel.speakerTalkKey){
                        viewModel.setSpeakerTalk(device, "0", value)
                    }
                }
            })
            .setListener(object : CancelListener {
                override fun onCancel() {
                    bottomSheetDialog.dismiss()
                }
            })
            .setShow(true)
            .setTitle(title)
            .setConfirmText(getString(R.string.mobile_common_confirm))
            .setCancelText(getString(R.string.common_cancel)).createPicker()
        bottomSheetDialog.setContentView(dialog)
        bottomSheetDialog.show()
    }


    private fun observeViewModel() {
        viewModel.showLoading.observe(this) { isLoading ->
            handleLoading(isLoading)
        }

        viewModel.errorTip.observe(this) { errorTip ->
            handleToast(errorTip)
        }

        viewModel.speakerAlarmValue.observe(this) {
            handleAlarmVolume(it)
        }

        viewModel.speakerTalkValue.observe(this) {
            handleTalkVolume(it)
        }
    }

    private fun initData() {
        // The cast is to the non-null type, so a missing "device" extra throws here.
        device = intent.getSerializableExtra("device") as Device
        device?.cloudDevice?.let {
            // Types 21, 25 and 26, and the RingAlarmSound ability, show both rows regardless of
            // other abilities; otherwise each row follows SPEAKERALARM or SPEAKERTALK. If
            // cloudDevice is null, both rows keep their layout visibility.
            if (it.deviceType == 21 || it.deviceType == 25 || it.deviceType == 26 ||
                it.hasAbility("RingAlarmSound")
            ) {
                civAlarmSpeakerVolume.visibility = View.VISIBLE
                civTalkSpeakerVolume.visibility = View.VISIBLE
            } else {
                if (it.hasAbility("SPEAKERALARM")) {
                    civAlarmSpeakerVolume.visibility = View.VISIBLE
                } else {
                    civAlarmSpeakerVolume.visibility = View.GONE
                }
                if (!it.hasAbility("SPEAKERTALK")) {
                    civTalkSpeakerVolume.visibility = View.GONE
                } else {
                    civTalkSpeakerVolume.visibility = View.VISIBLE
                }
            }
        }
        // Each fetch depends on the visibility set just above, so only rows that are shown request
        // a value.
        if (civAlarmSpeakerVolume.visibility == View.VISIBLE) {
            viewModel.getSpeakerAlarmList(device, "0")
        }
        if (civTalkSpeakerVolume.visibility == View.VISIBLE) {
            viewModel.getSpeakerTalkList(device, "0")
        }
    }


    private fun initView() {
        ivBack.setBackgroundResource(R.drawable.common_title_back)
        ivBack.setOnClickListener(this)
        ivRight.visibility = View.INVISIBLE
        tvTitle.text = resources.getString(R.string.device_manager_volume_setting)
        civAlarmSpeakerVolume.also { civ ->
            civ.setOnClickListener(this)
            // Tapping a row's error view puts the row back into loading and requests its value
            // again.
            civ.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                override fun onErrorClick() {
                    civ.showLoading(true)
                    viewModel.getSpeakerAlarmList(device, "0")
                }
            })
        }
        civTalkSpeakerVolume.also { civ ->
            civ.setOnClickListener(this)
            civ.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                override fun onErrorClick() {
                    civ.showLoading(true)
                    viewModel.getSpeakerTalkList(device, "0")
                }
            })
        }
    }

    // showLoading drives a progress dialog shared by the fetch and the set requests.
    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            showProgressDialog(R.string.common_operating, false)
        } else {
            hideProgressDialogFragment()
        }
    }

    private fun handleToast(errorTip: Int) {
        showToast(errorTip)
    }

    private fun handleAlarmVolume(volume: Int) {
        // -1 marks a failed read; the cached volume is left unchanged, so the picker still opens
        // on the previous value.
        if (volume == -1) {
            civAlarmSpeakerVolume.showErrorView(true)
        } else {
            alarmVolume = volume
            civAlarmSpeakerVolume.showRightContent(volume.toString())
        }
    }

    private fun handleTalkVolume(volume: Int) {
        if (volume == -1) {
            civTalkSpeakerVolume.showErrorView(true)
        } else {
            talkVolume = volume
            civTalkSpeakerVolume.showRightContent(volume.toString())
        }
    }

    override fun onClick(v: View?) {
        // A null view maps to -1, which matches no branch, so the click is ignored.
        when (v?.id ?: -1) {
            R.id.ivBack -> {
                finish()
            }
            R.id.civAlarmSpeakerVolume -> {
                showVolumePicker(viewModel.speakerAlarmKey, alarmVolume)
            }
            R.id.civTalkSpeakerVolume -> {
                showVolumePicker(viewModel.speakerTalkKey, talkVolume)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_volume_setting_phone)
        // The view model is created before observeViewModel, initView and initData, since all
        // three dereference the lateinit field.
        viewModel = ViewModelProvider(this).get(DeviceVolumeViewModel::class.java)
        observeViewModel()
        initView()
        initData()
    }
}
