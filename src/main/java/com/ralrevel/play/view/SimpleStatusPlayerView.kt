/*
 * A FrameLayout that inflates one PlayWindow and runs live preview of a single device or channel
 * through a play manager taken from a lazily built window controller. setDeviceEntity builds a
 * camera and hands it to the controller, getPlayEntity builds and caches one DevicePlayEntity
 * pinned to window 0, and play or playSingle starts it. A media-play listener registered at
 * construction handles status callbacks: stream start starts a timer, sends a snapshot update and
 * renders, while the listed failures stop the player or retry with another transport protocol.
 * Privacy mode, talk events, sleep and window selection all stop or restart that same window.
 */
package com.ralrevel.play.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewTreeLifecycleOwner
import app.constants.StateCodes
import app.screenshot.DeviceScreenshotProvider
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.fendarel.FlowEventBus
import com.fendarel.RouterProviders
import com.fendarel.api.IPlay
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.getParenDevice
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.TransportProtocolData
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.util.SMBPlayLogHelper
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.resolveCellWindowMode
import com.ralrevel.play.util.updateDevicePassword
import com.ralrevel.play.util.updateDevicePsk
import com.ralrevel.utils.IntelligentRender
import com.ralrevel.utils.PlayManagerRenderer
import com.galtedex.core.utils.launchCatchFlow
import logger2.NorveBexLogger
import kotlinx.coroutines.launch

class SimpleStatusPlayerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), PlayerAbility {

    /**
     * Resolved on first use; it is only valid after the layout is inflated in init, which calls
     * initPlayWindow right after inflating.
     */
    internal val playWindow: PlayWindow by lazy {
        findViewById(R.id.play_window)
    }

    /**
     * Initialized before the init block because Kotlin runs property initializers and init blocks
     * in textual order, so initPlayWindow can pass it to the window.
     */
    private val supportProxy = ChildViewConfig()

    private val playWindowController by lazy {
        createPlayWindowController(context)
    }

    /**
     * Reading this first forces playWindowController to be built, so initPlayWindow creates the
     * controller as a side effect.
     */
    private val playManagerProxy by lazy {
        playWindowController.playManager
    }

    private val renderProxy: IntelligentRender by lazy {
        PlayManagerRenderer(playManagerProxy)
    }

    private val playTimeTracker: PlayTimeTracker by lazy {
        createPlayTimeTracker(context)
    }

