/*
 * Drives a single-window video player for one chosen device channel and holds the state that the
 * screen and the player overlays read. `init3` builds the device entity list, picks
 * `currentEntity` and creates the presenter. `setupPlayWindow` then builds a fresh
 * `PlayManagerProxy`, registers listeners and overlay views, and starts the chosen entity through
 * `refreshPlayers`, which assigns each entity's window index. Player status callbacks write their
 * results into `currentEntity` and republish them through shared and state flows. IVS payloads
 * that report a PTZ limit raise a tip event. `setOcclusionRegion` sends privacy-masking regions to
 * the server and, on success, patches the cached region response for that channel.
 */
package com.ralrevel.play.ui.video.occlusion

import app.constants.AccessSourceHolder
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import push.PlayEventListener
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.ICustomViewGenerator
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionResp
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionParam
import com.entity.RegionInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendarel.RouterProviders
import com.mm.android.playphone.bean.ivsinfo.PtzLimitStatusInfo as PtzMoveInfo
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.customview.PlayerCommonDefaultBgCustomView
import com.ralrevel.play.customview.PlayerFailedCustomView
import com.ralrevel.play.customview.PlayerLoadingCustomView
import com.ralrevel.play.customview.PlayerOfflineModeCustomView
import com.ralrevel.play.customview.PlayerPTZPositionCustomView
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import com.ralrevel.play.customview.PlayerPrivateModeCustomView
import com.ralrevel.play.customview.PlayerSleepModeCustomView
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.utils.IntelligentRender
import com.ralrevel.utils.PlayManagerRenderer
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.GsonUtils
import com.galtedex.protocol.projson.SmbCommonApiFacade
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logger2.TraceLogger
import java.util.ArrayList

/**
 * Acts as the player ability for the overlay views it generates, and as a push listener registered
 * in `init3` and removed in `onCleared`.
 */
class VideoOcclusionViewModel : BaseViewModel(), PlayerAbility, PlayEventListener {
    /**
     * Log tag used by `handlePlayStatus` and `setOcclusionRegion`.
     */
    val tag: String = VideoOcclusionViewModel::class.java.name

    /**
     * Replaced on every `setupPlayWindow`. Overlay views read `model.playManager` when they are
     * generated, so they get whichever proxy is current at that moment.
     */
    override var playManager = PlayManagerProxy()

    /**
     * Set to the application context in `init3`; it is lateinit, so reading it before `init3` runs
     * throws.
     */
    private lateinit var appContext: Context

    /**
     * Stays false until the first setup; after that, each later setup tears down the previous
     * proxy first.
     */
    private var playWindowSetUp = false

