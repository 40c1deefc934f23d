package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.bean.SplitScreenItem
import com.galtedex.core.base.BaseViewModel
import app.play.PlayManager2
import app.ui.loading.PlayStateListener
import com.ralrevel.play.customview.PlayerAbility
import config.AppConfig
import resources.StringRes2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {
    private val bottomMenuFlow = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()

    private val audioOpenState = MutableStateFlow(false)

    private val audioSwitchState = MutableStateFlow(false)

    // 打开单窗口预览前该窗口是否正在对讲
    private var audioOn = false

    private val playWindowMode = MutableStateFlow(PlayWindowMode.GRID_HORIZONTAL())

    // 当前操作的设备窗口
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    // 播放列表
    private var devicePlayEntities: List<DevicePlayEntity> = ArrayList()

    // 多屏播放数据列表
    private var playEntities: List<DevicePlayEntity> = ArrayList()

    private var deviceEntities2: List<DeviceEntity> = ArrayList()

    // 当前群组id
    private var currentGroupId = "-1"
    private val handler by lazy {
        createHandler()
    }

    private val localFileSources = MutableSharedFlow<Pair<String, String>>()

    private val audioSwitchEvents = MutableSharedFlow<Boolean>()

    // 设置分屏数
    fun applySplitScreen(item: SplitScreenItem) {
        // The mode is switched only when the span count changes, and the selected window index is
        // kept.
        if (item.spanCount != playWindowMode.value.spanCount) {
            val splitScreenItem = PlayWindowMode.GRID_HORIZONTAL()
            splitScreenItem.setSpanCount(item.spanCount)
            getPlayManager3().switchWindowMode(splitScreenItem, getSelectedWinIndex())
        }
    }

    // 打开单窗口预览页面
    fun openPreview(context: Context, winIndex: Int, isLandscape: Boolean) {
        val devicePlayEntity = playEntities.find { it.winIndex == winIndex } ?: return

        // Checked before stopSingle so the talk state is read while the window still plays.
        // audioOn is only set to true here, never cleared.
        if (getPlayManager3().isTalking(winIndex)) {
            audioOn = true
        }

        getPlayManager3().stopSingle(winIndex, true)

        if (AppConfig.getInstance().multiWindowRouteAllDevice()) {
            AppRouter.RouterServiceLocator.getPlayService().goPreviewActivity(
                context,
                devicePlayEntity.deviceEntity,
                devicePlayEntity.currentChannel,
                isLandscape,
                null,
                currentGroupId,
                null
            )
        } else {
            // 提取全部窗口的通道，以及当前通道对应的设备索引（多目设备按设备计一次）
            val resultGroups = mutableMapOf<String, Int>()
            val resultChannels = playEntities.map { it.currentChannel }
            // Counts one index per single-camera window and one per distinct multi-camera device.
            // For example, with windows A (single), B and C (same multi-camera device X) and D
            // (single), D gets index 2, and B or C gets 1.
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
                    // For a multi-camera device, the index of its first occurrence is used, not
                    // the position of this window.
                    currentIndex = resultGroups[device.deviceId!!] ?: -1
                }
                break
            }
            AppRouter.RouterServiceLocator.getPlayService()
                .goPreviewActivity(context, devicePlayEntity.deviceEntity, resultChannels, currentIndex, isLandscape)
        }
    }

    /**
     * Carries the list inside a Bundle through putBinder, so the list is passed by reference
     * within the process rather than parceled.
     */
    class ChannelSelectBinder(val list: List<ChannelSelectItem>) : Binder()

    fun applyResolution(resolution: ResolutionItem) {
        currentDevicePlayEntity?.let { devicePlayEntity ->
            if (resolution.imageSize == -1 && this.isOverSeaDevice(devicePlayEntity)) {
                AppRouter.RouterServiceLocator.getPlayService()
                    .markNvrStreamManualSet(devicePlayEntity.currentChannel)
                devicePlayEntity.mockStreamTypeToResolutionForOverSea()
            }
            // Over-sea devices, and any resolution with imageSize -1, are resolved from the
            // channel's resolution list instead of a newly created entity.
            if (resolution.imageSize != -1 && !this.isOverSeaDevice(devicePlayEntity)) {
                createResolutionEntity(devicePlayEntity, resolution)
            } else {
                devicePlayEntity.currentResolution = findResolution(
                    devicePlayEntity.currentChannel.resolutions, resolution.mode, resolution.name, resolution.streamType
                )
            }
            refreshPlayer(devicePlayEntity)

            // The player is refreshed before the stream type changes. imageSize -1 switches
            // through the player camera, any other value through the network.
            if (resolution.imageSize != -1) {
                changeStreamTypeByNet(resolution, devicePlayEntity)
            } else {
                changePlayerCameraStreamType(resolution, devicePlayEntity)
            }
        }
    }

    // 切换通道
    fun selectChannelItems(context: Context, channelList: List<ChannelSelectItem>) {
        PlayManager2.setChannelSelectItems(channelList)
        val selectedItems = ArrayList(channelList)
        if (selectedItems.isNotEmpty()) {
            // 筛选出被选中的通道
            var selectedEntity = devicePlayEntities.filter {
                // A channel matches only when device id, channel id (compared as a string) and the
                // local flag all agree.
                selectedItems.any { selectItem ->
                    it.deviceId == selectItem.deviceId &&
                            it.currentChannel.id == selectItem.channelId.toString() &&
                            it.isLocalDev == selectItem.isLocalDev
                }
            }

            // Offline and privacy-mode devices are dropped. If none remain, the no-online-channel
            // message is shown.
            val onlineAndNoPrivacyDevicePlayEntities = selectedEntity.filter { device ->
                device.isOnlineMode && !device.isPrivacyMode
            }

            selectedEntity = onlineAndNoPrivacyDevicePlayEntities

            if (selectedEntity.isNotEmpty()) {
                // When the audio switch is on, a new multi-window preview page opens with the
                // selection instead of the current windows being replaced.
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
                    // The play list is replaced before the cameras are added, and the window mode
                    // is switched last.
                    this.playEntities = selectedEntity.toMutableList()

                    currentDevicePlayEntity?.let {
                        getPlayManager3().setSelectWindow(it.winIndex)
                    }

                    addCamerasByDevicePlayEntities()

                    refreshAudioState()

                    getPlayManager3().switchWindowMode(playWindowMode.value)
                }
            } else {
                viewModelScope.launch { messageFlow.emit(context.getString(StringRes2.no_online_channel)) }
            }
        } else {
            viewModelScope.launch { messageFlow.emit(context.getString(StringRes2.no_online_channel)) }
        }
    }

    fun checkOpenAudioSwitch(context: Context, position: Int, item: MultiWindowBottomMenuItem) {
        currentDevicePlayEntity?.let { devicePlayEntity ->
            if (getPlayManager3().isTalking(devicePlayEntity.winIndex)) {
                viewModelScope.launch { messageFlow.emit(getStringById(StringRes2.audio_disabled_while_talking)) }
                return
            }

            // Nothing happens when the stream of this window has not played yet.
            if (getPlayManager3().isStreamPlayed(devicePlayEntity.winIndex)) {
                if (!getPlayManager3().isOpenAudio(devicePlayEntity.winIndex)) {
                    // Only cloud devices can show the dialog. Single-channel devices use the
                    // device ability, double-camera devices accept either the device or the
                    // channel ability, and other multi-channel devices use the channel ability
                    // only.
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
                            loadingFlow.emit(LoadingProgressConfig(true))
                            // resolveAudioConflict sets this flag on the IO dispatcher. When it is
                            // set, the menu click is skipped and streamFlow gets true instead.
                            val breakFlow = Ref.BooleanRef()
                            withContext(Dispatchers.IO) {
                                resolveAudioConflict(breakFlow, devicePlayEntity)
                            }
                            loadingFlow.emit(LoadingProgressConfig(false))
                            if (!breakFlow.element) {
                                onBottomMenuItemClick(context, position, item)
                            } else {
                                streamFlow.emit(true)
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
     * These are substring checks, so any ability string containing one of these tokens counts.
     */
    fun hasAudioAbility(ability: String): Boolean {
        return ability.contains("AudioEncodeControl") || ability.contains("AudioEncodeControlV2") || ability.contains(
            "AECV3"
        )
    }

    fun setDeviceList(m: List<DeviceEntity>) {
        deviceEntities2 = m
    }

    fun openPtzControl() {
        currentDevicePlayEntity?.let { item ->
            if (item.isPTZ) {
                // Only runs for PTZ devices, and the bottom bar index of the PTZ item is passed
                // along.
                operatePTZ(item, indexOfBottomBarItem(MultiWindowBottomBarItemKey.PTZ))
            }
        }
    }

    companion object
}
