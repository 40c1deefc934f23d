/*
 * ViewModel for the page shown after a device is added: it runs a countdown, saves the device name
 * the user typed, and decides where the add-device flow goes next. The DeviceModel comes from
 * AddDeviceFlowProvider and is shared with the rest of the flow. Fetched device info and the saved
 * name are written back into it, so later steps reuse them. Every action (addChannels, experience,
 * next) first saves the name set through setDeviceName, then either emits a channel-link config
 * for the UI to collect or tells the add-state listener to change page. The countdown is exposed
 * as a StateFlow of seconds and stopped in onCleared.
 */
package com.ralrevel.add_device.ui.result

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.router.bridge.getAppBridge
import com.talberel.base.business.BusinessException
import com.google.gson.Gson
import com.fendarel.RouterProviders
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.link.AddDeviceNavigator
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.ui.configuration.SmbAddDeviceMessageConfigurationActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.bean.SmbChannelLinkConfig
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmbLinkResultViewModel : BaseAddViewModel() {

    /**
     * Resolved on first access, so the model must already be set up in AddDeviceFlowProvider
     * before any member that touches it runs.
     */
    val deviceModel: DeviceModel by lazy { AddDeviceFlowProvider.getDeviceModel() }
    /**
     * Holds whole seconds remaining, not milliseconds.
     */
    private val countdown = MutableStateFlow(0L)
    private val _linkedDevices = MutableSharedFlow<List<LinkedChanelEntity>>()
    /**
     * Shared flows with no replay drop values emitted while nothing collects, so the UI must be
     * collecting before addChannels or loadChannels runs.
     */
    private val _addDeviceConfig = MutableSharedFlow<SmbChannelLinkConfig>()
    private val _linkDeviceConfig = MutableSharedFlow<SmbChannelLinkConfig>()

    val countdownFlow: StateFlow<Long> = countdown
    val linkedChannels: SharedFlow<List<LinkedChanelEntity>> = _linkedDevices
    val pendingConfigs: SharedFlow<SmbChannelLinkConfig> = _addDeviceConfig
    val loadedConfigs: SharedFlow<SmbChannelLinkConfig> = _linkDeviceConfig

    private var countdownJob: Job? = null
    /**
     * Starts empty, so saveDeviceName refuses to proceed until setDeviceName supplies a value.
     */
    private var deviceName: String = ""

    /**
     * Cancels any running countdown first, so calling this again restarts the countdown rather
     * than running two loops.
     */
    fun startCountdown() {
        countdownJob?.cancel()
        // For example, 3 wait minutes gives 180000 ms, and the first published value is 180
        // seconds.
        val total = countdownMinutes * 60 * 1000L
        val target = System.currentTimeMillis() + total
        countdown.value = total / ONE_SECOND
        countdownJob = runInBackground {
            while (true) {
                // Each tick recomputes the remaining time from a fixed wall-clock target instead
                // of subtracting one, so late ticks don't build up drift; the value is clamped at
                // zero, which also ends the loop.
                val remain = ((target - System.currentTimeMillis()) / ONE_SECOND).coerceAtLeast(0)
                countdown.value = remain
                if (remain <= 0) {
                    break
                }
                delay(ONE_SECOND)
            }
        }
    }

    fun setDeviceName(deviceName: String) {
        this.deviceName = deviceName
    }

    /**
     * Requires both a multi-device flow or WLAN-search capability, and a device that isDeviceReady
     * accepts.
     */
    fun canAddChannels(): Boolean {
        return (AddDeviceContext.isMultiDevice() || deviceModel.hasWlanSearch()) && isDeviceReady()
    }

    /**
     * Does nothing for a null deviceId, and a null event list is sent as an empty list. The
     * listener runs on Main and gets true only when the response desc equals "success" in any
     * letter case; any exception gives false.
     */
    fun subscribeEventAddDevice(context: Context, deviceId: String?, subscribeEvent: List<String>?, listener: ((Boolean) -> Unit)? = null) {
        deviceId ?: return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AddDeviceContext.getDeviceAddBridge().subscribeAddDeviceEvent(deviceId, subscribeEvent?.toList() ?: arrayListOf())
                    // Launched as a child of the IO block, so the listener runs on Main without
                    // blocking the request coroutine.
                    launch(Dispatchers.Main) {
                        listener?.invoke("success".equals(response?.desc, ignoreCase = true))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        when (e) {
                            is BusinessException -> {
                                listener?.invoke(false)
                            }

                            else -> {
                                listener?.invoke(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The listener gets the response data on Main, or null when the request throws.
     */
    fun getSubscribeEventCountry(listener: ((List<String>?) -> Unit)?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AddDeviceContext.getDeviceAddBridge().subscribeCountry
                    withContext(Dispatchers.Main) {
                        listener?.invoke(response?.data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        when (e) {
                            is BusinessException -> {
                                listener?.invoke(null)
                            }

                            else -> {
                                listener?.invoke(null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty name shows a toast and returns false without a request. The finally block hides the
     * loading indicator even when saveName throws or the coroutine is cancelled.
     */
    suspend fun saveDeviceName(): Boolean {
        if (deviceName.isEmpty()){
            showToast(R.string.add_device_save_name_tip_smb)
            return false
        }
        showLoading()
        try {
            if (!saveName()) {
                showToast(R.string.add_device_name_save_failed)
                return false
            }
            return true
        } finally {
            hideLoading()
        }
    }

    /**
     * Navigates to the exit page whether or not the name was saved.
     */
    suspend fun backAndSave() {
        showLoading()
        saveIgnoreResult()
        AddDeviceFlowProvider.getAddStateListener().onPageChanged(AddDeviceNavigator.AddDevicePage.ExitPage)
        hideLoading()
    }

    /**
     * The order is: save the name, check eligibility, make sure device info is present, then build
     * a config. Any failed step stops here.
     */
    suspend fun addChannels() {
        if (!saveDeviceName()) {
            return
        }
        if (!canAddChannels()) {
            return
        }
        //获取设备信息
        if (deviceModel.deviceEntity == null) {
            showLoading()
            withContext(Dispatchers.IO) {
                try {
                    // A failure is only logged, which leaves the entity null and leads to the
                    // retry toast below.
                    deviceModel.deviceEntity = getAppBridge().getSingleDeviceInfo(deviceModel.deviceSerial)
                } catch (e: Exception) {
                    AppLogger.logException(getClassSimpleName(this), "getSingleDeviceInfo", e)
                }
            }
            hideLoading()
        }
        val entity = deviceModel.deviceEntity
        if (entity == null) {
            showToast(R.string.add_device_failed_retry)
            return
        }
        // Devices with WLAN search get a config taken straight from the device entity, with
        // autoBind and wifiNvr set. The credentials fall back to the login role and admin password
        // when the entity has none.
        if (deviceModel.hasWlanSearch()) {
            val channels = entity.channelNum
            val linkConfig = SmbChannelLinkConfig.Builder().channelNum(channels).maxChannelCount(entity.maxChannelNum)
                .devUserName(entity.dmssUserName ?: deviceModel.getLoginRole())
                .devPwd(entity.dmssPasssword ?: deviceModel.adminPassword)
                .sn(entity.getSn()).autoBind(true).wifiNvr(true).supportAutoInit(deviceModel.isSupportAutoInit()).build()
            _addDeviceConfig.emit(linkConfig)
        } else {
            loadChannels()
        }
    }

    /**
     * The fetched channel list is passed into the config as a JSON string, and channelNum is its
     * size (0 when the list is null). Nothing is emitted if deviceModel has no deviceEntity.
     */
    fun loadChannels() {
        runLoadingBackgroundErrorToast {
            val smbNormalDeviceChannelList = DeviceAddBizRepository.getSmbNormalDeviceChannelList(deviceModel.deviceSerial, deviceModel.hasDiscovery())
            val channelArrayData = Gson().toJson(smbNormalDeviceChannelList)
            deviceModel.deviceEntity?.let { entity ->
                val linkConfig = SmbChannelLinkConfig.Builder().channelNum(smbNormalDeviceChannelList?.size ?: 0)
                    .maxChannelCount(entity.maxChannelNum).devUserName(entity.dmssUserName ?: deviceModel.getLoginRole())
                    .devPwd(entity.dmssPasssword ?: deviceModel.adminPassword)
                    .sn(entity.getSn()).linkedChanelEntities(channelArrayData).wifiNvr(false).supportAutoInit(deviceModel.isSupportAutoInit())
                    .supportDeviceDiscovery(deviceModel.hasDiscovery()).build()
                _linkDeviceConfig.emit(linkConfig)
            }
        }
    }

    /**
     * The checks run in order, so an alarm station always goes to the detail page, even when
     * channels could be added.
     */
    suspend fun experience() {
        if (!saveDeviceName()) {
            return
        }
        val page = when {
            deviceModel.isAlarmStation() -> AddDeviceNavigator.AddDevicePage.DeviceDetailPage
            canAddChannels() -> AddDeviceNavigator.AddDevicePage.ExitPage
            else -> AddDeviceNavigator.AddDevicePage.PreviewPage
        }
        AddDeviceFlowProvider.getAddStateListener().onPageChanged(page)
    }

    /**
     * Devices that can't subscribe to alarms go straight to the base config page. The others first
     * need a list of subscription countries, taken from the cache or fetched, and then go to
     * dispatchNextStep.
     */
    suspend fun next(context: Context) {
        if (!saveDeviceName()) {
            return
        }
        //获取设备信息
        if (deviceModel.deviceEntity == null) {
            showLoading()
            withContext(Dispatchers.IO) {
                try {
                    deviceModel.deviceEntity = getAppBridge().getSingleDeviceInfo(deviceModel.deviceSerial)
                } catch (e: Exception) {
                    AppLogger.logException(getClassSimpleName(this), "getSingleDeviceInfo", e)
                }
            }
            hideLoading()
        }
        val entity = deviceModel.deviceEntity
        if (entity == null) {
            showToast(R.string.add_device_failed_retry)
            return
        }
        //是否要先订阅
        val checkSubscribe = SmbAddDeviceMessageConfigurationActivity.checkSubscribeSupport(entity.deviceCatalog, entity.ability, entity.deviceChannels.map { it.channelAbility })
        val supportSubscribeAlarm = checkSubscribe.first
        val abilityArray = checkSubscribe.second
        if (supportSubscribeAlarm) {
            when (val savedCountries = SmbAddDeviceMessageConfigurationActivity.loadCachedCountries(context)) {
                // List equality makes this branch match both a missing cache and a cached empty
                // list.
                null, emptyList<String>() -> {
                    //获取订阅国家列表
                    showLoading()
                    // With no usable cache, navigation waits for the fetched list, which is also
                    // cached for later visits.
                    getSubscribeEventCountry() { countries ->
                        hideLoading()
                        SmbAddDeviceMessageConfigurationActivity.saveCachedCountries(context, countries?.toList())
                        dispatchNextStep(context, countries?.toList(), abilityArray)
                    }
                }

                else -> {
                    // With a cached list, the list is refreshed in the background while navigation
                    // goes ahead with the cached values, so the refreshed list only affects later
                    // visits.
                    getSubscribeEventCountry { countries ->
                        SmbAddDeviceMessageConfigurationActivity.saveCachedCountries(context, countries?.toList())
                    }
                    dispatchNextStep(context, savedCountries, abilityArray)
                }
            }
            // Stops here so the subscription path doesn't also fall through to the base config
            // page.
            return
        }
        AddDeviceFlowProvider.getAddStateListener().onPageChanged(AddDeviceNavigator.AddDevicePage.BaseConfigPage)
    }

    /**
     * If the user's country (empty when unknown) is in the list, the message configuration screen
     * opens on the current activity, and nothing happens if there is no activity. An empty or null
     * list goes straight to the base config page. Otherwise the device is subscribed and the flow
     * moves on.
     */
    private fun dispatchNextStep(context: Context, countries: List<String>?, abilityArray: List<String>?) {
        //判断有没有国家码
        val currentCountry = RouterProviders.factory.getLoginProvider().getUserInfo()?.country ?: ""
        if (!countries.isNullOrEmpty() && countries.contains(currentCountry)) {
            AddDeviceContext.instance.currentActivity?.let { activity ->
                SmbAddDeviceMessageConfigurationActivity.launch(activity, 0, deviceModel.deviceEntity?.deviceId, abilityArray)
            }
        } else {
            when {
                countries.isNullOrEmpty() -> {
                    AddDeviceFlowProvider.getAddStateListener().onPageChanged(AddDeviceNavigator.AddDevicePage.BaseConfigPage)
                }

                else -> {
                    // No listener is passed and navigation doesn't wait, so the subscription
                    // result isn't checked.
                    subscribeEventAddDevice(context, deviceModel.deviceEntity?.deviceId, abilityArray)
                    AddDeviceFlowProvider.getAddStateListener().onPageChanged(AddDeviceNavigator.AddDevicePage.BaseConfigPage)
                }
            }
        }
    }

    private suspend fun saveIgnoreResult() {
        showLoading()
        try {
            saveName()
        } finally {
            hideLoading()
        }
    }

    /**
     * A name equal to the model's current name counts as saved, with no request. A successful
     * request writes the new name back, so repeated calls skip the network. Any thrown error is
     * logged and gives false. The log line records how long the request took in milliseconds.
     */
    private suspend fun saveName(): Boolean {
        return if (deviceName == deviceModel.deviceName) {
            true
        } else try {
            val methodKey = "modifyDevName"
            val start = System.currentTimeMillis()
            val result = DeviceAddBizRepository.modifyDevName(deviceModel.deviceSerial, deviceName)
            val end = System.currentTimeMillis()
            AppLogger.logWarnPair(getClassSimpleName(this), "save", "$methodKey result=$result 耗时: ${end - start}")
            if (result) {
                deviceModel.deviceName = deviceName
                true
            } else {
                false
            }
        } catch (throwable: Throwable) {
            AppLogger.logException(getClassSimpleName(this), "save modifyDevName error", throwable)
            false
        }
    }

    /**
     * Stops the countdown loop when the ViewModel is cleared.
     */
    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }

    /**
     * Readiness here comes down to the device catalog check alone.
     */
    fun isDeviceReady(): Boolean = deviceModel.isCatalogXvr()

    /**
     * Read again on each access, so startCountdown uses the wait time in effect at the moment it
     * is called.
     */
    val countdownMinutes: Int
        get() = deviceModel.getWaitMinutes()

    companion object {
        // Used both as the tick delay and as the divisor that turns milliseconds into seconds.
        private const val ONE_SECOND = 1000L
    }
}
