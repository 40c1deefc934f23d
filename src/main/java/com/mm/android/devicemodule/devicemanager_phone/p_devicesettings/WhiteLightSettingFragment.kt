/*
 * Builds a device's white-light settings screen: an on/off switch plus brightness, light mode,
 * bright-duration and schedule items, acting as the view for a WhiteLightPresenter. initData hands
 * the fragment arguments to the presenter and asks for the channel status. The presenter answers
 * through the TimeSectionView callbacks: setTimeEnabled or setTimeWeekEnabled either hides every
 * sub-item or lets each one check its ability through hasAbility2 and start its own load. Pickers
 * send the chosen value to the presenter behind a non-cancelable progress dialog, and the
 * callbacks hide that dialog, show a toast and refresh the item's right-hand text. The lightMode
 * and lightDuration fields keep the last shown values so the pickers can preselect them.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import ability.ChannelSettingsPresenter
import ability.TimeSectionView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.WhiteLightPresenter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.extensions.showByFlag
import com.mm.android.mobilecommon.mvp.BaseMvpFragment
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.widget.CommonItemView
import java.util.Locale

class WhiteLightSettingFragment : BaseMvpFragment<ChannelSettingsPresenter>(), TimeSectionView, View.OnClickListener {

    /**
     * Last light mode shown, set by showTimeName and showTimeDate; any value other than
     * LIGHT_MODE_HIGH preselects the second picker row.
     */
    private var lightMode: String = "long"
    /**
     * Last duration label shown, compared without case against the picker rows in
     * findDurationIndex.
     */
    private var lightDuration: String = "Auto"
    private lateinit var mAlarmWhiteLightView: CommonItemView
    private lateinit var mBrightnessSettingView: CommonItemView
    private lateinit var mLightModeView: CommonItemView
    private lateinit var mBrightDurationView: CommonItemView
    private lateinit var mDefenceTimeSectionView: CommonItemView
    /**
     * Nothing in this class adds entries; it is emptied in onDestroyView.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * When the switch is on, each sub-item sets its own visibility and may start a load. When it
     * is off, all four are hidden without any request.
     */
    private fun updateViewsVisibility(whiteEnable: Boolean) {
        if (whiteEnable) {
            updateBrightnessSetting()
            updateLightMode()
            refreshBrightDuration()
            updateDefenceTimeSection()
        } else {
            mBrightnessSettingView.visibility = View.GONE
            mLightModeView.visibility = View.GONE
            mBrightDurationView.visibility = View.GONE
            mDefenceTimeSectionView.visibility = View.GONE
        }
    }

    /**
     * The duration value is requested through deleteChannel, the same call as this item's retry
     * handler. The loading state stays until showTimeStart, saveTimeSection or showTimeError
     * updates the item.
     */
    private fun refreshBrightDuration() {
        if (hasAbility2("LightDuration")) {
            mBrightDurationView.visibility = View.VISIBLE
            mBrightDurationView.showLoading(true)
            mPresenter.deleteChannel()
        } else {
            mBrightDurationView.visibility = View.GONE
        }
    }

    override fun initPresenter() {
        mPresenter = WhiteLightPresenter(this)
    }

    /**
     * Each lookup returns early on null, for example when the fragment has no view yet. In that
     * case no listeners are attached and the later lateinit fields stay unset.
     */
    override fun initView(view: View) {
        mAlarmWhiteLightView = findViewOrNull(R.id.tv_alarm_white_light) ?: return
        mBrightnessSettingView = findViewOrNull(R.id.tv_brightness_setting) ?: return
        mLightModeView = findViewOrNull(R.id.tv_light_mode) ?: return
        mBrightDurationView = findViewOrNull(R.id.tv_bright_duration) ?: return
        mDefenceTimeSectionView = findViewOrNull(R.id.tv_defence_time_section) ?: return
        mBrightnessSettingView.setOnClickListener(this)
        mLightModeView.setOnClickListener(this)
        mBrightDurationView.setOnClickListener(this)
        mDefenceTimeSectionView.setOnClickListener(this)
        mAlarmWhiteLightView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                mAlarmWhiteLightView.showLoading(true)
                mPresenter.checkChannelStatus()
            }

            // The presenter gets the inverse of the reported switch state.
            override fun onSwitchClick(isSwitchOn: Boolean) {
                mPresenter.setChannelOnline(!isSwitchOn)
            }
        })
        mBrightnessSettingView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                mBrightnessSettingView.showLoading(true)
                mPresenter.loadChannel()
            }
        })
        mLightModeView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                mLightModeView.showLoading(true)
                mPresenter.refreshChannel()
            }
        })
        mBrightDurationView.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                mBrightDurationView.showLoading(true)
                mPresenter.deleteChannel()
            }
        })
    }

    /**
     * Same behaviour as setTimeWeekEnabled: it sets the switch and then shows or hides the
     * dependent items.
     */
    override fun setTimeEnabled(enabled: Boolean) {
        mAlarmWhiteLightView.showSwitch(true, enabled)
        updateViewsVisibility(enabled)
    }

    /**
     * After the failure toast, the error string is passed to showTimeStart. It becomes the
     * duration label and the cached lightDuration.
     */
    override fun showTimeError(error: String) {
        hideProgressDialog()
        showToastInfo(R.string.common_msg_param_error_operation_failed)
        showTimeStart(error)
    }

    /**
     * The index is shown as a level, not a raw value: 75 gives level 3.
     */
    override fun setTimeSectionIndex(index: Int) {
        mBrightnessSettingView.showRightContent("${brightnessToLevel(index)}")
    }

    /**
     * Maps 0..100 onto 0..4 and truncates: 100 gives 4, 60 gives 2.4 and then 2, and 24 gives 0.
     */
    private fun brightnessToLevel(brightness: Int): Int = (brightness / 100.0 * 4).toInt()

    override fun showTimeLoading() {
        mBrightnessSettingView.showErrorView(true)
    }

    override fun hideTimeLoading() {
        mLightModeView.showErrorView(true)
    }

    override fun showTimeEmpty() {
        hideProgressDialog()
        showToastInfo(R.string.common_msg_operation_delete_failure)
    }

    /**
     * Shows the success toast and then both caches and displays the new mode.
     */
    override fun showTimeName(command: String) {
        hideProgressDialog()
        showToastInfo(R.string.common_msg_operation_success)
        lightMode = command
        showTimeDate(command)
    }

    override fun saveTimeSection() {
        mBrightDurationView.showErrorView(true)
    }

    /**
     * Any action other than LIGHT_MODE_HIGH is shown with the long-mode label.
     */
    override fun showTimeDate(action: String) {
        mLightModeView.showRightContent(
            getString(
                if (DeviceConstantHelper.LIGHT_MODE_HIGH == action) R.string.device_add_wifi_device_abilitys_LIGHT_MODE_HIGH
                else R.string.device_add_wifi_device_abilitys_LIGHT_MODE_LONG
            )
        )
        lightMode = action
    }

    override fun setTimeWeekEnabled(enabled: Boolean) {
        mAlarmWhiteLightView.showSwitch(true, enabled)
        updateViewsVisibility(enabled)
    }

    override fun resetTimeSection() {
        showToastInfo(R.string.common_select_time)
    }

    /**
     * After the modify-failure toast, the given value is shown again as the brightness level.
     */
    override fun showTimeDuration(duration: Int) {
        hideProgressDialog()
        showToastInfo(R.string.common_msg_operation_modify_failure)
        setTimeSectionIndex(duration)
    }

    private fun updateDefenceTimeSection() {
        val supportDevice = hasAbility2("WLTM")
        mDefenceTimeSectionView.visibility = if (supportDevice) View.VISIBLE else View.GONE
    }

    /**
     * The lowercase "auto" that the duration picker sends is shown as "Auto", so findDurationIndex
     * can match it later. Every other value is shown unchanged.
     */
    override fun showTimeStart(start: String) {
        val label = if ("auto" == start) "Auto" else start
        mBrightDurationView.showRightContent(label)
        lightDuration = label
    }


    override fun showTimeSection(timeSectionWithoutChannelIdInfo: TimeSectionWithoutChannelIdInfo) {
        hideProgressDialog()
        openScheduleTimeList(timeSectionWithoutChannelIdInfo)
    }

    /**
     * Handles request code 139 only when the result is RESULT_OK. The default of -1 marks a
     * missing "value" extra, and the code then ignores the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 139 && resultCode == Activity.RESULT_OK) {
            val id = data!!.getIntExtra("value", -1)
            if (id != -1) {
                mPresenter.setChannelType(id)
                setTimeSectionIndex(id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_white_light_setting, container, false)

    override fun clearTimeSection() {
        mAlarmWhiteLightView.showErrorView(true)
    }

    override fun loadTimeSection() {
        hideProgressDialog()
        showToastInfo(R.string.common_msg_operation_fail)
    }

    override fun showTimeEnd(end: String) {
        hideProgressDialog()
        showToastInfo(R.string.common_operation_fail)
    }

    override fun refreshTimeSection() {
        hideProgressDialog()
        showToastInfo(R.string.common_msg_operation_delete_success)
    }

    override fun initData() {

        // Passes the arguments wrapped in an Intent, or an empty Bundle when there are none, so
        // the presenter gets them before the status check.
        mPresenter.dispatchIntentData(Intent().apply { putExtras(arguments ?: Bundle()) })
        mPresenter.checkChannelStatus()

    }

    override fun initTitle() {
        super.initTitle()
        findViewOrNull<View>(R.id.title_right).showByFlag(false)
    }

    /**
     * Hidden when the device id is at least 1000000 and either the cloud device type is 13 or it
     * has the WLV2 ability. Otherwise the item is shown and its value is loaded through
     * loadChannel.
     */
    private fun updateBrightnessSetting() {
        val device = mPresenter.device
        if (device.id >= 1000000 && (device.cloudDevice.deviceType == 13 || device.cloudDevice.hasAbility("WLV2"))) {
            mBrightnessSettingView.visibility = View.GONE
        } else {
            mBrightnessSettingView.visibility = View.VISIBLE
            mBrightnessSettingView.showLoading(true)
            mPresenter.loadChannel()
        }
    }

    private fun updateLightMode() {
        val supportWhiteLightModel = hasAbility2("WLM")
        if (supportWhiteLightModel) {
            mLightModeView.visibility = View.VISIBLE
            mLightModeView.showLoading(true)
            mPresenter.refreshChannel()
        } else {
            mLightModeView.visibility = View.GONE
        }
    }

    /**
     * Starts a non-cancelable progress dialog and passes the device ip to setChannelRemark.
     * showTimeSection hides the dialog and opens the schedule list.
     */
    private fun refreshDevice() {
        val dev = mPresenter.device
        this.showProgressDialog(R.string.common_msg_wait, false)
        mPresenter.setChannelRemark(dev.ip)
    }

    /**
     * The schedule screen receives the time sections, the device and the whiteLight ordinal, all
     * inside a bundle stored under BUNDLE_KEY.
     */
    private fun openScheduleTimeList(timeSectionWithoutChannelIdInfo: TimeSectionWithoutChannelIdInfo) {
        val bundle = Bundle().apply {
            putSerializable("time_section_info", timeSectionWithoutChannelIdInfo)
            putSerializable("device", mPresenter.device)
            putInt("schedule_time_type", AppConstant.TimeRangeSettingType.whiteLight.ordinal)
        }

        val intent = Intent(context, ScheduleTimeListNewActivity::class.java)
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
    }

    /**
     * Rows are levels "1" to "4", and each level stands for 25 brightness units. A config of -1
     * preselects index 3 (level 4). Otherwise config/25-1 is used, floored at 0: 75 selects index
     * 2 (level 3), and 10 selects index 0.
     */
    private fun showBrightnessPicker() {
        val selectList = ArrayList<String>().apply {
            for (i in 1..4) add("$i")
        }
        val currentSelectedIndex = if (mPresenter.config == -1) {
            3
        } else {
            (mPresenter.config / 25 - 1).coerceAtLeast(0)
        }

        val singleWheelPickerDialog = SingleWheelPickerDialog.newInstance(
            getString(R.string.device_white_light_brightness),
            "", selectList, currentSelectedIndex
        )
        singleWheelPickerDialog.setConfirmButtonClickListener { onBrightnessPicked(singleWheelPickerDialog, selectList, this@WhiteLightSettingFragment, it) }
        singleWheelPickerDialog.show(parentFragmentManager, "brightnessBottomPickerDialog")
    }

    /**
     * Row 0 is high mode and row 1 is long mode; onLightModePicked depends on this order.
     */
    private fun showLightModePicker() {
        val selectList = ArrayList<String>().apply {
            add(getString(R.string.device_add_wifi_device_abilitys_LIGHT_MODE_HIGH))
            add(getString(R.string.device_add_wifi_device_abilitys_LIGHT_MODE_LONG))
        }

        val bottomPickerView = SingleWheelPickerDialog.newInstance(
            getString(R.string.stings_whitelight_mode),
            "", selectList, if (lightMode != DeviceConstantHelper.LIGHT_MODE_HIGH) 1 else 0
        )


        bottomPickerView.setConfirmButtonClickListener { onLightModePicked(bottomPickerView, this@WhiteLightSettingFragment, it) }
        bottomPickerView.show(parentFragmentManager, "lightModeBottomPickerDialog")
    }

    /**
     * Row text is sent to the presenter in lowercase, such as "30s" or "auto".
     */
    private fun showLightDurationPicker() {
        val selectList = ArrayList<String>().apply {
            add("Auto")
            add("10s")
            add("30s")
            add("60s")
            add("90s")
            add("120s")
            add("180s")
        }

        val selectIndex = findDurationIndex(selectList)
        val singleWheelPickerDialog = SingleWheelPickerDialog.newInstance(getString(R.string.device_white_light_duration), "", selectList, selectIndex)
        singleWheelPickerDialog.setConfirmButtonClickListener { onLightDurationPicked(singleWheelPickerDialog, this@WhiteLightSettingFragment, selectList, it) }
        singleWheelPickerDialog.show(parentFragmentManager, "lightDurationBottomPickerDialog")
    }

    /**
     * Returns the first row that matches ignoring case. With no match it returns 0, so an unknown
     * duration preselects "Auto".
     */
    private fun findDurationIndex(selectList: ArrayList<String>): Int {
        for (i in selectList.indices) {
            if (selectList[i].equals(lightDuration, ignoreCase = true)) {
                return i
            }
        }
        return 0
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_brightness_setting -> showBrightnessPicker()
            R.id.tv_light_mode -> showLightModePicker()
            R.id.tv_bright_duration -> showLightDurationPicker()
            R.id.tv_defence_time_section -> refreshDevice()
            else -> {
            }
        }
    }

    /**
     * Clears the cache together with the view so no entry outlives it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null when the fragment has no view, for example before onCreateView has run or after
     * onDestroyView.
     */
    fun <T : View> findViewOrNull(id: Int): T? {
        val view = view ?: return null
        return view.findViewById<T>(id)
    }

    private fun onBrightnessPicked(
        bottomPickerView: SingleWheelPickerDialog,
        selectList: ArrayList<String>,
        fragment: WhiteLightSettingFragment, view: View?
    ) {

        // The dialog is dismissed before the fast-click check, so a confirm that is ignored still
        // closes the picker.
        bottomPickerView.dismiss()
        if (FastClickHelper.isFastDoubleClick()) {
            return
        }
        val selectIndex: Int = bottomPickerView.currentSelectedIndex
        // Rows are numeric strings, so the level parses directly. Level 3 is sent as brightness
        // 75.
        val i = selectList[selectIndex].toInt()
        fragment.setBrightness(i * 25)
    }

    private fun onLightModePicked(
        bottomPickerView: SingleWheelPickerDialog,
        fragment: WhiteLightSettingFragment, view: View?
    ) {
        bottomPickerView.dismiss()
        if (FastClickHelper.isFastDoubleClick()) {
            return
        }
        val selectIndex: Int = bottomPickerView.currentSelectedIndex
        showProgressDialog(R.string.common_msg_wait, false)
        // Index 0 maps to LIGHT_MODE_HIGH and any other index maps to LIGHT_MODE_LONG, sent
        // together with the device ip.
        mPresenter.updateChannelInfo(fragment.mPresenter.device.ip, if (selectIndex == 0) {
            DeviceConstantHelper.LIGHT_MODE_HIGH
        } else {
            DeviceConstantHelper.LIGHT_MODE_LONG
        })
    }

    /**
     * The brightness is sent with the device ip, and the progress dialog stays until a presenter
     * callback hides it.
     */
    private fun setBrightness(progress: Int) {
        showProgressDialog(R.string.common_msg_wait, false)

        mPresenter.setChannelName(mPresenter.device.ip, progress) // 设置亮度
    }

    private fun onLightDurationPicked(
        bottomPickerView: SingleWheelPickerDialog,
        fragment: WhiteLightSettingFragment,
        selectList: ArrayList<String>, view: View?
    ) {
        bottomPickerView.dismiss()
        if (FastClickHelper.isFastDoubleClick()) {
            return
        }



        val selectIndex: Int = bottomPickerView.currentSelectedIndex
        showProgressDialog(R.string.common_msg_wait, false)
          // Sends the picked label in lowercase with the default locale, such as "Auto" as "auto".
          mPresenter.setChannelUser(fragment.mPresenter.device.ip, selectList[selectIndex].lowercase(Locale.getDefault()))
    }

    /**
     * Checks the device's cloud abilities when the channel is not enabled or there is no channel;
     * otherwise it checks the channel entity's abilities.
     */
    fun hasAbility2(supportChannelSetting: String): Boolean {
        return if (!mPresenter.isChannelEnabled() || mPresenter.getChannel() == null) {
            mPresenter.device.cloudDevice.hasAbility(supportChannelSetting)
        } else mPresenter.getChannel()!!.channelEntity.hasAbility(supportChannelSetting)
    }
}
