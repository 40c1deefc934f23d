/*
 * Runs the add-device flow as one shared state machine. Each transitionTo call stores the new
 * LinkState, tells the state listener, and launches that state's handler on the shared scope.
 * Handlers then call transitionTo again to move on. The add entry points fill a DeviceModel and
 * pass it to the preparatory work. Screens report back through the LinkController and
 * AddDeviceCallback overrides, which lead into the same transitions. The shared state is the
 * model, the current step, the nearby client made when the link screen is created, and the
 * listener from setupParam, which gets one ending before it is cleared; link-step results go to
 * the state listener through sendLinkResult.
 */
package com.ralrevel.add_device.link

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.router.bridge.getAppBridge
import app.router.bridge.getProjectConfig
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.core.BasePopupView
import app.ui.popup.PopupListener
import insets.PopupHelper
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fendarel.DeviceAddExProviders as AddDeviceExRouter
import com.fendarel.FlowEventBus
import com.fendarel.RouterProviders
import com.fendarel.RouterEvent
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.buildDeviceInfo
import com.ralrevel.add_device.data.model.DeviceAddSource
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.ext.isMsgCodeMatch
import com.ralrevel.add_device.ext.isErrorCodeL
import com.ralrevel.add_device.ext.isErrorCodeJOrI
import com.ralrevel.add_device.ext.isErrorCodeK
import com.ralrevel.add_device.ext.toUnbindEntity
import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.add_type.SmbChooseAddTypeActivity
import com.ralrevel.add_device.ui.ap.SmbAutoConnectWifiActivity
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.ui.device_type.SmbAddDeviceTypeListActivity
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideActivity
import com.ralrevel.add_device.ui.guide.SmbBluetoothPermissionActivity
import com.ralrevel.add_device.ui.guide.SmbInputWifiPwdActivity
import com.ralrevel.add_device.ui.guide.SmbLocationPermissionActivity
import com.ralrevel.add_device.ui.link.SmbLinkActivity
import com.ralrevel.add_device.ui.pwd.SmbInputInitializePasswordActivity
import com.ralrevel.add_device.ui.pwd.SmbValidateDevicePasswordActivity
import com.ralrevel.add_device.ui.pwd.SmbValidateDeviceScCodeActivity
import com.ralrevel.add_device.ui.pwd.SmbValidateNvrDevicePwdActivity
import com.ralrevel.add_device.ui.soundwave.SoundWavePrepareActivity
import com.ralrevel.add_device.utils.DeviceLog as AddDeviceLog
import com.ralrevel.add_device.utils.AddDeviceThreadPool
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.AesUtil
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.ralrevel.add_device.utils.toDeviceModelProxy
import com.ralrevel.bean.DeviceEntity
import logging.logTag
import com.ralrevel.inteface.DeviceAddListener
import com.galtedex.core.base.ActivityStack
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.pop.DialogTipPopup
import com.galtedex.core.utils.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import adddevice.cache.DeviceTypeCache
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

/**
 * 设备添加状态机
 */
class DeviceAddStateMachine : LinkController, AddDeviceCallback {

    /**
     * Holds the current step. Only transitionTo writes it. retryLinking and linkingTimeout read it
     * to decide what to redo or report, and setStateListener replays it to a new listener.
     */
    private var state: LinkState = LinkState.IdleState

    @set:JvmName("deviceModelValue") var deviceModel: DeviceModel? = null

    /**
     * setupParam sets this value. It is passed to the repository bind and to the air switch
     * gateway and alarm host add calls. It stays empty until setupParam runs.
     */
    private var storeId: String = ""

    /**
     * onLinkActivityCreated creates this client for the current model. realConfig, linkingTimeout
     * and release use it, and release sets it back to null.
     */
    var nearbyClient: NearbyClient? = null

    /**
     * Volatile because release can run on Dispatchers.IO (see returnToEntry) while the waitOnline
     * loop reads the flag, so the write must be visible across threads. True ends the polling loop
     * at its next check.
     */
    @Volatile
    private var isStop = false

    /**
     * Comes from the needInputWifi flag of selectAddType. When it is true, permissionCheckEnd
     * skips the saved-password lookup and goes to the Wi-Fi input step. setDeviceModel and release
     * reset it to false.
     */
    private var isInitialized = false

    /**
     * Pause before each online check in waitOnline. Example: a device that comes online 4 s into
     * the wait is found on the third check, at about 4.5 s, plus request time.
     */
    private var pollIntervalMs: Long = 1500

    /**
     * Gets every state change, and every result sent through sendLinkResult. setStateListener
     * replays the current state to a newly set listener.
     */
    private var stateListener: LinkListener? = null

    /**
     * Every ending (success, exit, back, hand-off) reads and clears this listener under the
     * machine's lock. Once one ending has fired, the others find null until setupParam stores a
     * new listener.
     */
    private var deviceAddCallback: DeviceAddListener? = null

    /**
     * A weak reference, so the shared machine does not keep a closed screen in memory. The add
     * entry points set it. Readers must handle get() returning null, as openDeviceTypeList and
     * handleDeviceProcess do.
     */
    var activityRef = WeakReference<Activity>(null)

    /**
     * Built around the link screen when it is created. checkOnlineAndConfig uses it to open
     * password screens and suspend until they return. retryLinking and onLinkActivityCreated skip
     * the online check when it is null.
     */
    private var activityResultHelper: CoroutineActivityResultHelper? = null

    companion object {
        /**
         * The shared instance, created lazily on first access. Code that uses it shares one set of
         * fields, so a new flow replaces the previous model and listener.
         */
        val instance: DeviceAddStateMachine by lazy { DeviceAddStateMachine() }

        /**
         * Shared scope. transitionTo handlers, releases and background helpers launch here,
         * outside any single activity's lifecycleScope.
         */
        val scope = CoroutineScopeHolder()
    }

