/*
 * Drives the multi-window live preview page. It turns the user's devices into one play entity per
 * channel and chooses which of them open as windows, from the launch intent, a group or the
 * channel picker. It builds a camera with a chosen resolution for each open window and hands the
 * list to one PlayManagerProxy. devicePlayEntities holds every candidate on the page, and
 * playEntities holds the open windows, whose winIndex is their position in that list. The selected
 * window decides the bottom bar: refreshView publishes the whole list, and the operate* methods
 * patch one item through bottomItemUpdates.
 */
package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.os.Binder
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.fendarel.AppRouter
import com.fendarel.RouterProviders
import com.fendarel.BusEvent
import com.fendarel.FlowEventBus
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.common.PreloadChannelInfo
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.util.SMBPlayLogHelper
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import push.PlayEventListener
import logging.Logger
import app.constants.StateCodes
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.applyTransportProtocol
import com.ralrevel.play.util.updateDevicePassword
import com.ralrevel.play.util.updateDevicePsk
import preview.PreviewHelper
import resource.R
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.common.PlayStatusType
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.PlayEvent
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.bean.TransportProtocolData
import com.galtedex.core.utils.AbilityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logger.TraceLogger
import player.PlayerCallback
import android.os.Handler
import com.ralrevel.bean.ChannelEntity
import com.galtedex.core.utils.AppContext
import app.adddevice.isModeOne
import app.adddevice.isModeZero
import logger2.NorveBexLogger
import android.os.Looper
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.ralrevel.common.DeviceConstants
import com.ralrevel.common.DeviceType
import app.router.bridge.getProjectConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.asStateFlow
import android.content.BroadcastReceiver
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import com.mm.android.mobilecommon.exception.BusinessException
import res.StringRes2
import android.net.NetworkInfo
import com.ralrevel.constant.SMBPlayConstant
import share.ShareViewState
import java.util.Hashtable
import android.text.TextUtils
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.play.ui.viewmodel.dispatcher.PlayEventDispatcher
import devicecallback.DeviceEventCallback
import kotlinx.coroutines.delay
import com.galtedex.core.utils.launchCatchFlow
import repository.PreviewRepository
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import unnamed.GuidePopupController
import unnamed.MultiType
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrevel.play.bean.SplitScreenItem
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import app.play.EventReporter
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import localfile.LocalFileSource
import screenshot.DevicePlayScreenshotProvider
import res.StringRes
import android.app.Activity
import com.ralrevel.play.customview.MultiWindowInfoCustomView
import res.Strings
import com.ralrevel.common.PlayKeyErrorType
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.common.TalkResultType
import com.google.gson.Gson
import com.mm.android.playphone.bean.ivsinfo.PtzLimitStatusInfo as PtzMoveInfo
import event.Event
import com.android.dhsdk.play.TaskInfo
import com.android.dhsdk.play.common.TalkStatus
import com.android.dhsdk.play.camera.PBCamera.FileCamera
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.galtedex.core.utils.ToastUtils
/**
 * 多窗口预览 ViewModel
 *
 * 发布窗口模式、分组等状态与事件。
 */
class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayEventListener {

    /**
     * 包装通道选择列表的 Binder
     */
    /**
     * 通过Binder传递通道选择列表
     */
    class ChannelListBinder(val list: List<ChannelSelectItem>) : Binder()

    companion object {
        /**
         * Every entity built here gets this id in its groupId list; it is the same "-1" that the
         * rest of the class treats as the all-devices group.
         */
        private const val NO_PARENT = "-1"

        private const val TAG = "SMBPlay"

        // The event reported when a window's audio opens.
        private const val VIDEO_VOICE_OPEN = "video_voice_open"

        /**
         * Bound to the main looper, so play errors, failure toasts and the local-file stop in
         * onError run there in posting order; onCleared drops whatever is still queued.
         */
        private fun createHandler(): Handler = Handler(Looper.getMainLooper())

        /**
         * 判断是否启用分屏模式
         */
        private fun isSplitScreenModeEnabled(): Boolean =
            AppRouter.routerServiceLocator.play().isSplitScreenModeEnable()

        /**
         * Looks only in playEntities, the open windows, by winIndex; returns null when no open
         * window has that index.
         */
        private fun findWindow(
            model: MultiWindowPreviewViewModel,
            winIndex: Int,
            index: Int
        ): DevicePlayEntity? = model.playEntities.find { it.winIndex == winIndex }

        /** Each entity built for the page takes the audio choice that the user left on its channel. */
        private fun updateDevicePlayEntity(model: MultiWindowPreviewViewModel, entity: DevicePlayEntity) {
            model.refreshOperateAudio(entity)
        }
    }

    private val _audioOpenFlow = MutableStateFlow(false)
    /**
     * 音频开启状态
     */
    val audioOpenStateFlow: StateFlow<Boolean> = _audioOpenFlow

    /**
     *  底部工具栏菜单
     */
    private val bottomMenuEvents = MutableSharedFlow<List<MultiWindowBottomMenuItem>>(replay = 1)
    /**
     * The bar list is kept with replay = 1 because indexOfBottomBarItem reads the last list back
     * from the replay cache to find an item's position.
     */
    val bottomMenuItemsFlow: SharedFlow<List<MultiWindowBottomMenuItem>> = bottomMenuEvents

    /**
     * No replay and no buffer: confirmExit's close event reaches only collectors that are active
     * at that moment.
     */
    private val _closeEvents = MutableSharedFlow<Boolean>()
    internal val closeEvents: SharedFlow<Boolean> = _closeEvents.asSharedFlow()

    /**
     * 菜单项更新事件流
     */
    private val bottomItemUpdates = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    /**
     * Each pair is (position in the last list published by refreshView, rebuilt item); the screen
     * swaps that one item in place.
     */
    val bottomMenuSelection: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        bottomItemUpdates

    private val bottomMenuClickEvents = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    val bottomMenuFlow: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = bottomMenuClickEvents

    // Toast texts for the screen (ToastCollector): BaseViewModel's messageFlow
    @JvmName("messageFlowOf")
    fun getMessageFlow(): MutableSharedFlow<String> = messageFlow

    // The selected window's PTZ state: the screen shows its PTZ panel while it is true
    internal val previewEnabledFlow = MutableStateFlow(false)
    fun getPreviewEnabledFlow(): MutableStateFlow<Boolean> = previewEnabledFlow

    /**
     * Carries (file path, ShareViewState value): snapshots send current(), finished recordings
     * send create(). openLocalFilePage compares the second value of the last pair with
     * LocalFileSource's tag.
     */
    private val messageEvent = MutableSharedFlow<Pair<String, String>>(replay = 1)
    // 本地文件来源
    val localFileSources: SharedFlow<Pair<String, String>> = messageEvent

    // 分组数据信息
    private val groupsEvents = MutableSharedFlow<List<GroupEntity>>(replay = 1)
    /**
     * With replay = 1 the channel picker builders reuse the last group list from
     * getDeviceGroupList before asking the services again.
     */
    val groupsFlow: SharedFlow<List<GroupEntity>> = groupsEvents

    /**
     * Starts as a two-column portrait grid; windowModeFlow and _playWindowMode are this same flow
     * object, so writes through any of them are seen by all.
     */
    private val playWindowModeFlow = MutableStateFlow(PlayWindowMode.GRID().apply { setSpanCount(2) })
    // 当前所在窗口模式
    val playWindowMode: StateFlow<PlayWindowMode> = playWindowModeFlow

    /**
     * Fed only by NetworkChangeReceiver through updateNetworkConnectStatsChanged, and the receiver
     * is registered only in mode one.
     */
    private val _networkStateFlow = MutableStateFlow(false)
    val networkStateFlow: StateFlow<Boolean> = _networkStateFlow

    // 应用上下文
    internal var appContext: Context? = null

    private val _gestureEnabledFlow = MutableSharedFlow<Boolean>(replay = 1)
    val gestureEnabledFlow: SharedFlow<Boolean> = _gestureEnabledFlow

    private val loadingProgressEvents = MutableSharedFlow<LoadingProgressConfig>(replay = 1)
    /**
     * extraBufferCapacity 1 with DROP_OLDEST means emit never suspends; a slow collector that
     * misses a show/hide burst sees only the newest config.
     */
    private val loadingProgress = MutableSharedFlow<LoadingProgressConfig>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal val pageIndexFlow = MutableSharedFlow<Int>(replay = 1)
    val selectedCounts: SharedFlow<Int> = pageIndexFlow

    internal val mutableGroupsFlow = MutableSharedFlow<List<Int>>(replay = 1)
    val selectedDeviceIds: SharedFlow<List<Int>> = mutableGroupsFlow

    /**
     * Starts true; the same state is exposed both as enabledState and through getGuideVisibleFlow.
     */
    private val _enabledState = MutableStateFlow(true)
    val enabledState: SharedFlow<Boolean> = _enabledState.asSharedFlow()

    private val _refreshEvent = MutableSharedFlow<Boolean>(replay = 1)
    val refreshEvent: SharedFlow<Boolean> = _refreshEvent

    /**
     * One proxy per ViewModel, made on first use; getPlayManager3 returns this same instance, so
     * every camera, overlay and listener of the page lives in it.
     */
    override val playManager: PlayManagerProxy by lazy { PlayManagerProxy() }
    private val handler by lazy { createHandler() }
    private val networkChangeReceiver by lazy { NetworkChangeReceiver() }
    private val playEventDispatcher by lazy { PlayEventDispatcher(playManager, this) }
    /**
     * Read once on first use; a later change of the router's split-screen setting is not seen by
     * this ViewModel.
     */
    private val splitScreenModeEnabled by lazy { isSplitScreenModeEnabled() }
    private val previewHelper = PreviewHelper()
    private var isVisible = false
    private var isActive = false
    // Split screen (the landscape grid of 1, 4, 9 or 16 windows) is what the page is ready for.
    private val isReady get() = splitScreenModeEnabled
    private var isStarted = false

    /**
     * 设备数据列表
     */
    // 播放列表
    //播放页面数据的信息(当前页面的播放的设备信息)
    /**
     * 一个Window将对应一条设备的通道
     */
    internal var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()
    private var deviceEntities: MutableList<DeviceEntity> = mutableListOf()
    // 当前播放索引
    private var currentIndex = 0
    /**
     * Span count of the landscape grid (mode 3): taken from the saved split-screen count in
     * applyPlayWindowMode, updated and saved in onPlayWindowModeChange, and used by
     * switchWindowOrientation.
     */
    private var currentWindowIndex = 0
    /**
     * Passed as it is to getAllVideoDevices and as an empty string to the project-config checks
     * when null.
     */
    private var currentDeviceId: String? = null
    // 当前操作的设备窗口
    /** 当前选中的设备 */
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    /**
     * Guards currentIndex and pendingWindowIndexes so the reset in addCamerasByDevicePlayEntities
     * and the per-window results from recordStreamResult never interleave.
     */
    private val lock = Object()
    private val selectedWindowIndexes = mutableSetOf<Int>()
    /**
     * 播放数据列表
     */
    // 多屏播放数据列表
    // 播放实体列表
    // 设备列表
    private var playEntities: MutableList<DevicePlayEntity> = mutableListOf()
    /**
     * Span count of the portrait grid; set in applyPlayWindowMode and by onPlayWindowModeChange
     * for modes other than 3, read by switchWindowOrientation.
     */
    private var gridRows = 0
    /**
     * 设备分组id
     */
    // 当前群组id
    // 当前分组id
    private var currentGroupId: String = "-1"
    // 当前页设备信息列表
    private var deviceEntities2: List<DeviceEntity> = ArrayList()
    /**
     * Preloaded play results handed in by the launch intent; addCamerasByDevicePlayEntities uses
     * them once and then sets this to null.
     */
    private var preloadResults: Map<PreloadChannelInfo, UILessPlayResult>? = null

    /**
     * Builds the channel picker's groups for mode one. Every online, non-privacy page entity
     * becomes one item; the "-1" group holds all items, and each other group holds the items whose
     * groupId list contains its id, dropped when empty. A group is checked when any of its items
     * is, and it is expanded when it is the current group.
     */
    private suspend fun getYLChannelSelectGroup(): List<ChannelSelectGroup> = coroutineScope {
        val groupList: MutableList<ChannelSelectGroup> = mutableListOf()
        val itemList: MutableList<ChannelSelectItem> = mutableListOf()

        // 已打开通道的标识：deviceId+channelId+isLocalDev+devPort
        val openEntities = getOpenEntities()
        // Key format is deviceId+channelId+isLocalDev+devPort, with -1 for a missing port, e.g.
        // "D1+2+false+-1"; an item is checked when the same key built from a page entity is in
        // this set.
        val openIds = getOpenEntities().map { "${it.deviceId}+${it.channelId}+${it.isLocalDev}+${it.deviceEntity.devPort ?: "-1"}" }.toHashSet()

        val pageEntities = getPageEntities()
        // Offline and privacy-mode channels are never offered in the picker.
        val onlineEntities = pageEntities.filter { it.isOnlineMode && !it.isPrivacyMode }
        for (devicePlayEntity in onlineEntities) {
            val ylCacheImagePath = AppRouter.playService()
                .getCustomScreenShotFilePath(
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.currentChannel
                )
            itemList.add(
                ChannelSelectItem(
                    devicePlayEntity.groupId,
                    devicePlayEntity.deviceId ?: "",
                    devicePlayEntity.deviceEntity.deviceName ?: "",
                    devicePlayEntity.channelId?.toIntOrNull() ?: 0,
                    devicePlayEntity.getDisplayName() ?: "",
                    devicePlayEntity.isLocalDev,
                    devicePlayEntity.deviceEntity.devPort,
                    ylCacheImagePath,
                    openIds.contains("${devicePlayEntity.deviceId}+${devicePlayEntity.channelId}+${devicePlayEntity.isLocalDev}+${devicePlayEntity.deviceEntity.devPort ?: "-1"}"),
                    if (devicePlayEntity.isMultiCameraDevice) ChannelSelectItemType.DEVICE_AND_CHANNEL else ChannelSelectItemType.CHANNEL
                )
            )
        }

        // The last group list emitted by getDeviceGroupList is reused when present; otherwise the
        // list is built here with the "-1" group first.
        val groupEntities = if (getGroupsFlow().replayCache.isNotEmpty()) {
            getGroupsFlow().replayCache.get(0)
        } else {
            val groups: MutableList<GroupEntity> = mutableListOf()
            groups.add(GroupEntity("-1", getStringById(R.string.all_group)))
            groups.addAll(AppRouter.homeProvider().getAllGroups())
            groups
        }
        for (group in groupEntities) {
            if (group.groupId == "-1") {
                groupList.add(
                    ChannelSelectGroup(
                        group.groupId,
                        group.groupName,
                        itemList.any { it.isChecked },
                        itemList,
                        getSelectedGroupId() == group.groupId,
                        ChannelSelectGroupType.GROUP_WHOLE
                    )
                )
            } else {
                val groupItemList: MutableList<ChannelSelectItem> = mutableListOf()
                for (item in itemList) {
                    // Items carry every group they belong to (the "-1" id plus their org ids), so
                    // one item can appear in several groups.
                    if (item.groupId.contains(group.groupId)) groupItemList.add(item)
                }
                if (groupItemList.isNotEmpty()) {
                    groupList.add(
                        ChannelSelectGroup(
                            group.groupId,
                            group.groupName,
                            groupItemList.any { it.isChecked },
                            groupItemList,
                            getSelectedGroupId() == group.groupId,
                            ChannelSelectGroupType.GROUP
                        )
                    )
                }
            }
        }

        // When the current group is not in the list, the first group is expanded; both group
        // sources start with the "-1" group, which is always added, so index 0 exists.
        if (groupList.none { it.isExpand }) {
            groupList[0].isExpand = true
        }
        groupList
    }

    /**
     * Rebuilds every window from playEntities. All playback stops first; then each entity gets a
     * resolution, a camera and its winIndex, and the cameras are added together. The empty-list
     * overlay follows the list size, the old selection is reset, and the expected load count is
     * reset to the number of windows.
     */
    private fun addCamerasByDevicePlayEntities() {
        Logger.log("SMBPlay", "addCamerasByDevicePlayEntities size = ${playEntities.size}")
        val browsePlayedDeviceIdList2: MutableList<String?> = mutableListOf()
        // Stopping everything first keeps no window playing a camera that is about to be replaced.
        playManager.stopAll()
        if (playEntities.isEmpty()) {
            //移除所有Camera
            playManager.removeAllCamera()
        } else {
            // gridSize turns the layout into how many windows may start from a preloaded result;
            // for example mode 3 with span 2 gives 4, so windows 0 to 3 take their preload and
            // window 4 onward only posts a PreloadChannel event.
            val preloadMaxLimitIndex = gridSize
            Logger.log("SMBPlay", "addCamerasByDevicePlayEntities preloadMaxLimitIndex=" + preloadMaxLimitIndex)
            val cameras: MutableList<Camera> = mutableListOf()
            for ((index, devicePlayEntity) in playEntities.withIndex()) {
                val isOversea = isOverSeaDevice(devicePlayEntity)
                val saved2 = AppRouter.playService()
                    .getSavedResolution(
                        devicePlayEntity.deviceEntity,
                        devicePlayEntity.currentChannel
                    )
                // Oversea NVR channels rebuild their stream list and let selectResolution decide,
                // which honours the saved choice only when the channel is marked as manually set;
                // other channels get a mocked list if empty, then the saved entry matched by mode,
                // name or stream type, then the first enabled entry, then the first one.
                var resolution: ResolutionEntity? = if (isOversea) {
                    devicePlayEntity.mockStreamTypeToResolutionForOverSea()
                    selectResolution(
                        devicePlayEntity,
                        saved2
                    )
                } else {
                    if (devicePlayEntity.currentChannel.resolutions.isEmpty()) {
                        devicePlayEntity.mockStreamTypeToResolution()
                    }
                    val savedResolution = (if (saved2 != null) {
                        findResolution(
                            devicePlayEntity.currentChannel.resolutions,
                            saved2.mode,
                            saved2.name,
                            saved2.streamType
                        )
                    } else {
                        null
                    }) ?: devicePlayEntity.currentChannel.resolutions
                        .find { it.enable }
                        ?: devicePlayEntity.currentChannel.resolutions.firstOrNull()
                    savedResolution
                }
                // 仍未选中时，海外设备取 streamType 为 0 的分辨率
                if (resolution == null) {
                    // For channels that are not oversea the resolution stays null only when their
                    // list is still empty after mocking.
                    resolution = if (isOversea) {
                        devicePlayEntity.mockStreamTypeToResolutionForOverSea()
                            .find { it.streamType == 0 }
                    } else null
                }
                devicePlayEntity.currentResolution = resolution

                // The camera is created after currentResolution is set, so it starts on that
                // resolution.
                val camera = SMBPlayUtil.createCamera(devicePlayEntity, "MultiWindow")
                val publicInfo = preloadResults?.keys
                    ?.find {
                        // Preloads match on device serial and on channel number compared as text
                        // with channelId.
                        it.deviceSn == devicePlayEntity.deviceId && it.channelNum.toString() == devicePlayEntity.channelId
                    }
                if (publicInfo != null) {
                    //小于限定窗口的进行预加载
                    if (index < preloadMaxLimitIndex) {
                        camera.uiLessPlayResult = preloadResults?.get(publicInfo)
                    } else {
                        FlowEventBus.post(BusEvent.PreloadChannel(publicInfo))
                    }
                }
                camera.setChildCamera(null)
                cameras.add(camera)
                // winIndex becomes the list position, so window N plays playEntities[N];
                // getPlayEntity, findWindow and the player callbacks find their entity by this
                // number.
                devicePlayEntity.winIndex = index
                // Device ids are collected once each for the dispatchVK call below.
                if (!browsePlayedDeviceIdList2.contains(devicePlayEntity.deviceEntity.deviceEntityEx?.dId.toString())) {
                    browsePlayedDeviceIdList2.add(devicePlayEntity.deviceEntity.deviceEntityEx?.dId?.toString())
                }
            }
            //清除预加载
            preloadResults = null
            if (cameras.isNotEmpty()) playManager.addCameras(cameras)
        }

        // The empty-list overlay sits on window 0 of the play window and shows only while no
        // window is open.
        playManager.getCustomView(0, CustomViewType.IN_PLAY_WINDOW, "player_empty_list")?.apply {
            if (playEntities.isEmpty()) show() else hide()
        }

        // The old selection may point at an entity no longer shown, so its PTZ and audio are
        // turned off and it is cleared.
        resetCurrentWindowStatus()
        AppRouter.playService().dispatchVK(browsePlayedDeviceIdList2.filterNotNull())
        val count = playEntities.size
        // Under the lock, the expected count for recordStreamResult becomes the new window count
        // before any window of the new set can report.
        synchronized(lock) {
            resetSelectedWindows(count)
            SMBPlayLogHelper.reportLoadUiFinish(count)
        }
    }

    private val _audioState = MutableStateFlow(false)
    val audioState: StateFlow<Boolean> = _audioState

    private val _prioritizeEnabled = MutableStateFlow(false)
    val prioritizeEnabledFlow: StateFlow<Boolean> = _prioritizeEnabled

    /**
     * Carries the picked channels through Bundle.putBinder; parseIntent reads the binder back and
     * casts it to this class.
     */
    class ChannelSelectBinder(private val items: List<ChannelSelectItem>) : Binder() {
        fun getItems(): List<ChannelSelectItem> = items
    }