    fun setupPlayWindow(context: Context, playWindow: PlayWindow) {
        // Each setup releases the previously set-up proxy and gets a new one. intelligentRender is
        // rebound to the new instance.
        if (playWindowSetUp) onDestroy()
        playWindowSetUp = true
        playManager = PlayManagerProxy()
        intelligentRender = PlayManagerRenderer(playManager)

        // Initialised with the single-cell 1x1 grid mode held in `windowModeFlow`.
        playManager.init(context, playWindow, windowModeFlow.value, null)

        //设置焦点框颜色
        playManager.setCellWindowBorderColor(Color.TRANSPARENT)
        //设置请求超时时间
        playManager.setRequestTimeOut(20)
        //切换模式是否自动清空闲置的窗口
        playManager.setRetainEmpty(false)
        //默认不显示新版提示标识
        playManager.setNeedIndicator(false)


        //日志
        playManager.setLogEnable(false)
        //设置默认背景颜色
        playManager.setPlayLoadingBackground(SMBPlayUtil.getDefaultBackGroundColor())
        playManager.setNeedIndicator(false)
        playManager.setShowLoadingView(false)
        // The status listener has to be added to each new proxy, because the proxy instance is
        // replaced on every setup.
        playManager.addOnMediaPlayListener(mediaPlayListener)
        playManager.showLastFrameStopPlay(true)
        playManager.setFlingToChangePageEnable(false)

        // Watches IVS data on every window and reacts only to payloads that carry PTZ limit
        // status.
        playManager.addOnOperationListener(object : IOperationListener() {
            override fun onIVSInfo(
                winIndex: Int,
                cameraId: Int,
                deviceId: String?,
                data: ByteArray?,
                width: Long,
                height: Long,
                timeStamp: Long
            ) {
                super.onIVSInfo(
                    winIndex,
                    cameraId,
                    deviceId,
                    data,
                    width,
                    height,
                    timeStamp
                )
                // The bytes are decoded with the platform default charset; null or empty payloads
                // are skipped.
                if (null != data && data.isNotEmpty()) {
                    try {
                        val ivsInfo = String(data)
                        // The substring check filters out unrelated IVS payloads before any JSON
                        // parsing is tried.
                        if (!TextUtils.isEmpty(ivsInfo) && ivsInfo.contains("PtzLimitStatus")) {
                            val ptzMoveInfo = Gson().fromJson(ivsInfo, PtzMoveInfo::class.java)
                            val ptzLimitStatus = ptzMoveInfo.ptz?.ptzLimitStatus
                            // A limit is reported only when the array has exactly two entries and
                            // at least one of them is 1 or -1. For example, [0, -1] triggers it,
                            // while [0, 0] and a one-element [1] do not.
                            if (ptzLimitStatus != null && ptzLimitStatus.size == 2 && (ptzLimitStatus[0] == 1 || ptzLimitStatus[0] == -1 || ptzLimitStatus[1] == 1 || ptzLimitStatus[1] == -1)) {
                                // `emitPtzLimit` is a suspend function, so it is launched in
                                // `viewModelScope`; it emits on the tip flow, not on
                                // `ptzLimitState`.
                                viewModelScope.launch {
                                    emitPtzLimit()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or a missing field is printed and dropped, so one bad
                        // payload does not break later callbacks.
                        e.printStackTrace()
                    }
                }
            }
        })
        // Overlay keys are registered after the listeners and before playback starts, so the
        // generator is in place when windows first need views.
        addCustomViews(context)
        // Playback starts here only when `init3` has already chosen an entity; otherwise
        // `currentEntity` is null and nothing is switched.
        currentEntity?.let { switchToEntity(it) }
    }

    /**
     * Looks up the camera at the given entity's window, but decides picture-in-picture from the
     * selected entity. The changed camera is written back with `onlyUpdateCameraInfo`; if there is
     * no camera, nothing happens.
     */
    fun setCameraAutoPlay(devicePlayEntity: DevicePlayEntity, autoPlay: Boolean) {
        val camera = playManager.getCamera(devicePlayEntity.winIndex)
        val entity = getSelectedEntity()
        if (entity != null) {
            val isMultiCameraDevice = entity.isMultiCameraDevice
            if (isMultiCameraDevice) {
                camera?.setCellWindowMode(CellWindowMode.PicInPic)
                camera?.childCamera?.setCellWindowMode(CellWindowMode.PicInPic)
            }
        }
        camera?.apply {
            setAutoPlay(autoPlay)
            playManager.onlyUpdateCameraInfo(devicePlayEntity.winIndex, this)
        }

    }


    private var playWinIndex: Int = 0

    /**
     * Forwarded to the presenter, which is null until `init3` runs, so earlier calls are ignored.
     */
    override fun onWindowSelected(playWinIndex: Int) {
        presenter?.wakeWindow(playWinIndex)
    }

    /**
     * Finds the entity whose `winIndex` matches the stopped window; if none matches, nothing is
     * reported.
     */
    override fun onWindowStopped(playWinIndex: Int) {
        deviceEntities.firstOrNull { it.winIndex == playWinIndex }?.let { playEntity ->
            presenter?.onDeviceEntityChanged(playEntity)
        }
    }

    /**
     * Chosen in `initDevicePlayEntities`, reassigned by `switchToEntity`, and written by every
     * status callback whatever window reported.
     */
    private var currentEntity: DevicePlayEntity? = null
    fun getSelectedEntity() = currentEntity

    fun stopCurrentWindow() {
        currentEntity?.let { entity ->
            playManager.stopSingle(entity.winIndex, true)
        }
    }

    /**
     * 将当前设备标记为即将唤醒，并重新唤醒指定窗口。
     *
     * @param playWinIndex 播放窗口的索引
     */
    override fun onWindowReleased(playWinIndex: Int) {
        currentEntity?.let { entity ->
            TraceLogger.debug(content = "deviceWindowStatus:${entity.deviceWindowStatus},subWindowDeviceStatus:${entity.subWindowDeviceStatus}")
            // The status is marked before `rewake`, so views that read it during the restart
            // already see the wake state.
            entity.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
        }
        playManager.rewake(playWinIndex)
    }

    /**
     * Bound to the first proxy here and rebound in `setupPlayWindow` whenever the proxy changes.
     */
    private var intelligentRender: IntelligentRender = PlayManagerRenderer(playManager)

    /**
     * After `refreshPlayers`, each entity's position in this list equals its `winIndex`.
     */
    private var deviceEntities: List<DevicePlayEntity> = emptyList()
    /**
     * Returns null for an index at or past the list size, which includes any call made before
     * `init3` fills the list.
     */
    override fun getPlayEntity(winIndex: Int): DevicePlayEntity? {
        if (winIndex >= deviceEntities.size) {
            return null
        }
        return deviceEntities[winIndex]
    }

    /**
     * Matches entries against a key built as device id, a literal dollar sign, then channel id.
     * For example, device "A" with channel 3 gives "A$3".
     */
    private fun initDevicePlayEntities(chooseDevChannel: String): List<DevicePlayEntity> {
        val devicePlayEntities = mutableListOf<DevicePlayEntity>()
        val devices = RouterProviders.getHomeProvider().getAllVideoDevices()
        TraceLogger.debug(content = "initDevicePlayEntities chooseDevChannel:${chooseDevChannel},size:${devices.size}")

        // A double-camera device is added only when one of its channels matches the chosen key;
        // otherwise the whole device is left out.
        devices.forEach { device ->
            if (device.isDoubleCamera()) {//多相机
                //选择转动镜头
                val rotationChannel = device.deviceChannels.firstOrNull {
                    chooseDevChannel == "${device.deviceId}$${it.channelId}"
                }
                if (rotationChannel == null) {
                    TraceLogger.debug(content = "initDevicePlayEntities === 没有找到转动镜头")
                } else {
                    //选择固定镜头
                    val fixedChannel = device.deviceChannels.firstOrNull {
                        // The fixed lens is the first channel other than the rotating one, and is
                        // null if the device has no other channel.
                        it != rotationChannel
                    }
                    val entity = DevicePlayEntity(
                        device,
                        rotationChannel,
                        fixedChannel
                    )
                    devicePlayEntities.add(entity)

                    currentEntity = entity
                    // Group ids start with "-1", followed by the org ids of type 21; an org with a
                    // null id is skipped.
                    entity.groupId.add("-1")
                    rotationChannel.orgs.filter { it.orgExtType == 21 }.forEach {
                        entity.groupId.add(it.orgId ?: return@forEach)
                    }

                    TraceLogger.debug(content = "找到转动镜头 sn:${currentEntity?.deviceId},winIndex:${currentEntity?.winIndex}")

                    // Devices from the cloud linkage source get fixed ability strings in place of
                    // what the provider supplied.
                    if (device.accessSource == AccessSourceHolder.cloudLinkageSource()) {
                        device.ability = "PTZ,AudioTalk"
                        rotationChannel.channelAbility = "PTZ,AudioTalkV1"
                    }
                }

            } else {//其他
                // An ordinary device contributes one entity per channel, whether or not that
                // channel was chosen.
                device.deviceChannels.forEach { channel ->
                    val entity = DevicePlayEntity(
                        device,
                        channel
                    )
                    devicePlayEntities.add(entity)

                    // 选中的设备通道设为当前设备
                    if (chooseDevChannel == "${device.deviceId}$${channel.channelId}") {
                        currentEntity = entity

                        entity.groupId.add("-1")
                        channel.orgs.filter { it.orgExtType == 21 }.forEach {
                            entity.groupId.add(it.orgId ?: return@forEach)
                        }

                        TraceLogger.debug(content = "找到设备 sn:${currentEntity?.deviceId},winIndex:${currentEntity?.winIndex}")
                    }


                    if (device.accessSource == AccessSourceHolder.cloudLinkageSource()) {
                        device.ability = "PTZ,AudioTalk"
                        channel.channelAbility = "PTZ,AudioTalkV1"
                    }
                }
            }


        }
        // 有已选通道时只保留匹配的设备；筛选结果为空则返回全部设备
        var selectedResults = emptyList<DevicePlayEntity>()
        if (SMBPlayUtil.getChannelSelectItems().isNotEmpty()) {
            selectedResults = devicePlayEntities.filter { entity ->
                SMBPlayUtil.getChannelSelectItems().any { selected ->
                    selected.deviceId == entity.deviceId && entity.currentChannel.id == selected.channelId.toString()
                }
            }
        }
        return selectedResults.ifEmpty {
            devicePlayEntities
        }
    }


    /**
     * Maps player status callbacks onto `currentEntity` and republishes each non-null status type.
     */
    private val mediaPlayListener = object : IMediaPlayListener() {
        override fun onPlayStatusCallback(
            winIndex: Int,
            subIndex: Int,
            type: PlayStatusType?
        ) {
            super.onPlayStatusCallback(winIndex, subIndex, type)
            val code = type?.code
            // A null type or code gives a null `intCode`, and for `eStreamPlayed` a null code
            // means normal playback.
            val intCode =
                if (type == null || code == null) null else Integer.parseInt(code)
            handlePlayStatus(winIndex, subIndex, type, intCode)
        }

        private fun handlePlayStatus(
            winIndex: Int,
            subIndex: Int,
            type: PlayStatusType?,
            intCode: Int?
        ) {
            // Every failure branch stores the reporting window in `currentEntity`, sets its status
            // key (an empty string when the key is null) and marks it as not playing.
            when (type) {
                PlayStatusType.eStreamPlayed -> {
                    DelayLaunch(winIndex)
                    if (intCode == null) {
                        currentEntity?.winIndex = winIndex
                        currentEntity?.deviceWindowStatus = DevicePlayerStatus.PLAYER_PLAYED.key ?: ""
                        currentEntity?.updatePlay(true)
                    } else {
                        // 休眠
                        if (intCode in 8001..8999) {
                            handleSleepMode(winIndex, intCode)
                        }
                    }

                    // Rendering runs after the entity's status is updated, for every played event,
                    // with or without a code.
                    intelligentRender.render(playManager.getPlayerWindowInfo(winIndex))
                }

                PlayStatusType.ePlaySleep -> {
                    // A sleep event with a null code is ignored; `handleSleepMode` rechecks the
                    // range, so codes outside it are ignored as well.
                    intCode?.let { handleSleepMode(winIndex, it) }
                }

                PlayStatusType.ePlayFailed -> {
                    currentEntity?.winIndex = winIndex
                    currentEntity?.deviceWindowStatus = DevicePlayerStatus.PLAYER_FAILED.key ?: ""
                    currentEntity?.updatePlay(false)
                    // On failure the window is also stopped, unlike the over, timeout and
                    // key-error cases.
                    playManager.stopSingle(winIndex, true)
                }

                PlayStatusType.ePlayOver -> {
                    currentEntity?.winIndex = winIndex
                    currentEntity?.deviceWindowStatus = DevicePlayerStatus.PLAYER_OVER.key ?: ""

                    currentEntity?.updatePlay(false)
                }

                PlayStatusType.eStatusTimeOut -> {
                    currentEntity?.winIndex = winIndex
                    currentEntity?.deviceWindowStatus = DevicePlayerStatus.PLAYER_TIME_OUT.key ?: ""

                    currentEntity?.updatePlay(false)
                }

                PlayStatusType.ePlayDhHttpKeyError,
                PlayStatusType.eplayRtspKeyMismatch,
                PlayStatusType.eplayHlsKeyError -> {
                    currentEntity?.winIndex = winIndex
                    currentEntity?.deviceWindowStatus = DevicePlayerStatus.PLAYER_KEY_ERROR.key ?: ""
                    currentEntity?.updatePlay(false)
                }

                PlayStatusType.eStatusPlayReady -> {
                    // A player status of 0 counts as playing; any other value counts as not
                    // playing.
                    val status = playManager.getPlayerStatus(winIndex)
                    currentEntity?.updatePlay(status == 0)
                }

                else -> {}
            }
            if (type != null) {
                // With no replay and no buffer, the emit is dropped when nobody collects, and
                // otherwise it suspends until every collector has received it.
                viewModelScope.launch(Dispatchers.IO) {
                    playStatusState.emit(type)
                }
                TraceLogger.debug(tag, "handlePlayStatus, subIndex:$subIndex,type:${type}")
            }
        }

        // Posted to the main thread: it enables electronic zoom, and it renders private data when
        // the channel's ability string contains "CheckBox".
        private fun DelayLaunch(winIndex: Int) {

            viewModelScope.launch(Dispatchers.Main) {
                playManager.setEZoomEnable(winIndex, true)
                currentEntity?.currentChannel?.let {
                    it.channelAbility?.also {
                        if (it.contains("CheckBox")) {
                            playManager.renderPrivateData(winIndex, 1)
                        }
                    }
                }
            }

        }

        // The range is checked here too, so callers that come from `ePlaySleep` are filtered by
        // the same rule.
        fun handleSleepMode(winIndex: Int, intCode: Int) {
            if (intCode in 8001..8999) {
                currentEntity?.winIndex = winIndex
                currentEntity?.deviceWindowStatus = DevicePlayerStatus.SLEEP.key ?: ""
                currentEntity?.updatePlay(false)
            }
        }

    }

    private fun getSelectedWindowIndex2(): Int {
        // Returns -1 when no entity is selected.
        return currentEntity?.winIndex ?: -1
    }

    /**
     * One cell in a one-column grid, which is why every status callback is written into the single
     * `currentEntity`.
     */
    private val windowModeState = MutableStateFlow(
        PlayWindowMode.GRID_PAGE().apply {
            setSpanCount(1)
            setWinCount(1)
        }
    )
    private val windowModeFlow = windowModeState.asStateFlow()
    fun getWindowModeFlow() = windowModeFlow

    /**
     * Rebuilt from scratch on every `refreshPlayers` call.
     */
    private var cameras = ArrayList<Camera>()

    private var channelNamesState = MutableStateFlow<List<String>>(emptyList())
    private val channelNamesFlow = channelNamesState.asStateFlow()

    /**
     * Has no replay, so close events only reach collectors that are active when
     * `emitCloseActivity` runs.
     */
    private val closeActivityState = MutableSharedFlow<Pair<Boolean, DevicePlayerStatus>>()
    private val closeActivityFlow = closeActivityState.asSharedFlow()

    //更新设备状态
    private val deviceStatusState = MutableSharedFlow<String>()
    private val deviceStatusFlow = deviceStatusState.asSharedFlow()

    /**
     * Replays the last value to collectors that subscribe later, and adds no extra buffer.
     */
    private val ptzLimitState = MutableSharedFlow<Boolean>(1, 0)
    private val ptzLimitFlow = ptzLimitState.asSharedFlow()

    private val playStatusState = MutableSharedFlow<PlayStatusType>()
    private val playStatusFlow = playStatusState.asSharedFlow()

    private val tipState = MutableSharedFlow<Boolean>()
    private val tipFlow = tipState.asSharedFlow()

    /**
     * Set by `operatePTZ` from inside a coroutine.
     */
    private val ptzState = MutableStateFlow(false)
    private val ptzStateFlowRead: StateFlow<Boolean> = ptzState

    /**
     * Mirrors `currentEntity.isPTZ` and is updated synchronously by `updatePtzState`.
     */
    private val ptzFlagState = MutableStateFlow(false)
    private val ptzFlagFlow: StateFlow<Boolean> = ptzFlagState

    //控制activity
    fun getTipFlagFlow() = closeActivityFlow

    /**
     * A replaying flow, so a collector that attaches late still gets the last limit value.
     */
    fun getPtzLimitFlow() = ptzLimitFlow

    fun getPlayStatusFlow() = playStatusFlow

    /**
     * Receives true from `emitPtzLimit` whenever an IVS payload reports a PTZ limit.
     */
    fun getTipFlow() = tipFlow

    //更新设备状态
    fun getDeviceStatusFlow() = deviceStatusFlow

    fun getPtzFlagFlow() = ptzFlagFlow

    fun getPtzStateFlow() = ptzStateFlowRead

    /**
     * 存在当前设备时切换云台状态
     */
    fun operatePtzIfSelected() {
        currentEntity?.run {
            operatePTZ()
        }
    }

    /** Reads the selected entity's PTZ state into the flag the screen shows. */
    fun loadDeviceEntity() = updatePtzState()

    private fun updatePtzState() {
        // Falls back to false when no entity is selected.
        ptzFlagState.value = currentEntity
            ?.isPTZ
            ?: false
    }

    /**
     * Toggles PTZ only when the current window's stream has played and the entity is not waiting
     * to enter sleep mode; otherwise the call returns without changes.
     */
    fun operatePTZ() {
        val entity = currentEntity ?: return
        val handle = playManager.isStreamPlayed(entity.winIndex)
        val isWaitingSleepMode = entity.isWaitingSleepMode
        if (!handle || isWaitingSleepMode) return
        entity.isPTZ = !entity.isPTZ
        viewModelScope.launch {
            ptzState.value = entity.isPTZ
        }
        // The flag updates right away, while `ptzState` is written once the launched coroutine
        // runs.
        updatePtzState()
    }

    fun emitCloseActivity(close: Boolean, type: DevicePlayerStatus) {
        viewModelScope.launch {
            closeActivityState.emit(close to type)
        }
    }

    fun emitDeviceStatus(value: String) {
        viewModelScope.launch {
            deviceStatusState.emit(value)
        }
    }

    /**
     * Suspends until every active collector of the tip flow has taken the value.
     */
    suspend fun emitPtzLimit() {
        tipState.emit(true)
    }

    private fun emitTipState(tip: String) {
        viewModelScope.launch {
            messageFlow.emit(tip)
        }
    }

    /**
     * `refreshPlayers` assigns each `winIndex` first, so selecting the window and switching the
     * page use the index it just set.
     */
    private fun switchToEntity(entity: DevicePlayEntity) {
        currentEntity = entity
        this@VideoOcclusionViewModel.refreshPlayers()
        presenter?.wakeActiveWindow()
        playManager.setSelectWindow(getSelectedWindowIndex2())
        playManager.switchToPage(getSelectedWindowIndex2())
    }

    /**
     * The generator is added before the keys, and each type/key pair added here also appears in
     * `CustomViewGenerator.match`.
     */
    private fun addCustomViews(context: Context) {
        // 添加自定义View
        playManager.addCustomViewGenerator(
            CustomViewGenerator(
                context,
                this
            )
        )
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_failed")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_offline")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_private_mode")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_loading")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_sleep_mode")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_common_default_bg")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_permission_error")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_ptz_position")
    }

    /**
     * `match` and `generate` must list the same type/key pairs. A pair that matches but has no
     * branch in `generate` yields null.
     */
    class CustomViewGenerator(
        private val context: Context,
        private val model: VideoOcclusionViewModel
    ) : ICustomViewGenerator {

        override fun match(type: CustomViewType, key: String): Boolean {
            return when {
                type == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed" -> true
                type == CustomViewType.IN_CELL_WINDOW && key == "player_offline" -> true
                type == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error" -> true
                type == CustomViewType.IN_CELL_WINDOW && key == "player_private_mode" -> true
                type == CustomViewType.IN_CELL_WINDOW && key == "player_sleep_mode" -> true
                type == CustomViewType.IN_SURFACE_WINDOW && key == "player_common_default_bg" -> true
                type == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading" -> true
                type == CustomViewType.IN_SURFACE_WINDOW && key == "player_ptz_position" -> true
                else -> false
            }
        }

        override fun generate(type: CustomViewType, key: String): CustomBaseView? {
            if (type == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed") {
                // The window mode is read at generation time, so each view gets the mode that is
                // current when the view is created.
                val windowModeFlow = model.getWindowModeFlow().value
                val playManager = model.playManager
                return PlayerFailedCustomView(context, windowModeFlow, playManager)
            }

            if (type == CustomViewType.IN_CELL_WINDOW && key == "player_offline") {
                val windowModeFlow = model.getWindowModeFlow().value
                val playManager = model.playManager
                return PlayerOfflineModeCustomView(context, windowModeFlow, model, playManager)
            }

            if (type == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error") {
                val windowModeFlow = model.getWindowModeFlow().value
                return PlayerPermissionErrorCustomView(
                    context,
                    windowModeFlow,
                    model
                )
            }

            if (type == CustomViewType.IN_CELL_WINDOW && key == "player_private_mode") {
                val windowModeFlow = model.getWindowModeFlow().value
                return PlayerPrivateModeCustomView(context, windowModeFlow, model)
            }

            if (type == CustomViewType.IN_CELL_WINDOW && key == "player_sleep_mode") {
                val windowModeFlow = model.getWindowModeFlow().value
                return PlayerSleepModeCustomView(context, windowModeFlow, model)
            }

            if (type == CustomViewType.IN_SURFACE_WINDOW && key == "player_common_default_bg") {
                val windowModeFlow = model.getWindowModeFlow().value
                return PlayerCommonDefaultBgCustomView(context, windowModeFlow, model)
            }
            if (type == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading") {
                val windowModeFlow = model.getWindowModeFlow().value
                return PlayerLoadingCustomView(context, windowModeFlow, model)
            }

            if (type == CustomViewType.IN_SURFACE_WINDOW && key == "player_ptz_position") {
                // This view takes the proxy's current window mode instead of the view model's mode
                // flow.
                val currentPlayWindowMode = model.playManager.currentPlayWindowMode

                return PlayerPTZPositionCustomView(context, currentPlayWindowMode, model)
            }

            return null
        }
    }

    // 根据设备列表重新生成并添加播放相机
    private fun refreshPlayers() {
        TraceLogger.debug(
            "SMBPlay",
            "addCamerasByDevicePlayEntities size = ${deviceEntities.size}"
        )

        // All windows are stopped before cameras are rebuilt, so no old stream keeps running
        // against a reassigned index.
        playManager.stopAll()

        if (deviceEntities.isEmpty()) {
            playManager.removeAllCamera()
        } else {
            //生成camera列表
            cameras = ArrayList()
            deviceEntities.forEachIndexed { index, entity ->
                if (!entity.supportVQS || entity.currentChannel.resolutions.isEmpty()) {
                    entity.mockStreamTypeToResolution()
                }
                entity.currentResolution = entity.currentChannel.resolutions.firstOrNull()
                val camera = SMBPlayUtil.createCamera(entity, "video_play")
                entity.isMultiCameraDevice
                cameras.add(camera)
                // The window index equals the list position; for example, the third entity plays
                // in window 2.
                entity.winIndex = index
            }
            if (cameras.isNotEmpty()) playManager.addCameras(cameras)
            else
                TraceLogger.debug(
                    content = "addCamerasByDevicePlayEntities cameras is empty"
                )
        }
        // This key is not registered in `addCustomViews`; when no such view exists the lookup
        // returns null and the show/hide step is skipped.
        playManager.getCustomView(
            0,
            CustomViewType.IN_PLAY_WINDOW,
            "player_empty_list"
        )?.run {
            if (deviceEntities.isEmpty()) {
                show()
            } else {
                hide()
            }
        }
    }


    /**
     * Created in `init3`; until then every call forwarded to it does nothing.
     */
    private var presenter: VideoOcclusionDeviceStatusController? = null


    /**
     * 初始化设备列表，注册推送监听并切换窗口模式。
     */
    fun init3(context: Context, chooseDevChannel: String) {
        // The application context is kept so the view model does not hold on to the activity.
        appContext = context.applicationContext

        val provider = RouterProviders.getPlay()
        provider.addPushListener(this)

        presenter = VideoOcclusionDeviceStatusController(this, context)
        // This also sets `currentEntity`, which `setupPlayWindow` needs before it can start
        // playback.
        deviceEntities = initDevicePlayEntities(chooseDevChannel)

        // Switches mode on whichever proxy exists now; `setupPlayWindow` later initialises its new
        // proxy with the same mode value.
        playManager.switchWindowMode(windowModeFlow.value)

    }

    /**
     * Waits one second, then snapshots the selected window into the custom screenshot path, using
     * an empty serial when it is null. Without a camera in that window, it returns early.
     */
    fun refreshFirstFrame() {
        viewModelScope.launch {
            delay(1000)
            val selectedWindowIndex = playManager.selectedWindowIndex
            val camera = playManager.getPlayerWindowInfo(selectedWindowIndex)?.camera ?: return@launch
            val logPath = RouterProviders.getPlay().getCustomScreenShotFilePath(
                camera.deviceSN ?: "", camera.channelId.toString()
            )
            val snapShot = playManager.snapShot(selectedWindowIndex, logPath, false)
            TraceLogger.debug(content = "refreshFirstFrame: $snapShot")
        }
    }

    fun onResume() {
        // Plays the window index that `refreshPlayers` assigned to the current entity.
        currentEntity?.let { playManager.playSingle(it.winIndex) }
    }

    /**
     * Called both before each re-setup and from `onCleared`; it stops, removes cameras and
     * uninitialises the proxy, in that order.
     */
    private fun onDestroy() {
        playManager.stopSingle(playWinIndex)
        playManager.removeAllCamera()
        playManager.unInitPlayManager()
    }

    override fun onCleared() {
        // The push listener is removed before teardown, so no push is delivered to a proxy that is
        // being released.
        RouterProviders.getPlay().removePushListener(this)
        onDestroy()
        super.onCleared()
    }

    override fun onPlayKeyError(winIndex: Int, keyErrorType: PlayKeyErrorType?, pwd: String?) {
        presenter?.onKeyError(winIndex, keyErrorType, pwd)
    }

    /**
     * 此页面无需处理。
     */
    override fun setPlayEntity(devicePlayEntity: DevicePlayEntity?, fromClassify: Boolean) = Unit



    fun isOnlineAndNotPrivate(): Boolean {
        // Privacy mode that is false or unknown counts as not private, while online must be
        // exactly true. For example, privacy null and online true gives true, and no entity at all
        // gives false.
        return currentEntity?.isPrivacyMode?.not() != false && currentEntity?.isOnlineMode == true
    }

    fun getDevicePlayEntities() = deviceEntities

    /**
     * Sends four privacy-masking region slots. Supplied lists replace slots in order from 0, and
     * slots left unsupplied keep two (0, 0) points.
     */
    fun setOcclusionRegion(
        deviceId: String,
        channelId: String,
        regionBeans: ArrayList<List<RegionInfoBean.RegionBean>>?
    ) {
        val param = SetOcclusionRegionParam()
        param.type = "privacyMasking"
        param.deviceId = deviceId
        param.channelId = channelId

        val subRegions = listOf(RegionInfoBean.RegionBean(0, 0),RegionInfoBean.RegionBean(0, 0))
        // One blend flag per region slot, all set to true.
        val encodeBlend = arrayOf(true, true, true, true)
        param.setEncodeBlend(encodeBlend.toList())
        val arrayData =
            arrayListOf(
                RegionInfoBean("", subRegions),
                RegionInfoBean("", subRegions),
                RegionInfoBean("", subRegions),
                RegionInfoBean("", subRegions)
            )
        regionBeans?.forEachIndexed { index, elements ->
            arrayData[index].region = elements
        }
        param.setRegionInfo(arrayData)
        TraceLogger.debug(tag, "setOcclusionRegion:${GsonUtils.toJson(param)}")
        val occlusionRegionResp = SmbCommonApiFacade.setOcclusionRegion(param)
        // The cached region response is updated only when the server reports success.
        if (occlusionRegionResp?.success == true) {
            // 1. 尝试获取缓存数据并解析
            var resp: GetOcclusionRegionResp? = null
            val deviceCacheVal = DeviceCacheHelper.getString(
                deviceId,
                channelId,
                false,
                DeviceCacheBusinessType.GET_DETECTION_REGION.name
            )
            // An empty cache entry leaves `resp` null, so nothing is written back.
            if (deviceCacheVal.isNotEmpty()) {
                // A cache entry that fails to parse is dropped and treated the same as an empty
                // one.
                runCatching {
                    val type = object : TypeToken<GetOcclusionRegionResp>() {}.type
                    resp = GsonUtils.fromJson<GetOcclusionRegionResp>(
                        deviceCacheVal, type
                    )
                }.getOrNull()
            }

            // 2. 使用更新后的响应对象（可能为 null）
            resp?.data?.regionInfo = arrayData

            // 3. 安全序列化并保存（避免 null 覆盖原有数据）
            runCatching {
                // Writes back only a non-null response that serialises without error, so the
                // stored entry is never replaced with a null.
                resp?.let { GsonUtils.toJson(it) }
            }.getOrNull()?.let { json ->
                DeviceCacheHelper.putString(
                    deviceId,
                    channelId,
                    false,
                    DeviceCacheBusinessType.GET_DETECTION_REGION.name,
                    json
                )
            }
        }
    }

}
