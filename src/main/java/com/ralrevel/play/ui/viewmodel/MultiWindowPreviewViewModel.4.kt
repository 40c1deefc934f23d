package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.loading.PlayStateListener
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.AppRouter
import com.ralrevel.common.DeviceConstants
import com.ralrevel.common.DeviceType
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.util.SMBPlayLogHelper
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.AbilityUtils
import config.AppConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import logger.TraceLogger

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {

    private var currentIndex = 0
    private var gridRows = 0
    private var currentWindowIndex: Int = 0
    private val loadingFlag = MutableStateFlow(false)
    private val loadingState: StateFlow<Boolean> = loadingFlag.asStateFlow()

    private val lock = Any()
    private val pendingWindowIndexes: MutableSet<Int> = mutableSetOf()

    /**
     *  底部工具栏菜单
     */
    private val bottomMenuEvents = MutableSharedFlow<List<MultiWindowBottomMenuItem>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )


    /**
     * 菜单项更新事件流
     */
    private val bottomItemUpdates = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val bottomItemUpdateEvents: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        bottomItemUpdates.asSharedFlow()

    private val bottomMenuSelection = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var playEntities = mutableListOf<DevicePlayEntity>()
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    private var audioOpened = false

    private var currentDeviceId: String? = null

    private val messageEvent = MutableSharedFlow<Pair<String, String>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val playWindowMode: StateFlow<PlayWindowMode> = MutableStateFlow(PlayWindowMode())

    /**
     * Audio starts as open until told otherwise.
     */
    private val audioOpenFlow = MutableStateFlow<Boolean>(true)

    /**
     * 音频开启状态
     */
    private val audioOpenStateFlow: StateFlow<Boolean> = audioOpenFlow

    /**
     * 音频可用状态
     */
    private val audioEnabledFlow = MutableStateFlow(true)

    private val audioEnabledState: StateFlow<Boolean> = audioEnabledFlow.asStateFlow()

    /**
     * Replay 1 hands the latest value to new collectors. With the default overflow policy, emit
     * suspends once the 64 extra slots are full, and tryEmit then returns false.
     */
    private val mutableStreamFlow = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 64)

    private val enabledFlow = mutableStreamFlow.asSharedFlow()

    private val loadingProgress = MutableSharedFlow<LoadingProgressConfig>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )


    private fun createBottomMenuItem(
        key: MultiWindowBottomBarItemKey,
        devicePlayEntity: DevicePlayEntity
    ): MultiWindowBottomMenuItem {
        val isZeroChannel = devicePlayEntity.isZeroChannel()
        val isPlayed = getPlayManager3().isStreamPlayed(devicePlayEntity.winIndex)
        val isWaitingSleep = devicePlayEntity.isWaitingSleepMode()
        val isAudioOpen = isAudioOpened(devicePlayEntity)
        // PTZ state is read from currentDevicePlayEntity, not from the entity passed in; a null
        // current entity counts as off.
        val ptzIsOn=currentDevicePlayEntity?.isPTZ == true

        TraceLogger.instance.debug(
            tag = "SMBPlay",
            msg = "generateBottomMenuItem key=$key winIndex=${devicePlayEntity.winIndex} " +
                    "isWaitingSleep=$isWaitingSleep isPlayed=$isPlayed " +
                    "isAudioOpen=$isAudioOpen " +
                    "isPTZOpen=$ptzIsOn"
        )
        // Any key without its own branch comes back as a MORE item with no icons, so the returned
        // key can differ from the one asked for.
        return when (key) {
            MultiWindowBottomBarItemKey.AUDIO -> {
                val icon = if (isAudioOpen) R.drawable.ic_voice else R.drawable.ic_voice_on
                val selectedIcon =
                    if (isAudioOpen) R.drawable.ic_voice_select else R.drawable.ic_voice_on_select
                MultiWindowBottomMenuItem(
                    key = key,
                    title = getStringById(R.string.play_view_bottom_menu_audio),
                    iconResId = icon,
                    selectedIconResId = selectedIcon,
                    enabled = !isZeroChannel && isPlayed && !isWaitingSleep,
                )
            }

            MultiWindowBottomBarItemKey.PTZ -> MultiWindowBottomMenuItem(
                key = key,
                title = getStringById(R.string.play_view_bottom_menu_ptz),
                iconResId = if (ptzIsOn) R.drawable.ic_ptz_on_new else R.drawable.ic_ptz_new,
                selectedIconResId = if (ptzIsOn) R.drawable.ic_ptz_on_select_new else R.drawable.ic_ptz_new_select,
                enabled = isPlayed && isPtzSupported(devicePlayEntity) && !isWaitingSleep,
                selected = ptzIsOn,
            )

            MultiWindowBottomBarItemKey.TALK -> {
                // While talking or requesting, both icons are 0 and the item is selected. The
                // Lottie assets are set only once isTalking is true, not while the request is
                // pending.
                val isTalking =
                    getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex)?.isTalking ?: false
                val isTalkRequesting =
                    getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex)?.isTalkRequesting
                        ?: false
                MultiWindowBottomMenuItem(
                    key = key,
                    title = getStringById(R.string.play_view_bottom_menu_talk),
                    iconResId = if (!isTalking && !isTalkRequesting) R.drawable.ic_play_talk else 0,
                    selectedIconResId = if (!isTalking && !isTalkRequesting) R.drawable.ic_play_talk_select else 0,
                    showAnimation = true,
                    enabled = !isZeroChannel && isPlayed && devicePlayEntity.supportAudioTalk && !isWaitingSleep,
                    selected = isTalking || isTalkRequesting,
                    animationAssets = if (isTalking) "lottie_play_talking.json" else null,
                    fullAnimationAssets = if (isTalking) "lottie_play_talking_fullscreen.json" else null,
                    isTalking = isTalking,
                    isTalkingRequesting = isTalkRequesting
                )
            }

            MultiWindowBottomBarItemKey.SNAPSHOT -> MultiWindowBottomMenuItem(
                key = key,
                title = getStringById(R.string.play_view_bottom_menu_snapshot),
                iconResId = R.drawable.ic_play_capture,
                selectedIconResId = R.drawable.ic_play_capture_select,
                enabled = isPlayed && !isWaitingSleep,
            )

            MultiWindowBottomBarItemKey.RECORD -> {
                val isRecording = getPlayManager3().isRecording(devicePlayEntity.winIndex)
                val recordingItem = MultiWindowBottomMenuItem(
                    key = key,
                    title = getStringById(R.string.play_view_bottom_menu_record),
                    iconResId = if (isRecording) R.drawable.ic_play_recording else R.drawable.ic_play_record,
                    selectedIconResId = if (isRecording) R.drawable.ic_play_recording else R.drawable.ic_play_record_select,
                    enabled = isPlayed && !isWaitingSleep,
                    selected = isRecording,
                )
                recordingItem
            }

            MultiWindowBottomBarItemKey.SWITCH_MODE -> MultiWindowBottomMenuItem(
                key = key,
                title = "",
                iconResId = if (playWindowMode.value.spanCount == 1) R.drawable.landscape_play_mode1 else R.drawable.play_mode1,
                selectedIconResId = if (playWindowMode.value.spanCount == 1) R.drawable.landscape_play_mode1 else R.drawable.play_mode1,
                enabled = true
            )

            // For overseas devices, the matched resolution is written back to the entity, so
            // building this item changes currentResolution.
            MultiWindowBottomBarItemKey.RESOLUTION -> {
                val resolution = if (isOverSeaDevice(devicePlayEntity)) {
                    findMatchingResolution(devicePlayEntity).also { resolution ->
                        devicePlayEntity.currentResolution = resolution

                    }
                } else {
                    // Other devices keep their current resolution, or else the first enabled one.
                    // Either path falls back to the first listed resolution, and the subtitle is
                    // null only when the channel lists none.
                    devicePlayEntity.currentResolution ?: devicePlayEntity.currentChannel.resolutions.firstOrNull {
                        it.enable
                    }
                }?: devicePlayEntity.currentChannel.resolutions.firstOrNull()?: devicePlayEntity.currentChannel.resolutions.lastOrNull()
                 // The device counts as offline if it reports offline or is not in online mode.
                 var isOffLine = devicePlayEntity.deviceEntity.isOffline() || !devicePlayEntity.isOnlineMode()
                MultiWindowBottomMenuItem(
                    key = key,
                    title = getStringById(R.string.play_view_bottom_menu_resolution),
                    enabled = !isOffLine && !devicePlayEntity.isPrivacyMode() && !isWaitingSleep && !devicePlayEntity.isZeroChannel(),
                    subTitle = resolution?.name,
                    subIconResId = R.drawable.ic_arrow,
                )
            }

            MultiWindowBottomBarItemKey.SELECT_CHANNELS -> MultiWindowBottomMenuItem(
                key = key,
                title = "",
                iconResId = R.drawable.play_channel,
                selectedIconResId = R.drawable.play_channel,
                enabled = true,
            )

            MultiWindowBottomBarItemKey.SPLIT_SCREEN -> MultiWindowBottomMenuItem(
                key = key,
                title = "",
                iconResId = R.drawable.play_split_screen_mode1,
                selectedIconResId = R.drawable.play_split_screen_mode1,
                enabled = true,
            )

            MultiWindowBottomBarItemKey.OPEN_DOOR -> MultiWindowBottomMenuItem(
                key = key,
                title = "",
                iconResId = R.drawable.ic_play_open_door,
                selectedIconResId = R.drawable.ic_play_open_door_select,
                enabled = true,
            )

            MultiWindowBottomBarItemKey.PLAYBACK -> {

                // Playback is enabled only when isDeviceDoorAccess returns exactly false; a null
                // result disables it. A null deviceId is passed as an empty string.
                val check = !(devicePlayEntity.isZeroChannel()) && AppRouter.routerServiceLocator.play()
                    .isDeviceDoorAccess(
                        devicePlayEntity.deviceId ?: "",
                        devicePlayEntity.isLocalDev()
                    ) == false

                MultiWindowBottomMenuItem(
                    key = key,
                    title = "回放",
                    iconResId = R.drawable.ic_play_back,
                    selectedIconResId = R.drawable.ic_play_back_select,
                    enabled = check,
                )

            }

            else -> MultiWindowBottomMenuItem(
                key = MultiWindowBottomBarItemKey.MORE,
                title = "",
                iconResId = 0,
                selectedIconResId = 0,
                enabled = true
            )
        }
    }


    /**
     * Talking or waiting for a talk request counts as audio closed, whatever isOperateAudioOpened
     * says.
     */
    private fun isAudioOpened(devicePlayEntity: DevicePlayEntity): Boolean {
        val playerWindowInfo = getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex)
        val isTalk = playerWindowInfo?.isTalking ?: false
        val isTalkRequesting = playerWindowInfo?.isTalkRequesting ?: false
        if (isTalk || isTalkRequesting) {
            return false
        }
        return devicePlayEntity.isOperateAudioOpened
    }

    private fun isPtzOneClickLocked(devicePlayEntity: DevicePlayEntity): Boolean {
        // Only the exact lowercase value "on" counts as locked.
        return devicePlayEntity.currentChannel.ptzOneClickLock == "on"
    }

    private fun isPtzSupported(devicePlayEntity: DevicePlayEntity): Boolean {
        // Local devices skip the channel ability check and always count as PTZ-capable.
        if (devicePlayEntity.isLocalDev()) {
            return true
        }
        return AbilityUtils.hasAnyPt(devicePlayEntity.currentChannel.channelAbility)
    }

    private fun addCustomViews(context: Context) {
        getPlayManager3().addCustomViewGenerator(CustomViewFactory(context, this))
        getPlayManager3().addCustomView(CustomViewType.IN_CELL_WINDOW, "multi_window_info")
        getPlayManager3().addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_failed")
        getPlayManager3().addCustomView(CustomViewType.IN_CELL_WINDOW, "player_snap_and_record")
        getPlayManager3().addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_offline")
        getPlayManager3().addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_private_mode")
        getPlayManager3().addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "player_permission_error"
        )
        getPlayManager3().addCustomView(CustomViewType.IN_CELL_WINDOW, "player_sleep_mode")
        getPlayManager3().addCustomView(CustomViewType.IN_CELL_WINDOW, "player_4g_data_expired")
        getPlayManager3().addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "player_common_default_bg"
        )
        getPlayManager3().addCustomView(CustomViewType.IN_PLAY_WINDOW, "player_empty_list")
        getPlayManager3().addCustomView(CustomViewType.IN_CELL_WINDOW, "player_no_channel")
        getPlayManager3().addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_loading")

        // The debug overlay is registered only when play debug info is enabled in AppConfig.
        if (AppConfig.getConfig().isShowPlayDebugInfo) {
            getPlayManager3().addCustomView(CustomViewType.IN_CELL_WINDOW, "player_debug_info")
        }
    }

    private fun isChannelAudioOn(devicePlayEntity: DevicePlayEntity): Boolean {
        return AppRouter.routerServiceLocator.play().getChannelAudioUserOn(
            devicePlayEntity.deviceEntity,
            devicePlayEntity.currentChannel,
        )
    }

    private fun isNvrDevice(devicePlayEntity: DevicePlayEntity): Boolean {
        // Any one of the three checks is enough to treat the device as an NVR.
        return devicePlayEntity.deviceEntity.isNVRDevice() || DeviceConstants.multiCodeList.contains(
            devicePlayEntity.deviceEntity.devSubType
        ) || devicePlayEntity.deviceEntity.deviceType == DeviceType.NVR
    }

    /**
     * Camera types other than the three handled here give stream type 0.
     */
    private fun getStreamType2(camera: Camera): Int {
        if (camera is HttpRTCamera) {
            return camera.getCameraParam().getHttpExtInfo().streamType
        } else if (camera is RTSPRTCamera) {
            return camera.getCameraParam().getRtspExtInfo().streamType
        } else if (camera is DirectRTCamera) {
            return camera.cameraParam.streamType
        }
        return 0
    }

    /**
     * Each window's stream result is reported at most once. A window already in
     * pendingWindowIndexes is ignored, so a retry or a second callback for it is not logged again
     * and does not count twice. The lock guards the set and currentIndex against concurrent
     * callbacks.
     */
    private fun recordStreamResult(winIndex: Int, isSuccess: Boolean) {
        synchronized(lock) {
            // A count of zero or less means no windows are expected, so nothing is recorded.
            if (currentIndex <= 0) {
                return
            }
            if (!pendingWindowIndexes.add(winIndex)) {
                return
            }
            SMBPlayLogHelper.reportStreamResult(isSuccess, winIndex)
            // Once as many distinct windows as currentIndex have reported, the batch ends. For
            // example, with currentIndex = 4, the fourth distinct winIndex triggers
            // resetSelectedWindows(0); repeats of earlier windows do not.
            if (pendingWindowIndexes.size >= currentIndex) {
                resetSelectedWindows(0)
            }
        }
    }

    companion object {
        /**
         * The handler posts to the main thread.
         */
        private fun createHandler(): Handler = Handler(Looper.getMainLooper())

        /**
         * 判断是否启用分屏模式
         */
        private fun isSplitScreenModeEnabled(): Boolean =
            AppRouter.routerServiceLocator.play().isSplitScreenModeEnable()

        /**
         * This returns the first entity whose winIndex matches, or null if no window has it.
         */
        private fun findWindow(
            model: MultiWindowPreviewViewModel,
            winIndex: Int,
            index: Int
        ): DevicePlayEntity? = model.playEntities.find { it.winIndex == winIndex }
    }
}
