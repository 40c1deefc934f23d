package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.os.Binder
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.fendarel.AppRouter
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
import extensions.toIntOrNullSafe
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.ui.loading.PlayStateListener
import logging.Logger
import app.play.PlayManager2
import preview.PreviewHelper
import resource.R

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {

    /**
     * Wraps the list in a Binder so it can be passed as an object reference instead of being
     * serialized.
     */
    class ChannelListBinder(val list: List<ChannelSelectItem>) : Binder()

    companion object

    private val _audioOpenFlow = MutableStateFlow(false)
    val audioOpenStateFlow: StateFlow<Boolean> = _audioOpenFlow

    private val bottomMenuEvents = MutableSharedFlow<List<MultiWindowBottomMenuItem>>(replay = 1)
    private val bottomMenuItemsFlow: SharedFlow<List<MultiWindowBottomMenuItem>> = bottomMenuEvents

    private val _closeEvents = MutableSharedFlow<Boolean>()
    private val closeEvents: SharedFlow<Boolean> = _closeEvents.asSharedFlow()

    private val bottomItemUpdates = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    private val bottomMenuSelection: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        bottomItemUpdates

    private val bottomMenuClickEvents = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    private val bottomMenuFlow: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = bottomMenuClickEvents

    private val messageEvent = MutableSharedFlow<Pair<String, String>>(replay = 1)
    private val localFileSources: SharedFlow<Pair<String, String>> = messageEvent

    private val groupsEvents = MutableSharedFlow<List<GroupEntity>>(replay = 1)
    private val groupsFlow: SharedFlow<List<GroupEntity>> = groupsEvents

    /**
     * The initial layout is a grid with a span count of 2.
     */
    private val playWindowModeFlow = MutableStateFlow(PlayWindowMode.GRID().apply { setSpanCount(2) })
    val playWindowMode: StateFlow<PlayWindowMode> = playWindowModeFlow

    private val _networkStateFlow = MutableStateFlow(false)
    val networkStateFlow: StateFlow<Boolean> = _networkStateFlow

    private var appContext: Context? = null

    private val _gestureEnabledFlow = MutableSharedFlow<Boolean>(replay = 1)
    val gestureEnabledFlow: SharedFlow<Boolean> = _gestureEnabledFlow

    private val loadingProgressEvents = MutableSharedFlow<LoadingProgressConfig>(replay = 1)
    private val loadingProgress: SharedFlow<LoadingProgressConfig> = loadingProgressEvents

    private val pageIndexFlow = MutableSharedFlow<Int>(replay = 1)
    val selectedCounts: SharedFlow<Int> = pageIndexFlow

    private val mutableGroupsFlow = MutableSharedFlow<List<Int>>(replay = 1)
    val selectedDeviceIds: SharedFlow<List<Int>> = mutableGroupsFlow

    private val _enabledState = MutableStateFlow(true)
    val enabledState: SharedFlow<Boolean> = _enabledState.asSharedFlow()

    private val _refreshEvent = MutableSharedFlow<Boolean>(replay = 1)
    val refreshEvent: SharedFlow<Boolean> = _refreshEvent

    private val playManager by lazy { createPlayManager() }
    private val handler by lazy { createHandler() }
    private val networkChangeReceiver by lazy { createNetworkChangeReceiver(this) }
    private val playEventDispatcher by lazy { createEventDispatcher(this) }
    private val splitScreenModeEnabled by lazy { isSplitScreenModeEnabled() }
    private val previewHelper = PreviewHelper()
    private var isVisible = false
    private var isActive = false
    private var isReady = false
    private var isStarted = false

    private var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()
    private var deviceEntities: MutableList<DeviceEntity> = mutableListOf()
    private var currentIndex = 0
    private var currentWindowIndex = 0
    private var currentDeviceId: String? = null
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    private val lock = Object()
    private val selectedWindowIndexes = mutableSetOf<Int>()
    private var playEntities: MutableList<DevicePlayEntity> = mutableListOf()
    private var gridRows = 0
    private var currentGroupId: String = "-1"
    private var deviceEntities2: MutableList<DeviceEntity> = mutableListOf()
    private var preloadResults: Map<PreloadChannelInfo, UILessPlayResult>? = null

    private suspend fun getYLChannelSelectGroup(): List<ChannelSelectGroup> = coroutineScope {
        val groupList: MutableList<ChannelSelectGroup> = mutableListOf()
        val itemList: MutableList<ChannelSelectItem> = mutableListOf()

        // 已打开通道的标识：deviceId+channelId+isLocalDev+devPort
        val openEntities = getOpenEntities()
        // Key for an opened channel: deviceId+channelId+isLocalDev+devPort, with a null port
        // written as "-1". The isChecked test in the item below builds the same string, so both
        // must change together.
        val openIds = openEntities.map { "${it.deviceId}+${it.channelId}+${it.isLocalDev}+${it.deviceEntity.devPort ?: "-1"}" }.toHashSet()

        val pageEntities = getPageEntities()
        // Only online entities not in privacy mode become selectable items. Any other entity
        // appears in no group, not even the "-1" group.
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
                    devicePlayEntity.channelId?.toIntOrNullSafe() ?: 0,
                    devicePlayEntity.displayName ?: "",
                    devicePlayEntity.isLocalDev,
                    devicePlayEntity.deviceEntity.devPort,
                    ylCacheImagePath,
                    openIds.contains("${devicePlayEntity.deviceId}+${devicePlayEntity.channelId}+${devicePlayEntity.isLocalDev}+${devicePlayEntity.deviceEntity.devPort ?: "-1"}"),
                    if (devicePlayEntity.isMultiCameraDevice) ChannelSelectItemType.DEVICE_AND_CHANNEL else ChannelSelectItemType.CHANNEL
                )
            )
        }

        // groupsEvents replays one value, so the last posted group list is reused when there is
        // one. Otherwise the list is built with the "-1" all-group first, followed by the groups
        // from homeProvider.
        val groupEntities = if (getGroupsFlow().replayCache.isNotEmpty()) {
            getGroupsFlow().replayCache.get(0)
        } else {
            val groups: MutableList<GroupEntity> = mutableListOf()
            groups.add(GroupEntity("-1", getStringById(R.string.all_group)))
            groups.addAll(AppRouter.homeProvider().getGroupList())
            groups
        }
        for (group in groupEntities) {
            // The "-1" group holds every item and is added even when itemList is empty. Any other
            // group is added only if at least one item matches it.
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

        // If getSelectedGroupId() matched no added group, the first group is expanded instead.
        // This indexes groupList[0], so groupList must not be empty here.
        if (groupList.none { it.isExpand }) {
            groupList[0].isExpand = true
        }
        groupList
    }

    private fun addCamerasByDevicePlayEntities() {
        Logger.log("SMBPlay", "addCamerasByDevicePlayEntities size = ${playEntities.size}")
        val browsePlayedDeviceIdList2: MutableList<String?> = mutableListOf()
        // Every running camera is stopped before the set is rebuilt from playEntities.
        playManager.stopAll()
        if (playEntities.isEmpty()) {
            //移除所有Camera
            playManager.removeAllCamera()
        } else {
            // Only entities whose index is below the grid size take their preloaded result
            // directly. Later ones post a PreloadChannel event instead. For example, with a grid
            // size of 4, indexes 0 to 3 reuse the preload and index 5 posts the event.
            val preloadMaxLimitIndex = getGridSize()
            Logger.log("SMBPlay", "addCamerasByDevicePlayEntities preloadMaxLimitIndex=" + preloadMaxLimitIndex)
            val cameras: MutableList<Camera> = mutableListOf()
            for ((index, devicePlayEntity) in playEntities.withIndex()) {
                val isOversea = isOverSeaDevice(devicePlayEntity)
                val saved2 = AppRouter.playService()
                    .getSavedResolution(
                        devicePlayEntity.deviceEntity,
                        devicePlayEntity.currentChannel
                    )
                // Overseas devices always get mocked stream-type resolutions before
                // selectResolution is called. Other devices are mocked only when they have no
                // resolutions. They then take the saved match, else the first enabled resolution,
                // else the first one.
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
                    resolution = if (isOversea) {
                        devicePlayEntity.mockStreamTypeToResolutionForOverSea()
                            .find { it.streamType == 0 }
                    } else null
                }
                devicePlayEntity.currentResolution = resolution

                val camera = PlayManager2.createCamera(devicePlayEntity, "MultiWindow")
                val publicInfo = preloadResults?.keys
                    ?.find {
                        // The preload key matches on deviceSn and on channelNum compared as a
                        // string with channelId.
                        it.deviceSn == devicePlayEntity.deviceId && it.channelNum.toString() == devicePlayEntity.channelId
                    }
                if (publicInfo != null) {
                    //小于限定窗口的进行预加载
                    if (index < preloadMaxLimitIndex) {
                        // The preloaded result is handed to the camera so that window can start
                        // from it.
                        camera.uiLessPlayResult = preloadResults?.get(publicInfo)
                    } else {
                        FlowEventBus.post(BusEvent.PreloadChannel(publicInfo))
                    }
                }
                camera.setChildCamera(null)
                cameras.add(camera)
                // The window index is the entity's position in playEntities.
                devicePlayEntity.winIndex = index
                // Collects the played devices' dId strings, which are passed to dispatchVK after
                // the loop.
                if (!browsePlayedDeviceIdList2.contains(devicePlayEntity.deviceEntity.deviceEntityEx?.dId.toString())) {
                    browsePlayedDeviceIdList2.add(devicePlayEntity.deviceEntity.deviceEntityEx?.dId?.toString())
                }
            }
            //清除预加载
            preloadResults = null
            if (cameras.isNotEmpty()) playManager.addCameras(cameras)
        }

        // The empty-list view in window 0 is shown only when there is nothing to play.
        playManager.getCustomView(0, CustomViewType.IN_PLAY_WINDOW, "player_empty_list")?.apply {
            if (playEntities.isEmpty()) show() else hide()
        }

        resetCurrentWindowStatus()
        AppRouter.playService().dispatchVK(browsePlayedDeviceIdList2)
        val count = playEntities.size
        // Resetting the selected windows and reporting the count happen together under lock,
        // matching the window count just added.
        synchronized(lock) {
            resetSelectedWindows(count)
            SMBPlayLogHelper.reportMultiPreviewWindowCount(count)
        }
    }

    private val _audioState = MutableStateFlow(false)
    val audioState: StateFlow<Boolean> = _audioState

    private val _prioritizeEnabled = MutableStateFlow(false)
    val prioritizeEnabledFlow: StateFlow<Boolean> = _prioritizeEnabled
}
