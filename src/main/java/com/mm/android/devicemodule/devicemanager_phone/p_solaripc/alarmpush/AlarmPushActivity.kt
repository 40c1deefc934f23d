/*
 * Shows and edits the push settings of one device or device channel: the message push switch, the
 * offline push switch, the merged versus separate alarm push choice, the push time row and the
 * entry to the alarm-type page. onCreate reads alarm_id, device and channelNum from the intent,
 * then loads remote states through MessagePushViewModel and DeviceFunctionCombineViewModel. Their
 * callbacks store the values in the activity's fields and call refreshSelectionUi, which works out
 * row visibility and selection from those fields. Every change request sends the full set of
 * stored flags plus the push time, and the shared switch callbacks write the server's answer back
 * into the fields. The event report config is loaded, may be replaced by the result of the
 * alarm-type page, and is returned to the caller on back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush

import app.face.AlarmSubscribeManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.widget.PushTimeHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.db.showEsf
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import com.fendarel.RouterProviders
import com.galtedex.core.utils.AbilityUtils
import logger.TraceLogger
import resources.Colors
import resources.Drawables
import resources.Layouts
import resources.Strings
import resources.ViewIds
import app.ext.stringOf

class AlarmPushActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: AlarmPushViewModel
    /**
     * Obtained from the same ViewModelProvider owner and class as deviceFunctionCombineViewModel,
     * so both fields hold the same instance; only the other field is used in this class.
     */
    private lateinit var functionCombineViewModel: DeviceFunctionCombineViewModel
    private lateinit var messagePushViewModel: MessagePushViewModel
    private var device: Device? = null
    private lateinit var deviceFunctionCombineViewModel: DeviceFunctionCombineViewModel
    private var eventReportConfig: DeviceEventReportConfig? = null
    /**
     * -1 means the general push screen with the message and offline switches; any other value
     * hides those rows and only picks the title in initView.
     */
    private var alarmId = -1
    /**
     * Filled from getNewMsgReceiveState. alarmEnabled and separationEnabled drive the plain path,
     * while esfEnabled and separationOn drive the path used when isNvrCasIpc is true; all four are
     * sent back with every change request.
     */
    private var alarmEnabled = false
    /**
     * Set from the offline push state; refreshSelectionUi does not read it.
     */
    private var deviceOnline = false
    private var separationEnabled = false
    private var esfEnabled = false
    private var separationOn = false
    /**
     * True only for a cloud device of deviceType 3 opened with a channel; set in initData before
     * the first state load.
     */
    private var isNvrCasIpc = false
    /**
     * -1 when no channel was passed; it is then sent to the view models as the string "-1".
     */
    private var channelNum = -1
    /**
     * Empty until loaded; a null push time from the server is stored as empty.
     */
    private var pushTimeStr = ""

    /**
     * Used when isNvrCasIpc is true: it reads the fourth and fifth values of the set-state result
     * (the ESF flag and its separation) and ignores the plain alarm values. On failure the message
     * row shows its error view and no field changes.
     */
    private val nvrSwitchCallback: (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit =
        { success, _, _, esf, separation ->
            if (success) {
                messagePushItem.showSwitch(true, esf)
                esfEnabled = esf
                separationOn = separation
                refreshSelectionUi()
            } else {
                messagePushItem.showErrorView(true)
            }
        }

    /**
     * Used on the plain path: it reads the second and third values (the alarm flag and its
     * separation) and leaves esfEnabled and separationOn as they were.
     */
    private val plainSwitchCallback: (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit =
        { success, enabled, separation, _, _ ->
            if (success) {
                messagePushItem.showSwitch(true, enabled)
                alarmEnabled = enabled
                separationEnabled = separation
                refreshSelectionUi()
            } else {
                messagePushItem.showErrorView(true)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any of the findViewById getters below are used.
        setContentView(Layouts.activityAlarmPush);
        viewModel = ViewModelProvider(this).get(AlarmPushViewModel::class.java)
        functionCombineViewModel = ViewModelProvider(this).get(DeviceFunctionCombineViewModel::class.java)
        messagePushViewModel = ViewModelProvider(this).get(MessagePushViewModel::class.java)
        deviceFunctionCombineViewModel = ViewModelProvider(this).get(DeviceFunctionCombineViewModel::class.java)
        alarmId = intent.getIntExtra("alarm_id", -1)
        device = intent.getSerializableExtra("device") as Device?
        channelNum = intent.getIntExtra("channelNum", -1)
        observeViewModels()
        initView()
        // When the device shows ESF, the config is loaded later, after the ESF-only request that
        // getMessagePushState sends; otherwise, or with no device, it is loaded at once.
        if (device == null || (device?.showEsf() == false)) {
            getAlarmPush()
        }
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    // Re-sends the stored push settings through the ESF-only request.
    private fun fakeSwitchRequest(
        enable: Boolean,
        requestResult: (result: Boolean) -> Unit
    ) {
        // requestEsfSwitch passes the inverse of the fetched flag, so !enable restores it: with
        // esf true, enable arrives false and esfEnable is sent as true. Without separation
        // support, this path sends !alarmEnabled and !enable as the separations, while the plain
        // path sends alarmEnabled and !esfEnabled. manualChange is always false here.
        if (isNvrCasIpc) {
            requestSetNewMsgReceiveStateEsfOnly(
                alarmEnabled, if (device?.cloudDevice?.supportAlarmSeparation() == true) separationEnabled else !alarmEnabled,
                !enable, if (device?.cloudDevice?.supportAlarmSeparation() == true) separationOn else !enable,
                false,
                pushTimeStr
            ) {
                // The result is passed on whether or not the request succeeded.
                requestResult.invoke(it)
                TraceLogger.instance.debug("479207","restesf--isNvrCasIpc-success")
            }
        }
        else {
            // The plain path ignores enable and sends only the stored fields.
            requestSetNewMsgReceiveStateEsfOnly(
                alarmEnabled, if (device?.cloudDevice?.supportAlarmSeparation() == true) separationEnabled else alarmEnabled,
                esfEnabled, if (device?.cloudDevice?.supportAlarmSeparation() == true) separationOn else !esfEnabled,
                false,
                pushTimeStr
            ) {
                requestResult.invoke(it)
                TraceLogger.instance.debug("479207","restesf--isNotNvrCasIpc-success")
            }
        }
    }

    /**
     * Shows a spinner on the alarm push row while the event report config for this device and
     * channel loads. It then stores the config for the alarm-type page and onBackPressed and shows
     * the row's arrow.
     */
    private fun getAlarmPush() {
        alarmPushItem.showLoading(true)
        deviceFunctionCombineViewModel.getEventReportConfig(device, channelNum) { config ->
            eventReportConfig = config
            alarmPushItem.showRightArrow(true)
            alarmPushItem.showLoading(false)
        }
    }

    /**
     * Loads the offline push switch for the device and channel; on failure the row shows its error
     * view, whose click calls this again.
     */
    private fun getDeviceOfflineState() {
        offlinePushItem.showLoading(true)
        messagePushViewModel.getDeviceOfflineState(device?.cloudDevice, channelNum.toString(),  { success, enable ->
            if (success) {
                deviceOnline = enable
                refreshSelectionUi()
                offlinePushItem.showSwitch(true, enable)
            } else {
                offlinePushItem.showErrorView(true)
            }
        })
    }

    /**
     * Loads the message push state, copies all five results into the fields and shows the switch
     * from the ESF flag on the NVR path or from the alarm flag otherwise. For devices that show
     * ESF it then re-sends the settings through requestEsfSwitch, and only after that loads the
     * alarm push config. A failure shows the error view, whose click calls this again.
     */
    private fun getMessagePushState() {
        messagePushItem.showLoading(true)
        // Shared-device status comes from the singleton subscribe manager, not from the device
        // object.
        val isShared = AlarmSubscribeManager.getInstance().isSharedDevice
        val sn = device?.cloudDevice?.sn
        messagePushViewModel.getNewMsgReceiveState(isShared, device, sn, channelNum.toString(),{ success, enable, separation, esf, separationEnable, pushTime ->
            if (success) {
                alarmEnabled = enable
                separationEnabled = separation
                esfEnabled = esf
                separationOn = separationEnable
                pushTimeStr = pushTime ?: ""
                if (isNvrCasIpc) {
                    messagePushItem.showSwitch(true, esf)
                } else {
                    messagePushItem.showSwitch(true, enable)
                }
                refreshSelectionUi()
                if (device?.showEsf() == true) {
                    requestEsfSwitch(if (isNvrCasIpc) esf else enable) {
                        getAlarmPush()
                    }
                }
            } else {
                messagePushItem.showErrorView(true)
            }
        })
    }

    /**
     * flag is the switch state passed by the click listener, and the new state sent is its
     * inverse. With flag true, the NVR path sends esfEnable false and the plain path sends
     * alarmEnable false, with the other stored flags unchanged. Without separation support, the
     * matching separation value is derived from the new state instead of taken from the stored
     * field.
     */
    private fun handleSwitchClick(enable: Boolean) {
        messagePushItem.showLoading(true)
        if (isNvrCasIpc) {
            requestSetNewMsgReceiveState(
                alarmEnabled, if (device?.cloudDevice?.supportAlarmSeparation() == true) separationEnabled else !alarmEnabled,
                !enable, if (device?.cloudDevice?.supportAlarmSeparation() == true) separationOn else !enable,
                false,
                pushTimeStr,
                nvrSwitchCallback
            )
        } else {
            requestSetNewMsgReceiveState(
                !enable, if (device?.cloudDevice?.supportAlarmSeparation() == true) separationEnabled else !enable,
                esfEnabled, if (device?.cloudDevice?.supportAlarmSeparation() == true) separationOn else !esfEnabled,
                false,
                pushTimeStr,
                plainSwitchCallback
            )
        }
    }

    /**
     * Sends the complete push state in one call; callers change only the values they mean to
     * change and pass the stored fields for the rest. manualChange is true for user row choices
     * and the push time, and false for switch toggles.
     */
    private fun requestSetNewMsgReceiveState(
        alarmEnable: Boolean,
        alarmSeparation: Boolean,
        esfEnable: Boolean,
        esfSeparation: Boolean,
        manualChange: Boolean,
        time: String,
        callback: ((Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit)?
    ) {
        // Without a cloud device an empty serial is sent; channelNum is sent in its string form.
        val sn = device?.cloudDevice?.sn ?: ""
        messagePushViewModel.setNewMsgReceiveState(
            device,
            alarmEnable,
            alarmSeparation,
            esfEnable,
            esfSeparation,
            sn,
            channelNum.toString(),
            manualChange,
            time
        ) { success, enable, separation, esf, separationEnable ->
            callback?.invoke(success, enable, separation, esf, separationEnable)
        }
    }

    /**
     * Takes the same arguments as requestSetNewMsgReceiveState but goes through the ESF-only view
     * model call, whose callback reports only success.
     */
    private fun requestSetNewMsgReceiveStateEsfOnly(
        alarmEnable: Boolean,
        alarmSeparation: Boolean,
        esfEnable: Boolean,
        esfSeparation: Boolean,
        manualChange: Boolean,
        time: String,
        callbackRequest: ((Boolean) -> Unit)?
    ) {
        val sn = device?.cloudDevice?.sn ?: ""
        messagePushViewModel.setNewMsgReceiveStateEsfOnly(
            device,
            alarmEnable,
            alarmSeparation,
            esfEnable,
            esfSeparation,
            sn,
            channelNum.toString(),
            manualChange,
            time
        ) { result ->
            callbackRequest?.invoke(result)
        }
    }

    /**
     * Inverts enable before handing it to fakeSwitchRequest, which inverts it again on the NVR
     * path, so the fetched value is the one sent.
     */
    private fun requestEsfSwitch(enable: Boolean, function: (Boolean) -> Unit) {
        TraceLogger.instance.debug("479207","restesf")
        fakeSwitchRequest(
            !enable,
            function
        )
    }

    /**
     * Shows the push time row only for devices that are not an NVR or VTH channel and whose
     * governing switch is open: the separate row's switch when that row is visible, otherwise the
     * message push switch. Example: on a plain device with the separate row gone and the message
     * switch open, the row is shown with pushTimeStr formatted. Without a device or cloud device
     * it returns and leaves the row as it was.
     */
    private fun updatePushTimeRow() {
        val live = device ?: return
        val cloudDevice = live.cloudDevice ?: return
        // An NVR or VTH device counts as a channel only when a channel number was passed.
        val isNvrOrVthChannel = (cloudDevice.isNVRDevice || cloudDevice.isVTHDevice) && channelNum != -1
        if (!isNvrOrVthChannel && (if (separatePushItem.visibility == View.VISIBLE) separatePushItem.switchOpen else messagePushItem.switchOpen)) {
            pushTimeItem.visibility = View.VISIBLE
            pushTimeItem.showRightContent(PushTimeHelper.formatPushTimeStr(pushTimeStr))
        } else {
            pushTimeItem.visibility = View.GONE
        }
    }

    /**
     * Both view models drive the same progress dialog, so a false from either one hides it even
     * while the other is still loading.
     */
    private fun observeViewModels() {
        viewModel.showLoading.observe(this) { show ->
            if (show) showProgressDialog(Strings.loading, false)
            else hideProgressDialogFragment()
        }

        viewModel.toastTip.observe(this) { showToast(it) }

        messagePushViewModel.showLoading.observe(this) { show ->
            if (show) showProgressDialog(Strings.loading, false)
            else hideProgressDialogFragment()
        }
        messagePushViewModel.toastTipStr.observe(this) {
            showToast(it)
        }
    }

    /**
     * Works out selection and visibility from the fields: the NVR path reads separationOn and
     * esfEnabled, and the plain path reads separationEnabled and alarmEnabled. Merged is selected
     * when the separation flag is false and separate when it is true. The merged and separate rows
     * show only when the enable flag is on and the cloud device supports alarm separation; the
     * alarm push row needs only the enable flag.
     */
    private fun refreshSelectionUi() {
        if (isNvrCasIpc) {
            if (!separationOn) {
                mergedPushItem.showSelect(true)
                separatePushItem.showSelect(false)
            } else {
                mergedPushItem.showSelect(false)
                separatePushItem.showSelect(true)
            }
            separatePushItem.visibility = if (esfEnabled && device?.cloudDevice?.supportAlarmSeparation() == true) View.VISIBLE else View.GONE
            mergedPushItem.visibility = if (esfEnabled && device?.cloudDevice?.supportAlarmSeparation() == true) View.VISIBLE else View.GONE
            alarmPushItem.visibility = if (esfEnabled) View.VISIBLE else View.GONE
        }
        else {
            if (!separationEnabled) {
                mergedPushItem.showSelect(true)
                separatePushItem.showSelect(false)
            } else {
                mergedPushItem.showSelect(false)
                separatePushItem.showSelect(true)
            }
            separatePushItem.visibility = if (alarmEnabled && device?.cloudDevice?.supportAlarmSeparation() == true) View.VISIBLE else View.GONE
            mergedPushItem.visibility = if (alarmEnabled && device?.cloudDevice?.supportAlarmSeparation() == true) View.VISIBLE else View.GONE
            alarmPushItem.visibility = if (alarmEnabled) View.VISIBLE else View.GONE
            // Only the plain path recomputes the push time row.
            updatePushTimeRow()
        }
    }

    /**
     * Registered in initData during onCreate, which registerForActivityResult requires before the
     * activity starts; used to open the H5 subscribe page.
     */
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>

    /**
     * Each getter calls findViewById on every access; none caches the view.
     */
    private val offlinePushItem: CommonItemView
        get() = findViewById(ViewIds.offlinePushItem)
    private val titleCenter: TextView
        get() = findViewById(ViewIds.titleCenter)
    private val titleLeft: ImageView
        get() = findViewById(ViewIds.titleLeft)
    private val titleRight: ImageView
        get() = findViewById(ViewIds.titleRight)
    private val titleRightText: TextView
        get() = findViewById(ViewIds.titleRightText)
    private val messagePushItem: CommonItemView
        get() = findViewById(ViewIds.messagePushItem)
    private val mergedPushItem: CommonItemView
        get() = findViewById(ViewIds.mergedPushItem)
    private val separatePushItem: CommonItemView
        get() = findViewById(ViewIds.separatePushItem)
    private val alarmPushItem: CommonItemView
        get() = findViewById(ViewIds.alarmPushItem)
    private val pushTimeItem: CommonItemView
        get() = findViewById(ViewIds.pushTimeItem)

    private fun initData() {
        // On an OK result carrying the refresh extra, a general screen (alarmId -1) reloads both
        // switch states and shows its rows; any other screen keeps them hidden.
        requestDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == RESULT_OK) {
                TraceLogger.instance.debug("479207","${result.data?.extras}")
                if (result.data?.getBooleanExtra(
                        "activity_result_message_page_refresh",
                        false
                    ) == true
                ) {
                    if (alarmId == -1) {
                        getMessagePushState()
                        getDeviceOfflineState()
                        messagePushItem.visibility = View.VISIBLE
                        offlinePushItem.visibility = View.VISIBLE
                        alarmPushItem.visibility = View.VISIBLE
                    } else {
                        messagePushItem.visibility = View.GONE
                        offlinePushItem.visibility = View.GONE
                        alarmPushItem.visibility = View.GONE
                    }
                }
            }
        }
        // Must be set before getMessagePushState and refreshSelectionUi run, since both branch on
        // it.
        isNvrCasIpc = device?.cloudDevice?.deviceType == 3 && channelNum != -1
        if (alarmId == -1) {
            getMessagePushState()
            getDeviceOfflineState()
            messagePushItem.visibility = View.VISIBLE
            offlinePushItem.visibility = View.VISIBLE
        } else {
            messagePushItem.visibility = View.GONE
            offlinePushItem.visibility = View.GONE
            alarmPushItem.visibility = View.GONE
        }
        // Uses the same test as isNvrCasIpc to give a channel its own offline push title.
        if (device?.cloudDevice?.deviceType == 3 && channelNum != -1) {
            offlinePushItem.showTitle(Strings.channelOfflinePushTitle.stringOf())
        }
        messagePushItem.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                getMessagePushState()
            }

            override fun onSwitchClick(flag: Boolean) {
                // The confirm dialog appears only when flag is true and the device has either
                // alarm-subscribe ability. Cancel sends nothing, and the dialog cannot be
                // dismissed without a choice.
                if (flag && (AbilityUtils.supportAlarmSubscribe(device?.cloudDevice?.ability) || AbilityUtils.supportH5AlarmSubscribe(device?.cloudDevice?.ability))) {
                    val builder = CommonAlertDialog.Builder(this@AlarmPushActivity)
                        .setMessageTitle(resources.getString(Strings.closePushDialogTitle))
                        .setMessage(Strings.closePushDialogMessage)
                        .setPositiveBtnTextColor(resources.getColor(Colors.dialogButton))
                        .setPositiveButton(
                            Strings.confirm
                        ) { dialog, _ ->
                            handleSwitchClick(flag)
                            dialog.dismiss()
                        }.setNegativeBtnTextColor(resources.getColor(Colors.dialogButton))
                        .setNegativeButton(Strings.cancel, null)
                        .setCancelable(false)
                    builder.showTitle(true)
                    builder.show()
                } else {
                    handleSwitchClick(flag)
                }
            }
        })
        offlinePushItem.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                getDeviceOfflineState()
            }

            // Sends the inverse of isOpen. On failure the switch is redrawn with isOpen, the state
            // before the click, instead of showing the error view.
            override fun onSwitchClick(isOpen: Boolean) {
                offlinePushItem.showLoading(true)
                messagePushViewModel.setDeviceOfflineState(
                    device?.cloudDevice,
                    channelNum.toString(),
                    !isOpen
                ) { success, enable ->
                    if (success) {
                        deviceOnline = enable
                        refreshSelectionUi()
                        offlinePushItem.showSwitch(true, enable)
                    } else {
                        offlinePushItem.showSwitch(true, isOpen)
                    }
                }
            }
        })
    }

    /**
     * Wires the title bar and the clickable rows to onClick; the merged, separate, alarm push and
     * push time rows all route there.
     */
    private fun initView() {
        titleLeft.setBackgroundResource(Drawables.backIcon)
        titleLeft.setOnClickListener(this)
        titleRight.visibility = View.INVISIBLE
        titleRightText.run {
            text = resources.getString(Strings.titleRightLabel)
            visibility = View.GONE
        }
        mergedPushItem.setOnClickListener(this)
        separatePushItem.setOnClickListener(this)
        alarmPushItem.setOnClickListener(this)
        pushTimeItem.setOnClickListener(this)

        // Only alarmId -1, 1, 34, 47, 48 and 49 set a title; other values keep the layout's title.
        when (alarmId) {
            -1 -> titleCenter.text = resources.getString(Strings.alarmPushTitle)
            1 -> titleCenter.text = resources.getString(Strings.alarmType1Title)
            34 -> titleCenter.text = resources.getString(Strings.alarmType34Title)
            47 -> titleCenter.text = resources.getString(Strings.alarmType47Title)
            48 -> titleCenter.text = resources.getString(Strings.alarmType48Title)
            49 -> titleCenter.text = resources.getString(Strings.alarmType49Title)
        }
    }

    /**
     * Takes the config back from the alarm-type page, which was started with the same request code
     * 11111111; results without the extra keep the current config.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 11111111 && data?.hasExtra("alarm_push_data") == true) {
            eventReportConfig = data.getSerializableExtra("alarm_push_data") as DeviceEventReportConfig?
        }
    }

    /**
     * Always returns RESULT_OK with the current event report config, which may be null, so the
     * caller receives any changes made on the alarm-type page.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("alarm_push_data", eventReportConfig)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Handles row clicks; a null view maps to -1 and matches nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id ?: -1) {
            ViewIds.titleLeft -> onBackPressed()
            ViewIds.mergedPushItem -> {
                // The selection is shown before the request; the path's callback then redraws it
                // from the server's answer, or shows the error view on failure.
                mergedPushItem.showSelect(true)
                separatePushItem.showSelect(false)
                // Merged means sending false for the separation of the active path: esfSeparation
                // on the NVR path and alarmSeparation on the plain path. The other values are the
                // stored ones, and manualChange is true.
                if (isNvrCasIpc) {
                    requestSetNewMsgReceiveState(
                        alarmEnabled,
                        separationEnabled,
                        esfEnabled,
                        false,
                        true,
                        pushTimeStr,
                        nvrSwitchCallback
                    )
                } else {
                    requestSetNewMsgReceiveState(
                        alarmEnabled,
                        false,
                        esfEnabled,
                        separationOn,
                        true,
                        pushTimeStr,
                        plainSwitchCallback
                    )
                }
            }
            ViewIds.separatePushItem -> {
                mergedPushItem.showSelect(false)
                separatePushItem.showSelect(true)
                // Mirrors the merged case, with true as the active separation value.
                if (isNvrCasIpc) {
                    requestSetNewMsgReceiveState(
                        alarmEnabled,
                        separationEnabled,
                        esfEnabled,
                        true,
                        true,
                        pushTimeStr,
                        nvrSwitchCallback
                    )
                } else {
                    requestSetNewMsgReceiveState(
                        alarmEnabled,
                        true,
                        esfEnabled,
                        separationOn,
                        true,
                        pushTimeStr,
                        plainSwitchCallback
                    )
                }
            }

            ViewIds.alarmPushItem -> {
                // Devices with H5 subscribe ability open the web page only if the device list
                // holds an entry whose deviceId equals the serial; otherwise the click does
                // nothing. Other devices open AlarmPush1LevelActivity with the current config,
                // which is read back in onActivityResult.
                if (AbilityUtils.supportH5AlarmSubscribe(device?.cloudDevice?.ability)) {
                    val allDevices = RouterProviders.factory.getDeviceProvider().allDevices
                    val dinfo = allDevices.firstOrNull { it.deviceId == device?.cloudDevice?.sn }
                    if (dinfo != null) {
                        RouterProviders.factory.getH5Provider().launchH5SubscribeAlarmPage(this, channelNum.toString(), dinfo, requestDataLauncher)
                    }
                } else {
                    val intent = Intent(this, AlarmPush1LevelActivity::class.java)
                    intent.putExtra("device", device)
                    intent.putExtra("alarm_push_data", eventReportConfig)
                    intent.putExtra("channelNum", channelNum)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(intent, 11111111)
                }
            }
            ViewIds.pushTimeItem -> {
                // The dialog opens at the parsed current time; its first callback is empty, so
                // dismissing it changes nothing.
                val initialTime = PushTimeHelper.parsePushTime(pushTimeStr)
                PushTimeHelper.showPushTimeDialog(
                    this,
                    getString(Strings.pushTimeDialogTitle),
                    initialTime,
                    {},
                    { selectedTime ->
                        val pushTimeStr = PushTimeHelper.toTimeString(selectedTime)
                        // The new time is sent with the stored flags, and the field is overwritten
                        // only after success, so a failed request keeps the old time and row text.
                        // The returned switch values are ignored here.
                        requestSetNewMsgReceiveState(
                            alarmEnabled,
                            separationEnabled,
                            esfEnabled,
                            separationOn,
                            true,
                            pushTimeStr
                        ) { success, _, _, _, _ ->
                            if (success) {
                                this@AlarmPushActivity.pushTimeStr = pushTimeStr
                                updatePushTimeRow()
                            } else {
                                showToast(Strings.setFailed)
                            }
                        }
                    }
                )
            }
        }
    }
}
