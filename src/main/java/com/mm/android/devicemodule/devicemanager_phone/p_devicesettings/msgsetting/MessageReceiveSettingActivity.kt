/*
 * Shows and edits how push messages are received for one device, or for one channel of it when a
 * channel number is passed. onCreate reads the device, channel number and flag from the intent,
 * attaches observers, wires the views, then initData starts the async loads through
 * MessagePushViewModel. Each load or set callback writes the results into the boolean fields, and
 * updateSelectionViews then derives from those fields which mode rows are shown and selected and
 * whether the push time row appears. Channel devices keep their state in esfOn/esfSelected, and
 * all other devices in separationOn/altSwitchOn, so every handler branches on isChannelDevice.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.msgsetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mm.android.devicemodule.devicemanager_phone.widget.PushTimeHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.db.showEsf
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import com.fendarel.RouterProviders
import com.galtedex.core.utils.AbilityUtils
import logger.TraceLogger
import resources6.ColorRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import res.StringRes2
import app.face.AlarmSubscribeManager
import app.ext.stringOf

class MessageReceiveSettingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mViewModel: MessageReceiveSettingViewModel
    private lateinit var mMessagePushViewModel: MessagePushViewModel
    /**
     * Read from the "device" extra. Every use goes through safe calls, so when it is null the
     * ability checks fail and the optional rows stay hidden.
     */
    private var device: Device? = null
    private var fromDevicePage: Boolean = false
    /**
     * Holds the alarmSwitchState returned by the server. It drives the message push switch for
     * non-channel devices and is sent back as the first value in most set requests.
     */
    private var separationOn: Boolean = false
    /**
     * Holds the separationSwitchState from the server. For non-channel devices, true selects the
     * separate mode row instead of the default one.
     */
    private var altSwitchOn: Boolean = false
    /**
     * Holds alarmSwitchState2 on load and alarmEsfOnState after a set. It is the message push
     * switch state for channel devices.
     */
    private var esfOn: Boolean = false
    /**
     * Selects the separate mode row for channel devices. It comes from alarmEsfSelectedState.
     */
    private var esfSelected: Boolean = false
    private var offlineOn: Boolean = false
    /**
     * True only for a deviceType 3 device opened with a channel number. It is computed in initData
     * before the first load, and every branch that picks between the two state pairs reads it.
     */
    private var isChannelDevice: Boolean = false
    /**
     * Registered only when the device ability supports alarm subscription. While it is null,
     * tapping the subscribe row does nothing.
     */
    private var alarmSubscribeLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * -1 means no channel. It is always sent to the view model as a string, so no channel becomes
     * "-1".
     */
    private var channelNum: Int = -1
    /**
     * Empty until the first successful load. A null push time from the server is stored as "".
     */
    private var pushTime: String = ""

    /**
     * The view models and intent extras must be ready before initData runs, because its requests
     * and listeners read mViewModel, mMessagePushViewModel, device and channelNum.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityMessageReceiveSetting)
        mViewModel = ViewModelProvider(this).get(MessageReceiveSettingViewModel::class.java)
        mMessagePushViewModel =
            ViewModelProvider(this).get(MessagePushViewModel::class.java)
        device = intent.getSerializableExtra("device") as Device?
        channelNum = intent.getIntExtra("channelNum", -1)
        fromDevicePage = intent.getBooleanExtra("fromDevicePageV2", false)
        // Observers are attached before initData issues the first requests.
        observeViewModels()
        initView()
        initData()
    }

    /**
     * The loading flags of both view models drive the same progress dialog. Whichever emits last
     * decides whether the dialog is shown.
     */
    private fun observeViewModels() {
        mViewModel.showLoading.observe(this, Observer({ showLoading: Boolean ->
            onShowLoadingChanged(showLoading)
        }))
        mViewModel.toastTip.observe(this, Observer({ toastTip: Int? ->
            onToastTip(toastTip)
        }))
        mMessagePushViewModel.showLoading.observe(this, Observer({ showLoading ->
            onPushLoadingChanged(showLoading)
        }))
        mMessagePushViewModel.toastTipStr
            .observe(this, Observer({ s ->
                onToastTipStr(s)
            }))
        mMessagePushViewModel.toastTip.observe(this, Observer({ i ->
            onPushToastTip(i)
        }))
    }

    private fun onShowLoadingChanged(showLoading: Boolean) {
        if (showLoading) showProgressDialog(StringRes2.loading, false)
        else hideProgressDialogFragment()
    }

    private fun onToastTip(toastTip: Int?) {
        showToast(toastTip!!)
    }

    private fun onPushLoadingChanged(showLoading: Boolean) {
        if (showLoading) showProgressDialog(StringRes2.loading, false)
        else hideProgressDialogFragment()
    }

    private fun onToastTipStr(s: String?) {
        showToast(s)
    }

    private fun onPushToastTip(i: Int) {
        showToast(i)
    }

    /**
     * Selection follows esfSelected for channel devices and altSwitchOn for the rest. The mode
     * rows appear only when the active switch flag is on and the cloud device supports alarm
     * separation. For example, a non-channel device with separationOn=true, altSwitchOn=false and
     * separation support shows both rows with the default row selected.
     */
    private fun updateSelectionViews() {
        if (isChannelDevice) {
            if (!esfSelected) {
                findViewById<CommonItemView>(ResourceIds.defaultModeItem).showSelect(true)
                findViewById<CommonItemView>(ResourceIds.separateModeItem).showSelect(false)
            } else {
                findViewById<CommonItemView>(ResourceIds.defaultModeItem).showSelect(false)
                findViewById<CommonItemView>(ResourceIds.separateModeItem).showSelect(true)
            }
            findViewById<CommonItemView>(ResourceIds.separateModeItem).setVisibility(
                if (esfOn && device?.cloudDevice?.supportAlarmSeparation() == true) View.VISIBLE else View.GONE
            )
            findViewById<CommonItemView>(ResourceIds.defaultModeItem).setVisibility(
                if (esfOn && device?.cloudDevice?.supportAlarmSeparation() == true) View.VISIBLE else View.GONE
            )
            // The subscribe row needs the active switch on and the subscribe ability, and does not
            // depend on separation support.
            findViewById<CommonItemView>(ResourceIds.alarmSubscribeItem).setVisibility(
                if (esfOn && AbilityUtils.supportsAlarmSubscribe(device?.cloudDevice?.ability)) View.VISIBLE else View.GONE
            )
        } else {
            if (!altSwitchOn) {
                findViewById<CommonItemView>(ResourceIds.defaultModeItem).showSelect(true)
                findViewById<CommonItemView>(ResourceIds.separateModeItem).showSelect(false)
            } else {
                findViewById<CommonItemView>(ResourceIds.defaultModeItem).showSelect(false)
                findViewById<CommonItemView>(ResourceIds.separateModeItem).showSelect(true)
            }
            findViewById<CommonItemView>(ResourceIds.separateModeItem).setVisibility(
                if (separationOn && device?.cloudDevice?.supportAlarmSeparation() == true) View.VISIBLE else View.GONE
            )
            findViewById<CommonItemView>(ResourceIds.defaultModeItem).setVisibility(
                if (separationOn && device?.cloudDevice?.supportAlarmSeparation() == true) View.VISIBLE else View.GONE
            )
            findViewById<CommonItemView>(ResourceIds.alarmSubscribeItem).setVisibility(
                if (separationOn && AbilityUtils.supportsAlarmSubscribe(device?.cloudDevice?.ability)) View.VISIBLE else View.GONE
            )
            // The push time row is refreshed only on the non-channel path.
            updateInfoRow()
        }
    }

    // The push time row is shown only while the switch that is currently in effect is on.
    private fun updateInfoRow() {
        // Without a cloud device the row is left exactly as it is.
        val cloudDevice: DeviceEntity = device?.cloudDevice ?: return
        if (cloudDevice.isNVRDevice || cloudDevice.isVTHDevice) {
            // An NVR or VTH device opened for a single channel never shows push time, whatever the
            // switches say.
            if (channelNum != -1) {
                findViewById<CommonItemView>(ResourceIds.pushTimeItem).setVisibility(View.GONE)
                return
            }
        }
        // If the separate mode row is visible, its own switch decides. Otherwise the message push
        // row's switch decides.
        val isOpen: Boolean =
            if (findViewById<CommonItemView>(ResourceIds.separateModeItem)
                .getVisibility() == View.VISIBLE
            ) findViewById<CommonItemView>(ResourceIds.separateModeItem).getSwitchOpen() else findViewById<CommonItemView>(
                ResourceIds.messagePushItem
            ).getSwitchOpen()
        if (isOpen) {
            findViewById<CommonItemView>(ResourceIds.pushTimeItem).setVisibility(View.VISIBLE)
            findViewById<CommonItemView>(ResourceIds.pushTimeItem).showRightContent(
                PushTimeHelper.formatPushTimeStr(this.pushTime)
            )
        } else {
            findViewById<CommonItemView>(ResourceIds.pushTimeItem).setVisibility(View.GONE)
        }
    }

    private fun initView() {
        findViewById<ImageView>(ResourceIds.backButton).setBackgroundResource(DrawableRes2.backIcon)
        findViewById<ImageView>(ResourceIds.backButton).setOnClickListener(this)
        // INVISIBLE rather than GONE, so the hidden button still takes its space in the title bar.
        findViewById<ImageView>(ResourceIds.rightButton).setVisibility(View.INVISIBLE)
        val tvTitle: TextView = findViewById<TextView>(ResourceIds.titleRightText)
        tvTitle.setText(tvTitle.getResources().getString(StringRes2.titleRightText))
        tvTitle.setVisibility(View.GONE)
        findViewById<TextView>(ResourceIds.titleText).setText(
            getResources().getString(
                StringRes2.messageReceiveSettingTitle
            )
        )
        findViewById<CommonItemView>(ResourceIds.defaultModeItem).setOnClickListener(this)
        findViewById<CommonItemView>(ResourceIds.separateModeItem).setOnClickListener(this)
        findViewById<CommonItemView>(ResourceIds.alarmSubscribeItem).setOnClickListener(this)
        findViewById<CommonItemView>(ResourceIds.pushTimeItem).setOnClickListener(this)
    }

    /**
     * Registers the subscribe launcher, computes isChannelDevice, starts both state loads, and
     * installs the listeners for the push, common and offline switches.
     */
    private fun initData() {
        if (AbilityUtils.supportsAlarmSubscribe(device?.cloudDevice?.ability)) {
            // registerForActivityResult has to be called before the activity reaches STARTED,
            // which is why it is done here during onCreate rather than on click.
            alarmSubscribeLauncher =
                registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                    this.onAlarmResult(
                        result
                    )
                }
        }
        // For example, deviceType 3 with channelNum 2 gives true, and deviceType 3 with channelNum
        // -1 gives false.
        isChannelDevice =
            device?.cloudDevice?.deviceType == 3 && channelNum != -1
        // The load callback branches on isChannelDevice, so that flag is assigned just before this
        // call.
        loadMessagePushState()
        val cd: DeviceEntity? = device?.cloudDevice
        // A deviceType 3 or VTH device opened for a channel shows the channel offline title on the
        // offline row.
        if (cd != null && (cd.deviceType == 3 || cd.isVTHDevice)) if (channelNum != -1) findViewById<CommonItemView>(
            ResourceIds.offlineStateItem
        ).showTitle(stringOf(StringRes2.channelOfflineTitle))
        loadDeviceOfflineState()
        findViewById<CommonItemView>(ResourceIds.messagePushItem).setOnCommonItemClickListener(
            object : CommonItemView.OnCommonItemClickListener() {
                override fun onSwitchClick(isOpen: Boolean) {
                    // isOpen is the state before the tap. The other switch listeners send !isOpen
                    // as the new value and redisplay isOpen on failure, so true means the user is
                    // turning push off. Devices whose ability needs close confirmation or supports
                    // alarm subscription must first confirm in a non-cancelable dialog, and
                    // choosing cancel sends nothing.
                    if (isOpen) {
                        if (AbilityUtils.needsCloseConfirm(device?.cloudDevice?.ability) || AbilityUtils.supportsAlarmSubscribe(
                                device?.cloudDevice?.ability
                            )
                        ) CommonAlertDialog.Builder(this@MessageReceiveSettingActivity)
                            .setMessageTitle(resources.getString(StringRes2.closePushTitle))
                            .setMessage(StringRes2.closePushMessage)
                            .setPositiveBtnTextColor(resources.getColor(ColorRes2.dialogButtonText))
                            .setPositiveButton(StringRes2.confirm) { dialog, _ ->
                                handleSwitchClick(
                                    isOpen
                                )
                                dialog.dismiss()
                            }
                            .setNegativeBtnTextColor(resources.getColor(ColorRes2.dialogButtonText))
                            .setNegativeButton(StringRes2.cancel, null).setCancelable(false).apply {
                                this.showTitle(true)
                            }.show()
                        else handleSwitchClick(isOpen)
                    } else handleSwitchClick(isOpen)
                }

                // Tapping the error view retries the full push state load.
                override fun onErrorClick() {
                    loadMessagePushState()
                }
            })
        findViewById<CommonItemView>(ResourceIds.commonSwitchItem).setOnCommonItemClickListener(
            object : CommonItemView.OnCommonItemClickListener() {
                override fun onSwitchClick(isOpen: Boolean) {
                    findViewById<CommonItemView>(ResourceIds.commonSwitchItem).showLoading(true)
                    // Sends the flipped value. The callback shows the server's value on success
                    // and puts back the prior state on failure, and it makes the row visible in
                    // both cases.
                    mMessagePushViewModel.setCommonSwitchConfig(
                        device,
                        !isOpen
                    ) { success: Boolean, open: Boolean ->
                        findViewById<CommonItemView>(ResourceIds.commonSwitchItem).visibility =
                            View.VISIBLE
                        findViewById<CommonItemView>(ResourceIds.commonSwitchItem).showSwitch(
                            true,
                            if (success) open else isOpen
                        )
                    }
                }

                override fun onErrorClick() {
                    loadCommonSwitchConfig()
                }
            })
        findViewById<CommonItemView>(ResourceIds.offlineStateItem).setOnCommonItemClickListener(
            object : CommonItemView.OnCommonItemClickListener() {
                override fun onSwitchClick(isOpen: Boolean) {
                    findViewById<CommonItemView>(ResourceIds.offlineStateItem).showLoading(true)
                    // On success the server's value goes into offlineOn and the selection views
                    // are redrawn. On failure the switch goes back to its prior state.
                    mMessagePushViewModel.setDeviceOfflineState(
                        device?.cloudDevice,
                        channelNum.toString() + "",
                        !isOpen
                    ) { isSuccess: Boolean, isToggleOn: Boolean ->
                        if (isSuccess) {
                            offlineOn = isToggleOn
                            updateSelectionViews()
                            findViewById<CommonItemView>(ResourceIds.offlineStateItem).showSwitch(
                                true,
                                isToggleOn
                            )
                        } else {
                            findViewById<CommonItemView>(ResourceIds.offlineStateItem).showSwitch(
                                true,
                                isOpen
                            )
                        }
                    }
                }

                override fun onErrorClick() {
                    loadDeviceOfflineState()
                }
            })
    }

    /**
     * Shows loading on the push row and fetches all receive flags plus the push time for the
     * device and channel. On success it stores them, sets the push switch, redraws the mode rows,
     * and manages the common switch row. On failure it shows the error view.
     */
    private fun loadMessagePushState() {
        findViewById<CommonItemView>(ResourceIds.messagePushItem).showLoading(true)
        // Whether the device is shared is read from the AlarmSubscribeManager singleton and passed
        // to the query.
        val isShareDevice = AlarmSubscribeManager.getInstance().isSharedDevice()
        mMessagePushViewModel.getNewMsgReceiveState(
            isShareDevice,
            device,
            device?.cloudDevice?.sn,
            channelNum.toString() + ""
        ) { success: Boolean, alarmSwitchState: Boolean, separationSwitchState: Boolean, alarmSwitchState2: Boolean, alarmEsfSelectedState: Boolean, pushTime: String? ->
            if (success) {
                this@MessageReceiveSettingActivity.separationOn = alarmSwitchState
                this@MessageReceiveSettingActivity.altSwitchOn = separationSwitchState
                this@MessageReceiveSettingActivity.esfOn = alarmSwitchState2
                this@MessageReceiveSettingActivity.esfSelected = alarmEsfSelectedState
                this@MessageReceiveSettingActivity.pushTime = if (pushTime != null) pushTime else ""
                // Channel devices show the second alarm switch state, and others show the first,
                // matching which field pair updateSelectionViews reads.
                if (this@MessageReceiveSettingActivity.isChannelDevice) findViewById<CommonItemView>(
                    ResourceIds.messagePushItem
                ).showSwitch(true, alarmSwitchState2)
                else findViewById<CommonItemView>(ResourceIds.messagePushItem).showSwitch(
                    true,
                    alarmSwitchState
                )
                updateSelectionViews()
                // Only deviceType 12 loads and shows the common switch row. Every other type hides
                // it.
                if (this@MessageReceiveSettingActivity.device?.cloudDevice?.deviceType == 12) {
                    loadCommonSwitchConfig()
                }
                if (this@MessageReceiveSettingActivity.device?.cloudDevice?.deviceType == 12) {
                    findViewById<CommonItemView>(ResourceIds.commonSwitchItem).visibility =
                        View.VISIBLE
                } else {
                    findViewById<CommonItemView>(ResourceIds.commonSwitchItem).visibility =
                        View.GONE
                }
                // When showEsf is true for the device, the loaded state is written straight back
                // through restoreEsf using the flag of the active pair.
                if (device != null && device!!.showEsf()) restoreEsf(if (isChannelDevice) alarmSwitchState2 else alarmSwitchState)
            } else {
                findViewById<CommonItemView>(ResourceIds.messagePushItem).showErrorView(true)
                findViewById<CommonItemView>(ResourceIds.commonSwitchItem).visibility =
                    View.GONE
            }
        }
    }

    /**
     * The row is made visible whether or not the query succeeds. A failure shows its error view,
     * whose tap calls this method again.
     */
    private fun loadCommonSwitchConfig() {
        findViewById<CommonItemView>(ResourceIds.commonSwitchItem).showLoading(true)
        mMessagePushViewModel.getCommonSwitchConfig(device) { isSuccess: Boolean, isToggleOn: Boolean ->
            findViewById<CommonItemView>(ResourceIds.commonSwitchItem).setVisibility(View.VISIBLE)
            if (isSuccess) {
                findViewById<CommonItemView>(ResourceIds.commonSwitchItem).showSwitch(
                    true,
                    isToggleOn
                )
            } else {
                findViewById<CommonItemView>(ResourceIds.commonSwitchItem).showErrorView(true)
            }
        }
    }

    /**
     * Besides updating the switch, a successful load stores offlineOn and redraws the selection
     * views.
     */
    private fun loadDeviceOfflineState() {
        findViewById<CommonItemView>(ResourceIds.offlineStateItem).showLoading(true)
        mMessagePushViewModel.getDeviceOfflineState(
            device?.cloudDevice,
            channelNum.toString() + ""
        ) { isSuccess: Boolean, isToggleOn: Boolean ->
            if (isSuccess) {
                offlineOn = isToggleOn
                updateSelectionViews()
                findViewById<CommonItemView>(ResourceIds.offlineStateItem).showSwitch(
                    true,
                    isToggleOn
                )
            } else {
                findViewById<CommonItemView>(ResourceIds.offlineStateItem).showErrorView(true)
            }
        }
    }

    /**
     * The value is negated here and negated again inside handleSwitch. For a channel device
     * without separation support, restoreEsf(true) becomes handleSwitch(false), which sends a push
     * value of true and an esf value of true, the same value that was loaded.
     */
    private fun restoreEsf(open: Boolean) {
        TraceLogger.instance.debug("479207", "restesf")
        handleSwitch(!open)
    }

    /**
     * Builds the values from the stored fields and sends them through the esf-only request with
     * isCloseOtherSwitch false. Its callback only logs a trace, so neither the fields nor the
     * views change afterwards.
     */
    private fun handleSwitch(open: Boolean) {
        val newSeparation: Boolean
        val newMessagePush: Boolean
        val newEsf: Boolean
        val callback: (Boolean) -> kotlin.Unit
        if (isChannelDevice) {
            newSeparation =
                if (device?.cloudDevice?.supportAlarmSeparation() == true) altSwitchOn else !separationOn
            // Equal to !open. On the non-channel path below, open is not used.
            newMessagePush = if (!open) true else false
            newEsf =
                if (device?.cloudDevice?.supportAlarmSeparation() == true) esfSelected else !open
            callback = {
                TraceLogger.instance.debug("479207", "restesf--isNvrCasIpc-success")
            }
        } else {
            newSeparation =
                if (device?.cloudDevice?.supportAlarmSeparation() == true) altSwitchOn else separationOn
            newMessagePush = esfOn
            newEsf =
                if (device?.cloudDevice?.supportAlarmSeparation() == true) esfSelected else !esfOn
            callback = {
                TraceLogger.instance.debug("479207", "restesf--isNotNvrCasIpc-success")
            }
        }
        requestSetNewMsgReceiveStateEsfOnly(
            separationOn,
            newSeparation,
            newMessagePush,
            newEsf,
            false,
            this.pushTime,
            callback
        )
    }

    /**
     * Sends the toggled push state. The toggled value goes into the third slot for channel devices
     * and into the first slot for others, with the remaining slots taken from the stored fields.
     * On success the fields are refreshed from the reply. On failure the switch shows open again.
     */
    private fun handleSwitchClick(open: Boolean) {
        findViewById<CommonItemView>(ResourceIds.messagePushItem).showLoading(true)
        if (isChannelDevice) {
            val isEmailSelected: Boolean = separationOn
            // Without separation support the stored separation flag is sent inverted, and the esf
            // selection is tied to the new push state.
            val newSeparation: Boolean =
                if (device?.cloudDevice?.supportAlarmSeparation() == true) altSwitchOn else !separationOn
            val newMessagePush: Boolean = !open
            val newEsf: Boolean =
                if (device?.cloudDevice?.supportAlarmSeparation() == true) esfSelected else !open
            requestSetNewMsgReceiveState(
                isEmailSelected,
                newSeparation,
                newMessagePush,
                newEsf,
                false,
                this.pushTime
            ) { success: Boolean, alarmSwitchState: Boolean, separationSwitchState: Boolean, alarmEsfOnState: Boolean, alarmEsfSelectedState: Boolean ->
                if (success) {
                    findViewById<CommonItemView>(ResourceIds.messagePushItem).showSwitch(
                        true,
                        alarmEsfOnState
                    )
                    this@MessageReceiveSettingActivity.esfOn = alarmEsfOnState
                    esfSelected = alarmEsfSelectedState
                    updateSelectionViews()
                } else {
                    findViewById<CommonItemView>(ResourceIds.messagePushItem).showSwitch(
                        true,
                        open
                    )
                }
            }
            // The common switch row's visibility is set right after the request is issued,
            // independent of its result.
            if (device?.cloudDevice?.deviceType == 12) {
                findViewById<CommonItemView>(ResourceIds.commonSwitchItem).visibility =
                    View.VISIBLE
            } else {
                findViewById<CommonItemView>(ResourceIds.commonSwitchItem).visibility =
                    View.GONE
            }
        } else {
            val newMessagePush: Boolean = !open
            val newSeparation: Boolean =
                if (device?.cloudDevice?.supportAlarmSeparation() == true) altSwitchOn else !open
            val newEsf: Boolean = esfOn
            val newEsfSelected: Boolean =
                if (device?.cloudDevice?.supportAlarmSeparation() == true) esfSelected else !esfOn
            requestSetNewMsgReceiveState(
                newMessagePush,
                newSeparation,
                newEsf,
                newEsfSelected,
                false,
                this.pushTime
            ) { success: Boolean, alarmSwitchState: Boolean, separationSwitchState: Boolean, alarmEsfOnState: Boolean, alarmEsfSelectedState: Boolean ->
                if (success) {
                    findViewById<CommonItemView>(ResourceIds.messagePushItem).showSwitch(
                        true,
                        alarmSwitchState
                    )
                    separationOn = alarmSwitchState
                    this@MessageReceiveSettingActivity.altSwitchOn = separationSwitchState
                    updateSelectionViews()
                } else {
                    findViewById<CommonItemView>(ResourceIds.messagePushItem).showSwitch(
                        true,
                        open
                    )
                }
            }
            if (device?.cloudDevice?.deviceType == 12) {
                findViewById<CommonItemView>(ResourceIds.commonSwitchItem).visibility =
                    View.VISIBLE
            } else {
                findViewById<CommonItemView>(ResourceIds.commonSwitchItem).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Both states are reloaded only when the subscribe page returns RESULT_OK with the refresh
     * extra set to true. Any other result leaves the screen unchanged.
     */
    private fun onAlarmResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            TraceLogger.instance.debug("479207", result.data?.extras.toString())
            if (result.data?.getBooleanExtra("activity_result_message_page_refresh", false) == true) {
                loadMessagePushState()
                loadDeviceOfflineState()
            }
        }
    }

    /**
     * Adds the device, its serial number ("" when there is none) and the channel string to the
     * five flags, then hands the view model's five results to callback. A null callback drops
     * them.
     */
    private fun requestSetNewMsgReceiveState(
        newEmailSetting: Boolean, newSeparation: Boolean,
        newEsfOn: Boolean, newEsfSelected: Boolean, isCloseOtherSwitch: Boolean, pushTime: String?,
        callback: ((Boolean, Boolean, Boolean, Boolean, Boolean) -> kotlin.Unit)?
    ) {
        mMessagePushViewModel.setNewMsgReceiveState(
            device,
            newEmailSetting,
            newSeparation,
            newEsfOn,
            newEsfSelected,
            device?.cloudDevice?.sn ?: "",
            channelNum.toString() + "",
            isCloseOtherSwitch,
            pushTime
        ) { success: Boolean, alarmSwitchState: Boolean, separationSwitchState: Boolean, alarmEsfOnState: Boolean, alarmEsfSelectedState: Boolean ->
            callback?.invoke(
                success,
                alarmSwitchState,
                separationSwitchState,
                alarmEsfOnState,
                alarmEsfSelectedState
            )
        }
    }

    /**
     * Same request shape as requestSetNewMsgReceiveState, but only the success flag is reported
     * back.
     */
    private fun requestSetNewMsgReceiveStateEsfOnly(
        newEmailSetting: Boolean, newSeparation: Boolean,
        newEsfOn: Boolean, newEsfSelected: Boolean, isCloseOtherSwitch: Boolean, pushTime: String?,
        callback: ((Boolean) -> kotlin.Unit)?
    ) {
        mMessagePushViewModel.setNewMsgReceiveStateEsfOnly(
            device,
            newEmailSetting,
            newSeparation,
            newEsfOn,
            newEsfSelected,
            device?.cloudDevice?.sn ?: "",
            channelNum.toString() + "",
            isCloseOtherSwitch,
            pushTime
        ) { success: Boolean ->
            callback?.invoke(success)
        }
    }

    override fun onClick(v: View?) {
        // A null view maps to -1, which matches none of the branches below.
        val viewId: Int = v?.id ?: -1
        if (viewId == ResourceIds.backButton) {
            this.onBackPressed()
        } else if (viewId == ResourceIds.defaultModeItem || viewId == ResourceIds.separateModeItem) {
            // true when the default mode row was tapped. The two rows' selection is updated at
            // once, before the server replies.
            val isSeparation: Boolean = viewId == ResourceIds.defaultModeItem
            findViewById<CommonItemView>(ResourceIds.defaultModeItem).showSelect(isSeparation)
            findViewById<CommonItemView>(ResourceIds.separateModeItem).showSelect(!isSeparation)
            val newSeparation: Boolean
            val newEsfSelected: Boolean
            // Channel devices change only the esf selection, which becomes true when the separate
            // row is tapped. Others change only the separation flag. For example, tapping the
            // separate row on a non-channel device gives isSeparation false and newSeparation
            // true.
            if (isChannelDevice) {
                newSeparation = altSwitchOn
                newEsfSelected = !isSeparation
            } else {
                newSeparation = !isSeparation
                newEsfSelected = esfSelected
            }
            // isCloseOtherSwitch is true here. A failure shows the push row's error view, and the
            // optimistic row selection stays as it is.
            requestSetNewMsgReceiveState(
                separationOn,
                newSeparation,
                esfOn,
                newEsfSelected,
                true,
                pushTime
            ) { success: Boolean, alarmSwitchState: Boolean, separationSwitchState: Boolean, alarmEsfOnState: Boolean, alarmEsfSelectedState: Boolean ->
                if (success) {
                    if (isChannelDevice) {
                        findViewById<CommonItemView>(ResourceIds.messagePushItem).showSwitch(
                            true,
                            alarmEsfOnState
                        )
                        esfOn = alarmEsfOnState
                        esfSelected = alarmEsfSelectedState
                    } else {
                        findViewById<CommonItemView>(ResourceIds.messagePushItem).showSwitch(
                            true,
                            alarmSwitchState
                        )
                        separationOn = alarmSwitchState
                        altSwitchOn = separationSwitchState
                    }
                    updateSelectionViews()
                } else {
                    findViewById<CommonItemView>(ResourceIds.messagePushItem).showErrorView(true)
                }
            }
        } else if (viewId == ResourceIds.alarmSubscribeItem) {
            if (AbilityUtils.supportsAlarmSubscribe(device?.cloudDevice?.ability)) {
                val launcher = alarmSubscribeLauncher
                if (launcher != null) {
                    // Looks up the router-side device entity whose deviceId equals the cloud
                    // serial number. If none matches, no page is opened.
                    var device: com.ralrevel.bean.DeviceEntity? = null
                    val allDevices = RouterProviders.instance.deviceService().allDevices
                    for (item in allDevices) {
                        if (item.deviceId == this.device?.cloudDevice?.sn) {
                            device = item
                            break
                        }
                    }
                    if (device != null) {
                        // Passing the launcher means the subscribe page's result comes back
                        // through onAlarmResult.
                        RouterProviders.factory.getH5Provider()
                            .launchH5SubscribeAlarmPage(
                                this,
                                channelNum.toString() + "",
                                device,
                                launcher
                            )
                    }
                }
            }
        } else if (viewId == ResourceIds.pushTimeItem) {
            // The dialog starts from the parsed current push time. Only its second callback, the
            // selection, does any work.
            val current = PushTimeHelper.parsePushTime(this.pushTime)
            PushTimeHelper.showPushTimeDialog(
                this,
                getString(StringRes2.pushTimeTitle),
                current,
                {},
                { selected ->
                    val pushTime: String = PushTimeHelper.toTimeString(selected)
                    // Sends every stored flag unchanged along with the new time. The local
                    // pushTime shadows the field, so the field is written only after success, and
                    // a failure leaves it unchanged and shows a toast.
                    requestSetNewMsgReceiveState(
                        separationOn,
                        altSwitchOn,
                        esfOn,
                        esfSelected,
                        true,
                        pushTime
                    ) { success: Boolean, _: Boolean, _: Boolean, _: Boolean, _: Boolean ->
                        if (success) {
                            this@MessageReceiveSettingActivity.pushTime = pushTime
                            // Redraws the push time row with the newly saved value.
                            updateInfoRow()
                        } else {
                            showToast(StringRes2.setPushTimeFailed)
                        }
                    }
                })
        }
    }
}