    // 音频状态
    private val audioOpenState = MutableStateFlow<Boolean?>(null)

    /**
     * True once refreshView has published a bar for a selection, false when the selection is reset
     * or a window hides; the screen reads it through getAudioSwitchFlow.
     */
    internal val loadingEvents = MutableStateFlow(false)

    /**
     * When true, selectChannelItems opens a new multi-window page with the picked channels instead
     * of rebuilding this one.
     */
    private val audioSwitchState = MutableStateFlow(false)

    /**
     * In split-screen mode this is true while the selected entity is a non-cloud device and a
     * window is selected; applyAudioState uses it to choose the audio tag.
     */
    private val boolEvents = MutableStateFlow(false)

    internal val windowModeFlow: MutableStateFlow<PlayWindowMode> get() = playWindowModeFlow

    /**
     * replay = 1 with a 64-slot buffer so emits do not suspend; true is sent after a network
     * stream switch and when the device's audio setting switch is off.
     */
    private val mutableStreamFlow = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 64)

    private var audioEnabled2 = false

    private lateinit var audioEnabled: MutableSharedFlow<Boolean>

    /**
     * Gets a lambda that turns audio off for a window reported as having no audio frames; the
     * media listener feeds it video and audio stamps, handlePlayError reports failures, and
     * onCleared releases it.
     */
    private val audioController = PlayerCallback { resetChannelAudioDueToNoAudioFrame(it) }

    /**
     * Makes the item's resolution the only enabled entry of the channel and its current one. The
     * entry is looked up by mode, name, then stream type; when none matches, a new entity built
     * from the item becomes current but is not added to the list, so every listed entry stays
     * disabled. Example: list [SD mode a, HD mode b] and an item with mode b give SD disabled and
     * HD enabled and returned.
     */
    private fun createResolutionEntity(target: DevicePlayEntity, item: ResolutionItem): ResolutionEntity {
        val resolutions = target.currentChannel.resolutions
        var selected = findResolution(resolutions, item.mode, item.name, item.streamType)
        if (selected == null) {
            selected = ResolutionEntity(item.streamType, item.name, item.imageSize, item.mode, true)
        }
        for (temp in resolutions) {
            temp.enable = false
        }

        val toSelect = findResolution(resolutions, selected.mode, selected.name, selected.streamType)
        val realToSelect = toSelect ?: selected
        realToSelect.enable = true

        //更新当前选中的分辨率
        target.currentResolution = realToSelect

        return realToSelect
    }

    /**
     * Puts the new stream type on the window's camera and its child camera and restarts the
     * stream. With background stream change enabled and the stream already playing, the switch is
     * seamless and the choice is saved only when the callback reports success; otherwise the
     * window is stopped, played again and the choice saved at once. A window with no camera is
     * left alone.
     */
    private fun changePlayerCameraStreamType(resolution: ResolutionItem, target: DevicePlayEntity) {
        val camera = playManager.getCamera(target.winIndex)
        if (camera != null) {
            setStreamType(camera, resolution.streamType)
            camera.childCamera?.let { setStreamType(it, resolution.streamType) }

            viewModelScope.launch {
                // The loading indicator is shown only once appContext is set.
                if (appContext != null) loadingProgress.emit(LoadingProgressConfig(true))
            }

            if (AppRouter.playProvider().isStreamChangeBGEnable() && playManager.isStreamPlayed(target.winIndex)) {
                playManager.changeStreamSeamless(target.winIndex, camera, 15000) { ok ->
                    if (ok) {
                        playManager.onlyUpdateCameraInfo(target.winIndex, camera)
                        changeResolution(resolution, target)
                    }
                }
            } else {
                playManager.onlyUpdateCameraInfo(target.winIndex, camera)
                playManager.stopSingle(target.winIndex)
                playManager.playSingle(target.winIndex)
                changeResolution(resolution, target)
            }

            this.isVisible = true
        }
    }

    private fun operateAudioState(target: DevicePlayEntity) {
        refreshOperateAudio(target)
        refreshView(target)
        if (playManager.talkingIndex == -1 && target.isOperateAudioOpened && playManager.isStreamPlayed(target.winIndex)) {
            operateAudio(target, position = indexOfBottomBarItem(MultiWindowBottomBarItemKey.AUDIO), open = true)
        }
    }

    /**
     * Runs on the main looper through postPlayStatus. Every failure is reported to
     * audioController, stops the window, redraws the bar if the window is selected and hides
     * loading. Only a failure of type 5 with the code below, on a device whose ability passes
     * isAbilityEnabled, is retried with another transport protocol; every other failure is
     * recorded as a failed load.
     */
    private fun handlePlayError(winIndex: Int, status: PlayStatusType) {
        audioController.onPlayError(winIndex)
        playManager.stopSingle(winIndex)
        val preview = currentDevicePlayEntity
        if (preview != null && preview.winIndex == winIndex) {
            refreshView(preview)
        }
        viewModelScope.launch {
            loadingProgress.emit(LoadingProgressConfig(false))
        }

        val key = "504036"
        // Both the type and the code must match for the retry path.
        if (status.type != 5 || status.code != key) {
            recordStreamResult(winIndex, isSuccess = false)
            return
        }

        val target = playEntities.find { it.winIndex == winIndex }

        if (!SMBPlayUtil.isAbilityEnabled(target?.ability ?: "")) {
            recordStreamResult(winIndex, isSuccess = false)
            return
        }

        // 更换传输协议后重新播放
        val playKey = StateCodes.codeOne
        val protocolData = TransportProtocolData(
            playKey,
            System.currentTimeMillis()
        )
        SMBPlayUtil.saveTransportProtocol(target?.deviceId.orEmpty(), protocolData)

        val camera = playManager.getCamera(winIndex)
        if (camera != null) {
            applyTransportProtocol(camera, playKey)
            camera.childCamera?.let { applyTransportProtocol(it, playKey) }
        }

        playManager.onlyUpdateCameraInfo(winIndex, camera)
        playManager.playSingle(winIndex)
    }

    /**
     * 切换码流
     */
    private fun changeStreamTypeByNet(
        item: ResolutionItem,
        target: DevicePlayEntity
    ) {
        // Runs on IO: shows loading and asks the service to switch the channel's resolution mode,
        // which may throw; runCatching keeps the exception. A true answer updates, saves and
        // announces the resolution; false does nothing more; an exception only prints its trace
        // and hides loading.
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch {
                loadingProgress.emit(LoadingProgressConfig(true))
            }

            val canVerifyPsk = runCatching {
                canPlayWithPassword(
                    target.deviceId,
                    target.channelId.toString(),
                    item.mode,
                    AbilityUtils.hasTcm(
                        target.deviceEntity.ability
                    )
                )
            }

            if (canVerifyPsk.isSuccess) {
                // A null answer counts as false.
                val canVerifyPassword = canVerifyPsk.getOrNull() ?: false

                viewModelScope.launch {
                    loadingProgress.emit(LoadingProgressConfig(false))
                }

                if (canVerifyPassword) {
                    // Only TCM devices change the player's stream here, and only when it differs
                    // from the camera's current one; getStreamType2 reads 0 for camera types it
                    // does not know.
                    if (AbilityUtils.hasTcm(target.deviceEntity.ability)) {
                        val camera = playManager.getCamera(target.winIndex)
                        if (item.streamType != getStreamType2(camera)) {
                            viewModelScope.launch {
                                //播放器重新更换播放码流
                                changePlayerCameraStreamType(item, target)
                            }
                        }
                    }

                    //库中查找分辨率，更新字段
                    val updateResult = if (!isOverSeaDevice(target)) {
                        // Channels that are not oversea mark the item as their enabled entry;
                        // oversea channels keep their current resolution, or a new one built from
                        // the item.
                        createResolutionEntity(target, item)
                    } else {
                        target.currentResolution ?: ResolutionEntity(
                            item.streamType,
                            item.name,
                            item.imageSize,
                            item.mode,
                            false
                        )
                    }

                    // The copy saved and broadcast always has enable false, whatever the list
                    // entry holds.
                    var updateResponse = ResolutionEntity(
                        updateResult.streamType,
                        updateResult.name,
                        updateResult.imageSize,
                        updateResult.mode,
                        false
                    )
                    AppRouter.playProvider().saveCurrentResolution(
                        target.deviceEntity,
                        target.currentChannel,
                        updateResponse
                    )

                    //发送流变更通知
                    val currentChannelId = target.currentChannel.id
                    val event = PlayEvent.resloutionChanged(
                        target.deviceId,
                        currentChannelId,
                        updateResponse
                    )
                    FlowEventBus.post(event)

                    //刷新设备
                    refreshView(target)

                    // 双目设备（支持VQS）需要同步刷新关联通道的分辨率
                    val isDoubleCameraChannel = target.deviceEntity.isDoubleCamera && target.deviceEntity.hasAbility("VQS")
                    // For a VQS double camera, the other channel of the same device among the open
                    // windows takes the entry with the same name, or null if it has none.
                    if (isDoubleCameraChannel) {
                        findDoubleCameraPeer(target)?.let {
                            val parentResolution = it.currentChannel.resolutions
                            it.currentResolution = parentResolution.firstOrNull { temp -> temp.name == item.name }
                        }
                    }

                    viewModelScope.launch {
                        // Tells the screen the switch is done; getAudioSwitchEnabled exposes this
                        // same flow.
                        mutableStreamFlow.emit(true)
                    }
                }
            }

            /*处理设备获取密码信息结果*/
            val checkError = canVerifyPsk.exceptionOrNull()
            checkError?.let {
                it.printStackTrace()
                viewModelScope.launch {
                    loadingProgress.emit(LoadingProgressConfig(false))
                }
            }
        }
    }

    private fun handleVerifyPskResult(target: DevicePlayEntity, password: String) {
        TraceLogger.debug(
            "SMBPlay",
            "handleVerifyPskResult winIndex=${target.winIndex}"
        )

        val sameDeviceWindows = devicePlayEntities.filter {
            target.deviceId == it.deviceId
        }
        sameDeviceWindows.forEach { item ->
            updateDevicePsk(
                playManager,
                item,
                password,
                hasWindow(item.winIndex)
            )
        }
    }

    /**
     * Keeps the entity flag and the saved per-channel choice in step; refreshOperateAudio reads
     * the saved choice back, so both agree after any refresh.
     */
    private fun setAudioOpened(target: DevicePlayEntity, opened: Boolean) {
        target.isOperateAudioOpened = opened
        AppRouter.playProvider().saveChannelAudioUserOn(
            target.deviceEntity,
            target.currentChannel,
            opened
        )
    }

    private val booleanState: StateFlow<Boolean> = MutableStateFlow(false)

    private val booleanEvent: SharedFlow<Boolean> = MutableSharedFlow()

    private val _playWindowMode: MutableStateFlow<PlayWindowMode> = playWindowModeFlow

    private val toggleFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val switchFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val intEvent: MutableSharedFlow<Int> = MutableSharedFlow()

    internal val flagFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private fun onVerifyPwdResult(devicePlayEntity: DevicePlayEntity, pwd: String) {
        NorveBexLogger.instance.debug(
            "SMBPlay",
            "handleVerifyPwdResult winIndex=" + devicePlayEntity.winIndex
        )
        val update = mutableListOf<DevicePlayEntity>()
        devicePlayEntities.forEach {
            if (devicePlayEntity.deviceId == it.deviceId) {
                update.add(it)
            }
        }
        update.forEach {
            updateDevicePassword(
                getPlayManager3(),
                it,
                pwd,
                hasWindow(it.winIndex)
            )
        }
        if (devicePlayEntity.did != null) {
            AppRouter.serviceLocator.playService()
                .updateDevPwd("" + devicePlayEntity.did!!.toInt(), pwd)
        }
    }

    /**
     * Sets noise reduction on the window's audio, only when isModeZero() holds. A locally saved
     * setting wins; without one, only local devices are set, from the device's own switch and
     * level. isTalker picks the talk audio instead of the one-way audio.
     */
    private fun applyNoiseReduction(
        devicePlayEntity: DevicePlayEntity,
        isTalker: Boolean = false
    ) {
        if (isModeZero()) {
            val service = AppRouter.serviceLocator.playService()
            val local =
                service.getAudioNoiseReductionEntity(devicePlayEntity.deviceId!!, devicePlayEntity.channelId!!)

            if (local != null) {
                // 本地优先
                val mode =
                    if (local.enable != "on" || local.gear == null) {
                        -1
                    } else {
                        // A gear that is not a number also gives -1.
                        local.gear?.toIntOrNull() ?: -1
                    }
                val tempMode = AppContext.toEnhanceMode(mode)
                if (isTalker) {
                    // 双工
                    getPlayManager3().setTalkerEnhanceMode(
                        devicePlayEntity.winIndex,
                        if (mode > -1)
                            tempMode
                        else
                            mode
                    )
                } else {
                    // 单工
                    getPlayManager3().setSEnhanceMode(
                        devicePlayEntity.winIndex,
                        if (mode > -1) tempMode else mode
                    )
                }
            } else {
                val audioNoiseReduction =
                    devicePlayEntity.deviceEntity.deviceEntityEx?.audioNoiseReduction == 1
                val audioNoiseReductionLevel =
                    devicePlayEntity.deviceEntity.deviceEntityEx?.audioNoiseReductionLevel ?: -1

                // In this branch a switch that is on passes the mapped level even when the level
                // itself is -1.
                if (devicePlayEntity.isLocalDev) {
                    val mode =
                        if (!audioNoiseReduction) {
                            -1
                        } else {
                            AppContext.toEnhanceMode(audioNoiseReductionLevel)
                        }
                    if (isTalker) {
                        // 双工
                        getPlayManager3().setTalkerEnhanceMode(
                            devicePlayEntity.winIndex, mode
                        )
                    } else {
                        // 单工
                        getPlayManager3().setSEnhanceMode(
                            devicePlayEntity.winIndex, mode
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes the change to the play service and returns its answer string unchanged.
     */
    internal fun setCameraPrivacy(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String
    ): String {
        return AppRouter.serviceLocator.playService()
            .setCameraPrivacyStatus(deviceId, channelId, enableType, enable)
    }

    /**
     * Returns the first open window of the same double-camera device on another channel; null for
     * other devices or when no such window is open.
     */
    private fun findDoubleCameraPeer(playEntity: DevicePlayEntity): DevicePlayEntity? {
        if (playEntity.deviceEntity.isDoubleCamera) {
            for (entity in playEntities) {
                if (entity.deviceId == playEntity.deviceId && entity.currentChannel?.id != playEntity.currentChannel?.id) {
                    return entity
                }
            }
            return null
        }
        return null
    }


    /**
     * 初始化 DevicePlayEntity
     */

    private suspend fun initDeviceEntities(): MutableList<DevicePlayEntity> = coroutineScope {
        val result = mutableListOf<DevicePlayEntity>()

        setDeviceList(AppRouter.serviceLocator.deviceService().getAllDevices())
        getDeviceEntities().forEach {
            if (it.deviceChannels.isEmpty()) {
                val channel = ChannelEntity(deviceId = it.deviceId, channelSn = it.sn)
                channel.playInfo = it.playInfo
                DevicePlayEntity(
                    deviceEntity = it,
                    currentChannel = channel
                ).also { p ->
                    p.isSleepMode = false
                    p.groupId.add(NO_PARENT)
                    channel.orgs.forEach { org ->
                        org.orgId?.let { p.groupId.add(it) }
                    }
                    updateDevicePlayEntity(this@MultiWindowPreviewViewModel, p)
                    result.add(p)
                }
            } else {
                it.deviceChannels.forEach { ch ->
                    DevicePlayEntity(
                        deviceEntity = it,
                        currentChannel = ch
                    ).also { p ->
                        p.isSleepMode = false
                        p.groupId.add(NO_PARENT)
                        ch.orgs.forEach { org ->
                            org.orgId?.let { p.groupId.add(it) }
                        }
                        updateDevicePlayEntity(this@MultiWindowPreviewViewModel, p)
                        result.add(p)
                    }
                }
            }
        }

        result
    }

    /**
     * Tries mode, then name, then stream type, each time returning the first matching entry; a
     * null or empty mode or name skips that step. Example: entries [(a, HD, 0), (b, SD, 1)] asked
     * for mode c, name SD, type 0 give the SD entry, because name comes before stream type.
     */
    private fun findResolution(
        resolutions: List<ResolutionEntity>,
        mode: String?,
        name: String?,
        streamType: Int
    ): ResolutionEntity? {
        // Prioritize mode match
        if (!mode.isNullOrEmpty()) {
            resolutions.find { it.mode == mode }?.let { return it }
        }

        // Fallback: try name match
        if (!name.isNullOrEmpty()) {
            resolutions.find { it.name == name }?.let { return it }
        }

        // Final fallback: try streamType match
        resolutions.find { it.streamType == streamType }?.let { return it }

        return null
    }

    /**
     * Builds one entity per playable channel of every video device and replaces the page's device
     * list on the way. Devices that are offline, in privacy mode or without preview permission are
     * dropped, and so are offline channels and channels for which isASCVTODoorChannel() holds.
     * Each entity gets the "-1" group, its orgs' ids, a saved update password if there is one, and
     * the user's saved audio choice.
     */
    private suspend fun initDevicePlayEntities(): MutableList<DevicePlayEntity> = coroutineScope {
        val result = mutableListOf<DevicePlayEntity>()

        val passwordService = RouterProviders.getMultiWindowPlay()
        setDeviceList(
            AppRouter.getHomeProvider()
                .getAllVideoDevices(currentDeviceId)
        )
        getDeviceEntities().filter {
            it.run {
                if (isOffline || isPrivacyOpen || !AppRouter.serviceLocator.playService().hasPreviewPermission(it)) { // 离线并且有隐私没有播放权限，过滤
                    false
                } else {
                    true
                }
            }
        }.forEach {
            it.deviceChannels.filter { ch ->
                ch.run {
                    if (isOffline() || isASCVTODoorChannel()) {
                        false
                    } else {
                        true
                    }
                }
            }.forEach { ch ->
                DevicePlayEntity(
                    deviceEntity = it,
                    currentChannel = ch
                ).also { p ->
                    p.isSleepMode = false
                    p.groupId.add(NO_PARENT)
                    ch.orgs.filter { org ->
                        org.run {
                            // Only orgs with orgExtType equal to 21 add their ids to the entity's
                            // groups.
                            if (orgExtType == 21) {
                                true
                            } else {
                                false
                            }
                        }
                    }.forEach { org ->
                        org.orgId?.let { p.groupId.add(it) }
                    }

                    // A password from the multi-window play provider replaces the login password;
                    // a null answer keeps the device's own.
                    val pwd = passwordService.getDeviceUpdatePwd(p.deviceId ?: "")
                    if (pwd != null) {
                        p.devLoginPassword = pwd
                    }

                    updateDevicePlayEntity(this@MultiWindowPreviewViewModel, p)
                    result.add(p)
                }
            }
        }

        result
    }

    private val loadingFlag = MutableStateFlow(false)

    private val loadingState: StateFlow<Boolean> = loadingFlag.asStateFlow()

    private val pendingWindowIndexes: MutableSet<Int> = mutableSetOf()

    private val bottomItemUpdateEvents: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        bottomItemUpdates.asSharedFlow()

    private var audioOpened = false

    private val audioOpenFlow = MutableStateFlow<Boolean>(true)

    /**
     * 音频可用状态
     */
    internal val audioEnabledFlow = MutableStateFlow(true)

    private val audioEnabledState: StateFlow<Boolean> = audioEnabledFlow.asStateFlow()

    private val enabledFlow = mutableStreamFlow.asSharedFlow()


    /**
     * Builds one bottom-bar item for the entity from the player's current state and the entity's
     * flags. AUDIO, PTZ, TALK, SNAPSHOT and RECORD are enabled only while the stream plays and the
     * window is not waiting to sleep; RESOLUTION depends on online, privacy, sleep and
     * zero-channel state; the other keys have fixed or own rules. isHasPermission is left to the
     * caller.
     */
    internal fun createBottomMenuItem(
        key: MultiWindowBottomBarItemKey,
        devicePlayEntity: DevicePlayEntity
    ): MultiWindowBottomMenuItem {
        val isZeroChannel = devicePlayEntity.isZeroChannel
        val isPlayed = getPlayManager3().isStreamPlayed(devicePlayEntity.winIndex)
        val isWaitingSleep = devicePlayEntity.isWaitingSleepMode
        val isAudioOpen = isAudioOpened(devicePlayEntity)
        // PTZ state is read from the selected entity, not from the one passed in.
        val ptzIsOn=currentDevicePlayEntity?.isPTZ == true

        TraceLogger.debug(
            tag = "SMBPlay",
            msg = "generateBottomMenuItem key=$key winIndex=${devicePlayEntity.winIndex} " +
                    "isWaitingSleep=$isWaitingSleep isPlayed=$isPlayed " +
                    "isAudioOpen=$isAudioOpen " +
                    "isPTZOpen=$ptzIsOn"
        )
        return when (key) {
            MultiWindowBottomBarItemKey.AUDIO -> {
                val icon = if (isAudioOpen) com.ralrevel.play.R.drawable.ic_voice else com.ralrevel.play.R.drawable.ic_voice_on
                val selectedIcon =
                    if (isAudioOpen) com.ralrevel.play.R.drawable.ic_voice_select else com.ralrevel.play.R.drawable.ic_voice_on_select
                MultiWindowBottomMenuItem(
                    key = key,
                    name = getStringById(com.ralrevel.play.R.string.play_view_bottom_menu_audio),
                    iconResource = icon,
                    iconHorizontalResource = selectedIcon,
                    enable = !isZeroChannel && isPlayed && !isWaitingSleep,
                )
            }

            MultiWindowBottomBarItemKey.PTZ -> MultiWindowBottomMenuItem(
                key = key,
                name = getStringById(com.ralrevel.play.R.string.play_view_bottom_menu_ptz),
                iconResource = if (ptzIsOn) com.ralrevel.play.R.drawable.ic_ptz_on_new else com.ralrevel.play.R.drawable.ic_ptz_new,
                iconHorizontalResource = if (ptzIsOn) com.ralrevel.play.R.drawable.ic_ptz_on_select_new else com.ralrevel.play.R.drawable.ic_ptz_new_select,
                enable = isPlayed && isPtzSupported(devicePlayEntity) && !isWaitingSleep,
                selected = ptzIsOn,
            )

            MultiWindowBottomBarItemKey.TALK -> {
                val isTalking =
                    getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex)?.isTalking ?: false
                val isTalkRequesting =
                    getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex)?.isTalkRequesting
                        ?: false
                MultiWindowBottomMenuItem(
                    key = key,
                    name = getStringById(com.ralrevel.play.R.string.play_view_bottom_menu_talk),
                    iconResource = if (!isTalking && !isTalkRequesting) com.ralrevel.play.R.drawable.ic_play_talk else 0,
                    iconHorizontalResource = if (!isTalking && !isTalkRequesting) com.ralrevel.play.R.drawable.ic_play_talk_select else 0,
                    enable = !isZeroChannel && isPlayed && devicePlayEntity.supportAudioTalk && !isWaitingSleep,
                    selected = isTalking || isTalkRequesting,
                    lottieJson = if (isTalking) "lottie_play_talking.json" else null,
                    lottieJsonHorizontal = if (isTalking) "lottie_play_talking_fullscreen.json" else null
                )
            }

            MultiWindowBottomBarItemKey.SNAPSHOT -> MultiWindowBottomMenuItem(
                key = key,
                name = getStringById(com.ralrevel.play.R.string.play_view_bottom_menu_snapshot),
                iconResource = com.ralrevel.play.R.drawable.ic_play_capture,
                iconHorizontalResource = com.ralrevel.play.R.drawable.ic_play_capture_select,
                enable = isPlayed && !isWaitingSleep,
            )

            MultiWindowBottomBarItemKey.RECORD -> {
                val isRecording = getPlayManager3().isRecording(devicePlayEntity.winIndex)
                val recordingItem = MultiWindowBottomMenuItem(
                    key = key,
                    name = getStringById(com.ralrevel.play.R.string.play_view_bottom_menu_record),
                    iconResource = if (isRecording) com.ralrevel.play.R.drawable.ic_play_recording else com.ralrevel.play.R.drawable.ic_play_record,
                    iconHorizontalResource = if (isRecording) com.ralrevel.play.R.drawable.ic_play_recording else com.ralrevel.play.R.drawable.ic_play_record_select,
                    enable = isPlayed && !isWaitingSleep,
                    selected = isRecording,
                )
                recordingItem
            }

            // The icon follows the layout: span 1 shows the landscape mode icon, any other span
            // the plain one.
            MultiWindowBottomBarItemKey.SWITCH_MODE -> MultiWindowBottomMenuItem(
                key = key,
                name = "",
                iconResource = if (playWindowMode.value.spanCount == 1) com.ralrevel.play.R.drawable.landscape_play_mode1 else com.ralrevel.play.R.drawable.play_mode1,
                iconHorizontalResource = if (playWindowMode.value.spanCount == 1) com.ralrevel.play.R.drawable.landscape_play_mode1 else com.ralrevel.play.R.drawable.play_mode1,
                enable = true
            )

            MultiWindowBottomBarItemKey.RESOLUTION -> {
                val resolution = if (isOverSeaDevice(devicePlayEntity)) {
                    // Oversea channels pick through chooseResolutionWithDefault and store the pick
                    // as current, so building the item changes the entity.
                    chooseResolutionWithDefault(devicePlayEntity).also { resolution ->
                        devicePlayEntity.currentResolution = resolution

                    }
                } else {
                    devicePlayEntity.currentResolution ?: devicePlayEntity.currentChannel.resolutions.firstOrNull {
                        it.enable
                    }
                }?: devicePlayEntity.currentChannel.resolutions.firstOrNull()?: devicePlayEntity.currentChannel.resolutions.lastOrNull()
                 // A channel counts as offline when its device is offline or the entity is not in
                 // online mode.
                 var isOffLine = devicePlayEntity.deviceEntity.isOffline() || !devicePlayEntity.isOnlineMode
                MultiWindowBottomMenuItem(
                    key = key,
                    name = getStringById(com.ralrevel.play.R.string.play_view_bottom_menu_resolution),
                    enable = !isOffLine && !devicePlayEntity.isPrivacyMode && !isWaitingSleep && !devicePlayEntity.isZeroChannel,
                    textIconStr = resolution?.name,
                    textIconBgResource = com.ralrevel.play.R.drawable.ic_arrow,
                )
            }

            MultiWindowBottomBarItemKey.SELECT_CHANNELS -> MultiWindowBottomMenuItem(
                key = key,
                name = "",
                iconResource = com.ralrevel.play.R.drawable.play_channel,
                iconHorizontalResource = com.ralrevel.play.R.drawable.play_channel,
                enable = true,
            )

            MultiWindowBottomBarItemKey.SPLIT_SCREEN -> MultiWindowBottomMenuItem(
                key = key,
                name = "",
                iconResource = com.ralrevel.play.R.drawable.play_split_screen_mode1,
                iconHorizontalResource = com.ralrevel.play.R.drawable.play_split_screen_mode1,
                enable = true,
            )

            MultiWindowBottomBarItemKey.OPEN_DOOR -> MultiWindowBottomMenuItem(
                key = key,
                name = "",
                iconResource = com.ralrevel.play.R.drawable.ic_play_open_door,
                iconHorizontalResource = com.ralrevel.play.R.drawable.ic_play_open_door_select,
                enable = true,
            )

            MultiWindowBottomBarItemKey.PLAYBACK -> {

                // Only an exact false from isDeviceDoorAccess passes, so a null answer also
                // disables playback.
                val check = !(devicePlayEntity.isZeroChannel) && AppRouter.routerServiceLocator.play()
                    .isDeviceDoorAccess(
                        devicePlayEntity.deviceId ?: "",
                        devicePlayEntity.isLocalDev
                    ) == false

                MultiWindowBottomMenuItem(
                    key = key,
                    name = "回放",
                    iconResource = com.ralrevel.play.R.drawable.ic_play_back,
                    iconHorizontalResource = com.ralrevel.play.R.drawable.ic_play_back_select,
                    enable = check,
                )

            }

            else -> MultiWindowBottomMenuItem(
                key = MultiWindowBottomBarItemKey.MORE,
                name = "",
                iconResource = 0,
                iconHorizontalResource = 0,
                enable = true
            )
        }
    }


    /**
     * Audio counts as off while the window talks or waits for talk, whatever the user chose.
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
        return devicePlayEntity.currentChannel.ptzOneClickLock == "on"
    }

    /**
     * Local devices always count as PTZ capable; others need any PT ability on the channel.
     */
    private fun isPtzSupported(devicePlayEntity: DevicePlayEntity): Boolean {
        if (devicePlayEntity.isLocalDev) {
            return true
        }
        return AbilityUtils.hasAnyPt(devicePlayEntity.currentChannel.channelAbility)
    }

    /**
     * Registers the factory for the page's overlays, then each overlay by placement and key; later
     * lookups use the same keys, such as "player_empty_list" at window 0 and "multi_window_info"
     * per cell.
     */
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

        // The debug overlay is added only when the project config asks for it.
        if (getProjectConfig().isShowPlayDebugInfo()) {
            getPlayManager3().addCustomView(CustomViewType.IN_CELL_WINDOW, "player_debug_info")
        }
    }

    private fun isChannelAudioOn(devicePlayEntity: DevicePlayEntity): Boolean {
        return AppRouter.routerServiceLocator.play().getChannelAudioUserOn(
            devicePlayEntity.deviceEntity,
            devicePlayEntity.currentChannel,
        )
    }

    /**
     * A channel counts as NVR when its device says so, when its sub type is in MULTI_CODE_LIST, or
     * when its device type is NVR.
     */
    private fun isNvrDevice(devicePlayEntity: DevicePlayEntity): Boolean {
        return devicePlayEntity.deviceEntity.isNVRDevice() || DeviceConstants.MULTI_CODE_LIST.contains(
            devicePlayEntity.deviceEntity.devSubType
        ) || devicePlayEntity.deviceEntity.deviceType == DeviceType.NVR
    }

    /**
     * Reads the stream type from the parameters of the three real-time camera types; any other
     * camera reads 0.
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
     * Reports each window's first load result once. currentIndex holds how many windows the last
     * rebuild expects; repeats are ignored, and once every window has reported the count drops to
     * 0 and later results are ignored until the next rebuild. Example: three windows reporting 0,
     * 1, 0, 2 give reports for 0, 1 and 2, the second 0 is skipped, then the reset.
     */
    private fun recordStreamResult(winIndex: Int, isSuccess: Boolean) {
        synchronized(lock) {
            if (currentIndex <= 0) {
                return
            }
            if (!pendingWindowIndexes.add(winIndex)) {
                return
            }
            SMBPlayLogHelper.reportPreviewLoadFinish(isSuccess, winIndex)
            if (pendingWindowIndexes.size >= currentIndex) {
                resetSelectedWindows(0)
            }
        }
    }

    private var shouldFreshResolutionOneGroup = false

    private val previewState: StateFlow<Boolean> = MutableStateFlow(false)

    private val bottomBarFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val bottomBarState: StateFlow<Boolean> = MutableStateFlow(false)

    private val bottomMenuClickEmitter: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = MutableSharedFlow()

    private val bottomMenuClickFlow: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = MutableSharedFlow()

    private val loadingProgressFlow: SharedFlow<LoadingProgressConfig> = loadingProgress

    private val indexEmitter: MutableSharedFlow<Int> = MutableSharedFlow()

    private val indexFlow: SharedFlow<Int> = MutableSharedFlow()

    private var channelIndexes: SharedFlow<MutableList<Int>> = MutableSharedFlow()

    private val operateState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Registered by init only in mode one. Each connectivity broadcast reads the active network,
     * treats null as no network, and publishes the connected state on the main scope.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            val info = manager.activeNetworkInfo
            viewModelScope.launch {
                updateNetworkConnectStatsChanged(info?.isConnected == true)
            }
        }
    }

    /**
     * Builds the channel picker's groups for the other mode: one group per device, keyed by device
     * id, port and locality, holding its online, non-privacy, non-ACS channels, then one FAVORITE
     * group per saved group whose channels are among those items. Items are cached by channel
     * sqlId, so a favorite group holds the same item objects as the device group and shares their
     * checked state.
     */
    private suspend fun getDMSSChannelSelectGroup(): MutableList<ChannelSelectGroup> {
        return coroutineScope {
            val deviceGroupArray = mutableListOf<ChannelSelectGroup>()

            //所有通道已选列表
            val openChannelConfig = getOpenEntities().map { devicePlayEntity ->
                "${devicePlayEntity.deviceId}+${devicePlayEntity.channelId}+${devicePlayEntity.isLocalDev}+${devicePlayEntity.deviceEntity.devPort ?: "-1"}"
            }.toHashSet()


            //设备通道分组列表
            val deviceGroupMap = mutableMapOf<String, ChannelSelectGroup>()
            //通道列表
            val channelSelectItemCacheMap = mutableMapOf<Int, ChannelSelectItem>()

            getPageEntities().filter { devicePlayEntity ->
                devicePlayEntity.isOnlineMode && !devicePlayEntity.isPrivacyMode && !devicePlayEntity.isACSChannel
            }.forEach { devicePlayEntity ->
                val screenShotPath = AppRouter.getPlayService().getCustomScreenShotFilePath(
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.currentChannel
                )
                val deviceEntity = devicePlayEntity.deviceEntity
                // Devices reporting zero channels are skipped entirely.
                if (deviceEntity.channelNum == 0) return@forEach

                // Single-channel devices that are neither double cameras nor in MULTI_CODE_LIST
                // are shown as one device entry rather than a channel list.
                val deviceMode =
                    deviceEntity.channelNum == 1 && !deviceEntity.isDoubleCamera && !DeviceConstants.MULTI_CODE_LIST.contains(
                        deviceEntity.devSubType
                    )
                val channelGroupType = if (deviceMode) {
                    ChannelSelectGroupType.DEVICE
                } else {
                    if (deviceEntity.isDoubleCamera) ChannelSelectGroupType.DOUBLE_CAMERA
                    else ChannelSelectGroupType.NVR
                }
                val channelSelectType = when {
                    deviceMode -> ChannelSelectItemType.DEVICE
                    deviceEntity.isDoubleCamera -> ChannelSelectItemType.CHANNEL
                    // Zero channels, local or cloud, get their own item type.
                    devicePlayEntity.isZeroChannel || devicePlayEntity.currentChannel.isCloudZeroChannel() -> ChannelSelectItemType.ZERO_CHANNEL
                    else -> ChannelSelectItemType.CHANNEL
                }
                val channelId = devicePlayEntity.currentChannel.sqlId
                // The cache makes a channel appear once even if several page entities share its
                // sqlId.
                val channelSelectItem = (if (channelSelectItemCacheMap.containsKey(channelId)) {
                    channelSelectItemCacheMap[channelId]
                } else {
                    ChannelSelectItem(
                        groupId = devicePlayEntity.groupId,
                        deviceId = devicePlayEntity.deviceId.orEmpty(),
                        deviceName = devicePlayEntity.deviceEntity.deviceName.orEmpty(),
                        channelId = devicePlayEntity.channelId?.toIntOrNull() ?: 0,
                        channelName = devicePlayEntity.getDisplayName().orEmpty(),
                        isLocalDev = devicePlayEntity.isLocalDev,
                        devPort = devicePlayEntity.deviceEntity.devPort,
                        filePath = screenShotPath,
                        isChecked = openChannelConfig.contains(
                            "${devicePlayEntity.deviceId}+${devicePlayEntity.channelId}+${devicePlayEntity.isLocalDev}+${devicePlayEntity.deviceEntity.devPort ?: "-1"}"
                        ),
                        itemType = channelSelectType,
                    ).apply {
                        hasFishEyeV2Ability = devicePlayEntity.hasFishEyeV2Ability()
                        channelSelectItemCacheMap[channelId] = this
                    }
                })!!

                // Channels of one device share a group through this key, e.g. device "D1" with no
                // port and not local gives "D1+-1_false".
                val groupKey =
                    devicePlayEntity.deviceId + "+" + (devicePlayEntity.deviceEntity.devPort ?: "-1") + "_" + devicePlayEntity.isLocalDev
                if (deviceGroupMap.containsKey(groupKey)) {
                    // The group's data was created as a mutable list just below, so the cast holds
                    // for every group in the map.
                    deviceGroupMap[groupKey]?.let { group ->
                        (group.data as MutableList<ChannelSelectItem>).add(channelSelectItem)
                    }
                } else {
                    val channelItems = mutableListOf<ChannelSelectItem>()
                    val deviceGroup = ChannelSelectGroup(
                        groupId = deviceEntity.deviceId,
                        groupName = deviceEntity.deviceName.orEmpty(),
                        isChecked = false,
                        data = channelItems,
                        isExpand = false,
                        groupType = channelGroupType,
                        tag = null
                    )
                    deviceGroupArray.add(deviceGroup)
                    deviceGroupMap[groupKey] = deviceGroup
                    channelItems.add(channelSelectItem)
                }
            }

            // The last emitted group list is reused when present; otherwise groups of type 1 come
            // from the group service.
            val favoriteGroupList = if (getGroupsFlow().replayCache.isNotEmpty()) getGroupsFlow().replayCache[0]
            else mutableListOf<GroupEntity>().apply {
                addAll(AppRouter.groupService.getAllGroups(1))
            }

            val deviceList = channelSelectItemCacheMap.values.toList()

            favoriteGroupList.forEach { favoriteGroup ->
                if (favoriteGroup.groupId != "-1") {
                    val channelList =
                        AppRouter.groupService.getChannelInfoListByGroupId(favoriteGroup.groupId)
                    val selectedChannelList = mutableListOf<ChannelSelectItem>()
                    channelList.forEach { channelEntity ->
                        //check devPort
                        val findChannel = deviceList.firstOrNull { item ->
                            item.deviceId == channelEntity.deviceId &&
                                    (if (item.isLocalDev) item.devPort == channelEntity.devPort else true) &&
                                    item.channelId.toString() == channelEntity.channelId &&
                                    item.isLocalDev == channelEntity.isLocal
                        }
                        findChannel?.let { selectedChannelList.add(it) }
                    }
                    // The group id is added to the shared item, so the device group's entry
                    // carries it as well.
                    selectedChannelList.forEach { item ->
                        if (!item.groupId.contains(favoriteGroup.groupId)) item.groupId.add(
                            favoriteGroup.groupId
                        )
                    }

                    if (selectedChannelList.isNotEmpty()) {
                        deviceGroupArray.add(
                            ChannelSelectGroup(
                                groupId = favoriteGroup.groupId,
                                groupName = favoriteGroup.groupName,
                                isChecked = selectedChannelList.any { it.isChecked },
                                data = selectedChannelList,
                                isExpand = getSelectedGroupId() == favoriteGroup.groupId,
                                groupType = ChannelSelectGroupType.FAVORITE
                            )
                        )
                    }
                }
            }

            // A group is checked when any of its items is; device groups start unchecked and get
            // their state here.
            deviceGroupArray.forEach { deviceGroup ->
                val isChecked = deviceGroup.data.any { channelItem ->
                    channelItem.isChecked
                }
                deviceGroup.isChecked = isChecked
            }

            deviceGroupArray
        }
    }

    private suspend fun getFeedbackSelectGroup(optionalParam: MutableList<DevicePlayEntity>?): MutableList<ChannelSelectGroup> {
        return coroutineScope {
            val deviceIds = optionalParam.orEmpty().map { devicePlayEntity -> devicePlayEntity.deviceId }.toHashSet()
            getDMSSChannelSelectGroup().filter { group ->
                group.groupType != ChannelSelectGroupType.FAVORITE && deviceIds.contains(group.groupId)
            }.toMutableList()
        }
    }

    /**
     * Uses the channel's own list when its first entry has imageSize -1; otherwise, and for an
     * empty list, rebuilds it with mockStreamTypeToResolutionForOverSea.
     */
    private fun getResolutions3(devicePlayEntity: DevicePlayEntity): List<ResolutionEntity> {
        return if (devicePlayEntity.currentChannel.resolutions.firstOrNull()?.imageSize == -1) {
            devicePlayEntity.currentChannel.resolutions
        } else {
            devicePlayEntity.mockStreamTypeToResolutionForOverSea()
        }
    }

    /**
     * Errors from the service surface as BusinessException, which changeStreamTypeByNet catches
     * through runCatching.
     */
    @Throws(BusinessException::class)
    private fun switchResolutionMode2(
        deviceId: String,
        channelId: String,
        mode: String,
        hasLiveResolution: Boolean
    ): Boolean {
        return AppRouter.getPlayService()
            .switchResolutionMode(deviceId, channelId, mode, hasLiveResolution)
    }

    private fun refreshOperateAudio(devicePlayEntity: DevicePlayEntity) {
        devicePlayEntity.isOperateAudioOpened = isChannelAudioOn(devicePlayEntity)
    }

    /**
     * Focus is asked only while other music plays; it is transient and has no listener, so nothing
     * reacts when focus changes later.
     */
    private fun requestAudioFocus() {
        val audioService = AppContext.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioService.isMusicActive) {
            try {
                audioService.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateWindowAudio(winIndex: Int) {
        devicePlayEntities.firstOrNull { it.winIndex == winIndex }
            ?.let { entity ->
                refreshOperateAudio(entity)
                if (entity.isOperateAudioOpened) {
                    audioController.openAudio(winIndex)
                }
            }
    }

    // 打开单窗口预览前该窗口是否正在对讲
    private var audioOn = false

    private val audioSwitchEvents = MutableSharedFlow<Boolean>()

    /**
     * One receiver instance made on first use, so the one init registers is the one onCleared
     * unregisters.
     */
    private val audioHandler = lazy {
        NetworkChangeReceiver()
    }

    private lateinit var deferredSetting: Lazy<*>

    private var isStreaming = false

    /**
     * Rebuilds the whole bar for the entity, after reloading its saved audio choice, and publishes
     * it as a list whose positions indexOfBottomBarItem returns later. Order: AUDIO when
     * lacksDefaultAbility is true, then for door stations TALK (if allowed) and OPEN_DOOR, for
     * others PTZ and TALK (if allowed), then SNAPSHOT, RECORD, RESOLUTION and, when configured,
     * PLAYBACK.
     */
    private fun refreshView(currentDevicePlayEntity: DevicePlayEntity) {
        currentDevicePlayEntity.isOperateAudioOpened = isChannelAudioOn(currentDevicePlayEntity)

        val items = mutableListOf<MultiWindowBottomMenuItem>()

        if (AbilityUtils.lacksDefaultAbility(currentDevicePlayEntity.ability)) {
            val audio = createBottomMenuItem(
                MultiWindowBottomBarItemKey.AUDIO,
                currentDevicePlayEntity
            ).apply {
                isHasPermission = (
                    AppRouter.sharerService().getSharerPermission(
                        currentDevicePlayEntity.deviceId.orEmpty(), currentDevicePlayEntity.channelId.orEmpty(),
                        "AUDIO"
                    )
                )
            }
            items.add(audio)
        }

        if (currentDevicePlayEntity.isVTODevice) {
            if (AppRouter.sharerService().isAllowTalkFunction()) {
                val talk = createBottomMenuItem(
                    MultiWindowBottomBarItemKey.TALK,
                    currentDevicePlayEntity
                ).apply {
                    isHasPermission = (
                        AppRouter.sharerService().getSharerPermission(
                            currentDevicePlayEntity.deviceId.orEmpty(),
                            currentDevicePlayEntity.channelId.orEmpty(),
                            "TALK"
                        )
                    )
                }
                items.add(talk)
            }
            val openDoor = createBottomMenuItem(
                MultiWindowBottomBarItemKey.OPEN_DOOR,
                currentDevicePlayEntity
            ).apply {
                isHasPermission = (
                    AppRouter.sharerService().getSharerPermission(
                        currentDevicePlayEntity.deviceId.orEmpty(), currentDevicePlayEntity.channelId.orEmpty(),
                        "OPEN_DOOR"
                    )
                )
            }
            items.add(openDoor)
        } else {
            val ptz = createBottomMenuItem(MultiWindowBottomBarItemKey.PTZ, currentDevicePlayEntity)
                .apply {
                    isHasPermission = (
                        AppRouter.sharerService().getSharerPermission(
                            currentDevicePlayEntity.deviceId.orEmpty(), currentDevicePlayEntity.channelId.orEmpty(),
                            "PTZ"
                        )
                    )
                }
            items.add(ptz)
            if (AppRouter.sharerService().isAllowTalkFunction()) {
                val talk = createBottomMenuItem(
                    MultiWindowBottomBarItemKey.TALK,
                    currentDevicePlayEntity
                ).apply {
                    isHasPermission = (
                        AppRouter.sharerService().getSharerPermission(
                            currentDevicePlayEntity.deviceId.orEmpty(), currentDevicePlayEntity.channelId.orEmpty(),
                            "TALK"
                        )
                    )
                }
                items.add(talk)
            }
        }

        val snapshot =
            createBottomMenuItem(MultiWindowBottomBarItemKey.SNAPSHOT, currentDevicePlayEntity)
                .apply {
                    isHasPermission = (
                        AppRouter.sharerService().getSharerPermission(
                            currentDevicePlayEntity.deviceId.orEmpty(), currentDevicePlayEntity.channelId.orEmpty(),
                            "SNAPSHOT"
                        )
                    )
                }
        items.add(snapshot)

        val record = createBottomMenuItem(
            MultiWindowBottomBarItemKey.RECORD,
            currentDevicePlayEntity
        )
            .apply {
                isHasPermission = (
                    AppRouter.sharerService().getSharerPermission(
                        currentDevicePlayEntity.deviceId.orEmpty(), currentDevicePlayEntity.channelId.orEmpty(),
                        "RECORD"
                    )
                )
            }
        items.add(record)

        val resolution =
            createBottomMenuItem(MultiWindowBottomBarItemKey.RESOLUTION, currentDevicePlayEntity)
                .apply {
                    // Only VQS channels get a permission check for RESOLUTION; others keep the
                    // item's default.
                    if (currentDevicePlayEntity.supportVQS) {
                        isHasPermission = (
                            AppRouter.sharerService().getSharerPermission(
                                currentDevicePlayEntity.deviceId.orEmpty(), currentDevicePlayEntity.channelId.orEmpty(),
                                "RESOLUTION"
                            )
                        )
                    }
                }
        items.add(resolution)
        // PLAYBACK gets no permission check here.
        if (getProjectConfig().isMultiWindowShowPlayback()) {
            val playBack = createBottomMenuItem(
                MultiWindowBottomBarItemKey.PLAYBACK,
                currentDevicePlayEntity
            )
            items.add(playBack)
        }

        // Stop a running talk when the talk permission is missing
        val talk = items.firstOrNull { it.key == MultiWindowBottomBarItemKey.TALK }
        // A running talk is stopped when talk permission is missing, with audioOn set so the
        // user's audio comes back after it.
        if (talk != null && !talk.isHasPermission) {
            val isStreamPlayed =
                playManager.isStreamPlayed(currentDevicePlayEntity.winIndex)
            if (isStreamPlayed && playManager.isTalking(currentDevicePlayEntity.winIndex)) {
                audioOn = true
                playManager.stopTalk(currentDevicePlayEntity.winIndex)
            }
        }

        // loadingEvents true tells the screen the bar for this selection is ready to show.
        bottomMenuEvents.tryEmit(items)
        loadingEvents.value = true
    }

    /**
     * Real-time HTTP and RTSP cameras keep the stream type in two places, both set; direct cameras
     * keep it in one.
     */
    private fun setStreamType(camera: Camera, streamType: Int) {
        if (camera is HttpRTCamera) {
            camera.getCameraParam()?.apply {
                setStreamType(streamType)
                getHttpExtInfo()?.setStreamType(streamType)
            }
        } else if (camera is RTSPRTCamera) {
            camera.getCameraParam()?.apply {
                setStreamType(streamType)
                getRtspExtInfo()?.setStreamType(streamType)
            }
        } else if (camera is DirectRTCamera) {
            camera.getCameraParam()?.apply {
                setStreamType(streamType)
            }
        }
    }

    /**
     * Opens or closes audio for a playing window and redraws the AUDIO item at position. Refused
     * with a toast while any window talks; open = null toggles the player's state. On success (0)
     * the entity takes the player's state and an opened window gets noise reduction; the saved
     * per-channel choice is not written. Returns whether the player accepted.
     */
    private fun operateAudio(
        devicePlayEntity: DevicePlayEntity,
        position: Int,
        open: Boolean? = null
    ): Boolean {
        if (playManager.getTalkingIndex() != -1) {
            viewModelScope.launch {
                messageFlow.emit(
                    getStringById(StringRes2.talking_tip)
                )
            }
            return false
        }

        if (playManager.isStreamPlayed(devicePlayEntity.winIndex)) {
            val alsoOpen = open ?: if (!playManager.isOpenAudio(devicePlayEntity.winIndex)) {
                true
            } else {
                false
            }
            val result = if (alsoOpen) {
                // Focus is requested before the player opens audio.
                requestAudioFocus()
                playManager.openAudio(devicePlayEntity.winIndex)
            } else {
                playManager.closeAudio(devicePlayEntity.winIndex)
            }
            if (result == 0) {
                devicePlayEntity.isOperateAudioOpened = playManager.isOpenAudio(
                    devicePlayEntity.winIndex
                )
                if (alsoOpen) {
                    updateDeviceAudio(devicePlayEntity)
                }
                val item = createBottomMenuItem(MultiWindowBottomBarItemKey.AUDIO, devicePlayEntity)
                item.isHasPermission = (
                    AppRouter.sharerService().getSharerPermission(
                        devicePlayEntity.deviceId.orEmpty(), devicePlayEntity.channelId.orEmpty(),
                        "AUDIO"
                    )
                )
                viewModelScope.launch {
                    bottomItemUpdates.emit(position to item)
                }
                return true
            }
        }
        return false
    }


    /**
     * Toggles PTZ for a playing window: the PTZ panel shows or hides through previewEnabledFlow,
     * audioEnabledFlow takes the current audio state, and the PTZ item at position is redrawn.
     */
    private fun operatePTZ(devicePlayEntity: DevicePlayEntity, position: Int) {
        if (playManager.isStreamPlayed(devicePlayEntity.winIndex)) {
            val isPTZ = !devicePlayEntity.isPTZ
            devicePlayEntity.isPTZ = isPTZ
            viewModelScope.launch {
                previewEnabledFlow.value = devicePlayEntity.isPTZ
                audioEnabledFlow.value = isAudioOpened(devicePlayEntity)
            }
            val item = createBottomMenuItem(MultiWindowBottomBarItemKey.PTZ, devicePlayEntity)
            item.isHasPermission = (
                AppRouter.sharerService().getSharerPermission(
                    devicePlayEntity.deviceId.orEmpty(), devicePlayEntity.channelId.orEmpty(),
                    "PTZ"
                )
            )
            viewModelScope.launch {
                bottomItemUpdates.emit(position to item)
            }
        }
    }

    private fun getNetworkReceiver() = audioHandler.value

    /**
     * Starts or stops recording on a playing window. Stopping checks the length against the start
     * progress stored in the window's extra attributes; starting stores that progress and the file
     * path first. The RECORD item is redrawn after either branch, so a failed start or stop still
     * shows the player's state.
     */
    private fun operateRecord(context: Context, devicePlayEntity: DevicePlayEntity, position: Int) {
        // 仅在播放状态下才响应功能
        if (getPlayManager3().isStreamPlayed(devicePlayEntity.winIndex)) {
            // 是否正处于录像中
            if (getPlayManager3().isRecording(devicePlayEntity.winIndex)) {
                val extandAttributeTable =
                    getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                if (extandAttributeTable?.containsKey("flag_record_start_time") == true) {
                    val recordStartTime =
                        extandAttributeTable["flag_record_start_time"] as Long
                    // The length is a difference of getCurrentProgress values; a stop under 4 is
                    // refused with a toast and recording goes on.
                    val duration =
                        getPlayManager3().getCurrentProgress(devicePlayEntity.winIndex) - recordStartTime
                    // 录像不足4秒时只提示，不停止录像
                    if (duration < 4) {
                        viewModelScope.launch {
                            messageFlow.emit(getStringById(com.yd.model.R.string.not_less_four_seconds))
                        }
                        return
                    }
                }
                val ret = getPlayManager3().stopRecord(devicePlayEntity.winIndex)
                // -1 from stopRecord is the only failure; the after-record action gets the stored
                // path otherwise.
                if (ret == -1) {
                    viewModelScope.launch {
                        messageFlow.emit(getStringById(com.yd.model.R.string.play_toast_stop_record_failed))
                    }
                } else {
                    extandAttributeTable?.let {
                        val key = it[SMBPlayConstant.recordPathFlag]
                        AppRouter.getPlay().doActionAfterSnap(true, key as String)
                    }
                }
            } else {
                // Local devices run their before-record step with the channel's token, stream
                // address and source type.
                if (devicePlayEntity.isLocalDev) {
                    AppRouter.getPlay().doActionBeforeRecord(
                        devicePlayEntity.deviceEntity,
                        devicePlayEntity.currentChannel,
                        devicePlayEntity.playInfo?.userToken.orEmpty(),
                        devicePlayEntity.streamAddr.orEmpty(),
                        devicePlayEntity.sourceType.orEmpty()
                    )
                }
                // getRecordPaths returns several paths; the second one (index 1) is kept as the
                // file the after-record action acts on.
                val filePaths = AppRouter.getPlay().getRecordPaths(true)
                val extandAttributeTable =
                    getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                        ?: Hashtable<String, Any>()
                extandAttributeTable[SMBPlayConstant.recordPathFlag] = filePaths[1]
                extandAttributeTable["flag_record_start_time"] =
                    getPlayManager3().getCurrentProgress(devicePlayEntity.winIndex)
                getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable =
                    extandAttributeTable
                getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                // 0 from startRecord is success; any other value shows the failure toast.
                val ret = getPlayManager3().startRecord(devicePlayEntity.winIndex, filePaths, 0)
                if (ret == 0) {
                    viewModelScope.launch {
                        messageFlow.emit(getStringById(com.yd.model.R.string.ysee_toast_videorecord_starting))
                    }
                } else {
                    viewModelScope.launch {
                        messageFlow.emit(getStringById(com.yd.model.R.string.play_toast_stop_record_failed))
                    }
                }
            }
            val menuItem = createBottomMenuItem(MultiWindowBottomBarItemKey.RECORD, devicePlayEntity)
            val record_permission = AppRouter.getPlay().getSharerPermission(
                devicePlayEntity.deviceId.orEmpty(),
                devicePlayEntity.channelId.orEmpty(),
                "RECORD"
            )
            menuItem.isHasPermission = record_permission
            viewModelScope.launch {
                bottomItemUpdates.emit(Pair(position, menuItem))
            }
        }
    }

    /**
     * Snaps a playing window to the path from getSnapPath. On success (0) the after-snap action
     * runs, a toast shows, and (path, ShareViewState.current()) is published for the share view
     * and openLocalFilePage. Nothing happens without a files directory.
     */
    private fun operateSnapshot(
        context: Context,
        devicePlayEntity: DevicePlayEntity,
        position: Int
    ) {
        val path = AppRouter.getPlay().getSnapPath()
        // 仅当播放状态时才响应功能
        if (getPlayManager3().isStreamPlayed(devicePlayEntity.winIndex)) {
            val filesDir = context.filesDir
            if (filesDir == null || filesDir.absolutePath == null){
                return
            }
            val ret = getPlayManager3().snapShot(devicePlayEntity.winIndex, path, true)
            if (ret == 0) {
                AppRouter.getPlay().doActionAfterSnap(false, path)
                viewModelScope.launch {
                    messageFlow.emit(getStringById(com.yd.model.R.string.ysee_toast_videoshot_success))
                }
                viewModelScope.launch {
                    messageEvent.emit(Pair(path, ShareViewState.current()))
                }
            }
        }
    }

    /**
     * Starts or stops talk on a window. A window waiting for talk, or not playing, is ignored; a
     * talking window is stopped with audioOn set. Before starting, the window's own audio is
     * closed and any other window's talk is stopped, so one window talks at a time.
     */
    private fun operateTalk(p: DevicePlayEntity, currentIdx: Int) {
        val info = getPlayManager3().getPlayerWindowInfo(p.winIndex)
        if (info != null && info.isTalkRequesting) {
            return
        }
        if (!getPlayManager3().isStreamPlayed(p.winIndex)) {
            return
        }
        if (getPlayManager3().isTalking(p.winIndex)) {
            audioOn = true
            getPlayManager3().stopTalk(p.winIndex)
            return
        }
        if (p.isOperateAudioOpened && getPlayManager3().isOpenAudio(p.winIndex)) {
            getPlayManager3().closeAudio(p.winIndex)
            refreshAudioBottomBarItem(p)
        }
        viewModelScope.launch {
            val pm = getPlayManager3()
            if (pm.getTalkingIndex() != -1) {
                pm.stopTalk(pm.getTalkingIndex())
                // Give the other window's talk time to stop before starting this one
                delay(100)
            }
            var handleKey: String? = pm.getHandleKey(p.winIndex)
            // A handle key is reused only when isOptHandleOK accepts it; otherwise an empty key is
            // sent.
            if (!TextUtils.isEmpty(handleKey) && !pm.isOptHandleOK(p.winIndex, handleKey)) {
                handleKey = ""
            }
            TraceLogger.debug("SMBPlay", "operateTalk handleKey=" + handleKey)
            val params = SMBPlayUtil.createTalk(p, p.getDevTalkType(), "talk", handleKey ?: "")
            getPlayManager3().startTalk(p.winIndex, params)
        }
    }

    private val eventDispatcher: Lazy<DeviceEventCallback> = lazy {
        PlayEventDispatcher(getPlayManager3(), this)
    }

    /**
     * Reads the launch extras and picks the first open windows; devicePlayEntities must already be
     * loaded. A selected device opens its channels that match cloud origin, port, group and
     * channel id. Otherwise a group other than "-1" becomes current and sets playEntities and the
     * layout without building cameras; no picked channels only sets the layout; picked channels
     * from the bundle binder open when any match.
     */
    private fun parseIntent(intent: android.content.Intent) {
        val extra = intent.getBundleExtra("selected_channel_bundle")
            ?.getBinder("play_multi_window_select_channel_item_list") as ChannelSelectBinder?
        val selectedItems = extra?.getItems()
        var orientation = intent.getBooleanExtra("play_multi_window_orientation_landscape", false)
        // An orientation inside the bundle overrides the plain extra.
        orientation = intent.getBundleExtra("selected_channel_bundle")?.getBoolean("play_multi_window_orientation_landscape") ?: orientation
        val intentExtra = intent.getStringExtra("play_multi_window_current_group_id")
        val groupId = intentExtra ?: "-1"
        val selectedDevice: DeviceEntity? = intent.getParcelableExtra<DeviceEntity?>("play_multi_window_select_device")
        // Preload results are taken only when the extra is present, so an earlier value stays
        // otherwise.
        if (intent.hasExtra("play_preload_play_result")) {
            @Suppress("UNCHECKED_CAST")
            preloadResults = intent.getSerializableExtra("play_preload_play_result") as Map<PreloadChannelInfo, UILessPlayResult>?
        }
        if (selectedDevice != null) {
            val filtered = devicePlayEntities.filter { entity ->
                val dev = entity.deviceEntity
                val match = dev.fromCloud() == selectedDevice.fromCloud() && dev.devPort == selectedDevice.devPort &&
                    (groupId == "-1" || entity.groupId.contains(groupId)) &&
                    selectedDevice.deviceChannels.any { c -> c.deviceId == entity.currentChannel.parentDeviceId && entity.currentChannel.id == c.id }
                match
            }
            // When nothing matches the selected device, the method ends with the windows
            // unchanged.
            if (filtered.isNotEmpty()) {
                playEntities = filtered as MutableList<DevicePlayEntity>
                resetPlayWindowMode(orientation)
                addCamerasByDevicePlayEntities()
                return
            }
        } else {
            if (groupId != "-1") {
                currentGroupId = groupId
                val groupFiltered = devicePlayEntities.filter { it.groupId.contains(groupId) }
                if (groupFiltered.isNotEmpty()) {
                    playEntities = groupFiltered as MutableList<DevicePlayEntity>
                    resetPlayWindowMode(orientation)
                }
                viewModelScope.launch { loadingEvents.value = true }
                return
            }
            if (selectedItems == null || selectedItems.isEmpty()) {
                viewModelScope.launch { loadingEvents.value = true }
                resetPlayWindowMode(orientation)
                return
            }
            val itemFiltered = devicePlayEntities.filter { entity ->
                selectedItems.any { it.deviceId == entity.deviceId && entity.currentChannel.id == it.channelId.toString() && entity.isLocalDev == it.isLocalDev }
            }
            if (itemFiltered.isNotEmpty()) {
                playEntities = itemFiltered as MutableList<DevicePlayEntity>
                resetPlayWindowMode(orientation)
                addCamerasByDevicePlayEntities()
            }
        }
    }

    private fun getNetSdkCallback(): DeviceEventCallback {
        return eventDispatcher.value
    }

    private fun getPlayManager3(): PlayManagerProxy {
        return playManager
    }

    private fun stopAudio(p: DevicePlayEntity) {
        if (!p.isOperateAudioOpened) {
            return
        }
        if (getPlayManager3().isOpenAudio(p.winIndex)) {
            getPlayManager3().closeAudio(p.winIndex)
        }
        refreshAudioBottomBarItem(p)
    }

    /**
     * Puts a window to sleep once: the entity and the window info are flagged, the player is told
     * and the window stops. Repeated calls do nothing while it sleeps; the bar is rebuilt when the
     * window is the selected one.
     */
    private fun enterSleepMode(p: DevicePlayEntity) {
        if (p.isSleepMode) return
        p.isSleepMode = true
        p.isWaitingSleepMode = false
        val info = getPlayManager3().getPlayerWindowInfo(p.winIndex)
        if (info != null) {
            info.isSleeping = true
            info.isWaitingSleep = false
        }
        getPlayManager3().notifyPlayInfoBeanChange(p.winIndex)
        getPlayManager3().stopSingle(p.winIndex)
        val cur = currentDevicePlayEntity
        if (cur != null && cur == p) {
            refreshView(cur)
        }
    }

    /**
     * Returns the key's position in the last list refreshView published, or -1 when no list exists
     * yet or the key is not in it. Example: [AUDIO, PTZ, TALK, SNAPSHOT] gives 2 for TALK.
     */
    internal fun indexOfBottomBarItem(key: MultiWindowBottomBarItemKey): Int {
        val list = bottomMenuEvents.replayCache
        if (list.isNotEmpty()) {
            val items = list[0]
            items.forEachIndexed { index, it ->
                if (it.key == key) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Saves the choice for the channel, with enable false, and rebuilds the player from the
     * entity. Oversea channels first rebuild their list and take the entry with the same stream
     * type, which may be null.
     */
    private fun changeResolution(b: ResolutionItem, p: DevicePlayEntity) {
        if (isOverSeaDevice(p)) {
            p.mockStreamTypeToResolutionForOverSea()
            p.currentResolution = p.currentChannel.resolutions.find { it.streamType == b.streamType }
        }
        val rs = ResolutionEntity(b.streamType, b.name, b.imageSize, b.mode, false)
        AppRouter.getResolutionService()
            .saveCurrentResolution(p.deviceEntity, p.currentChannel, rs)
        refreshPlayer(p)
    }

    private fun setWaitingSleepMode(p: DevicePlayEntity, b: Boolean) {
        p.isWaitingSleepMode = b
        val info = getPlayManager3().getPlayerWindowInfo(p.winIndex)
        if (info != null) {
            info.isWaitingSleep = b
        }
        val cur = currentDevicePlayEntity
        if (cur != null && cur == p) {
            refreshView(cur)
        }
    }

    private var isRefreshPlayer: Boolean = false

    val electronicZoomState: StateFlow<Boolean> = MutableStateFlow(false)

    private val singleViewPlayEvents = MutableStateFlow(false)

    val singleViewPlayState: StateFlow<Boolean> = singleViewPlayEvents.asStateFlow()

    private val _loadingEvents = MutableSharedFlow<Boolean>()

    val menuItemClickEvent: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = bottomItemUpdates

    val resOptionClickEvents: SharedFlow<Boolean> = MutableSharedFlow()

    private val previewRepository = PreviewRepository()

    /**
     * Shows loading while the NVR channel password is checked and the channel waits to come
     * online; loading hides on completion and on error. Windows with no open entity are ignored.
     */
    private fun verifyNvrChannelPassword(winIndex: Int, pwd: String) {
        val devicePlayEntity = getPlayEntity(winIndex) ?: return
        viewModelScope.launch {
            loadingProgress.emit(LoadingProgressConfig(true))
            launchCatchFlow(
                { verifyNvrChannelPasswordAndWaitOnline(devicePlayEntity, pwd) },
                completeCallback = {
                    loadingProgress.emit(LoadingProgressConfig(false))
                },
                catchCallback = { e ->
                    e.printStackTrace()
                    viewModelScope.launch {
                        loadingProgress.emit(LoadingProgressConfig(false))
                    }
                }
            ).collect {
                NorveBexLogger.instance.debug("SMBPlay", "${devicePlayEntity.channelId} 验证密码成功, winIndex=$winIndex")
            }
        }
    }

    /**
     * The error handling always runs on the main looper through handler, in posting order.
     */
    private fun postPlayStatus(winIndex: Int, playStatusType: PlayStatusType){
        handler.post {
            handlePlayError(
                winIndex = winIndex,
                status = playStatusType
            )
        }
    }

    /**
     * Redraws the AUDIO item only when it is in the current bar.
     */
    private fun refreshAudioBottomBarItem(devicePlayEntity: DevicePlayEntity){
        val index = indexOfBottomBarItem(MultiWindowBottomBarItemKey.AUDIO)
        if (index > -1) {
            viewModelScope.launch {
                bottomItemUpdates.emit(index to createBottomMenuItem(MultiWindowBottomBarItemKey.AUDIO, devicePlayEntity))
            }
        }

    }

    private fun refreshResolutionBottomBar(devicePlayEntity: DevicePlayEntity) {
        val key = MultiWindowBottomBarItemKey.RESOLUTION
        val position = indexOfBottomBarItem(key)
        if (position < 0) {
            refreshView(devicePlayEntity)
            return
        }
        val updateItem = createBottomMenuItem(key, devicePlayEntity)
        if (currentDevicePlayEntity?.supportVQS == true) {
            updateItem.isHasPermission = AppRouter.sharerService()
                .getSharerPermission(devicePlayEntity.deviceId.orEmpty(), devicePlayEntity.channelId.orEmpty(), "RESOLUTION")
        }
        viewModelScope.launch {
            bottomItemUpdates.emit(position to updateItem)
        }
    }

    /**
     * 没有音频帧时关闭对应窗口的音频，并刷新底部音频按钮
     */
    private fun resetChannelAudioDueToNoAudioFrame(winIndex: Int) {
        // Closes the window's audio, saves the channel's choice as off, and redraws the AUDIO item
        // when the window is the selected one. Only windows with an entity on the page are
        // handled.
        devicePlayEntities.firstOrNull { it.winIndex == winIndex }?.let { entity ->
            NorveBexLogger.instance.debug("SMBPlay", "reset audio off, no audio frame, winIndex=$winIndex")
            if (playManager.isOpenAudio(winIndex)) {
                playManager.closeAudio(winIndex)
            }
            setAudioOpened(entity, false)
            if (currentDevicePlayEntity?.winIndex == winIndex) {
                val key = MultiWindowBottomBarItemKey.AUDIO
                val position = indexOfBottomBarItem(key)
                val updateItem = createBottomMenuItem(key, entity)
                updateItem.isHasPermission = AppRouter.sharerService()
                    .getSharerPermission(entity.deviceId.orEmpty(), entity.channelId.orEmpty(), "AUDIO")
                viewModelScope.launch {
                    bottomItemUpdates.emit(position to updateItem)
                }
            }
        }
    }

    /**
     * 页面初始化
     */
    private var initialized = false

    private val statusFlow: StateFlow<Boolean> = MutableStateFlow(false)

    private val bottomMenuItemChanges: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = MutableSharedFlow()

    private val _bottomMenuItemEvents: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = MutableSharedFlow()

    private val bottomMenuItemEvents: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = MutableSharedFlow()

    /**
     * Leaves the current selection: PTZ turns off and its panel hides, open audio is closed
     * through operateAudio, the selection is cleared and the bar hides. operateAudio refuses while
     * any window talks, so audio then stays open.
     */
    private fun resetCurrentWindowStatus() {
        currentDevicePlayEntity?.let {
            if (it.isPTZ) {
                it.isPTZ = false
                viewModelScope.launch {
                    previewEnabledFlow.value = false
                }
            }
            if (it.isOperateAudioOpened) {
                operateAudio(it, indexOfBottomBarItem(MultiWindowBottomBarItemKey.AUDIO), false)
            }
        }
        currentDevicePlayEntity = null
        viewModelScope.launch {
            loadingEvents.emit(false)
        }
    }

    private fun resetSelectedWindows(expectedSize: Int) {
        pendingWindowIndexes.clear()
        // Negative sizes count as 0.
        currentIndex = expectedSize.coerceAtLeast(0)
    }

    /**
     * Picks the layout: landscape when asked, or when no orientation is given and the current mode
     * is 3. In split-screen mode the landscape span comes from the saved count and the portrait
     * span from the window count; only an explicit landscape request takes the saved count.
     * Example: 6 open windows, nothing saved: spanValue 2, currentWindowIndex 2, gridRows 2.
     */
    private fun applyPlayWindowMode(isLandscape: Boolean?) {
        val mode = if (isLandscape == true || (isLandscape == null && windowModeFlow.value.mode == 3)) {
            PlayWindowMode.GRID_HORIZONTAL()
        } else {
            PlayWindowMode.GRID()
        }
        windowModeFlow.apply {
            if (isReady) {
                // 宫格 或者 竖屏：根据视窗数量默认展示个数
                val spanValue = if (getOpenEntities().size <= 4) 1 else 2
                // A saved count of 0 means none was saved, so the window-based value is used.
                currentWindowIndex = AppRouter.playService().savedSplitScreenSpanCount.takeIf { it != 0 } ?: spanValue
                gridRows = spanValue
                mode.spanCount = if (isLandscape == true) {
                    currentWindowIndex
                } else {
                    gridRows
                }
            } else {
                // Outside split-screen mode: up to 4 windows use one column, more use two.
                mode.spanCount = if (getOpenEntities().size > 4) 2 else 1
            }
            value = mode
        }
    }

    internal suspend fun onRecordEndStrings(devicePlayEntity: Array<String>) {
        // The second path (index 1) of the finished recording goes to the share view, marked with
        // ShareViewState.create().
        messageEvent.emit(Pair(devicePlayEntity[1], ShareViewState.create()))
    }

    /**
     * After a talk stops: a toast in split-screen mode, audioOn cleared, and the TALK item redrawn
     * when the stopped window is the selected one.
     */
    internal suspend fun onTalkStop(entity: DevicePlayEntity, updateItem: MultiWindowBottomMenuItem) {
        if (isReady) {
            getMessageFlow().emit(getStringById(StringRes2.talkStopMessage))
        }
        setAudioOn(false)
        if (getSelectedEntity() == entity) {
            val item = Pair(indexOfBottomBarItem(MultiWindowBottomBarItemKey.TALK), updateItem)
            menuItemClickEvent.emit(item)
        }
    }

    private fun resetPlayWindowMode(isHorizontal: Boolean? = null) {
        viewModelScope.launch {
            applyPlayWindowMode(isHorizontal)
        }
    }

    /**
     * A window the player stopped goes to sleep.
     */
    override fun onWindowStopped(winIndex: Int) {
        getPlayEntity(winIndex)?.let {
            enterSleepMode(
                it
            )
        }
    }

    /**
     * Current resolution, else the first enabled entry, else the first entry; null for an empty
     * list with nothing current.
     */
    fun getDefaultResolution(devicePlayEntity: DevicePlayEntity): ResolutionEntity? {
        return devicePlayEntity.currentResolution ?: devicePlayEntity.currentChannel.resolutions.firstOrNull {
            it.enable
        } ?: devicePlayEntity.currentChannel.resolutions.firstOrNull()
    }

    /**
     * Opens the windows of a group and rebuilds the cameras. "-1" opens every page entity except
     * zero channels; other groups follow the group service's order in mode zero, otherwise the
     * entities' own group ids.
     */
    fun changeDeviceGroup(groupId: String) {
        currentGroupId = groupId
        TraceLogger.debug("SMBPlay", "changeDeviceGroup groupId=$groupId")


        val unsorted = if (groupId == "-1") {
            devicePlayEntities.filter { !it.isZeroChannel }.toMutableList()
        } else {
            if (isModeZero()) {
                AppRouter.groupService.getChannelInfoListByGroupId(groupId).mapNotNull { data ->

                    devicePlayEntities.firstOrNull {
                        // Port is compared only for local entities; channels of the group with no
                        // page entity are dropped.
                        it.deviceId == data.deviceId && (!it.isLocalDev || it.deviceEntity.devPort == data.devPort) && it.channelId == data.channelId && it.isLocalDev == data.isLocal
                    }
                }
            }else {

                devicePlayEntities.filter { it.groupId.contains(groupId) }.toMutableList()
            }
        }


        playEntities = unsorted.toMutableList()


        // The default layout is applied only on the first group change; later switches keep the
        // user's layout.
        if (!initialized) {
            resetPlayWindowMode()
            initialized = true
        }
        addCamerasByDevicePlayEntities()
        getPlayManager3().switchWindowMode(playWindowMode.value)
        // The player's selected window, if it has one, is selected again after the rebuild.
        if (getPlayManager3().selectedWindowIndex > -1) {
            getPlayManager3().setSelectWindow(getPlayManager3().selectedWindowIndex)
        }
    }

    /**
     * Shows a cancellable loading, then runs the flow from PrivateModeKeyProvider for the entity
     * and openPrivateMode; completion, errors and results go to the PrivateMode helpers named
     * below. A null entity does nothing.
     */
    override fun setPlayEntity(devicePlayEntity: DevicePlayEntity?, openPrivateMode: Boolean) {
        devicePlayEntity ?: return
        viewModelScope.launch {
            loadingProgress.emit(LoadingProgressConfig(show = true, content = "", cancelable = true))
            val connection = launchCatchFlow(
                { PrivateModeKeyProvider(this@MultiWindowPreviewViewModel, devicePlayEntity, openPrivateMode)() },
                completeCallback = PrivateModeLoadingStart(this@MultiWindowPreviewViewModel),
                catchCallback = { error ->
                    viewModelScope.launch {
                        PrivateModeErrorHandler(this@MultiWindowPreviewViewModel).invoke(error)
                    }
                }
            )
            connection.collect(
                PrivateModeResultCollector(
                    this@MultiWindowPreviewViewModel, devicePlayEntity, openPrivateMode
                )
            )
        }

    }


    /**
     * Picks an oversea channel's resolution. The default is the stream-type-0 entry, then one from
     * the mocked list, then the first entry, then a new HD entry. Only when the channel is marked
     * as manually set are the passed choice, the current one and the enabled one matched by stream
     * type first. Example: [SD type 1, HD type 0] with SD passed gives SD when marked, HD
     * otherwise.
     */
    fun selectResolution(
        devicePlayEntity: DevicePlayEntity,
        resolution: ResolutionEntity?
    ): ResolutionEntity {
        val resolutions = getResolutions3(devicePlayEntity)
        var default = resolutions.firstOrNull {
            it.streamType == 0
        }
        if (default == null) {
            default = devicePlayEntity.mockStreamTypeToResolutionForOverSea().firstOrNull {
                it.streamType == 0
            }
            if (default == null) {
                default = resolutions.firstOrNull { true } ?: ResolutionEntity(
                    streamType = 0, name = "HD", imageSize = -1
                )
            }
        }
        return if (AppRouter.nvrService.getNvrStreamManualSet(
                devicePlayEntity.currentChannel
            ) != 0

        ) {
            resolution?.let {
                resolutions.firstOrNull {
                    it.streamType == resolution.streamType
                }
            } ?: devicePlayEntity.currentResolution?.let { current ->
                resolutions.firstOrNull {
                    it.streamType == current.streamType
                }
            } ?: resolutions.firstOrNull { it.enable } ?: default
        } else default
    }

    /**
     * Finds the first cell window among the player's views and, in mode 2, shows the guide on it,
     * small-window style when the span is 2; only that first cell is used.
     */
    fun handleMuliteGuide(context: Context) {
        viewModelScope.launch {
            val childCount = getPlayManager3().getPlayerRecyclerView().childCount

            for (index in 0 until childCount) {
                val child = getPlayManager3().getPlayerRecyclerView().getChildAt(index)
                if (child is CellWindow) {
                    child.post {
                        if (playWindowModeFlow.value.mode == 2) {
                            val multiType = if (playWindowMode.value.let {
                                    it.mode == 2 && it.spanCount == 2
                                }) MultiType.SmallWindow else MultiType.LargeWindow
                            val guideController =
                                GuidePopupController(context, child, multiType)
                            guideController.showGuideIfNeeded()
                        }
                    }
                    loadingFlag.value = true
                    break
                }
            }
        }
    }

    // 设置分屏数
    fun applySplitScreen(item: SplitScreenItem) {
        // Switches to a landscape grid with the chosen span only when it differs, keeping the
        // selected window.
        if (item.spanCount != playWindowMode.value.spanCount) {
            val splitScreenItem = PlayWindowMode.GRID_HORIZONTAL()
            splitScreenItem.setSpanCount(item.spanCount)
            getPlayManager3().switchWindowMode(splitScreenItem, getSelectedWinIndex())
        }
    }

    // 打开单窗口预览页面
    fun openPreview(context: Context, winIndex: Int, isLandscape: Boolean) {
        // Opens the single-window preview for an open window. Its stream is stopped first, and
        // audioOn remembers a running talk. The page is opened with all channels, or with the open
        // windows' channels and this window's position, counting each multi-camera device once.
        val devicePlayEntity = playEntities.find { it.winIndex == winIndex } ?: return

        if (getPlayManager3().isTalking(winIndex)) {
            audioOn = true
        }

        getPlayManager3().stopSingle(winIndex, true)

        if (getProjectConfig().multiWindowRouteAllDevice()) {
            AppRouter.getPlayService().goPreviewActivity(
                context,
                devicePlayEntity.deviceEntity,
                devicePlayEntity.currentChannel,
                isLandscape,
                null,
                currentGroupId,
                emptyMap()
            )
        } else {
            // 提取全部窗口的通道，以及当前通道对应的设备索引（多目设备按设备计一次）
            val resultGroups = mutableMapOf<String, Int>()
            // Example: windows A and B of multi-camera device X and window C of another device
            // give X at 0 and C at 1; picking B gives 0, picking C gives 1.
            val resultChannels = playEntities.map { it.currentChannel }
            var currentIndex = -1
            for (device in playEntities) {
                if (device.isMultiCameraDevice) {
                    if (!TextUtils.isEmpty(device.deviceId) && !resultGroups.containsKey(device.deviceId)) {
                        currentIndex++
                        resultGroups[device.deviceId!!] = currentIndex
                    }
                } else {
                    currentIndex++
                }
                if (device.currentChannel != devicePlayEntity.currentChannel) {
                    continue
                }
                if (device.isMultiCameraDevice && !TextUtils.isEmpty(device.deviceId)) {
                    currentIndex = resultGroups[device.deviceId!!] ?: -1
                }
                break
            }
            AppRouter.getPlayService()
                .goPreviewActivity(context, devicePlayEntity.deviceEntity, resultChannels, currentIndex, isLandscape)
        }
    }

    /**
     * Applies a picker choice to the selected window. A stream-type entry (imageSize -1) on an
     * oversea channel marks the channel as manually set, so selectResolution honours it later. The
     * player is rebuilt first; sized entries then switch on the device over the network, and
     * stream-type entries switch the player's stream.
     */
    fun applyResolution(resolution: ResolutionItem) {
        currentDevicePlayEntity?.let { devicePlayEntity ->
            if (resolution.imageSize == -1 && this.isOverSeaDevice(devicePlayEntity)) {
                AppRouter.getPlayService()
                    .markNvrStreamManualSet(devicePlayEntity.currentChannel)
                devicePlayEntity.mockStreamTypeToResolutionForOverSea()
            }
            if (resolution.imageSize != -1 && !this.isOverSeaDevice(devicePlayEntity)) {
                createResolutionEntity(devicePlayEntity, resolution)
            } else {
                devicePlayEntity.currentResolution = findResolution(
                    devicePlayEntity.currentChannel.resolutions, resolution.mode, resolution.name, resolution.streamType
                )
            }
            refreshPlayer(devicePlayEntity)

            if (resolution.imageSize != -1) {
                changeStreamTypeByNet(resolution, devicePlayEntity)
            } else {
                changePlayerCameraStreamType(resolution, devicePlayEntity)
            }
        }
    }

    // 切换通道
    fun selectChannelItems(context: Context, channelList: List<ChannelSelectItem>) {
        // Opens the picked channels. Only online, non-privacy matches are used, by device id,
        // channel id and locality; none gives a toast. The picked list is also handed to
        // SMBPlayUtil.
        SMBPlayUtil.setChannelSelectItems(channelList)
        val selectedItems = ArrayList(channelList)
        if (selectedItems.isNotEmpty()) {
            // 筛选出被选中的通道
            var selectedEntity = devicePlayEntities.filter {
                selectedItems.any { selectItem ->
                    it.deviceId == selectItem.deviceId &&
                            it.currentChannel.id == selectItem.channelId.toString() &&
                            it.isLocalDev == selectItem.isLocalDev
                }
            }

            val onlineAndNoPrivacyDevicePlayEntities = selectedEntity.filter { device ->
                device.isOnlineMode && !device.isPrivacyMode
            }

            selectedEntity = onlineAndNoPrivacyDevicePlayEntities

            if (selectedEntity.isNotEmpty()) {
                // When set, the pick opens a fresh multi-window page with the current orientation
                // instead of rebuilding this one.
                if (audioSwitchState.value) {
                    val bundle = Bundle().apply {
                        putBoolean(
                            "play_multi_window_orientation_landscape",
                            playWindowMode.value.mode == 3
                        )
                        putBinder(
                            "play_multi_window_select_channel_item_list",
                            ChannelSelectBinder(selectedItems)
                        )
                    }

                    ARouter.getInstance()
                        .build("/play/multiWindowPreview")
                        .withBundle("selected_channel_bundle", bundle)
                        .navigation()
                } else {
                    this.playEntities = selectedEntity.toMutableList()

                    currentDevicePlayEntity?.let {
                        getPlayManager3().setSelectWindow(it.winIndex)
                    }

                    addCamerasByDevicePlayEntities()

                    // Opened windows take the audio choice saved for their channels.
                    refreshAudioState()

                    getPlayManager3().switchWindowMode(playWindowMode.value)
                }
            } else {
                viewModelScope.launch { messageFlow.emit(context.getString(resources.StringRes2.no_online_channel)) }
            }
        } else {
            viewModelScope.launch { messageFlow.emit(context.getString(resources.StringRes2.no_online_channel)) }
        }
    }

    /**
     * Handles the AUDIO click. Talking windows refuse with a toast; a window that is not playing
     * does nothing. Before opening audio on a cloud device with audio ability, the device's audio
     * setting switch is read on IO: off sends true on mutableStreamFlow so the screen can ask, on
     * goes on with the click.
     */
    fun checkOpenAudioSwitch(context: Context, position: Int, item: MultiWindowBottomMenuItem) {
        currentDevicePlayEntity?.let { devicePlayEntity ->
            if (getPlayManager3().isTalking(devicePlayEntity.winIndex)) {
                viewModelScope.launch { messageFlow.emit(getStringById(resources.StringRes2.audio_disabled_while_talking)) }
                return
            }

            if (getPlayManager3().isStreamPlayed(devicePlayEntity.winIndex)) {
                if (!getPlayManager3().isOpenAudio(devicePlayEntity.winIndex)) {
                    // Single-channel devices check the device ability, double cameras the device
                    // or the channel, other multi-channel devices the channel; local devices never
                    // ask.
                    val showDialog: Boolean = if (devicePlayEntity.deviceEntity.isFromCloud) {
                        if (devicePlayEntity.deviceEntity.maxChannelNum <= 1) {
                            devicePlayEntity.deviceEntity.ability?.let { hasAudioAbility(it) } == true
                        } else {
                            if (devicePlayEntity.deviceEntity.isDoubleCamera) {
                                devicePlayEntity.deviceEntity.ability?.let { hasAudioAbility(it) } == true ||
                                        (devicePlayEntity.currentChannel.channelAbility
                                            ?.let { hasAudioAbility(it) } == true)
                            } else {
                                devicePlayEntity.currentChannel.channelAbility?.let { hasAudioAbility(it) } == true
                            }
                        }
                    } else
                        false

                    if (showDialog) {
                        viewModelScope.launch {
                            loadingProgress.emit(LoadingProgressConfig(true))
                            val breakFlow = Ref.BooleanRef()
                            withContext(Dispatchers.IO) {
                                resolveAudioConflict(breakFlow, devicePlayEntity)
                            }
                            loadingProgress.emit(LoadingProgressConfig(false))
                            if (!breakFlow.element) {
                                onBottomMenuItemClick(context, position, item)
                            } else {
                                mutableStreamFlow.emit(true)
                            }
                        }
                    } else
                        onBottomMenuItemClick(context, position, item)

                } else
                    onBottomMenuItemClick(context, position, item)
            }
        }
    }

    /**
     * Any of the three ability names found as text in the string counts as audio support.
     */
    fun hasAudioAbility(ability: String): Boolean {
        return ability.contains("AudioEncodeControl") || ability.contains("AudioEncodeControlV2") || ability.contains(
            "AECV3"
        )
    }

    fun setDeviceList(m: List<DeviceEntity>) {
        deviceEntities2 = m
    }

    /**
     * operatePTZ toggles, so this only turns an open PTZ off.
     */
    fun openPtzControl() {
        currentDevicePlayEntity?.let { item ->
            if (item.isPTZ) {
                operatePTZ(item, indexOfBottomBarItem(MultiWindowBottomBarItemKey.PTZ))
            }
        }
    }

    // 当前视频来源标记
    private var currentKey: String? = null

    /**
     * Keeps the receiver from being registered twice and tells onCleared whether to unregister it.
     */
    private var networkReceiverRegistered = false

    /**
     * Sets up the page: the SDK callback, player adapter and push listener are added, the network
     * receiver in mode one, then on the main scope the source tag and channel-select flag are
     * read, the entities load on IO, and parseIntent picks the first windows.
     */
    fun init(context: Context, intent: Intent) {
        appContext = context.applicationContext
        if (isModeOne() && !networkReceiverRegistered) {
            // 注册网络变化广播
            context.applicationContext.registerReceiver(
                getNetworkReceiver(),
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            networkReceiverRegistered = true
        }

        AppRouter.playService().addNetSDKCallback(getNetSdkCallback())
        AppRouter.playService().initPlayerAdapter()
        AppRouter.playService().addPushListener(this)
        viewModelScope.launch {
            // 获取播放来源
            currentKey = intent.getStringExtra("play_multi_window_source_tag")
            // 是否支持在多窗口中选择通道
            getPrivacyFlow().emit(getProjectConfig().isSupportSelectChannelInMultiWindow(currentDeviceId.orEmpty()))
            // 获取当前页的设备数据
            val pageDeviceEntities = withContext(Dispatchers.IO) {
                initDevicePlayEntities()
            }
            // The page list must be in place before parseIntent filters it.
            setPageEntities(pageDeviceEntities)
            // 处理参数
            parseIntent(intent)
            // 按当前窗口模式布局
            getPlayManager3().switchWindowMode(playWindowMode.value)
        }
    }

    /**
     * 设置当前被选中的设备
     */
    fun setSelectedEntity(entity: DevicePlayEntity?) {
        this.currentDevicePlayEntity = entity
    }

    /**
     * 当前页的设备数据
     */
    fun getDeviceEntities(): List<DeviceEntity> = deviceEntities2

    /**
     * 设置当前页的播放数据
     */
    fun setPageEntities(list: List<DevicePlayEntity>) {
        // The list is copied, so later changes by the caller do not reach the page.
        devicePlayEntities = list.toMutableList()
    }

    /**
     * 获取apply开启声音时候的操作情况
     * entity 被操作的设备
     * position 被操作的设备再窗口集合中的位置
     */
    private fun applyAudioState(
        entity: DevicePlayEntity,
        position: Int,
        isOn: Boolean? = null
    ): Boolean {
        // Shows or hides the window's audio mark. Nothing happens, and false is returned, while
        // audioOpenState is null. state is true when audio is closed at the start; it is stored on
        // the window info and showAudio gets a tag and isOn when given. Other list indexes get
        // their click mark and stored flag cleared. Returns !state: true only when audio was open
        // at the start.
        audioOpenState.value?.apply {
            val state = !getPlayManager3().isOpenAudio(entity.winIndex)
            // 此回调会回调到外面
            getPlayManager3().configPlayWindowExtraLayer(entity.winIndex, entity)
            getPlayManager3().getPlayerWindowInfo(entity.winIndex)
                ?.apply { data?.putBoolean(SMBPlayConstant.getImageIsOn(), state) }
            when {
                entity.isTransLateAlarm() -> {
                    // Translate-alarm entities use the "-1" tag when not on the alarm page,
                    // boolEvents holds and audio is closed.
                    if (!isOpenAudioForAlarmPage && boolEvents.value && state) {
                        "-1"
                    } else {
                        entity.winIndex.toString()
                    }
                }

                else -> entity.winIndex.toString()
            }.let { tag ->
                isOn?.let {
                    getPlayManager3().showAudio(
                        entity.winIndex,
                        tag, it
                    )
                } ?: getPlayManager3().showAudio(
                    entity.winIndex,
                    tag
                )
            }
            // PC多窗口播放界面，同时只有一路设备能打开音频；手机多窗播放默认可多通道打开音频
            for (i in currentList().indices) {
                if (i != position) {
                    // 音频按钮被点击，更改对应窗口card左上角的音频icon为开启状态
                    currentList()[i].isClickVideo()?.value = false
                    // 更新声音开启的状态，关闭时，如果当前是声音开启状态，则清除
                    getPlayManager3().getPlayerWindowInfo(i)?.apply {
                        if (data?.getBoolean(SMBPlayConstant.getImageIsOn(), false) == true) {
                            data?.putBoolean(SMBPlayConstant.getImageIsOn(), false)
                        }
                    }
                }
            }
            return !state
        } ?: return false
    }

    fun getSupportState(): StateFlow<Boolean> = audioSwitchState

    // 当前页是否存在该窗口
    fun hasWindow(winIndex: Int): Boolean {
        // Looks only among the player windows of the current page.
        var isHas = false
        getPlayManager3().playerWindowInfoInCurrentPage?.apply {
            for (element in this) {
                if (element.winIndex == winIndex) {
                    isHas = true
                    break
                }
            }
        }
        return isHas
    }

    /**
     * 唤醒窗口中休眠的设备并重新播放
     */
    override fun onWindowSelected(winIndex: Int) {
        // Wakes a sleeping window and plays it again; for a double camera the other channel of the
        // same device is woken too, and the home provider is told the device no longer sleeps.
        getPlayEntity(winIndex)?.apply {
            if (isSleepMode) {
                isSleepMode = false
                getPlayManager3().getPlayerWindowInfo(winIndex)?.apply {
                    setSleeping(false)
                }
                getPlayManager3().playSingle(winIndex)
                getPlayManager3().notifyPlayInfoBeanChange(winIndex)
            }
            //因为双摄是两个通道，因此当是双摄IPC且是休眠模式的时候另外一个通道也要取消休眠
            if (deviceEntity.isDoubleCamera) {
                playEntities.find {
                    this.deviceEntity == it.deviceEntity && this.currentChannel != it.currentChannel
                }?.let {
                    if (it.isSleepMode) {
                        it.isSleepMode = false
                        getPlayManager3().getPlayerWindowInfo(it.winIndex)?.apply {
                            setSleeping(false)
                        }
                        getPlayManager3().playSingle(it.winIndex)
                        getPlayManager3().notifyPlayInfoBeanChange(it.winIndex)
                    }
                }
            }

            deviceId?.apply {
                AppRouter.getHomeProvider().updateDeviceSleepMode(
                    this,
                    deviceEntity.isFromCloud,
                    false
                )
            }
        }
    }

    /**
     * 获取当前选中的设备
     */
    fun getSelectedEntity() = currentDevicePlayEntity

    /**
     * 打开本地文件界面
     */
    fun openLocalFilePage(context: Context) {
        // Opens the local file page only after a snapshot or recording has been published.
        if (localFileSources.replayCache.isNotEmpty()) {
            AppRouter.playService()
                .goLocalFilePage(
                    context,
                    LocalFileSource.getSourceTag() == localFileSources.replayCache[0].second,
                    false
                )
        }
    }

    /**
     * 当前选择的分组Id
     */
    fun getSelectedGroupId(): String {
        return this.currentGroupId
    }

    /**
     * 获取选中设备的窗口索引
     */
    fun getSelectedWinIndex(): Int {
        // -1 when nothing is selected.
        return currentDevicePlayEntity?.winIndex ?: -1
    }

    /**
     * Sends a bar click for the selected window to its handler; other keys, or no selection, do
     * nothing. AUDIO saves the player's audio state only when applyAudioState returns true.
     */
    fun onBottomMenuItemClick(context: Context, position: Int, item: MultiWindowBottomMenuItem) {
        currentDevicePlayEntity?.let {
            when (item.key) {
                MultiWindowBottomBarItemKey.AUDIO -> {
                    if (applyAudioState(it, position)) {
                        setAudioOpened(it, getPlayManager3().isOpenAudio(it.winIndex))
                    }
                }
                MultiWindowBottomBarItemKey.PTZ -> operatePTZ(it, position)
                MultiWindowBottomBarItemKey.TALK -> operateTalk(it, position)
                MultiWindowBottomBarItemKey.SNAPSHOT -> operateSnapshot(context, it, position)
                MultiWindowBottomBarItemKey.RECORD -> operateRecord(context, it, position)
                MultiWindowBottomBarItemKey.SWITCH_MODE -> toggleWindowMode()
                else -> {}
            }
        }
    }


    /**
     * 停止所有的窗口播放
     */
    fun stopAllPlay() {
        TraceLogger.debug("SMBPlay", "stopAllPlay")
        getPlayManager3().stopAll()
    }

    /**
     * 切换窗口的排列方式（单列与双列之间）
     */
    fun toggleWindowMode() {
        // Flips the grid between one and two columns and keeps its orientation; any span other
        // than 1 goes to 1. Modes other than 2 and 3 are left alone.
        val targetWindowMode = when (playWindowMode.value.mode) {
            2 -> {
                PlayWindowMode.GRID().apply {
                    spanCount = if (playWindowMode.value.spanCount != 1) 1 else 2
                }
            }
            3 -> {
                PlayWindowMode.GRID_HORIZONTAL().apply {
                    spanCount = if (playWindowMode.value.spanCount != 1) 1 else 2
                }
            }
            else -> null
        }

        targetWindowMode?.let { mode ->
            EventReporter.reportAllowedEvent(
                "multiplay_change_window_mode", mapOf(
                    "window_mode" to if (mode.spanCount == 1) {
                        "big"
                    } else {
                        "small"
                    }
                )
            )
            getPlayManager3().switchWindowMode(
                mode, getSelectedWinIndex()
            )
        }
    }

    /**
     * Always starts with the "-1" group; saved groups are added only when channels can be picked
     * here. Names are null while appContext is unset.
     */
    fun getDeviceGroupList() {
        viewModelScope.launch {
            val groups = mutableListOf<GroupEntity>()
            if (getProjectConfig().isSupportSelectChannelInMultiWindow(currentDeviceId.orEmpty())) {
                val allGroupEntity = GroupEntity("-1", appContext?.getString(StringRes.multi_window_group_all))
                groups.add(allGroupEntity)
                val allGroupList = AppRouter.getHomeProvider().getAllGroups(1)
                groups.addAll(allGroupList)
            } else {
                val allGroupEntity = GroupEntity("-1", appContext?.getString(StringRes.multi_window_group_all))
                groups.add(allGroupEntity)
            }
            groupsEvents.emit(groups)
        }
    }

    fun onNoChannelError(winIndex: Int, code: Int) {
        devicePlayEntities.find {
            it.winIndex == winIndex
        }?.let {
            // Only the eventCode4 error stops the window and shows the no-channel overlay.
            if (code == SMBPlayConstant.eventCode4) {
                getPlayManager3().stopSingle(it.winIndex)
                getPlayManager3().getCustomView(
                    winIndex,
                    CustomViewType.IN_CELL_WINDOW,
                    "player_no_channel"
                )?.show()
            }
        }
    }

    /**
     * 横竖屏切换时更换窗口布局方式
     * isFullScreen 是否横屏
     * selectedIndex 当前选中的窗口的位置
     */
    fun switchWindowOrientation(isFullScreen: Boolean, selectedIndex: Int) {
        TraceLogger.debug(
            "SMBPlay",
            "switchPlayWindowOrientation  isFullScreen=$isFullScreen selectedIndex=$selectedIndex"
        )
        // In split-screen mode each orientation takes its own remembered span, 2 when none;
        // otherwise the current span is kept across the turn, 2 when it is not positive.
        val mode = if (isReady) {
            if (isFullScreen) {
                PlayWindowMode.GRID_HORIZONTAL().apply {
                    this.spanCount = if (currentWindowIndex > 0) {
                        currentWindowIndex
                    } else {
                        2
                    }
                }
            } else {
                PlayWindowMode.GRID().apply {
                    this.spanCount = if (gridRows > 0) {
                        gridRows
                    } else {
                        2
                    }
                }
            }
        } else {
            val count = playWindowMode.value.spanCount
            if (isFullScreen) {
                PlayWindowMode.GRID_HORIZONTAL().apply {
                    this.spanCount = if (count > 0) {
                        count
                    } else {
                        2
                    }
                }
            } else {
                PlayWindowMode.GRID().apply {
                    this.spanCount = if (count > 0) {
                        count
                    } else {
                        2
                    }
                }
            }
        }

        if (mode.spanCount > 0) {
            getPlayManager3().switchWindowMode(mode, selectedIndex)
        }
    }

    fun getPageEntities() = devicePlayEntities

    /**
     * Binds the proxy to the page's play window and lifecycle in the current layout and sets its
     * options: cancel selection, snapshots, bitrate callbacks, no default failure or loading
     * views, no gestures, a request timeout, and the three listeners. It ends by adding the custom
     * overlays.
     */
    fun setupPlayWindow(
        context: Context,
        playWindow: PlayWindow,
        lifecycle: Lifecycle,
        isLandscape: Boolean
    ) {
        if (isLandscape) {
            //设置当前窗口模式
            viewModelScope.launch {
                // Launched on the main scope; the player below starts from the mode that is set
                // when it runs.
                playWindowModeFlow.value = PlayWindowMode.GRID_HORIZONTAL()
            }
        }
        // 初始化播放窗口
        getPlayManager3().init(
            context,
            playWindow,
            playWindowMode.value,
            lifecycle
        )

        //取消选择窗口处理
        getPlayManager3().setCancelSelectedWindowEnable(true)
        // 单窗口截图功能
        getPlayManager3().setScreenShotEnable(true)
        //启用码率回调
        getPlayManager3().setBitrateCallbackEnable(true)
        //不显示默认的播放失败布局
        getPlayManager3().showDefaultPlayFailedLayout(false)
        // The request timeout is 10 in mode one and 40 otherwise.
        getPlayManager3().setRequestTimeOut(
            if (isModeOne()) {
                10
            } else {
                40
            }
        )
        //去掉默认加载动画
        getPlayManager3().setShowLoadingView(false)
        getPlayManager3().setWindowGestureListener(NoOpWindowGestureManager())
        //播放监听
        getPlayManager3().addOnMediaPlayListener(MultiWindowMediaPlayListener())
        //操作监听
        getPlayManager3().addOnOperationListener(MultiWindowOperationListener())
        //监听对讲
        getPlayManager3().setOnTalkListener(MultiWindowTalkResultListener())
        if (getProjectConfig().needSetCustomPlayerScreenshotProvider()) {
            getPlayManager3().setCustomPlayerScreenshotProvider(
                DevicePlayScreenshotProvider { winIndex, channelCount ->
                    findWindow(this, winIndex.toInt(), channelCount.toInt())
                }
            )
        }
        // 窗口不可见时是否继续播放
        val playWhenInvisible = AppRouter.playService().isPlayWhenInvisibleEnable()
        getPlayManager3().setPlayWhenInvisibleTimeout(
            AppRouter.playService().playWhenInvisibleTimeout()
        )
        getPlayManager3().setPlayWhenInvisible(playWhenInvisible)
        // Windows that keep playing when hidden need more cached views: 20 instead of 6.
        getPlayManager3().playerRecyclerView?.setItemViewCacheSize(if (playWhenInvisible) 20 else 6)
        // 添加自定义View
        addCustomViews(context)
    }

    /**
     * Mode one builds the simple group list; other modes build device and favorite groups.
     */
    suspend fun loadChannelGroups(): List<ChannelSelectGroup> {
        return if (isModeOne()) {
            getYLChannelSelectGroup()
        } else {
            getDMSSChannelSelectGroup()
        }
    }

    //是否支持NVR的HD、SD模式
    fun isOverSeaDevice(devicePlayEntity: DevicePlayEntity): Boolean {
        // True for NVR channels with VQS ability when the service enables the NVR HD/SD mode;
        // these channels use stream-type lists.
        return isNvrDevice(devicePlayEntity) && AppRouter.playService()
            .isEnableNvrHdSdMode() && AbilityUtils.hasVqs(
            devicePlayEntity
                .currentChannel
                .channelAbility
        )
    }

    /**
     * Receives media events from the player and turns them into entity state, reports and flows.
     */
    inner class MultiWindowMediaPlayListener : IMediaPlayListener() {
        /**
         * Only openings are reported, with the page's source tag, device id, channel and stream
         * type.
         */
        override fun onPlayWindowAudioStateChanged(winIndex: Int, isOpen: Boolean, fromUser: Boolean) {
            // 音频打开成功
            if (isOpen) {
                // 找到音频所属设备
                val winIndexDeviceData = currentList().firstOrNull { cur -> cur.winIndex == winIndex }
                // 上报来源值
                val currentKeyValue = this@MultiWindowPreviewViewModel.currentKey.toString()
                winIndexDeviceData?.let { winIndexDeviceDataItem ->
                    // 上报事件
                    EventReporter.reportAllowedEvent(
                        VIDEO_VOICE_OPEN, mutableMapOf(
                            "video_source" to currentKeyValue,
                            "product_model" to winIndexDeviceDataItem.deviceId.orEmpty(),
                            "channel_seq" to (winIndexDeviceDataItem.channelId
                                ?: "0"),
                            "storage_position" to (winIndexDeviceDataItem.currentResolution?.streamType
                                ?: 0).toString()
                        )
                    )
                }
            }
        }

        /**
         * 播放成功的监听
         *
         * @param winIndex
         * @param taskInfo
         */
        override fun onPlayWindowBeginSuccess(
            winIndex: Int,
            taskInfo: TaskInfo?
        ) {
            super.onPlayWindowBeginSuccess(winIndex, taskInfo)
            TraceLogger.info(
                TAG,
                "[---onPlayWindowBeginSuccess--- ] onPlayWindowBeginSuccess winIndex = $winIndex "
            )

            // Only the first successful start of an entity marks it playing and awake.
            findWindow(this@MultiWindowPreviewViewModel, winIndex, 0)?.apply {
                if (isPlay) {
                    return@apply
                }
                onDataCallBack(winIndex)
                isSleepMode = false
            }
        }

        /**
         * 播放失败的监听
         *
         * @param winIndex
         * @param taskInfo
         * @param code
         * @param message
         */
        override fun onPlayWindowBeginFailed(
            winIndex: Int,
            taskInfo: TaskInfo?,
            code: Int,
            message: String?
        ) {
            super.onPlayWindowBeginFailed(winIndex, taskInfo, code, message)
            TraceLogger.error(
                TAG,
                "onPlayWindowBeginFailed winIndex = $winIndex errCode=$code errMsg=$message",
            )

            // The result toast runs on the main looper; the failure also goes to the play log.
            handler.post { ToastUtils.toastResult(code) }
            getMMI()?.onVideoStartedFailed(taskInfo, code, message)
        }

        /**
         * 播放窗口状态转化监听
         *
         * @param winIndex
         * @param oldState
         * @param newState
         */
        override fun onPlayWindowStateChanged(
            winIndex: Int,
            oldState: Int,
            newState: Int
        ) {
            super.onPlayWindowStateChanged(winIndex, oldState, newState)
            TraceLogger.info(
                TAG,
                "onPlayWindowStateChanged winIndex=$winIndex oldState=$oldState newState=$newState"
            )
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            TraceLogger.info(TAG, "onError code=$code  message=$message")
            // Error -6 stops every local-file window of the current page that holds a handle key.
            if (code == -6) {
                handler.post {
                    for (info in getPlayManager3().playerWindowInfoInCurrentPage) {
                        if (!getPlayManager3().getHandleKey(info.winIndex).isNullOrEmpty()
                            && isLocalFile(info)
                        ) {
                            getPlayManager3().stopSingle(info.winIndex)
                        }
                    }
                }
            }
        }

        /**
         * Played streams report success, update the info overlay and, for the selected window, the
         * bar; failures and some unknown statuses go to handlePlayError; a sleep status redraws
         * the selected window's bar.
         */
        override fun onPlayStatusCallback(
            index: Int,
            subWinIndex: Int,
            playStatusType: PlayStatusType?
        ) {
            super.onPlayStatusCallback(index, subWinIndex, playStatusType)
            when (playStatusType) {
                PlayStatusType.eStreamPlayed -> {
                    recordStreamResult(index, true)
                    // The window's position in the page picks its entity; positions past the open
                    // list are skipped.
                    val pos = playManager.getWindowPositionByIndex(index)
                    if (pos < getOpenEntities().size) {
                        val customView = playManager.getCustomView(
                            index, CustomViewType.IN_CELL_WINDOW,
                            "multi_window_info"
                        )
                        customView?.let {
                            val entity = getOpenEntities()[pos]
                            viewModelScope.launch {
                                onPlayStatusCallbackCustomView(it, entity, this@MultiWindowPreviewViewModel, index)
                            }
                        }
                    }
                    if (pos < getOpenEntities().size) {
                        val entity = getOpenEntities()[pos]
                        handleWindowStopped(index)
                        getSelectedEntity()?.also { selected ->
                            if (selected.winIndex == index) {
                                if (entity.isPTZ) {
                                    viewModelScope.launch {
                                        onPlayStatusCallbackPreview(this@MultiWindowPreviewViewModel)
                                    }
                                }
                                handleEntityUpdate(entity)
                            }
                        }
                    }
                    if (!isAudioEnabled) {
                        viewModelScope.launch {
                            onPlayStatusCallbackLoading3(this@MultiWindowPreviewViewModel)
                        }
                    }
                }

                PlayStatusType.ePlayFailed,
                PlayStatusType.eStatusTimeOut,
                PlayStatusType.ePlayDhHttpKeyError,
                PlayStatusType.eplayRtspKeyMismatch -> {
                    postPlayStatus(index, playStatusType)
                }

                PlayStatusType.eStatusUnknown -> {
                    // Unknown statuses are handled as failures only for types 3 and 99.
                    if (playStatusType.type == 3 || playStatusType.type == 99) {
                        postPlayStatus(index, playStatusType)
                    }
                }

                PlayStatusType.eStreamStartRequest -> {
                    viewModelScope.launch {
                        onPlayStatusCallbackLoading6(this@MultiWindowPreviewViewModel)
                    }
                }

                PlayStatusType.ePlaySleep -> {
                    getSelectedEntity()?.also { selected ->
                        if (selected.winIndex == index) {
                            selectDeviceWindow(selected)
                        }
                    }
                    viewModelScope.launch {
                        onPlayStatusCallbackSleep(this@MultiWindowPreviewViewModel, index)
                    }
                }

                else -> {}
            }
        }

        override fun onPlayTime(index: Int, time: Long) {
            super.onPlayTime(index, time)
            val customView = playManager.getCustomView(
                index, CustomViewType.IN_CELL_WINDOW,
                "multi_window_info"
            )
            // The info overlay is always the multi-window info view, so the cast holds for views
            // made by the page's factory.
            customView?.let {
                (customView as MultiWindowInfoCustomView).updateRecordTime(time)
            }
        }

        override fun onShowPlayView(index: Int, subIndex: Int) {
            super.onShowPlayView(index, subIndex)
            playManager.getPlayerWindowInfo(index)?.also {
                // subIndex 1 reports the child camera's channel; any other value the main
                // camera's.
                val param = if (subIndex == 1) {
                    PreloadChannelInfo(
                        deviceSn = it.camera?.childCamera?.deviceSN ?: "",
                        channelNum = it.camera?.childCamera?.channelId ?: -1
                    )
                } else {
                    PreloadChannelInfo(
                        deviceSn = it.camera?.deviceSN ?: "",
                        channelNum = it.camera?.channelId ?: -1
                    )
                }
                FlowEventBus.post(BusEvent.ChannelInfoEvent(param))
            }
        }

        override fun onPlayerCreateFinish(winIndex: Int) {
            super.onPlayerCreateFinish(winIndex)
            val deviceEntity2 = getPlayEntity(winIndex)

            // New fisheye devices are shown square until their real size is known.
            if (deviceEntity2?.deviceEntity?.isNewFishEye == true) {
                // 新鱼眼设备按1:1比例显示
                playManager.setViewProportion(winIndex, 1, 1)
            }
        }

        override fun onResolutionChanged(winIndex: Int, width: Int, height: Int) {
            super.onResolutionChanged(winIndex, width, height)
            val deviceEntity2 = getPlayEntity(winIndex)
            // Fisheye and scale-switch devices follow the stream's real width and height.
            if (deviceEntity2?.deviceEntity?.isNewFishEye == true) {
                playManager.setViewProportion(winIndex, width, height)
            } else if (getPlayEntity(winIndex)?.deviceEntity?.isSupportScaleSwitch == true) {
                playManager.setViewProportion(winIndex, width, height)
            }

            // 只处理当前选中窗口的分辨率回调
            if (isAudioEnabled) {
                // 获取当前选中的窗口索引
                val currentSelectedWinIndex = getSelectedEntity()?.winIndex
                if (currentSelectedWinIndex != null && winIndex == currentSelectedWinIndex) {
                    val name = getSelectedEntity()?.currentResolution?.name
                    name?.let {
                        viewModelScope.launch {
                            onResolutionChanged(this@MultiWindowPreviewViewModel, name)
                        }
                    }
                    pendingStreamPlay = false
                    viewModelScope.launch {
                        onResolutionChangedLoading()
                    }
                }

            }
        }

        override fun onShowBitrate(index: Int, subWinIndex: Int, bitrate: Float) {
            super.onShowBitrate(index, subWinIndex, bitrate)
            viewModelScope.launch {
                this@MultiWindowPreviewViewModel.onShowBitrate(index, bitrate)
            }
        }

        override fun onPlayerTimeAndStamp(index: Int, subIndex: Int, time: Long, stamp: Long) {
            super.onPlayerTimeAndStamp(index, subIndex, time, stamp)
            // The child stream's stamps are ignored while the main stream plays, so each window is
            // counted once.
            if (subIndex == 1 && playManager.isStreamPlayed(index, 0)) return
            audioController.onPlayerStamp(index) { windowIndex ->
                onWindowReleased(windowIndex)
            }
        }

        override fun onAudioTimeAndStamp(index: Int, subIndex: Int, ip: String, stampTS: Long, localTS: Long) {
            super.onAudioTimeAndStamp(index, subIndex, ip, stampTS, localTS)
            audioController.onAudioStamp(index)

        }


    }

    /**
     * Receives window operations from the player: selection, modes, recording, talk and
     * visibility.
     */
    inner class MultiWindowOperationListener : IOperationListener() {
        override fun onWindowSelect(winIndex: Int, isSelect: Boolean, type: Int) {
            TraceLogger.info(TAG, "-----#selected winIndex == $winIndex, isSelect=$isSelect")
            if (isReady) {
                // Only in split-screen mode; true while a non-cloud device is selected.
                boolEvents.value = currentDevicePlayEntity?.deviceEntity?.isFromCloud == false && isSelect
            }
        }

        override fun onIVSInfo(
            winIndex: Int,
            subIndex: Int,
            context: String?,
            pBuf: ByteArray?,
            lType: Long,
            lLen: Long,
            lReallen: Long
        ) {
            super.onIVSInfo(winIndex, subIndex, context, pBuf, lType, lLen, lReallen)
            // Only non-empty buffers whose text mentions PtzLimitStatus are parsed; bad JSON is
            // caught and printed.
            if (pBuf == null || pBuf.size == 0) {
                return
            }
            val json = String(pBuf)
            try {
                if (TextUtils.isEmpty(json) || !json.contains("PtzLimitStatus")) {
                    return
                }
                val info: PtzMoveInfo =
                    Gson().fromJson(json, PtzMoveInfo::class.java)
                val ptzLimitStatus = info.ptz?.ptzLimitStatus ?: return
                // Only a limit status with exactly two values is passed on.
                if (ptzLimitStatus.size != 2) return
                viewModelScope.launch {
                    onIvsInfo(ptzLimitStatus)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?) {
            super.onPlayWindowModeChange(playWindowMode)
            playWindowMode?.let { this@MultiWindowPreviewViewModel.onPlayWindowModeChange(it) }
            // Fisheye and scale-switch windows redraw their surface after a layout change.
            val entityList = getOpenEntities().filter { it ->
                it.deviceEntity.isNewFishEye || it.deviceEntity.isSupportScaleSwitch
            }
            if (!entityList.isEmpty()) {
                for (entity in entityList) {
                    playManager.notifySurfaceViewChange(entity.winIndex, 0)
                }
            }
            if (!isReady) {
                val selected = getSelectedEntity()
                if (selected != null) {
                    viewModelScope.launch {
                        restoreSelectedEntity(selected)
                    }
                }
            } else if (playWindowMode != null) {
                // Split-screen mode: the span count is also persisted
                if (playWindowMode.mode == 3) {
                    // In this mode the span count goes to currentWindowIndex and is persisted. In
                    // every other mode it is kept in gridRows only and not saved.
                    currentWindowIndex = playWindowMode.spanCount
                    AppRouter.Companion.getPlayService()
                        .saveSplitScreenSpanCount(currentWindowIndex)
                } else {
                    gridRows = playWindowMode.spanCount
                }
            }
        }

        override fun onRecordEnd(index: Int, filePath: Array<String>?) {
            super.onRecordEnd(index, filePath)
            // A finished recording with paths gives a message and publishes its file for sharing.
            if (filePath != null) {
                viewModelScope.launch {
                    onRecordEndMessage()
                }
                viewModelScope.launch {
                    onRecordEndStrings(filePath)
                }
            }
        }

        override fun onRequestStop(winIndex: Int, subIndex: Int) {
            super.onRequestStop(winIndex, subIndex)
            var entity1 = getPlayEntity(winIndex)
            if (entity1 != null) {
                // A window asked to stop while waiting to sleep goes to sleep.
                if (entity1.isWaitingSleepMode) {
                    setDeviceWindowEnabled(entity1, false)
                }
            }
        }

        override fun onTalkStop(winIndex: Int) {
            super.onTalkStop(winIndex)
            var entity = getPlayEntity(winIndex)
            if (entity != null) {
                var item = createBottomMenuItem(MultiWindowBottomBarItemKey.TALK, entity)
                item.isHasPermission = AppRouter.Companion.getPlayService()
                    .getSharerPermission(entity.deviceId.orEmpty(), entity.channelId.orEmpty(), "TALK")
                viewModelScope.launch {
                    this@MultiWindowPreviewViewModel.onTalkStop(entity, item)
                }
                // The selected window's audio reopens after talk when the user had it on.
                if (getSelectedEntity() == entity && entity.isOperateAudioOpened) {
                    operateAudio(
                        entity,
                        indexOfBottomBarItem(MultiWindowBottomBarItemKey.AUDIO),
                        true
                    )
                }
            }
        }

        override fun onWindowDBClick(winIndex: Int, type: Int): Boolean {
            viewModelScope.launch {
                emitWindowDBClick(this@MultiWindowPreviewViewModel, winIndex)
            }
            return true
        }

        override fun onWindowSelected(nWinIndex: Int) {
            super.onWindowSelected(nWinIndex)
            // Switching to another window first resets the old one's PTZ and audio.
            val currentWinIndex = getSelectedWinIndex()
            if (currentWinIndex >= 0 && nWinIndex != currentWinIndex) {
                resetCurrentWindowStatus()
            }
            if (nWinIndex != currentWinIndex) {
                var curIndex = playManager.getWindowPositionByIndex(nWinIndex)
                // A position past the end of getOpenEntities() leaves the previous selection in place.
                if (curIndex < getOpenEntities().size) {
                    setSelectedEntity(getOpenEntities()[curIndex])
                }
            }
            val selected = getSelectedEntity()
            if (selected != null) {
                handleEntityUpdate(selected)
            }
        }

        override fun onWindowUnSelected(nWinIndex: Int) {
            super.onWindowUnSelected(nWinIndex)
            if (getSelectedWinIndex() == nWinIndex) {
                resetCurrentWindowStatus()
            }
        }

        override fun onWindowVisibleChanged(winIndex: Int, isVisible: Boolean) {
            super.onWindowVisibleChanged(winIndex, isVisible)
            val selectedIndex = getSelectedWinIndex()
            // Handled for the selected window, or for any window shown while nothing is selected.
            if (winIndex == selectedIndex || isVisible && getSelectedEntity() == null) {
                viewModelScope.launch {
                    handleWindowVisibility(winIndex, isVisible)
                }
            }
            if (!isStreaming) {
                loadingFlag.value = true
                viewModelScope.launch {
                    resumeAfterVisibility()
                }
            }
        }
    }

    /**
     * Shows a toast for each talk status change when appContext is set.
     */
    inner class MultiWindowTalkResultListener : ITalkListener {
        override fun onCallTalkStatus(status: TalkStatus) {
            when (status) {
                // 正在对讲
                TalkStatus.TALKING -> toast(appContext, "正在对讲")
                // 停止对讲
                TalkStatus.STOPED -> toast(appContext, "停止对讲")
                // 正在打开对讲
                TalkStatus.OPENING -> toast(appContext, "正在打开对讲")
                // 对讲报错
                TalkStatus.TALK_ERROR -> toast(appContext, "对讲报错")
                else -> {}
            }
        }

        override fun onTalkResult(
            winIndex: Int,
            talkResultType: TalkResultType?,
            code: String?,
            type: Int
        ) {
            super.onTalkResult(winIndex, talkResultType, code, type)

            // Only results for the selected window are handled.
            val selectedEntity = getSelectedEntity() ?: return
            if (getSelectedEntity() == null || winIndex != selectedEntity.winIndex) {
                return
            }

            when (talkResultType) {
                TalkResultType.eTalkSuccess -> {
                    // A started talk redraws the whole bar, then shows a tip and redraws TALK.
                    refreshView(selectedEntity)

                    viewModelScope.launch {
                        emitTalkStartTip(this@MultiWindowPreviewViewModel)
                    }

                    viewModelScope.launch {
                        updateTalkEntity(selectedEntity)
                    }
                }

                TalkResultType.eTalkBusyLine -> {
                    viewModelScope.launch {
                        showTalkBusy()
                    }
                    playManager.stopTalk(winIndex)
                }

                else -> {
                    val failedTips = AppRouter.Companion.getPlayService()
                        .getTalkFailedTips(appContext ?: AppContext.getContext(), code.orEmpty(), type)
                    val text = if (TextUtils.isEmpty(failedTips)) getStringById(
                        StringRes2.talk_failed_tip
                    ) else failedTips
                    viewModelScope.launch {
                        emitTips(this@MultiWindowPreviewViewModel, text)
                    }
                    playManager.stopTalk(winIndex)
                }
            }

            // After any result the AUDIO and TALK items are redrawn when present in the bar.
            var key1 = MultiWindowBottomBarItemKey.AUDIO

            val item = createBottomMenuItem(key1, selectedEntity)

            item.isHasPermission = AppRouter.Companion.getPlayService()
                .getSharerPermission(selectedEntity.deviceId.orEmpty(), selectedEntity.channelId.orEmpty(), "AUDIO")

            val i = indexOfBottomBarItem(key1)

            if (i > -1) {
                viewModelScope.launch {
                    emitAudioUpdate(this@MultiWindowPreviewViewModel, i, item)
                }
            }

            key1 = MultiWindowBottomBarItemKey.TALK

            val item1 = createBottomMenuItem(key1, selectedEntity)

            item1.isHasPermission = AppRouter.Companion.getPlayService()
                .getSharerPermission(selectedEntity.deviceId.orEmpty(), selectedEntity.channelId.orEmpty(), "TALK")

            val index = indexOfBottomBarItem(key1)

            // A talk running without permission is stopped, with audioOn set so audio comes back.
            if(!item1.isHasPermission && playManager.isStreamPlayed(selectedEntity.winIndex)
                && playManager.isTalking(selectedEntity.winIndex)){
                setAudioOn(true)
                playManager.stopTalk(selectedEntity.winIndex)
            }

            if (index > -1) {
                viewModelScope.launch {
                    emitItemUpdate(this@MultiWindowPreviewViewModel, index, item1)
                }
            }
        }
    }

    private val bottomMenuEventsFlow: SharedFlow<List<MultiWindowBottomMenuItem>> = bottomMenuEvents

    internal val loadingConfigFlow: MutableSharedFlow<LoadingProgressConfig> = loadingProgress


    /**
     * Open windows only, found by winIndex.
     */
    override fun getPlayEntity(winIndex: Int): DevicePlayEntity? {
        return playEntities.find { it.winIndex == winIndex }
    }

    fun getOpenEntities(): List<DevicePlayEntity> {
        return playEntities
    }

    /**
     * Keeps the current resolution's stream type when the list has it; otherwise selectResolution
     * picks with no passed choice.
     */
    fun chooseResolutionWithDefault(devicePlayEntity: DevicePlayEntity): ResolutionEntity {
        val resolutions = getResolutions3(devicePlayEntity)
        val current = devicePlayEntity.currentResolution
        if (current != null) {
            resolutions.firstOrNull { it.streamType == current.streamType }?.let { return it }
        }
        return selectResolution(devicePlayEntity, null)
    }

    /**
     * The window's info overlay is refreshed with the new name when it exists.
     */
    fun updateChannelName(
        devicePlayEntity: DevicePlayEntity,
        updatedName: String?
    ) {
        devicePlayEntity.channelName = updatedName
        val view = playManager.getCustomView(
            devicePlayEntity.winIndex,
            CustomViewType.IN_CELL_WINDOW,
            "multi_window_info"
        )
        (view as MultiWindowInfoCustomView?)?.setDevicePlayEntity(devicePlayEntity)
    }

    fun openSettings(activity: Activity, isLandscape: Boolean) {
        currentDevicePlayEntity?.let { entity ->
            AppRouter.serviceLocator.getBridge().openDeviceSettings(activity, entity.deviceEntity, isLandscape)
        }

    }

    fun refreshCurrentEntity() {
        currentDevicePlayEntity?.let { refreshView(it) }
    }

    fun getLoadingConfigFlow(): MutableSharedFlow<LoadingProgressConfig> = loadingConfigFlow

    @JvmName("bottomMenuItemsFlowOf")
    fun getBottomMenuFlow(): SharedFlow<List<MultiWindowBottomMenuItem>> = bottomMenuEventsFlow

    /**
     * Redraws one item for the selected window; the permission key is the enum name.
     */
    fun updateBottomItemBar(key: MultiWindowBottomBarItemKey) {
        val currentDevicePlayEntity = currentDevicePlayEntity
        if (currentDevicePlayEntity != null) {
            val item = createBottomMenuItem(key,currentDevicePlayEntity)
            val hasPermission = AppRouter.serviceLocator.getSharerService().getSharerPermission(currentDevicePlayEntity.deviceId.orEmpty(),
                currentDevicePlayEntity.channelId.orEmpty(),key.name)
            item.isHasPermission = hasPermission
            viewModelScope.launch {
                bottomItemUpdates.emit(
                    Pair(
                        indexOfBottomBarItem(key),
                        item
                    )
                )
            }
        }
    }

    fun getDeletedStatusFlow(): SharedFlow<Boolean> = boolEvents

    /**
     * Removes matching channels from the page, the open windows and the player; a null channel id
     * matches every channel of the device. A toast always follows, and the empty overlay follows
     * the remaining count.
     */
    fun updateDeviceDeletedStatus(deviceId: String,channelId:Int?) {
        TraceLogger.debug("SMBPlay", "updateDeviceDeletedStatus deviceId=$deviceId")
        // Without a channel id every channel of the device matches
        val devicePlays = devicePlayEntities.filter { it ->
            if (channelId == null) {
                deviceId == it.deviceId
            } else {
                deviceId == it.deviceId && channelId == it.channelId?.toIntOrNull()
            }
        }
        devicePlays.forEach { deviceEntity ->
            val winIndex = deviceEntity.winIndex
            devicePlayEntities.remove(deviceEntity)
            playEntities.remove(deviceEntity)
            playManager.removeCamera(winIndex)
            if (currentDevicePlayEntity == deviceEntity) {
                viewModelScope.launch {
                    loadingEvents.emit(false)
                }
            }
        }
        viewModelScope.launch {
            getMessageFlow().emit(getStringById(Strings.deviceDeleted))
        }
        val view = playManager.getCustomView(
            0,
            CustomViewType.IN_PLAY_WINDOW,
            "player_empty_list"
        )
        view?.apply {
            if (playEntities.isEmpty()) {
                view.show()
            } else {
                view.hide()
            }
        }
    }

    fun updateNetworkConnectStatsChanged(isConnected: Boolean) {
        viewModelScope.launch {
            _networkStateFlow.emit(isConnected)
        }
    }

    @JvmName("groupsFlowOf")
    fun getGroupsFlow(): SharedFlow<List<GroupEntity>> = groupsFlow

    /**
     * Turns on the selected channel's audio setting on IO. On success the audio mark is shown as
     * on and the window restarts; otherwise the message, by default audioOpenFailed, is shown.
     */
    fun openAudioSettingSwitch(){
        this.viewModelScope.launch {
            val needRefresh = Ref.BooleanRef()
            val message = Ref.ObjectRef<String?>()
            message.element = getStringById(Strings.audioOpenFailed)
            val currentDevicePlayEntity =
                getSelectedEntity()
            if (currentDevicePlayEntity == null) {
                return@launch
            }
            withContext(Dispatchers.IO){
                applyAudioSettingSwitch(needRefresh, currentDevicePlayEntity, message)
            }


            if (needRefresh.element) {
                applyAudioState(currentDevicePlayEntity, indexOfBottomBarItem(MultiWindowBottomBarItemKey.AUDIO), true)
                playManager.stopSingle(currentDevicePlayEntity.winIndex)
                playManager.playSingle(currentDevicePlayEntity.winIndex)

            } else {

                getMessageFlow().emit(message.element.orEmpty())
            }

        }

    }

    fun getSelectedIndexesFlow(): SharedFlow<List<Int>> = channelIndexes

    val passwordFlow: SharedFlow<Pair<String, String>> = MutableSharedFlow()

    val refreshFlow: StateFlow<Boolean> = MutableStateFlow(false)

    val playingFlow: StateFlow<Boolean> = MutableStateFlow(false)

    val offlineFlow: SharedFlow<Boolean> = MutableSharedFlow()

    val winIndexFlow: SharedFlow<Int> = MutableSharedFlow()

    val saveStateFlow: SharedFlow<Boolean> = MutableSharedFlow()

    val privacyModeFlow: SharedFlow<Boolean> = MutableSharedFlow()

    /**
     * How many windows may start from a preload: portrait 4 for one column and 10 otherwise;
     * landscape 2, 4, 9 or 16 for spans 1 to 4, else 1; any other mode 1.
     */
    val gridSize: Int
        get() = if (playWindowMode.value.mode == 2) {
            if (playWindowMode.value.spanCount == 1) {
                4
            } else {
                10
            }
        } else if (playWindowMode.value.mode == 3) {
            when (playWindowMode.value.spanCount) {
                1 -> 2
                2 -> 4
                3 -> 9
                4 -> 16
                else -> 1
            }
        } else {
            1
        }

    /**
     * The four split-screen choices; the one matching the current span is marked selected.
     */
    val splitScreenItems: List<SplitScreenItem>
        get() {
            val spanCount = playWindowMode.value.spanCount
            val result = mutableListOf<SplitScreenItem>()
            result.add(SplitScreenItem("1", 1, spanCount == 1))
            result.add(SplitScreenItem("4", 2, spanCount == 2))
            result.add(SplitScreenItem("9", 3, spanCount == 3))
            result.add(SplitScreenItem("16", 4, spanCount == 4))
            return result
        }

    /**
     * Top-bar items for the selected window: channel pick and split screen in split-screen mode,
     * otherwise the mode switch; empty with no selection.
     */
    val bottomMenuItems: List<MultiWindowBottomMenuItem>
        get() {
            val result = mutableListOf<MultiWindowBottomMenuItem>()
            currentDevicePlayEntity?.let { devicePlayEntity ->
                if (isReady) {
                    result.add(
                        createBottomMenuItem(
                            MultiWindowBottomBarItemKey.SELECT_CHANNELS,
                            devicePlayEntity
                        )
                    )
                }
                if (isReady) {
                    result.add(
                        createBottomMenuItem(
                            MultiWindowBottomBarItemKey.SPLIT_SCREEN,
                            devicePlayEntity
                        )
                    )
                } else {
                    result.add(
                        createBottomMenuItem(
                            MultiWindowBottomBarItemKey.SWITCH_MODE,
                            devicePlayEntity
                        )
                    )
                }
            }
            return result
        }

    // 按窗口刷新设备在线状态
    fun setWindowOnlineStatus(winIndex: Int, isOnline: Boolean) {
        // Windows not on the page are ignored.
        devicePlayEntities.firstOrNull { it.winIndex == winIndex }?.let { devicePlayEntity ->
            updateOnlineStatus(devicePlayEntity.deviceId.orEmpty(), devicePlayEntity.channelId?.toIntOrNull(), isOnline)
        }
    }


    // 会刷新隐私模式状态，也会刷新播放状态
    fun updatePrivacyMode(deviceId: String, channelId: Int?, isPrivate: Boolean) {
        // A null channel id matches every channel of the device; private channels stop and others
        // play, and the selected one's bar is rebuilt.
        Logger.log("SMBPlay", "updatePrivateMode deviceId=$deviceId channelId=$channelId isPrivate=$isPrivate")
        devicePlayEntities.filter { it.deviceId == deviceId }.filter{ if (channelId == null) true else channelId == it.channelId?.toIntOrNull() }.forEach {
            // 处理隐私模式
            it.isPrivacyMode = isPrivate
            playManager.getPlayerWindowInfo(it.winIndex)?.setPrivacyMode(isPrivate)
            playManager.notifyPlayInfoBeanChange(it.winIndex)

            if (isPrivate) {
                playManager.stopSingle(it.winIndex)
            } else {
                playManager.playSingle(it.winIndex)
            }

            currentDevicePlayEntity?.let { devicePlayEntity ->
                if (devicePlayEntity == it) {
                    refreshView(it)
                }
            }
        }
    }

    // 更新设备的在线状态
    fun updateOnlineStatus(deviceId: String, channelId: Int?, isOnline: Boolean, displayOfflineTime: Long = 0L, displayOfflineTimeStr: String ?= null) {
        // Updates online state for the matching channels; a null channel id matches all of the
        // device's channels. Offline time is stored only when given; going offline also clears
        // privacy mode.
        Logger.log("SMBPlay", "updateOnlineStatus deviceId=$deviceId channelId=$channelId isOnline=$isOnline displayOfflineTime=$displayOfflineTime displayOfflineTimeStr=$displayOfflineTimeStr")
        devicePlayEntities.filter {
            if (channelId == null) {
                deviceId == it.deviceId
            } else {
                deviceId == it.deviceId && channelId == it.channelId?.toIntOrNull()
            }
        }.forEach {
            // 处理离线状态
            it.isOnlineMode = isOnline
            if (displayOfflineTime > 0) {
                it.deviceEntity.lastStatusTimestamp = "$displayOfflineTime"
            }
            if (displayOfflineTimeStr != null && displayOfflineTimeStr.isNotEmpty()) {
                it.displayOffTime = displayOfflineTimeStr
            }
            // 若设备离线，隐私模式设置为false
            if (!isOnline) {
                it.isPrivacyMode = false
            }
            playManager.getPlayerWindowInfo(it.winIndex)?.let { info ->
                info.setOfflineDevice(!isOnline)
                if (!isOnline) {
                    info.setPrivacyMode(false)
                }
            }
            playManager.notifyPlayInfoBeanChange(it.winIndex)

            // 处理播放，需要先换为最新的Camera
            if (isOnline) {
                playManager.getCamera(it.winIndex)?.let { camera ->
                    camera.setOffline(false)
                    camera.childCamera?.setOffline(false)

                    playManager.onlyUpdateCameraInfo(it.winIndex, camera)
                    playManager.playSingle(it.winIndex)
                }
            } else {
                playManager.stopSingle(it.winIndex)
            }

            currentDevicePlayEntity?.let { devicePlayEntity ->
                if (devicePlayEntity == it) {
                    refreshView(devicePlayEntity)
                }
            }
        }
    }

    // 更新对应设备的密码
    fun updateDevicePassword(did: String?, pwd: String) {
        // Matches by the device's extra id as text, so channels without one compare as "null".
        devicePlayEntities.filter {
            did == it.deviceEntity.deviceEntityEx?.dId.toString()
        }.forEach {
            updateDevicePassword(playManager, it, pwd, hasWindow(it.winIndex))
        }
    }

    /**
     * 更新窗口的codeStream类型
     */
    fun updateResolution(resolution: ResolutionEntity, devicePlayEntity: DevicePlayEntity) {
        // 如果是海外设备，不修改对应的通道列表，保证主子码流有数据，只需要修改通道的码流类型
        if (isOverSeaDevice(devicePlayEntity)) {
            // The stream-type list is rebuilt and the entry with the same type becomes current, or
            // the given one.
            devicePlayEntity.mockStreamTypeToResolutionForOverSea()
            devicePlayEntity.currentResolution = devicePlayEntity.currentChannel.resolutions.firstOrNull {
                it.streamType == resolution.streamType
            } ?: resolution
        } else {
            // Sized entries become the only enabled list entry; stream-type entries are set as
            // they are.
            if (resolution.imageSize != -1) {
                createResolutionEntity(devicePlayEntity, ResolutionItem(
                    resolution.streamType,
                    resolution.name.orEmpty(),
                    resolution.imageSize,
                    resolution.mode
                ))
            } else {
                devicePlayEntity.currentResolution = resolution
            }
        }
        // 分辨率切换后刷新播放器
        refreshPlayer(devicePlayEntity)
    }

    override fun onWindowChanged(winIndex: Int) {
        getPlayEntity(winIndex)?.let {
            // A changed window waits to sleep.
            setWaitingSleepMode(it, true)
        }
    }

    /**
     * Wakes the window, clears its waiting state, and does the same for the other channel of a
     * double camera.
     */
    override fun onWindowReleased(winIndex: Int) {
        getPlayEntity(winIndex)?.let { devicePlayEntity ->
            playManager.rewake(winIndex)
            setWaitingSleepMode(devicePlayEntity, false)

            if (devicePlayEntity.deviceEntity.isDoubleCamera) {
                playEntities.firstOrNull {
                    devicePlayEntity.deviceEntity == it.deviceEntity
                            && devicePlayEntity.currentChannel != it.currentChannel
                }?.let {
                    playManager.rewake(it.winIndex)
                    setWaitingSleepMode(it, false)
                    playManager.notifyPlayInfoBeanChange(it.winIndex)
                }
            }
        }
    }

    /**
     * Opens playback for the selected window, with all channels, or with the open windows'
     * channels and this window's position, counting each multi-camera device once as openPreview
     * does.
     */
    fun goPlaybackPage(activity: Activity, landscape: Boolean) {
        currentDevicePlayEntity?.let { devicePlayEntity ->
            if (getProjectConfig().multiWindowRouteAllDevice()) {
                AppRouter.get().goPlaybackActivity(
                    activity,
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.currentChannel,
                    landscape
                )
            } else {
                // 若仅支持多路设备的回放，则滑到对应的channel
                val channels = playEntities.map { it.currentChannel }
                val indexMap = mutableMapOf<String, Int>()
                var index = -1
                for (playEntity in playEntities) {
                    // 多目设备同一设备只占一个位置
                    if (playEntity.isMultiCameraDevice) {
                        if (!playEntity.deviceId.isNullOrEmpty() && !indexMap.containsKey(playEntity.deviceId)) {
                            index++
                            indexMap[playEntity.deviceId!!] = index
                        }
                    } else {
                        index++
                    }

                    if (playEntity.currentChannel != devicePlayEntity.currentChannel) {
                        continue
                    }
                    if (playEntity.isMultiCameraDevice && !playEntity.deviceId.isNullOrEmpty()) {
                        index = indexMap[playEntity.deviceId!!] ?: -1
                    }
                    break
                }
                AppRouter.get().goPlaybackActivity(
                    activity,
                    channels,
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.currentChannel,
                    index,
                    landscape
                )
            }
        }
    }

    /**
     * Drops queued main-looper work, releases the audio controller and removes the receiver and
     * callbacks that init added.
     */
    override fun onCleared() {
        super.onCleared()

        handler.removeCallbacksAndMessages(null)

        audioController.release()
        if (networkReceiverRegistered) {
            appContext?.unregisterReceiver(getNetworkReceiver())
            networkReceiverRegistered = false
        }
        AppRouter.get().removeNetSDKCallback(getNetSdkCallback())
        AppRouter.get().removePushListener(this)
    }

    /**
     * 根据密码错误类型验证通道密码或设备密码
     */
    override fun onPlayKeyError(winIndex: Int, keyErrorType: PlayKeyErrorType?, pwd: String?) {
        // Both the error type and the password must be given; NVR channel passwords go to their
        // own check.
        keyErrorType ?: return
        pwd ?: return
        if (keyErrorType == PlayKeyErrorType.NVR_CHANNEL_PWD) {
            verifyNvrChannelPassword(winIndex, pwd)
            return
        }

        // 验证设备密码
        getPlayEntity(winIndex)?.let { playEntity ->
            playEntity.deviceEntity?.let { deviceEntity ->
                viewModelScope.launch {
                    loadingProgress.emit(LoadingProgressConfig(true))

                    launchCatchFlow(
                        {
                            verifyDevicePasswordRequest(deviceEntity, keyErrorType, playEntity, pwd)
                        },
                        completeCallback = {
                            loadingProgress.emit(LoadingProgressConfig(false))
                        },
                        catchCallback = {
                            it.printStackTrace()
                            viewModelScope.launch {
                                loadingProgress.emit(LoadingProgressConfig(false))
                            }
                        }
                    ).collect {
                        refreshPlayer(playEntity)
                        playManager.notifyPlayInfoBeanChange(winIndex)
                    }
                }
            }
        }
    }

    fun replayCurrentPage() {
        TraceLogger.log("SMBPlay", "replayCurrentPage")
        playManager.playCurpage()
    }

    /**
     * Empty until appContext is set.
     */
    fun getStringById(@androidx.annotation.StringRes res: Int): String {
        return appContext?.getString(res) ?: ""
    }

    fun getPlayingState(): StateFlow<Boolean> {
        return _audioOpenState
    }

    private val _bottomMenuSelection: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = MutableSharedFlow()

    private val _bottomMenuEvents: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = MutableSharedFlow()

    private val _channelSetEvents: MutableSharedFlow<List<Int>> = MutableSharedFlow()

    private val _stateFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _audioStateChangeEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val _audioOpenState: StateFlow<Boolean> = _audioOpenFlow

    private var isAudioEnabled: Boolean = false

    // 预加载的设备通道信息
    private var preloadDeviceChannels: Map<PreloadChannelInfo, UILessPlayResult>? = null

    private var currentDeviceSn: String? = null

    private var windowIndex = 0

    private val bottomMenuEventFlow: SharedFlow<List<MultiWindowBottomMenuItem>> = bottomMenuEvents.asSharedFlow()

    private val expandedState = MutableStateFlow<Boolean?>(null)

    private val expandedStateFlow: StateFlow<Boolean?> = expandedState.asStateFlow()

    val audioStateFlow: StateFlow<Boolean?>
        get() = audioOpenState


    val audioSwitchStateFlow: StateFlow<Boolean?>
        get() = audioSwitchState

    private val optionsGroup = MutableSharedFlow<List<Int>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val events = Event()

    // The other window's talk is asked to stop, and the user's audio comes back after it.
    internal fun setAudioOn(on: Boolean) {
        audioOn = on
    }

    // Every window that the page shows, in window order.
    private fun currentList(): List<DevicePlayEntity> = getOpenEntities()

    // The entity's audio as the user left it on this channel.
    private fun refreshAudioState() {
        // Every open window takes the audio choice saved for its channel.
        playEntities.forEach { refreshOperateAudio(it) }
    }

    // A successful audio open takes the device's noise reduction (single direction).
    private fun updateDeviceAudio(devicePlayEntity: DevicePlayEntity) {
        applyNoiseReduction(devicePlayEntity)
    }

    /**
     * The player is made again from the entity (its current resolution and password) and played,
     * so the new settings take effect.
     */
    private fun refreshPlayer(devicePlayEntity: DevicePlayEntity) {
        // The third argument asks the proxy to replace the window's camera with the new one.
        val camera = SMBPlayUtil.createCamera(devicePlayEntity, "MultiWindow")
        playManager.onlyUpdateCameraInfo(devicePlayEntity.winIndex, camera, true)
    }

    // A channel switches its stream over the network by switching the device's resolution mode.
    private fun canPlayWithPassword(deviceId: String?, channelId: String, mode: String?, hasLiveResolution: Boolean): Boolean? =
        switchResolutionMode2(deviceId.orEmpty(), channelId, mode.orEmpty(), hasLiveResolution)

    // Audio asks first when the device's own audio switch (its settings) is off.
    private suspend fun resolveAudioConflict(breakFlow: Ref.BooleanRef, devicePlayEntity: DevicePlayEntity) {
        // breakFlow is true when the device's audio setting switch is off, which stops the click.
        breakFlow.element = !AppRouter.deviceSettingService().getOpenAudioSettingSwitchStatus(
            devicePlayEntity.deviceEntity, devicePlayEntity.currentChannel
        )
    }

    // Whether channels can be chosen in the multi-window page; the screen shows its add button then.
    private val channelSelectEnabledFlow = MutableSharedFlow<Boolean>(replay = 1)

    private fun getPrivacyFlow(): MutableSharedFlow<Boolean> = channelSelectEnabledFlow

    fun getWindowSwitchEnabled(): SharedFlow<Boolean> = channelSelectEnabledFlow

    // The first data of a window that starts: it plays.
    private fun onDataCallBack(winIndex: Int) {
        // Only open windows are marked.
        getPlayEntity(winIndex)?.isPlay = true
    }

    // The page's failed starts go to the play log.
    private fun getMMI() = SMBPlayLogHelper

    /**
     * Windows playing a file camera count as local files.
     */
    private fun isLocalFile(info: PlayerWindowInfo): Boolean = info.camera is FileCamera

    // A window that plays again is no longer waiting to sleep (移除等待态).
    private fun handleWindowStopped(winIndex: Int) {
        getPlayEntity(winIndex)?.let {
            if (it.isWaitingSleepMode) it.isWaitingSleepMode = false
        }
    }

    // The selected window's entity changed: its bottom bar is built again.
    internal fun handleEntityUpdate(devicePlayEntity: DevicePlayEntity) {
        refreshView(devicePlayEntity)
    }

    // The selected window went to sleep: its bottom bar follows.
    private fun selectDeviceWindow(devicePlayEntity: DevicePlayEntity) {
        refreshView(devicePlayEntity)
    }

    private var pendingStreamPlay = false

    private var isOpenAudioForAlarmPage = false

    private fun restoreSelectedEntity(devicePlayEntity: DevicePlayEntity) {
        getPlayManager3().setSelectWindow(devicePlayEntity.winIndex)
    }

    // A disabled window sleeps until it is selected again.
    private fun setDeviceWindowEnabled(devicePlayEntity: DevicePlayEntity, enabled: Boolean) {
        // Enabling wakes the window through onWindowSelected; disabling puts it to sleep.
        if (enabled) onWindowSelected(devicePlayEntity.winIndex) else enterSleepMode(devicePlayEntity)
    }

    /**
     * A shown window becomes the selection and gets its bar; a hidden one closes the PTZ panel.
     * loadingEvents follows visibility.
     */
    private suspend fun handleWindowVisibility(winIndex: Int, isVisible: Boolean) {
        if (isVisible) {
            val position = playManager.getWindowPositionByIndex(winIndex)
            if (position < getOpenEntities().size) {
                setSelectedEntity(getOpenEntities()[position])
                getSelectedEntity()?.let { handleEntityUpdate(it) }
            }
        } else {
            if (previewEnabledFlow.value) {
                previewEnabledFlow.emit(false)
            }
        }
        loadingEvents.emit(isVisible)
    }

    // A window shows again: audio can be operated on it.
    private fun resumeAfterVisibility() {
        audioOpenState.value = true
    }

    /**
     * No toast when context is null.
     */
    private fun toast(context: Context?, text: String) {
        context?.let { ToastUtils.showShortToast(it, text) }
    }

    /**
     * Redraws TALK only when it is in the bar.
     */
    private suspend fun updateTalkEntity(devicePlayEntity: DevicePlayEntity) {
        val key = MultiWindowBottomBarItemKey.TALK
        val index = indexOfBottomBarItem(key)
        if (index > -1) {
            bottomItemUpdates.emit(index to createBottomMenuItem(key, devicePlayEntity))
        }
    }

    // The bottom bar shows while a window is selected and its menu is built (loadingEvents).
    fun getAudioSwitchFlow(): StateFlow<Boolean> = loadingEvents

    // The selected window's PTZ lock, as the PTZ lock steps hand it on (audioEnabledFlow).
    fun getPreviewEnabled(): StateFlow<Boolean> = audioEnabledFlow

    // The group tabs show, and the groups load, while enabledState holds.
    fun getGuideVisibleFlow(): SharedFlow<Boolean> = enabledState

    // True when audio first needs the device's audio switch turned on (the screen asks the user).
    fun getAudioSwitchEnabled(): SharedFlow<Boolean> = enabledFlow

    // The cancelled action's item is drawn again as it stands.
    fun onMenuActionCancelled(key: MultiWindowBottomBarItemKey) {
        // The item is rebuilt from the current player state.
        updateBottomItemBar(key)
    }

    // The empty page's start button plays the current page.
    fun startPlay(context: Context) {
        replayCurrentPage()
    }

    // The user chose to stop rather than play on this network: every window stops and the page closes.
    fun confirmExit() {
        stopAllPlay()
        viewModelScope.launch { _closeEvents.emit(true) }
    }

    // The bottom bar's open-door button: the selected door station opens its lock.
    fun openDevice(context: Context, isLandscape: Boolean) {
        // Opens the door on IO; any exception counts as failure, and the result toast follows.
        val entity = currentDevicePlayEntity ?: return
        viewModelScope.launch {
            val opened = withContext(Dispatchers.IO) {
                runCatching {
                    AppRouter.getPlay().openDoor(entity.channelId, entity.deviceId, entity.accessSource, null)
                }.getOrDefault(false)
            }
            messageFlow.emit(
                getStringById(
                    if (opened) com.ralrevel.play.R.string.device_module_open_door_success
                    else com.ralrevel.play.R.string.device_module_open_door_failed
                )
            )
        }
    }

    private suspend fun showTalkBusy() {
        messageFlow.emit(getStringById(com.ralrevel.play.R.string.play_module_video_busy_line))
    }
}