    /**
     * Runs when the link screen is created, and on retry from FailedState. If the model is not
     * already online, both the phone network and a server online check must pass; otherwise the
     * flow moves to FailedState, whose handler starts network configuration. Once online, an empty
     * admin password is first requested through the helper, and this suspends until that screen
     * returns. The flow then moves to ReadyState for soft-AP-only devices, or to BusyState to
     * bind.
     */
    private fun checkOnlineAndConfig(context: Context, helper: CoroutineActivityResultHelper) {
        AddDeviceLog.info(logTag(), "checkOnlineAndConfig")
        scope.launch {
            if (!getCurrentDevice().isOnline()) {
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    AddDeviceLog.info(logTag(), "checkOnlineAndConfig is offLine to config")
                    transitionTo(LinkState.FailedState)
                    return@launch
                }
                // The server check runs only when the phone has a network. An offline phone
                // therefore fails without sending a request.
                if (!isOnLine()) {
                    AddDeviceLog.info(logTag(), "checkOnlineAndConfig is offLine to config")
                    transitionTo(LinkState.FailedState)
                    return@launch
                }
            }
            AddDeviceLog.info(logTag(), "checkOnlineAndConfig is OnLine to bind")
            deviceModel?.onlineState = "online"
            // An empty password means none came from the scan or earlier screens. loadDevPwd
            // stores the entered value on the model before the bind uses it.
            if (deviceModel?.adminPassword?.isEmpty() == true) {
                loadDevPwd(context, helper)
            }
            // For soft-AP-only devices, ReadyState uploads the password instead of binding.
            val nextState = if (isLinkBlocked()) {
                LinkState.ReadyState
            } else {
                LinkState.BusyState
            }
            transitionTo(nextState)
        }
    }

    /**
     * The failure popup's confirm button calls this. It does nothing once the weak activity
     * reference has been cleared.
     */
    private fun openDeviceTypeList() {
        val activity = activityRef.get()
        if (activity != null) {
            SmbAddDeviceTypeListActivity.launch(activity)
        }
    }

    /**
     * Only add types 0, 4 and 5 are checked; the rest pass at once. Missing location permission
     * opens the location screen and returns that screen's result. With location granted, type 4
     * also needs all Bluetooth permissions, and otherwise opens the Bluetooth screen. If the
     * current activity has no result helper, the result is false and the flow waits for another
     * event.
     */
    private suspend fun checkPermission(hookBack: Boolean = false): Boolean {
        AddDeviceLog.info(logTag(), "checkPermission")
        val addType = getDeviceAddType()
        if (addType != 0 && addType != 4 && addType != 5) {
            return true
        }
        val hasLocationPermission = AddDeviceUtil.hasLocationPermissions(getActivity())
        val activity = getActivityOf()
        if (!hasLocationPermission) {
            val helper = activity.getResultHelper()
            if (helper != null) {
                return SmbLocationPermissionActivity.launch(getActivity(), hookBack, helper)
            }
        } else {
            if (addType != 4 || AddDeviceUtil.hasAllBluetoothPermissions(getActivity())) {
                return true
            }
            val helper = activity.getResultHelper()
            if (helper != null) {
                return SmbBluetoothPermissionActivity.launch(getActivity(), hookBack, helper)
            }
        }
        return false
    }

    /**
     * The state and listener update run at once on the caller's thread. The handler runs in a new
     * coroutine on the shared scope, so the caller can return before it starts. A handler that
     * calls transitionTo again starts a fresh coroutine instead of nesting. States not listed,
     * such as IdleState, only update the state and notify the listener.
     */
    fun transitionTo(newState: LinkState) {
        state = newState
        stateListener?.onStateChanged(newState)
        AddDeviceLog.info(logTag(), "transitionTo:" + state.javaClass.name)
        scope.launch {
            when (newState) {
                LinkState.SoftApConnectState -> openAutoConnectWifi()
                LinkState.BusyState -> bindDeviceAndSendResult()
                LinkState.FailedState -> deviceNetConfig()
                LinkState.ChooseAddTypeState -> openChooseAddType()
                LinkState.ConnectedState -> waitOnLine()
                is LinkState.BindResultState -> flowEndWithBindResult(newState.bindSuccess, newState.finishAll)
                LinkState.GuideState -> startGuide()
                LinkState.ReadyState -> offlineConfigSuccess()
                LinkState.PermissionCheckState -> startPermissionCheck()
                LinkState.SearchingState -> handleDeviceProcess()
                LinkState.ValidatePasswordState -> validatePassword()
                LinkState.ActivateSimState -> doActivateSimCard()
                LinkState.InputWifiState -> toInputWifiPassword()
                else -> Unit
            }
        }
    }

    /**
     * This is the ConnectedState handler. It clears isStop and polls until the server reports the
     * device online; if isStop is set during the wait, it returns with no transition. A device
     * that was offline when the wait began, or one that hasDiscovery, gets its unbind info queried
     * again after a 500 ms pause, with one retry. Soft-AP-only devices skip binding and go to
     * ReadyState.
     */
    private suspend fun waitOnLine() {
        isStop = false
        // Read before polling, so the later check uses the model's state from the start of the
        // wait.
        val wasOnline = getCurrentDevice().isOnline()
        if (!waitOnline()) {
            return
        }
        // Set after a successful wait, so any other waitOnline loop still running for this machine
        // stops at its next check.
        isStop = true
        if (isLinkBlocked()) {
            transitionTo(LinkState.ReadyState)
            return
        }
        if (!wasOnline || getCurrentDevice().hasDiscovery()) {
            delay(500)
            try {
                val dto = DeviceAddBizRepository.queryUnBindDeviceAllInfo(getCurrentDevice())
                if (dto != null) {
                    DeviceAddBizRepository.applyUnBindDeviceDto(getCurrentDevice(), dto)
                }
            } catch (e: Exception) {
                AddDeviceLog.warn(logTag(), "waitOnLine queryUnBindDeviceAllInfo e1", e)
                // Error code DC00010103 ends the flow with VendorInvalid. Any other error falls
                // through to one retry. If the retry also fails with some other error, the flow
                // still goes on to bind.
                if (e is BusinessException && "DC00010103" == e.errorCode) {
                    AddResultTrace.instance.record(6, "6003", false, "VendorInvalid " + e.errorCode)
                    sendLinkResult(AddDeviceState.VendorInvalid(deviceModel!!.addType))
                    return
                }
                // 查询失败时再试一次
                try {
                    val dto = DeviceAddBizRepository.queryUnBindDeviceAllInfo(getCurrentDevice())
                    if (dto != null) {
                        DeviceAddBizRepository.applyUnBindDeviceDto(getCurrentDevice(), dto)
                    }
                } catch (e2: Exception) {
                    AddDeviceLog.warn(logTag(), "waitOnLine queryUnBindDeviceAllInfo e2", e2)
                    if (e2 is BusinessException && "DC00010103" == e2.errorCode) {
                        AddResultTrace.instance.record(6, "6003", false, "VendorInvalid " + e2.errorCode)
                        sendLinkResult(AddDeviceState.VendorInvalid(deviceModel!!.addType))
                        return
                    }
                }
            }
        }
        // Reached after a successful query, after no query at all, or after both queries failed
        // with errors other than DC00010103.
        transitionTo(LinkState.BusyState)
    }

    /**
     * Stores the model, which also clears isInitialized. A model that isUnbind is handed to the
     * bound-device page with bindStatus 1 and leaves this flow. Any other model moves to
     * SearchingState.
     */
    fun dealUnBindDevice(model: DeviceModel) {
        AddDeviceLog.info(logTag(), "dealUnBindDevice")
        setDeviceModel(model)
        if (model.isUnbind()) {
            val entity = DeviceEntity(model.deviceSerial)
            entity.bindStatus = 1
            AddDeviceContext.getDeviceAddBridge().goBoundActivity(getActivity(), entity, model.deviceCode)
            return
        }
        transitionTo(LinkState.SearchingState)
    }

    /**
     * Each round waits pollIntervalMs before asking, so even a device that is already online costs
     * one interval. Server errors count as offline. The loop therefore ends only on success or
     * when isStop is set. isStop is checked again after success, so a timeout that lands during
     * the last request still returns false.
     */
    private suspend fun waitOnline(): Boolean {
        AddDeviceLog.info(logTag(), "waitOnline isStop:$isStop")
        while (true) {
            if (isStop) {
                return false
            }
            delay(pollIntervalMs)
            if (isOnLine()) {
                break
            }
        }
        if (isStop) {
            return false
        }
        deviceModel?.onlineState = "online"
        return true
    }

    /**
     * This is the FailedState handler. If the phone has a network and the server already sees the
     * device, configuration is skipped. Otherwise the nearby client configures the device. On
     * success, add type 0 on a soft-AP capable device clears the phone's Wi-Fi state before the
     * move to ConnectedState. A false result from realConfig leaves the state unchanged and sends
     * nothing.
     */
    private suspend fun deviceNetConfig() {
        try {
            if (NetworkUtil.isNetworkAvailable(AddDeviceContext.instance.app) && isOnLine()) {
                transitionTo(LinkState.ConnectedState)
                return
            }
            if (realConfig()) {
                if (getCurrentDevice().addType == 0 && getCurrentDevice().supportsSoftAp()) {
                    SmbWifiHelper.clearWifi(AddDeviceContext.instance.app)
                }
                transitionTo(LinkState.ConnectedState)
            }
        } catch (e: Throwable) {
            // DeviceConfigException codes map to specific results, and codes with no mapping send
            // nothing. Any other throwable sends ConfigFailed.
            if (e is DeviceConfigException) {
                val result = handleDeviceConfigException(e)
                if (result != null) {
                    sendLinkResult(result)
                }
            } else {
                sendLinkResult(AddDeviceState.ConfigFailed(deviceModel!!.addType))
            }
        }
    }

    private fun openWifiPasswordPage() {
        SmbInputWifiPwdActivity.start(getActivity())
    }

    /**
     * This is the ActivateSimState handler. retryLinking re-enters it while the state is still
     * ActivateSimState, so a failed activation can be tried again.
     */
    private suspend fun doActivateSimCard() {
        val result = if (activateSimCard()) {
            AddDeviceState.BindSuccess(deviceModel!!.addType)
        } else {
            AddDeviceState.SimActivateFailed(deviceModel!!.addType)
        }
        sendLinkResult(result)
    }

    /**
     * Finishes the add screens, then releases the nearby client and resets the link flags. It runs
     * on the shared scope, so it can return before the screens close.
     */
    private fun finishAllAddActivities() {
        scope.launch {
            for (activity in AddDeviceContext.instance.getActivities()) {
                activity.finish()
            }
            release()
        }
    }

    /**
     * Hands the flow to another add module. The listener is told once and cleared under the lock,
     * then the add screens are closed.
     */
    private fun toOtherBindModule(module: Any) {
        synchronized(this) {
            deviceAddCallback?.onToOtherBindModule(module)
            deviceAddCallback = null
        }
        finishAllAddActivities()
    }

    /**
     * This is the BindResultState handler and the one place that sends onSuccess. On success in a
     * Dmss app, a device that is not soft-AP-only is subscribed on IO without waiting. On failure
     * the listener gets onExit. closeAll also clears the bridge session and closes the add
     * screens.
     */
    private fun flowEndWithBindResult(success: Boolean, closeAll: Boolean) {
        synchronized(this) {
            if (success) {
                if (AddDeviceContext.isDmss() && !isLinkBlocked()) {
                    scope.launch(Dispatchers.IO) {
                        DeviceAddBizRepository.dmssSubscribe(getCurrentDevice())
                    }
                }
                // If the model has no entity, no success callback is sent, but the listener is
                // still cleared below.
                deviceModel?.deviceEntity?.let { deviceAddCallback?.onSuccess(it, AddResultTrace.instance.getResult(deviceModel)) }
            } else {
                deviceAddCallback?.onExit(AddResultTrace.instance.getResult(deviceModel))
            }
            deviceAddCallback = null
        }
        if (closeAll) {
            AddDeviceContext.getDeviceAddBridge().clearSession()
            finishAllAddActivities()
        }
    }

    /**
     * Prefers the add module's top activity, and falls back to the app-wide activity stack when
     * there is none.
     */
    fun getActivity(): Activity {
        return AddDeviceContext.instance.topActivity
            ?: ActivityStack.getInstance().topActivity
    }

    /**
     * Throws when the add module has no current activity. Callers use it for loading indicators
     * and for the result helper.
     */
    private fun getActivityOf(): AddBaseActivity<*> {
        return AddDeviceContext.instance.currentActivity!!
    }

    /**
     * Suspends until getCurrentWifiInfo calls back. The callback must be invoked exactly once,
     * because a second resume on the continuation throws.
     */
    private suspend fun getCurrentWifiSsid(): String? = suspendCancellableCoroutine { continuation ->
        SmbWifiHelper.getCurrentWifiInfo(SsidCallback(continuation))
    }

    /**
     * An online device goes straight to password validation and is traced with link type 0. An
     * offline device that came from Wi-Fi config starts at the Wi-Fi step. With exactly one config
     * mode, the guide starts for that mode; with more than one, the user chooses.
     */
    private fun startAddFlow() {
        val model = getCurrentDevice()
        if (model.isOnline()) {
            AddResultTrace.instance.setLinkType(0)
            transitionTo(LinkState.ValidatePasswordState)
            return
        }
        if (model.addSource == DeviceAddSource.fromWifiConfig()) {
            permissionCheckEnd()
        } else if (model.buildConfigModeList().size == 1) {
            preStartGuide(deviceModel!!.getConfigModeType())
        } else {
            transitionTo(LinkState.ChooseAddTypeState)
        }
    }

    /**
     * A password screen opens only when the device is online, is add type 1, or is an sc code
     * device, and also has an empty password and an add type other than 4. Example: an online NVR
     * with no sc code, add type 2 and an empty password opens the NVR password screen. Add type 1
     * or an sc code device opens the sc code screen. Every other case goes to the permission
     * recheck and then the link.
     */
    private fun validatePassword() {
        if (getCurrentDevice().isOnline() || getCurrentDevice().addType == 1 || getCurrentDevice().isScCode()) {
            if (deviceModel!!.adminPassword.isEmpty() && getCurrentDevice().addType != 4) {
                val model = deviceModel!!
                if (!model.isScCode() && getCurrentDevice().addType != 1) {
                    if (model.isNvr()) {
                        SmbValidateNvrDevicePwdActivity.startWithType1(getActivity())
                        return
                    }
                    SmbValidateDevicePasswordActivity.startVerify(getActivity())
                    return
                }
                SmbValidateDeviceScCodeActivity.launch(getActivity())
                return
            }
        }
        recheckPermissionAndStartLink()
    }

    /**
     * True for devices that support only soft AP. These end at ReadyState instead of being bound.
     */
    fun isLinkBlocked(): Boolean {
        return getCurrentDevice().isSoftApOnly()
    }

    /**
     * Asks the server whether the serial is online and traces step 2003 as passed or failed. Any
     * exception, including a missing model, becomes false, so the polling loop keeps going.
     */
    private suspend fun isOnLine(): Boolean {
        return try {
            val online = DeviceAddBizRepository.checkDeviceOnline(deviceModel!!.deviceSerial)
            AddResultTrace.instance.record(2, "2003", true)
            online
        } catch (e: Exception) {
            if (e is BusinessException) {
                val errorMsg =
                    "BusinessException errorCode:${e.errorCode} expandCode:${e.expandCode} errorMessage:${e.errorMessage} httpCode:${e.httpCode}"
                AddResultTrace.instance.record(2, "2003", false, errorMsg)
            } else {
                AddResultTrace.instance.record(2, "2003", false, e.toString())
            }
            AddDeviceLog.error(logTag(), "isOnLine e:", e)
            false
        }
    }

    /**
     * Dmss apps fetch the single device directly. Other apps ask for a device list refresh and
     * wait for its event.
     */
    private suspend fun loadDeviceInfo(callback: (DeviceEntity?) -> Unit) {
        if (AddDeviceContext.isDmss()) {
            loadDmssDeviceInfo(callback)
            return
        }
        loadYLDeviceInfo(callback)
    }

    /**
     * When the info is already loaded, a changed name is updated on the entity and at the home
     * provider before the callback. Otherwise the info is fetched on IO behind a loading indicator
     * and registered with the app bridge. If the fetch throws, an existing local entity is renamed
     * and registered instead. The callback gets null when neither exists.
     */
    private suspend fun loadDmssDeviceInfo(callback: (DeviceEntity?) -> Unit) {
        val activity = getActivityOf()
        if (getCurrentDevice().deviceInfoLoaded) {
            if (getCurrentDevice().deviceEntity?.name != getCurrentDevice().getResolvedName()) {
                getCurrentDevice().deviceEntity?.name = getCurrentDevice().getResolvedName()
                RouterProviders.getHomeProvider().updateDeviceName(
                    getCurrentDevice().deviceSerial,
                    true,
                    getCurrentDevice().getResolvedName()
                )
            }
            callback(getCurrentDevice().deviceEntity)
        } else {
            activity.showLoading()
            val entity = withContext(Dispatchers.IO) {
                try {
                    val bridge = getAppBridge()
                    val singleDeviceInfo = bridge.getSingleDeviceInfo(deviceModel!!.deviceSerial)
                    if (singleDeviceInfo != null) {
                        getAppBridge().addSmbCloudDevice(singleDeviceInfo)
                        getCurrentDevice().deviceEntity = singleDeviceInfo
                        getCurrentDevice().deviceInfoLoaded = true
                    }
                    singleDeviceInfo
                } catch (e: Throwable) {
                    AddDeviceLog.error(logTag(), "loadDmssDeviceInfo e ", e)
                    if (getCurrentDevice().deviceEntity != null) {
                        getCurrentDevice().deviceEntity?.name = getCurrentDevice().getResolvedName()
                        getAppBridge().addSmbCloudDevice(getCurrentDevice().deviceEntity!!)
                        getCurrentDevice().deviceInfoLoaded = true
                        AddDeviceLog.warn(logTag(), "loadDmssDeviceInfo remote=null , use temp deviceEntity")
                    }
                    getCurrentDevice().deviceEntity
                }
            }
            activity.hideLoading()
            callback(entity)
        }
    }

    /**
     * Suspends until the initialize-password screen returns, then stores the value as the admin
     * password before returning it.
     */
    suspend fun loadInitDevPwd(context: Context, helper: CoroutineActivityResultHelper): String {
        val model = deviceModel!!
        val pwd = SmbInputInitializePasswordActivity.launch(context, helper)
        model.adminPassword = pwd
        return pwd
    }

    /**
     * When not loaded, the callback runs only after the list-refreshed event arrives while the
     * activity is at least CREATED.
     */
    private fun loadYLDeviceInfo(callback: (DeviceEntity?) -> Unit) {
        if (getCurrentDevice().deviceInfoLoaded) {
            callback(getCurrentDevice().deviceEntity)
        } else {
            val activity = getActivityOf()
            activity.showLoading()
            FlowEventBus.post(RouterEvent.SingletonEventOne)
            AddDeviceLog.info(logTag(), "loadYLDeviceInfo RefreshDeviceList")
            FlowEventBus.observe<RouterEvent.SingletonEventTwo>(activity, Lifecycle.State.CREATED) {
                activity.hideLoading()
                callback(getCurrentDevice().deviceEntity)
            }
        }
    }

    /**
     * Maps config error codes to results: 1 gives ConfigFailed, 2 ConnectFailed, 3 PasswordError
     * and 5 ScCodeError. Codes 7, 8 and 9 give the 4002, 4003 and 4001 config errors, each traced
     * with its message. Code 2 is traced as 4005 only for add type 4. Other codes, such as 4 or 6,
     * give null, so deviceNetConfig sends nothing.
     */
    private fun handleDeviceConfigException(exception: DeviceConfigException): AddDeviceState? {
        AddDeviceLog.warn(
            logTag(),
            "handleDeviceConfigException errorCode:" + exception.errorCode + " errorMsg:" + exception.errorMsg
        )
        val addType = deviceModel!!.addType
        return when (exception.errorCode) {
            1 -> AddDeviceState.ConfigFailed(addType)
            2 -> {
                if (addType == 4) {
                    AddResultTrace.instance.record(4, "4005", false, exception.errorMsg ?: "")
                }
                AddDeviceState.ConnectFailed(addType)
            }
            3 -> AddDeviceState.PasswordError(addType)
            5 -> AddDeviceState.ScCodeError(addType, false)
            7 -> {
                AddResultTrace.instance.record(4, "4002", false, exception.errorMsg ?: "")
                AddDeviceState.ConfigError4002
            }
            8 -> {
                AddResultTrace.instance.record(4, "4003", false, exception.errorMsg ?: "")
                AddDeviceState.ConfigError4003
            }
            9 -> {
                AddResultTrace.instance.record(4, "4001", false, exception.errorMsg ?: "")
                AddDeviceState.ConfigError4001
            }
            else -> null
        }
    }

    /**
     * Uses the same add types as checkPermission and recheckPermission: 0, 4 and 5.
     */
    private fun needPermissionCheck(): Boolean {
        val addType = getDeviceAddType()
        return addType == 4 || addType == 0 || addType == 5
    }

    /**
     * This is the ReadyState handler, used for soft-AP-only devices in place of binding. After a 2
     * s pause on IO, the admin password is sent to the server. On success the bridge copy is
     * updated too. Either way, the flow ends as a successful bind.
     */
    private suspend fun offlineConfigSuccess() {
        withContext(Dispatchers.IO) {
            delay(2000)
            AddDeviceLog.info(logTag(), "Offline Config success and updateDevPwdSync ")
            AddDeviceLog.debug(logTag(), "updateDevPwd")
            val isSuccess = DeviceAddBizRepository.updateDevicePwd(
                getCurrentDevice().deviceSerial,
                getCurrentDevice().adminPassword
            )
            if (isSuccess) {
                AddDeviceLog.info(logTag(), "Offline  updateDevPwdSync success")
                AddDeviceContext.getDeviceAddBridge()
                    .updateDevicePassword(getCurrentDevice().deviceSerial, getCurrentDevice().adminPassword)
            } else {
                AddDeviceLog.warn(logTag(), "Offline  updateDevPwdSync fail")
            }
        }
        transitionTo(LinkState.BindResultState(true))
    }

    /**
     * Add types that need no permission check go to password validation. isInitialized forces the
     * Wi-Fi input screen. Otherwise the current SSID is read. If a password was saved for it after
     * an earlier success, that pair is injected and the input screen is skipped. Example: on SSID
     * Office with a saved entry, injectWifiInfo gets Office and its password; with no entry, or no
     * SSID, InputWifiState follows.
     */
    private fun permissionCheckEnd() {
        AddDeviceLog.info(logTag(), "permissionCheckEnd")
        scope.launch {
            if (!needPermissionCheck()) {
                transitionTo(LinkState.ValidatePasswordState)
                return@launch
            }
            if (isInitialized) {
                transitionTo(LinkState.InputWifiState)
                return@launch
            }
            val ssid = getCurrentWifiSsid()
            if (!ssid.isNullOrEmpty()) {
                val password = DeviceTypeCache.getSuccessWifiInfo(ssid)
                if (password == null) {
                    transitionTo(LinkState.InputWifiState)
                } else {
                    injectWifiInfo(ssid, password)
                }
                return@launch
            }
            transitionTo(LinkState.InputWifiState)
        }
    }

    /**
     * This is the SearchingState handler, and it fills the trace fields first. In a Dmss app, a
     * device from device info that was not added before shows the failure popup, and other devices
     * continue. Outside Dmss, the add process value picks this flow, the air switch gateway module
     * or the alarm host module. Any other value shows the failure popup. Both hand-offs need
     * unbindDto to be non-null.
     */
    private fun handleDeviceProcess() {
        val model = getCurrentDevice()
        AddResultTrace.instance.setDeviceId(model.deviceSerial)
        AddResultTrace.instance.setDeviceCategory(model.deviceCategory)
        AddResultTrace.instance.setDeviceCodeModel(model.deviceModelCode)
        AddResultTrace.instance.setStep(2)
        if (AddDeviceContext.isDmss()) {
            if (model.addSource == DeviceAddSource.fromDeviceInfo() && !model.isAddedBefore()) {
                val activity = activityRef.get()
                if (activity != null) {
                    // runOnUiThread builds the popup on the main thread, whichever thread this
                    // handler runs on.
                    activity.runOnUiThread { showAddFailedPopup(activity) }
                }
            } else {
                startAddFlow()
            }
            return
        }
        val addProcess = model.addProcess
        if (addProcess == DeviceAddProcess.DA_HUA.addProcess) {
            startAddFlow()
        } else if (addProcess == DeviceAddProcess.AIR_SWITCH_GATEWAY.addProcess) {
            val entity = model.unbindDto!!.toUnbindEntity()
            RouterProviders.getDeviceAdd()
                .addAirSwitchGatewayDevice(getActivity(), entity, null, storeId, model.deviceSerial)
            toOtherBindModule(DeviceAddProcess.AIR_SWITCH_GATEWAY.addProcess)
        } else if (addProcess == DeviceAddProcess.ALARM_HOST.addProcess) {
            val entity = model.unbindDto!!.toUnbindEntity()
            RouterProviders.getDeviceAdd()
                .addAlarmHostDevice(getActivity(), entity, null, storeId, model.deviceSerial)
            toOtherBindModule(DeviceAddProcess.ALARM_HOST.addProcess)
        } else {
            val activity = activityRef.get()
            if (activity != null) {
                activity.runOnUiThread { showAddFailedPopup(activity) }
            }
        }
    }

    /**
     * Runs in the screen's lifecycleScope, so the query is cancelled with that screen, and this
     * function returns before the query ends. The finally block hides the loading indicator on
     * success, failure or cancellation. Query errors are only logged.
     */
    private suspend fun queryDevicePreByDeviceCode(deviceCode: String, sid: String?) {
        AddDeviceLog.info(logTag(), "selectDeviceTypeFlow collect deviceType:$deviceCode")
        val activity = getActivityOf()
        activity.showLoading()
        activity.lifecycleScope.launch {
            try {
                val model = DeviceAddBizRepository.queryDevicePreByDeviceCode(deviceCode, sid)
                addDevicePreData(model)
            } catch (e: Exception) {
                AddDeviceLog.error(logTag(), "queryDevicePreByDeviceCode e", e)
            } finally {
                activity.hideLoading()
            }
        }
    }

    /**
     * initWifiConfig and registerListener run before the early return. Add type 2 with an sc code
     * device counts as configured without calling realConfig. Without a nearbyClient, the result is
     * false.
     */
    private suspend fun realConfig(): Boolean = withContext(Dispatchers.IO) {
        AddDeviceLog.info(logTag(), "realConfig")
        nearbyClient?.initWifiConfig()
        nearbyClient?.registerListener(ConfigResultCallback())
        if (getDeviceAddType() == 2 && getCurrentDevice().isScCode()) {
            return@withContext true
        }
        val client = nearbyClient ?: return@withContext false
        client.realConfig()
    }

    /**
     * A non-suspending check. It opens the location or Bluetooth permission screen without waiting
     * for a result and returns. The link starts here only when the needed permissions are already
     * granted.
     */
    private fun recheckPermission() {
        AddDeviceLog.info(logTag(), "recheckPermission")
        val addType = getDeviceAddType()
        if (addType == 0 || addType == 4 || addType == 5) {
            val hasLocationPermission = AddDeviceUtil.hasLocationPermissions(getActivity())
            val activity = getActivity()
            if (!hasLocationPermission) {
                SmbLocationPermissionActivity.start(activity, false, false, true)
                return
            }
            if (addType == 4 && !AddDeviceUtil.hasAllBluetoothPermissions(getActivity())) {
                SmbBluetoothPermissionActivity.start(activity, false, true)
                return
            }
        }
        startLinkFlow()
    }

    private fun recheckPermissionAndStartLink() {
        AddDeviceLog.info(logTag(), "recheckPermissionAndStartLink")
        recheckPermission()
    }

    /**
     * The hotspot check runs when the model is add type 0, or supports soft AP with mode 0 in its
     * config list. If the phone is still on the device's hotspot SSID, it disconnects; this check
     * runs later on the shared scope. Polling then stops, isInitialized resets, and the nearby
     * client is released and dropped.
     */
    private fun release() {
        val model = deviceModel
        if (model != null && (model.addType == 0 || model.supportsSoftAp() && model.buildConfigModeList().contains(0))) {
            scope.launch {
                val deviceApSsid = model.apSsid
                // 仍连接在设备热点上时断开
                if (deviceApSsid == getCurrentWifiSsid()) {
                    SmbWifiHelper.clearWifi(AddDeviceContext.instance.app)
                    SmbWifiHelper.removeCurrentWifi()
                }
            }
        }
        isStop = true
        isInitialized = false
        nearbyClient?.release()
        nearbyClient = null
    }

    /**
     * Results go only to the state listener. The deviceAddCallback is not told here.
     */
    private fun sendLinkResult(result: AddDeviceState) {
        AddDeviceLog.info(result.logTag(), "sendLinkResult", result.javaClass.simpleName)
        stateListener?.onEvent(result)
    }

    /**
     * A new model clears isInitialized, so a Wi-Fi choice from the previous flow does not carry
     * over.
     */
    private fun setDeviceModel(value: DeviceModel?) {
        deviceModel = value
        isInitialized = false
    }

    /**
     * Touching outside does not dismiss this popup. On dismissal, the listener gets onExit and is
     * cleared under the lock. The confirm button also opens the device type list.
     */
    private fun showAddFailedPopup(activity: Activity) {
        val builder = PopupHelper.PopupBuilder(activity).isDestroyOnDismiss(true)
            .dismissOnBackPressed(true).dismissOnTouchOutside(false)
            .setPopupCallback(object : PopupListener {
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return true
                }

                override fun onCreated(popupView: BasePopupView?) {}

                override fun onShow(popupView: BasePopupView?) {}

                override fun onHide(popupView: BasePopupView?) {}

                override fun onPageChanged(popupView: BasePopupView?, position: Int) {}

                override fun onScrolled(popupView: BasePopupView?, position: Int, positionOffset: Float, isLeft: Boolean) {}

                override fun onCreate2(ppv: BasePopupView?) {}

                override fun onAttached(ppv: BasePopupView?) {}

                override fun onDismiss(popupView: BasePopupView?) {
                    synchronized(this@DeviceAddStateMachine) {
                        deviceAddCallback?.onExit(AddResultTrace.instance.getResult(deviceModel))
                        deviceAddCallback = null
                    }
                }
            })
        val title = getActivity().resources.getString(R.string.m_add_failed_title_2)
        val content = getActivity().resources.getString(R.string.m_add_failed_last_check_tip)
        builder.asCustom(
            DialogTipPopup(
                activity,
                null,
                title,
                content,
                OnConfirmListener {
                    openDeviceTypeList()
                },
                R.color.dialog_confirm
            )
        ).show()
    }

    /**
     * Activation first uses the model's ICC id and supplier. If that returns false or throws, the
     * card status is queried. Status 4 counts as activated, status 3 retries activation with the
     * queried values, and any other status fails. Example: a first call that throws, then status
     * 3, then a retry returning true gives true. An error in the query or the retry gives false.
     */
    private suspend fun activateSimCard(): Boolean {
        val deviceId = deviceModel!!.deviceSerial
        val isActivated = try {
            DeviceAddBizRepository.activateCard(
                deviceId,
                deviceModel!!.iccId ?: "",
                deviceModel!!.supplierType ?: ""
            )
        } catch (e: Exception) {
            AddDeviceLog.error(logTag(), "activateCard e", e)
            false
        }
        if (isActivated) {
            return true
        }
        return try {
            val iccCardDto = DeviceAddBizRepository.queryIccCardInfo(deviceId)
            if ("4" == iccCardDto.status) {
                return true
            }
            if ("3" == iccCardDto.status) {
                return DeviceAddBizRepository.activateCard(
                    deviceId,
                    iccCardDto.iccId ?: "",
                    iccCardDto.supplierType ?: ""
                )
            }
            AddDeviceLog.error(logTag(), "sim card status:" + iccCardDto.status)
            false
        } catch (e: Exception) {
            AddDeviceLog.error(logTag(), "queryIccCardInfo e", e)
            false
        }
    }

    /**
     * Runs the preparatory work on IO, with this machine as its target, and returns its result to
     * the add entry point.
     */
    private suspend fun addDevicePreData(
        deviceModel: DeviceModel,
        unBindInfo: String? = null,
        isFromOldWay: Boolean = false
    ): Boolean = withContext(Dispatchers.IO) {
        AddDevicePreDataWork(isFromOldWay, unBindInfo, deviceModel, this@DeviceAddStateMachine)()
    }

    /**
     * This is the GuideState handler. It opens the guide for the model's current add type.
     */
    private fun startGuide() {
        AddDeviceLog.info(logTag(), "startGuide")
        SmbAddDeviceGuideActivity.start(getActivity(), deviceModel!!.addType, true)
    }

    /**
     * Registers the screen callbacks before starting the link screen, so the creation callback is
     * in place. Creation builds the result helper and a new nearby client, then starts the online
     * check. Resume and pause call resumeLinking and stopLinking, which only log. Destroy removes
     * the listener.
     */
    private fun startLink() {
        AddDeviceLog.info(logTag(), "startLink")
        AddDeviceContext.instance
            .setBridgeListener(object : AddDeviceContext.LinkActivityListener {
                override fun onLinkActivityResumed(smbLinkActivity: SmbLinkActivity) {
                    scope.launch {
                        resumeLinking()
                    }
                }

                override fun onLinkActivityDestroyed(smbLinkActivity: SmbLinkActivity) {
                    AddDeviceContext.instance.setBridgeListener(null)
                }

                override fun onLinkActivityPaused(smbLinkActivity: SmbLinkActivity) {
                    scope.launch {
                        stopLinking()
                    }
                }

                override fun onLinkActivityCreated(smbLinkActivity: SmbLinkActivity) {
                    setActivityResultHelper(CoroutineActivityResultHelper(smbLinkActivity))
                    val addType = deviceModel!!.addType
                    val model = deviceModel!!
                    nearbyClient = NearbyClient(addType, model, StartLinkCallback(this@DeviceAddStateMachine, smbLinkActivity))
                    val helper = getActivityResultHelper()
                    if (helper != null) {
                        checkOnlineAndConfig(getActivity(), helper)
                    }
                }
            })
        SmbLinkActivity.start(getActivity())
    }

    /**
     * Runs as a separate launch on the shared scope, so the caller does not wait for the audio
     * setup.
     */
    internal fun autoConfigAudio() {
        scope.launch {
            DeviceAddBizRepository.autoConfigAudio(getCurrentDevice())
        }
    }

    /**
     * This is the PermissionCheckState handler. When checkPermission returns false, nothing moves
     * on until another event arrives.
     */
    private fun startPermissionCheck() {
        AddDeviceLog.info(logTag(), "startPermissionCheck")
        scope.launch {
            if (checkPermission()) {
                permissionCheckEnd()
            }
        }
    }

    /**
     * Order of checks: sc code error, then password, then bound by others, then DC00010103. An sc
     * code error on a device that is not an sc code device falls through to the password check. A
     * BusinessException for which isErrorCodeL is true is not a failure and continues as a
     * successful bind.
     */
    private suspend fun bindDevice(): AddDeviceState? {
        val addType = deviceModel!!.addType
        try {
            // When an add extension is present, it does the bind in place of the repository.
            val deviceAddEx = AddDeviceExRouter.getDeviceAddEx()
            val isBound = if (deviceAddEx != null) {
                deviceAddEx.bindDeviceInfo(deviceModel!!.toDeviceModelProxy())
            } else {
                DeviceAddBizRepository.bindDevice(deviceModel!!, storeId)
            }
            if (!isBound) {
                return AddDeviceState.BindFailed(addType)
            }
            return bindDeviceSuccess(addType)
        } catch (e: Exception) {
            // Errors that are not a BusinessException fail the bind and are traced as 2001 with
            // the exception text.
            if (e !is BusinessException) {
                AddResultTrace.instance.record(2, "2001", false, "other e:$e")
                return AddDeviceState.BindFailed(addType)
            }
            if (e.isErrorCodeK()) {
                if (deviceModel?.isScCode() == true) {
                    AddResultTrace.instance.record(2, "2004", false, "bind " + e.errorCode)
                    return AddDeviceState.ScCodeError(addType, true)
                }
            }
            if (e.isErrorCodeJOrI()) {
                AddResultTrace.instance.record(1, "1002", false, "bind " + e.errorCode)
                return AddDeviceState.PasswordError(addType)
            }
            if (!e.isErrorCodeL()) {
                if (e.isMsgCodeMatch()) {
                    AddResultTrace.instance.record(1, "1003", false, "bind " + e.errorCode)
                    return AddDeviceState.BoundByOthers(addType)
                }
                if ("DC00010103" == e.errorCode) {
                    AddResultTrace.instance.record(6, "6003", false, "VendorInvalid " + e.errorCode)
                    return AddDeviceState.VendorInvalid(addType)
                }
                val errorMsg =
                    "BusinessException errorCode:${e.errorCode} expandCode:${e.expandCode} errorMessage:${e.errorMessage} httpCode:${e.httpCode}"
                AddResultTrace.instance.record(2, "2001", false, errorMsg)
                return AddDeviceState.BindFailed(addType)
            }
        }
        return bindDeviceSuccess(addType)
    }

    private fun toInputWifiPassword() {
        openWifiPasswordPage()
    }

    /**
     * This is the BusyState handler. A null from bindDevice means the flow has already moved to
     * ActivateSimState, so no result is sent.
     */
    private suspend fun bindDeviceAndSendResult() {
        bindDevice()?.let {
            sendLinkResult(it)
        }
    }

    /**
     * An sc code device with no password and an add type other than 4 must enter its code before
     * the guide. injectScCode stores the code and then opens the guide.
     */
    private fun checkScCodeAndGuide(action: () -> Unit) {
        if (getCurrentDevice().addType != 4 && getCurrentDevice().isScCode() && getCurrentDevice().adminPassword.isEmpty()) {
            SmbValidateDeviceScCodeActivity.startBeforeGuide(getActivity())
        } else {
            action()
        }
    }

    /**
     * If the first buildDeviceInfo leaves the entity null, it is tried once more. When the card
     * status is "3", the model is marked new bound, the flow moves to ActivateSimState and this
     * returns null. No result is then sent by bindDeviceAndSendResult.
     */
    private suspend fun bindDeviceSuccess(addType: Int): AddDeviceState? {
        val model = getCurrentDevice()
        withContext(Dispatchers.IO) { buildDeviceInfo(model) }
        if (model.deviceEntity == null) {
            withContext(Dispatchers.IO) { buildDeviceInfo(model) }
        }
        // SIM 卡信息查询成功时不再走时区配置
        var isSimInfoLoaded = false
        // The SIM query runs only for devices that hasDiscovery and whose entity ability contains
        // SIMCard.
        if (model.deviceEntity != null && model.hasDiscovery()) {
            val ability = model.deviceEntity?.ability
            if (ability != null && ability.contains("SIMCard")) {
                try {
                    val iccCardDto = DeviceAddBizRepository.queryIccCardInfo(model.deviceSerial)
                    model.iccId = iccCardDto.iccId
                    model.supplierType = iccCardDto.supplierType
                    model.autoAddDone = "3" == iccCardDto.status
                    if (model.isNewBound()) {
                        // onEnabledChanged(true) and a one-second pause come before the move to
                        // ActivateSimState further down.
                        stateListener?.onEnabledChanged(true)
                        delay(1000)
                    }
                    isSimInfoLoaded = true
                } catch (e: Exception) {
                    AddDeviceLog.error(logTag(), "queryIccCardInfo e", e)
                }
            }
        }
        // Time zone work is skipped when the SIM info loaded, and runs only in Dmss apps. For
        // devices that are neither NVR nor soft-AP capable, it starts in the background and is not
        // awaited. For the rest, the bind result waits for it.
        if (!isSimInfoLoaded && AddDeviceContext.isDmss()) {
            if (!getCurrentDevice().isNvr() && !getCurrentDevice().supportsSoftAp()) {
                AddDeviceThreadPool.scope.async(Dispatchers.IO) {
                    checkDeviceUTCTimezone()
                }
            } else {
                checkDeviceUTCTimezone()
            }
        }
        // Recording the bound device runs in the background and is not awaited before the result.
        AddDeviceThreadPool.scope.async(Dispatchers.IO) {
            recordBoundDevice()
        }
        AddResultTrace.instance.record(1, "1", true)
        // A new-bound SIM device continues to activation instead of reporting success now.
        if (deviceModel!!.isNewBound()) {
            transitionTo(LinkState.ActivateSimState)
            return null
        }
        return AddDeviceState.BindSuccess(addType)
    }

    /**
     * This is the SoftApConnectState handler. It opens the auto-connect screen for the model's add
     * type.
     */
    private fun openAutoConnectWifi() {
        SmbAutoConnectWifiActivity.start(getActivity(), deviceModel!!.addType)
    }

    /**
     * Outside Dmss the flag is set to true. Without rebindFlag, the flag stays true only when DST
     * config is unsupported and the device has summer time, or when the device is lite; otherwise
     * it is false. With rebindFlag, the UTC time zone is set after 500 ms, and the flag keeps that
     * call's result only in those same cases. Example: DST supported and not lite gives false
     * whatever the server returned.
     */
    internal suspend fun checkDeviceUTCTimezone() {
        if (!AddDeviceContext.isDmss()) {
            deviceModel!!.needConfigTimeZone = true
            return
        }
        if (!getCurrentDevice().rebindFlag) {
            deviceModel!!.needConfigTimeZone = true
            if (!getProjectConfig().supportDSTConfig() && getCurrentDevice().hasSummerTime() || getCurrentDevice().isLiteDevice()) {
                return
            }
            deviceModel?.needConfigTimeZone = false
            return
        }
        delay(500)
        AddDeviceLog.info(logTag(), "needConfigTimeZone:true")
        val isSuccess = DeviceAddBizRepository.setDeviceUTCTimezoneV2(deviceModel!!.deviceSerial)
        deviceModel!!.needConfigTimeZone = isSuccess
        AddDeviceLog.info(logTag(), "setDeviceUTCTimezoneV2:$isSuccess")
        if ((getProjectConfig().supportDSTConfig() || !getCurrentDevice().hasSummerTime()) && !getCurrentDevice().isLiteDevice()) {
            deviceModel?.needConfigTimeZone = false
        }
    }

    /**
     * This is the ChooseAddTypeState handler. It offers the model's config modes, with the current
     * add type preselected.
     */
    private fun openChooseAddType() {
        SmbChooseAddTypeActivity.start(
            getActivity(),
            deviceModel!!.buildConfigModeList(),
            deviceModel!!.addType,
            null
        )
    }

    fun getDeviceAddType(): Int {
        return getCurrentDevice().addType
    }

    /**
     * Does not return null. With no model stored, it closes the add screens and returns a new
     * empty DeviceModel, which is not stored in deviceModel. Helpers that run after the model is
     * gone therefore see default values.
     */
    fun getCurrentDevice(): DeviceModel {
        return try {
            if (deviceModel == null) {
                finishAllAddActivities()
            }
            deviceModel ?: DeviceModel()
        } catch (e: Throwable) {
            AddDeviceLog.warn(logTag(), "getCurrentDevice", e)
            DeviceModel()
        }
    }

    fun getActivityResultHelper(): CoroutineActivityResultHelper? {
        return activityResultHelper
    }

    fun getAddTypes(): List<Int> {
        return getCurrentDevice().buildConfigModeList()
    }

    fun isConfigDone(): Boolean {
        return getCurrentDevice().isConfigDone()
    }

    /**
     * Picks the screen the same way validatePassword does. Devices without an sc code and with an
     * add type other than 1 get the NVR or the plain password screen; the rest get the sc code
     * screen. It records which kind was used and stores the entered value.
     */
    suspend fun loadDevPwd(context: Context, helper: CoroutineActivityResultHelper): String {
        AddDeviceLog.info(logTag(), "loadDevPwd")
        val model = deviceModel!!
        val useScCode = model.isScCode()
        val pwd = if (!useScCode && getCurrentDevice().addType != 1) {
            if (model.isNvr()) {
                SmbValidateNvrDevicePwdActivity.launchForResult(context, helper)
            } else {
                SmbValidateDevicePasswordActivity.launchForResult(context, helper)
            }
        } else {
            SmbValidateDeviceScCodeActivity.launch(context, helper)
        }
        model.useScCode = useScCode
        model.adminPassword = pwd
        return pwd
    }

    override fun toPermissionCheck() {
        transitionTo(LinkState.PermissionCheckState)
    }

    override fun startLinkFlow() {
        startLink()
    }

    /**
     * Only logs the current state. Nothing is restarted when the link screen resumes.
     */
    override fun resumeLinking() {
        AddDeviceLog.info(logTag(), "resumeLinking currentState:" + state.javaClass.name)
    }

    /**
     * Marks the source as device info, which handleDeviceProcess checks in Dmss apps.
     */
    override suspend fun addDeviceByInfo(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean {
        activityRef = WeakReference<Activity>(baseActivity)
        deviceModel.addSource = DeviceAddSource.fromDeviceInfo()
        return addDevicePreData(deviceModel)
    }

    /**
     * Re-enters the current step: ConnectedState polls again, BusyState binds again, and
     * ActivateSimState activates again. FailedState reruns the online check, which needs the
     * result helper. Other states are ignored. Polling can resume after a timeout because
     * waitOnLine clears isStop before it starts.
     */
    override fun retryLinking() {
        if (state == LinkState.ConnectedState) {
            transitionTo(LinkState.ConnectedState)
            return
        }
        if (state == LinkState.BusyState) {
            transitionTo(LinkState.BusyState)
            return
        }
        if (state == LinkState.FailedState) {
            val helper = activityResultHelper
            if (helper != null) {
                checkOnlineAndConfig(getActivity(), helper)
            }
            return
        }
        if (state == LinkState.ActivateSimState) {
            transitionTo(LinkState.ActivateSimState)
        }
    }

    /**
     * Stores the SSID and password first. Add type 0 then goes to the soft AP connect step. Add
     * type 5 opens the sound wave screen directly, with no state change. Other add types go to
     * password validation.
     */
    override fun injectWifiInfo(valueWifi: String, valuePassword: String) {
        AddDeviceLog.info(logTag(), "injectWifiInfo")
        deviceModel!!.connectedSsid = valueWifi
        deviceModel!!.wifiPassword = valuePassword
        val addType = deviceModel?.addType
        val nextState = if (addType == 0) {
            LinkState.SoftApConnectState
        } else if (addType == 5) {
            SoundWavePrepareActivity.start(getActivity())
            return
        } else {
            LinkState.ValidatePasswordState
        }
        transitionTo(nextState)
    }

    /**
     * Records whether an sc code was used and stores the value. An online model binds, or goes to
     * ReadyState if it is soft-AP-only. An offline model goes to FailedState, which configures the
     * network.
     */
    override fun onDevicePwdVerified(pwd: String) {
        val model = deviceModel!!
        model.useScCode = model.isScCode()
        model.adminPassword = pwd
        transitionTo(
            if (deviceModel!!.isOnline()) {
                if (isLinkBlocked()) LinkState.ReadyState else LinkState.BusyState
            } else {
                LinkState.FailedState
            }
        )
    }

    /**
     * needInputWifi becomes isInitialized. permissionCheckEnd then asks for Wi-Fi instead of using
     * a saved password.
     */
    override fun selectAddType(addType: Int, needInputWifi: Boolean) {
        this.isInitialized = needInputWifi
        preStartGuide(addType)
    }

    /**
     * The query runs in a new coroutine, so the caller returns at once.
     */
    override fun injectDeviceCode(deviceCode: String, sid: String?) {
        scope.launch {
            queryDevicePreByDeviceCode(deviceCode, sid)
        }
    }

    override fun toWaitOnline() {
        transitionTo(LinkState.ConnectedState)
    }

    /**
     * With useScCode, the value is also stored as the device secret. The flow then rechecks
     * permissions and starts the link.
     */
    override fun injectPassword(pwd: String, useScCode: Boolean) {
        deviceModel?.useScCode = useScCode
        deviceModel?.adminPassword = pwd
        if (useScCode) {
            deviceModel?.deviceSecret = pwd
        }
        recheckPermissionAndStartLink()
    }

    /**
     * Only logs the current state. Polling is not stopped here; linkingTimeout sets isStop itself.
     */
    override fun stopLinking() {
        AddDeviceLog.info(logTag(), "stopLinking currentState:" + state.javaClass.name)
    }

    /**
     * The release on IO and the screen closing on Main are separate launches, so their order is
     * not fixed. The listener gets onExit after the screens are asked to finish.
     */
    override fun returnToEntry() {
        scope.launch(Dispatchers.IO) {
            release()
        }
        scope.launch(Dispatchers.Main) {
            for (activity in AddDeviceContext.instance.getActivities()) {
                activity.finish()
            }
            AddDeviceContext.getDeviceAddBridge().clearSession()
            synchronized(this@DeviceAddStateMachine) {
                deviceAddCallback?.onExit(AddResultTrace.instance.getResult(deviceModel))
                deviceAddCallback = null
            }
        }
    }

    override fun onPermissionChecked() {
        permissionCheckEnd()
    }

    /**
     * Opens the page with the loaded entity, then ends the flow as a success with all screens
     * closed. If loading throws, the flow still ends as a success through BindResultState, but the
     * page is not opened.
     */
    override fun bindSuccessAndToOtherPage(page: OtherPageRouter.Page) {
        scope.launch {
            try {
                loadDeviceInfo { entity ->
                    page.open(entity)
                    flowEndWithBindResult(true, true)
                }
            } catch (e: Exception) {
                AddDeviceLog.error(logTag(), "bindSuccessAndToOtherPage e", e)
                transitionTo(LinkState.BindResultState(true, true))
            }
        }
    }

    /**
     * The new listener is told the current state at once, so it can draw the step the flow is
     * already in.
     */
    fun setStateListener(listener: LinkListener?) {
        stateListener = listener
        listener?.onStateChanged(state)
    }

    /**
     * Builds a new model from the scanned fields. A missing password or model code becomes empty,
     * sid and sc code are set only when given, and the marking copies the model code.
     */
    override suspend fun addDeviceByScan(
        baseActivity: BaseActivity<*>,
        sn: String,
        devPwd: String?,
        scCode: String?,
        deviceCodeModel: String?,
        sid: String?,
        unBindInfo: String?,
        isFromOldWay: Boolean
    ): Boolean {
        activityRef = WeakReference<Activity>(baseActivity)
        val model = DeviceModel()
        model.deviceSerial = sn
        if (sid != null) {
            model.sid = sid
        }
        if (scCode != null) {
            model.deviceSecret = scCode
        }
        model.adminPassword = devPwd ?: ""
        model.deviceModelCode = deviceCodeModel ?: ""
        model.deviceMarking = model.deviceModelCode
        model.addSource = DeviceAddSource.fromScan()
        return addDevicePreData(model, unBindInfo, isFromOldWay)
    }

    fun setActivityResultHelper(helper: CoroutineActivityResultHelper?) {
        activityResultHelper = helper
    }

    /**
     * Stops polling and releases the client in the background. In ConnectedState, the client's
     * flags pick the result: Wi-Fi connected gives WifiConnectTimeout, device online gives
     * ConnectFailed, and otherwise LinkTimeout. In FailedState, the result is ConfigFailed, traced
     * as 4004 for add type 4 and as 1004 otherwise. Other states send nothing.
     */
    override fun linkingTimeout() {
        isStop = true
        stopLinking()
        scope.launch {
            nearbyClient?.release()
        }
        val result: AddDeviceState
        if (state == LinkState.ConnectedState) {
            result = if (nearbyClient?.wifiConnected == true) {
                AddDeviceState.WifiConnectTimeout(deviceModel!!.addType)
            } else if (nearbyClient?.deviceOnline == true) {
                AddDeviceState.ConnectFailed(deviceModel!!.addType)
            } else {
                // With no client, both comparisons are false, so no 1005 trace is written.
                if (nearbyClient?.apConnected == false && nearbyClient?.cloudBound == false) {
                    AddResultTrace.instance.record(1, "1005", false)
                }
                AddDeviceState.LinkTimeout(deviceModel!!.addType)
            }
        } else {
            if (state != LinkState.FailedState) {
                return
            }
            if (deviceModel!!.addType == 4) {
                AddResultTrace.instance.record(4, "4004", false)
            } else {
                AddResultTrace.instance.record(1, "1004", false)
            }
            result = AddDeviceState.ConfigFailed(deviceModel!!.addType)
        }
        sendLinkResult(result)
    }

    /**
     * Stores the store and the listener for the next flow. It also registers a callback so that
     * closing every add screen sends onBack, unless another ending has already cleared the
     * listener.
     */
    fun setupParam(storeId: String, callback: DeviceAddListener?) {
        this.storeId = storeId
        synchronized(this) {
            deviceAddCallback = callback
        }
        AddDeviceContext.instance.setOnAllClosedCallback {
            synchronized(this@DeviceAddStateMachine) {
                deviceAddCallback?.onBack(AddResultTrace.instance.getResult(deviceModel))
                deviceAddCallback = null
            }
        }
    }

    /**
     * With this source, an offline device goes from startAddFlow straight to the Wi-Fi and
     * permission step.
     */
    override suspend fun addDeviceForWifiConfig(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean {
        activityRef = WeakReference<Activity>(baseActivity)
        deviceModel.addSource = DeviceAddSource.fromWifiConfig()
        return addDevicePreData(deviceModel)
    }

    /**
     * Ends as a failure with all screens closed, so the listener gets onExit.
     */
    override fun exitAddFlow() {
        transitionTo(LinkState.BindResultState(false, true))
    }

    override fun toValidatePassword() {
        transitionTo(LinkState.ValidatePasswordState)
    }

    /**
     * Builds an offline model from an existing entity. The sc code comes from AesUtil decrypting
     * the entity's safe code with values built from the logged-in user's id and login password; a
     * null result is stored as empty. With an add type other than -1 and no forced choice, the
     * guide starts for that type. Otherwise the user picks an add type.
     */
    override suspend fun reconfigDeviceNetwork(
        baseActivity: Activity,
        entity: DeviceEntity,
        devicePwd: String?,
        sid: String?,
        addType: Int,
        needSelectAddType: Boolean
    ) {
        activityRef = WeakReference(baseActivity)
        val model = DeviceModel()
        model.deviceSerial = entity.deviceId ?: ""
        model.initAddType = addType
        model.adminPassword = devicePwd ?: ""
        val provider = RouterProviders.getLoginProvider()
        val userId = provider.getUserInfo()?.id
        val scCode = AesUtil.decrypt(userId + provider.getLoginPassword(), userId.toString(), entity.safeCode)
        model.deviceSecret = scCode ?: ""
        model.addSource = DeviceAddSource.fromDeviceEntity()
        DeviceAddBizRepository.applyDeviceEntity(model, entity)
        model.onlineState = "offline"
        setDeviceModel(model)
        if (addType != -1 && !needSelectAddType) {
            preStartGuide(addType)
        } else {
            transitionTo(LinkState.ChooseAddTypeState)
        }
    }

    /**
     * Uses the scan source, like addDeviceByScan, but keeps the caller's model as given.
     */
    override suspend fun addDeviceByModel(baseActivity: BaseActivity<*>, deviceModel: DeviceModel): Boolean {
        activityRef = WeakReference<Activity>(baseActivity)
        deviceModel.addSource = DeviceAddSource.fromScan()
        return addDevicePreData(deviceModel)
    }

    /**
     * Stores the code as both the password and the secret. It then opens the guide directly,
     * without the sc code check in preStartGuide.
     */
    override fun injectScCode(sc: String) {
        val model = getCurrentDevice()
        model.adminPassword = sc
        model.deviceSecret = sc
        transitionTo(LinkState.GuideState)
    }

    /**
     * Sets the add type, converts it for the trace and opens the guide, or first the sc code
     * screen when one is still needed. Example: add type 4 is traced as link type 3, and 2 as 1.
     * Unknown types, such as 3, are traced as 0.
     */
    override fun preStartGuide(addType: Int) {
        deviceModel?.addType = addType
        // 添加方式转换为埋点上报的类型
        val linkType = when (addType) {
            0 -> 2
            1 -> 5
            2 -> 1
            4 -> 3
            5 -> 4
            else -> 0
        }
        AddResultTrace.instance.setLinkType(linkType)
        checkScCodeAndGuide {
            transitionTo(LinkState.GuideState)
        }
    }

    /**
     * Only stores the values. No state change follows.
     */
    override fun injectAccountInfo(pwd: String, account: String?, accountKey: String?) {
        deviceModel?.account = account
        deviceModel?.accountKey = accountKey
        deviceModel?.adminPassword = pwd
    }

    // AddDeviceCallback: each screen event moves the flow on through the calls above.

    /** The guide is done: the permissions come next. */
    override fun onBack() = toPermissionCheck()

    /**
     * Starts the link flow directly. Unlike recheckPermissionAndStartLink, it does not check
     * permissions first.
     */
    override fun onNext() = startLinkFlow()

    override fun onClose() = exitAddFlow()

    /**
     * The serial is set on the current model before the Wi-Fi pair is injected. The Wi-Fi
     * injection picks the next step from the add type.
     */
    override fun onSubmit(sn: String, password: String, wifiSsid: String) {
        getCurrentDevice().deviceSerial = sn
        injectWifiInfo(wifiSsid, password)
    }

    override fun onSkip() = onPermissionChecked()

    override fun onRetry() = retryLinking()

    /**
     * The message is only logged. isSuccess alone decides whether the ending is a success or an
     * exit.
     */
    override fun onResult(message: String, isSuccess: Boolean) {
        AddDeviceLog.info(logTag(), "onResult:$message")
        transitionTo(LinkState.BindResultState(isSuccess))
    }

    /**
     * Throws when the add module has no current activity.
     */
    override fun onLoading() = getActivityOf().showLoading()

    override fun onSuccess() = transitionTo(LinkState.BindResultState(true))

    override fun onFailure() = transitionTo(LinkState.BindResultState(false))

    override fun showMessage(title: String, message: String) = AddDeviceLog.info(logTag(), "$title:$message")

    override fun showToast(message: String) = AddDeviceLog.info(logTag(), message)

    override fun onReset() = returnToEntry()

    override fun onNavigate(routePath: String) = AddDeviceLog.info(logTag(), "onNavigate:$routePath")

    /**
     * Opens the requested page for the current model, which can be null.
     */
    override fun onPageChanged(page: AddDeviceNavigator.AddDevicePage) =
        AddDeviceNavigator.navigate(page, getActivity(), deviceModel)

    override fun onDeviceInfo(deviceId: String, deviceName: String) {
        getCurrentDevice().deviceSerial = deviceId
        getCurrentDevice().deviceName = deviceName
    }

    override fun onResume() = resumeLinking()

    override fun onPause() = stopLinking()

    override fun onProgress(progress: Int) = AddDeviceLog.info(logTag(), "onProgress:$progress")

    override fun updateState(state: Int, enabled: Boolean) =
        AddDeviceLog.info(logTag(), "updateState:$state enabled:$enabled")

    /** The link screen is back in front. */
    override fun cancel() = resumeLinking()

    override fun onDeviceSelected(deviceCode: String, sid: String?) = injectDeviceCode(deviceCode, sid)

    override fun onAddTypeSelected(addType: Int) = preStartGuide(addType)

    override fun onWaySelected(way: Int, force: Boolean) = selectAddType(way, force)

    override fun onNextStep() = onPermissionChecked()

    override fun onRecheckFinished() = recheckPermissionAndStartLink()

    override fun onWifiInfoEntered(ssid: String, password: String) = injectWifiInfo(ssid, password)

    override fun onDeviceInitialized() = startLinkFlow()

    /**
     * Moves to ConnectedState, which polls the server until the device is online and then binds.
     */
    override fun onConfigSuccess() = toWaitOnline()

    /**
     * Skips polling and binds directly.
     */
    override fun onDeviceOnline() = transitionTo(LinkState.BusyState)

    /**
     * The advanced flag becomes useScCode, so true also stores the password as the device secret.
     */
    override fun verifyPassword(password: String, advanced: Boolean) = injectPassword(password, advanced)

    override fun submitPassword(password: String) = onDevicePwdVerified(password)

    /**
     * The email is stored as the account and the phone as the account key. No step change follows.
     */
    override fun onPasswordSet(password: String, email: String?, phone: String?) =
        injectAccountInfo(password, email, phone)

    override fun onAddScCodeInput(scCode: String) = injectScCode(scCode)

    /**
     * The useScCode flag decides whether the code is also stored as the secret before the
     * permission recheck.
     */
    override fun onConfigScCodeInput(scCode: String, useScCode: Boolean) = injectPassword(scCode, useScCode)

    /**
     * Treats the code as a verified password. The next step then depends on whether the model is
     * online.
     */
    override fun onUpdateNetScCodeInput(scCode: String) = onDevicePwdVerified(scCode)

    /**
     * Redoes whatever step the flow is in, as retryLinking decides.
     */
    override fun retryDalviNo() = retryLinking()

    /**
     * Starts the online polling step, the same as onConfigSuccess.
     */
    override fun linkPlatform() = toWaitOnline()

    /** The link screen went to the background. */
    override fun bind() = stopLinking()

    /** The link screen's countdown ran out. */
    override fun activateSim() = linkingTimeout()
}