    /**
     * Receives every status from the listener, null included, before any handling below.
     */
    private var playStatusCallback: ((PlayStatusType?) -> Unit)? = null
    private var device: IDeviceEntity? = null
    /**
     * Cache filled by getPlayEntity and cleared by setDeviceEntity when the device changes.
     */
    internal var devicePlayEntity: DevicePlayEntity? = null
    /**
     * Lifecycle owner whose event-bus observers were already registered, so reattaching under the
     * same owner adds no second set.
     */
    private var observedOwner: LifecycleOwner? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_simple_status_player, this)
        initPlayWindow()
    }

    private fun initPlayWindow() {
        playWindow.setCustomSupportProxy(supportProxy)
        // Screenshots ignore both arguments and always use the cached entity of window 0.
        playManagerProxy.setCustomPlayerScreenshotProvider(
            DeviceScreenshotProvider { _, _ ->
                getPlayEntity(0)
            }
        )
        playManagerProxy.addOnMediaPlayListener(object : IMediaPlayListener() {
            override fun onPlayStatusCallback(winIndex: Int, serialNo: Int, status: PlayStatusType?) {
                super.onPlayStatusCallback(winIndex, serialNo, status)
                playStatusCallback?.invoke(status)
                // A null status falls to else and returns, as do unlisted statuses, so only
                // handled failures reach removeTimer below.
                when (status) {
                    PlayStatusType.ePlayFailed,
                    PlayStatusType.eStatusTimeOut,
                    PlayStatusType.ePlayDhHttpKeyError,
                    PlayStatusType.eplayRtspKeyMismatch -> {
                        handlePlayStatus(winIndex, serialNo, status)
                    }
                    PlayStatusType.eStreamPlayed -> {
                        // Stream start adds a timer and returns early, so the removeTimer call at
                        // the end is skipped for it.
                        playTimeTracker.addTimer(winIndex, 1000)
                        val isDevice = device is DeviceEntity
                        if (isDevice || device is ChannelEntity) {
                            val homeProvider = RouterProviders.getHomeProvider()
                            // If getPlayEntity has not run yet, the cached entity is null and the
                            // ids fall back to empty strings with fromCloud false.
                            val snapshotDeviceId = devicePlayEntity?.deviceId ?: ""
                            // A whole device sends an empty channel id; a ChannelEntity sends its
                            // own channel id.
                            val snapshotChannelId = if (isDevice) "" else devicePlayEntity?.channelId ?: ""
                            val snapshotFromCloud = devicePlayEntity?.deviceEntity?.fromCloud() ?: false
                            val snapshotDevPort = devicePlayEntity?.deviceEntity?.devPort
                            homeProvider.notifySnapshotUpdate(
                                snapshotDeviceId,
                                snapshotChannelId,
                                snapshotFromCloud,
                                snapshotDevPort ?: ""
                            )
                        }
                        renderProxy.render(playManagerProxy.getPlayerWindowInfo(winIndex))
                        return
                    }

                    // Only types 3 and 99 are passed on, but removeTimer still runs for every
                    // eStatusUnknown callback.
                    PlayStatusType.eStatusUnknown -> {
                        if (status.type == 3 || status.type == 99) {
                            handlePlayStatus(winIndex, serialNo, status)
                        }
                    }

                    else -> return
                }
                playTimeTracker.removeTimer(winIndex, 0)
            }

            override fun onPlayerCreateFinish(winIndex: Int) {
                super.onPlayerCreateFinish(winIndex)
                getPlayEntity(winIndex)?.let {
                    // New fisheye devices get a fixed 1:1 proportion as soon as the player exists.
                    if (it.deviceEntity?.isNewFishEye == true) {
                        val w = 1
                        val h = 1
                        playManagerProxy.setViewProportion(winIndex, w, h)
                    }
                }
            }

            override fun onResolutionChanged(winIndex: Int, serialNo: Int, width: Int, height: Int) {
                super.onResolutionChanged(winIndex, serialNo, width, height)
                // For flagged devices the view follows the stream's shape, for example a 1920×1080
                // stream calls setViewProportion(winIndex, 1920, 1080).
                if (device?.isNewFishEye == true || device?.isSupportScaleSwitch == true) {
                    playManagerProxy.setViewProportion(winIndex, width, height)
                }
            }
        })
    }

    /**
     * Returns true when either player of the window is in STATUS_PLAYING, checking serial 0 first
     * and then serial 1; without an entity it checks window 0.
     */
    fun isPlaying(): Boolean {
        val mainPlayerStatus = playManagerProxy.getPlayerStatus(devicePlayEntity?.winIndex ?: 0, 0)
        if (mainPlayerStatus == PlayState.STATUS_PLAYING.ordinal) return true
        val minPlayerStatus = playManagerProxy.getPlayerStatus(devicePlayEntity?.winIndex ?: 0, 1)
        if (minPlayerStatus == PlayState.STATUS_PLAYING.ordinal) return true
        return false
    }

    fun setDeviceEntity(device: IDeviceEntity?) {
        if (device == null) return
        // Inequality uses equals, so an equal new instance keeps the cached entity; a different
        // device forces getPlayEntity to rebuild it.
        if (this.device != device) devicePlayEntity = null
        this.device = device
        // A DeviceEntity with channels uses its first channel, or for a double camera the first
        // camera built from all channels; a ChannelEntity needs a parent device; anything else
        // gives null, which is still handed to addCamera.
        val camera: Camera? = when {
            device is DeviceEntity && device.channels.isNotEmpty() -> {
                if (device.isDoubleCamera) {
                    RouterProviders.getPlay().generateRTPlayCameras(device.channels)?.firstOrNull()
                } else {
                    RouterProviders.getPlay().generateRTPlayCamera(device, device.channels.first())
                }
            }
            device is ChannelEntity && device.getParenDevice() != null -> {
                RouterProviders.getPlay().generateRTPlayCamera(device.getParenDevice()!!, device)
            }
            else -> null
        }
        // Only a camera with a child camera gets a cell window mode, resolved from the device
        // serial number.
        if (camera?.getChildCamera() != null) {
            camera.setCellWindowMode(resolveCellWindowMode(device.sn))
        }
        playWindowController.addCamera(camera)
    }

    private fun handlePlayStatus(winIndex: Int, serialNo: Int, status: PlayStatusType) {
        // Only the main stream (serial 0) with type 5 and code 504036 triggers the protocol retry;
        // every other failure stops just the failing serial.
        if (status.type == 5 && status.code == "504036" && serialNo == 0) {
            retryPlayChangeProtocol(winIndex)
            return
        }
        playManagerProxy.stopSingle(winIndex, serialNo)
    }

    /** Sets the device and starts its live preview in the one window of this view. */
    fun play(device: DeviceEntity) {
        setDeviceEntity(device)
        // Window 0 matches the winIndex that getPlayEntity assigns.
        playManagerProxy.playSingle(0)
    }

    internal fun getPlayManagerProxyOf(): PlayManagerProxy = playManagerProxy

    internal fun getPlayStatusCallbackOf(): ((PlayStatusType?) -> Unit)? = playStatusCallback

    fun setPlayStatusCallback(callback: ((PlayStatusType?) -> Unit)?) {
        playStatusCallback = callback
    }

    /**
     * The parameter shadows the field and is not stored; a null entity does nothing.
     */
    override fun setPlayEntity(devicePlayEntity: DevicePlayEntity?, openPrivateMode: Boolean) {
        val entity = devicePlayEntity ?: return
        // Without a lifecycle owner in the view tree, no request is sent and playback is left
        // unchanged.
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // The first lambda sends the privacy request, and the other three only log the start,
            // finish and failure.
            launchCatchFlow(
                {
                    setCameraPrivacyStatus2(
                        entity.deviceId,
                        entity.channelId,
                        "privacy",
                        if (openPrivateMode) "on" else "off"
                    )
                },
                {
                    NorveBexLogger.debug("SMBPlay", "operatePrivateMode start winIndex=${entity.winIndex}")
                },
                {
                    NorveBexLogger.debug("SMBPlay", "operatePrivateMode finish winIndex=${entity.winIndex}")
                },
                {
                    NorveBexLogger.debug("SMBPlay", "operatePrivateMode failed winIndex=${entity.winIndex}")
                }
            ).collect {
                // 隐私模式开启时停止播放，关闭时恢复播放
                if (openPrivateMode) {
                    playManagerProxy.stopSingle(entity.winIndex)
                } else {
                    playManagerProxy.playSingle(entity.winIndex)
                }
            }
        }
    }

    /**
     * Null ids are sent as empty strings; the returned string is the provider's result.
     */
    internal fun setCameraPrivacyStatus2(deviceId: String?, channelId: String?, enableType: String, enable: String): String {
        return RouterProviders.getPlay().setCameraPrivacyStatus(deviceId ?: "", channelId ?: "", enableType, enable)
    }

    // 单窗口播放，播放实体只创建一次并固定在窗口 0
    override fun getPlayEntity(winIndex: Int): DevicePlayEntity? {
        // winIndex is ignored; once built, the same entity is returned for every window.
        if (devicePlayEntity != null) return devicePlayEntity
        val entity = when {
            // This reads deviceChannels, whereas setDeviceEntity reads channels.
            device is DeviceEntity && (device as DeviceEntity).deviceChannels.firstOrNull() != null -> {
                val deviceEntity = device as DeviceEntity
                val mainChannel = deviceEntity.deviceChannels.first()
                // A sub channel is used only for a double camera and is null when there is no
                // second channel.
                val subChannel = if (deviceEntity.isDoubleCamera) {
                    deviceEntity.deviceChannels.getOrNull(1)
                } else {
                    null
                }
                DevicePlayEntity(deviceEntity, mainChannel, subChannel)
            }
            // A channel without a parent device yields null, which is cached as null, so the next
            // call tries again.
            device is ChannelEntity -> {
                val parentDevice = (device as ChannelEntity).getParenDevice()
                if (parentDevice != null) {
                    DevicePlayEntity(parentDevice, device as ChannelEntity)
                } else null
            }
            else -> null
        }
        entity?.winIndex = 0
        devicePlayEntity = entity
        return entity
    }

    override val playManager: PlayManagerProxy
        get() = playManagerProxy

    /**
     * A released window is woken again rather than torn down.
     */
    override fun onWindowReleased(winIndex: Int) {
        playManagerProxy.rewake(winIndex)
    }

    /**
     * A stopped window is treated as sleeping rather than reset, so its cached entity keeps its
     * settings.
     */
    override fun onWindowStopped(winIndex: Int) {
        getPlayEntity(winIndex)?.let {
            enterSleepMode(it)
        }
    }

    /**
     * Clears both sleep flags before playing, which reverses enterSleepMode.
     */
    override fun onWindowSelected(winIndex: Int) {
        getPlayEntity(winIndex)?.isSleepMode = false
        playManagerProxy.getPlayerWindowInfo(winIndex)?.setSleeping(false)
        playManagerProxy.playSingle(winIndex)
    }

    /**
     * The entity flag and window info are marked sleeping before the change is announced and the
     * player is stopped.
     */
    private fun enterSleepMode(entity: DevicePlayEntity) {
        entity.isSleepMode = true
        playManagerProxy.getPlayerWindowInfo(entity.winIndex)?.setSleeping(true)
        playManagerProxy.notifyPlayInfoBeanChange(entity.winIndex)
        playManagerProxy.stopSingle(entity.winIndex)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 通过 lifecycleScope 启动协程，确保在视图生命周期内执行
        ViewTreeLifecycleOwner.get(this)?.let { owner ->
            if (owner === observedOwner) return@let
            // Observers are bound to the owner's lifecycle and are not removed on detach, so this
            // guard prevents duplicates when the view is reattached.
            observedOwner = owner
            // Talk start puts window 0's entity to sleep and stops it so preview and talk do not
            // run together.
            FlowEventBus.observe<IPlay.PlayEvent>(owner, Lifecycle.State.CREATED) { event ->
                if (event.type == IPlay.PlayEvent.ON_PLAY_TALK_START) {
                    getPlayEntity(0)?.let {
                        it.isSleepMode = true
                        playManagerProxy.stopSingle(it.winIndex)
                    }
                }
            }
            // Talk end clears sleep and restarts the same window.
            FlowEventBus.observe<IPlay.PlayEvent>(owner, Lifecycle.State.CREATED) { event ->
                if (event.type == IPlay.PlayEvent.ON_PLAY_TALK_END) {
                    getPlayEntity(0)?.let {
                        it.isSleepMode = false
                        playManagerProxy.playSingle(it.winIndex)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the timers are reset; the listener, camera and cached entity survive detach.
        playTimeTracker.reset()
    }

    fun setScreenShotProvider(provider: IPlayerScreenshotProvider) {
        playWindowController.setScreenshotProvider(provider)
    }

    override fun onPlayKeyError(winIndex: Int, keyErrorType: PlayKeyErrorType?, pwd: String?) {
        // A missing error type or password ends handling with nothing done.
        if (keyErrorType == null || pwd == null) return
        // NVR channel passwords take a separate verification path; every other error type needs
        // both an entity and its deviceEntity.
        if (keyErrorType == PlayKeyErrorType.NVR_CHANNEL_PWD) {
            verifyNvrChannelPassword(winIndex, pwd)
        } else {
            val playEntity = getPlayEntity(winIndex) ?: return
            val deviceEntity = playEntity.deviceEntity ?: return
            ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
                verifyDevicePasswordFlow(deviceEntity, keyErrorType, playEntity, pwd, winIndex)
            }
        }
    }

    /**
     * Needs a cached or buildable entity and a lifecycle owner; otherwise nothing is verified.
     */
    private fun verifyNvrChannelPassword(winIndex: Int, pwd: String) {
        val playEntity = getPlayEntity(winIndex) ?: return
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            verifyNvrChannelPasswordFlow(playEntity, pwd, winIndex)
        }
    }

    /**
     * Applies the password to the play manager and also sends it to the provider, keyed by did as
     * a string, when did is present.
     */
    internal fun onPasswordVerified(playEntity: DevicePlayEntity, pwd: String) {
        NorveBexLogger.debug("SinglePlayerStatusView", "handleVerifyPwdResult winIndex=${playEntity.winIndex}")
        updateDevicePassword(playManagerProxy, playEntity, pwd, true)
        playEntity.did?.let {
            RouterProviders.getPlay().updateDevPwd(
                it.toString(),
                pwd
            )
        }
    }

    /**
     * Unlike onPasswordVerified, the PSK is only applied through the play manager.
     */
    internal fun onPskVerified(playEntity: DevicePlayEntity, psk: String) {
        NorveBexLogger.debug("SMBPlay", "handleVerifyPskResult winIndex=${playEntity.winIndex}")
        updateDevicePsk(playManagerProxy, playEntity, psk, true)
    }

    /**
     * Reached from handlePlayStatus for the main stream; when the device ability does not allow
     * LHTS, nothing runs and the failed stream is not stopped either.
     */
    fun retryPlayChangeProtocol(winIndex: Int) {
        // 设备ability
        val deviceAbility = device?.deviceAbility ?: ""
        // 是否支持LHTS
        val canUseLHTS = SMBPlayUtil.isAbilityEnabled(deviceAbility)

        SMBPlayLogHelper.logPreview("retryPlayChangeProtocol winIndex=$winIndex canUseLHTS=$canUseLHTS")

        if (canUseLHTS) {
            // 切换传输协议 流类型
            val transportProtocolData =
                TransportProtocolData(StateCodes.codeOne, System.currentTimeMillis())
            // The protocol choice is saved with the current time and keyed by serial number, which
            // is empty when there is no device.
            val deviceSn = device?.sn ?: ""
            SMBPlayUtil.saveTransportProtocol(deviceSn, transportProtocolData)

            // 更新窗口数据
            val windowInfo = playManagerProxy.getPlayerWindowInfo(winIndex)
            if (null != windowInfo) {

                // Both the camera and its child camera are switched when they are HTTP cameras, so
                // each stream uses the new protocol.
                val rtCam = windowInfo.camera
                if (rtCam is HttpRTCamera) {
                    rtCam.getCameraParam().setTransportProtocol(StateCodes.codeOne)
                }

                if (windowInfo.camera?.getChildCamera() is HttpRTCamera) {
                    (windowInfo.camera?.getChildCamera() as HttpRTCamera).getCameraParam()
                        .setTransportProtocol(StateCodes.codeOne)
                }

                // 重新播放测试
                post {
                    // Posted so that the update, stop and replay run on a later pass of the view's
                    // message queue, outside the status callback that triggered the retry.
                    playManagerProxy.onlyUpdateCameraInfo(winIndex, windowInfo.camera)
                    playManagerProxy.stopSingle(winIndex)
                    playManagerProxy.playSingle(winIndex)
                }
            }
        }
    }

    companion object
}
