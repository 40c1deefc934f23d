package com.ralrevel.play.ui.viewmodel

import android.app.Activity
import android.os.Binder
import android.os.Handler
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.bean.SplitScreenItem
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.requestFlow
import config.AppConfig
import extensions.toIntOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui.loading.PlayStateListener
import log.LogUtil
import player.PlayerCallback
import app.play.PlayCameraUtils

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {

    companion object

    /**
     * 通过Binder传递通道选择列表
     */
    class ChannelListBinder(val list: List<ChannelSelectItem>) : Binder()

    /**
     * 一个Window将对应一条设备的通道
     */
    private var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()
    private var playEntities: MutableList<DevicePlayEntity> = mutableListOf()
    private var currentGroupId = "-1"
    private var deviceEntities2: MutableList<DeviceEntity> = mutableListOf()
    private var currentDevicePlayEntity : DevicePlayEntity ?= null

    private val handler: Handler by lazy { createHandler() }

    private val audioOpenState: StateFlow<Boolean>
    private val audioSwitchState: StateFlow<Boolean>

    private val bottomMenuFlow: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>>

    val passwordFlow: SharedFlow<Pair<String, String>>

    val playWindowMode: StateFlow<PlayWindowMode>

    val refreshFlow: StateFlow<Boolean>

    val playingFlow: StateFlow<Boolean>

    val offlineFlow: SharedFlow<Boolean>

    val winIndexFlow: SharedFlow<Int>

    private val bottomBarFlow: MutableStateFlow<Boolean>

    val saveStateFlow: SharedFlow<Boolean>

    val privacyModeFlow: SharedFlow<Boolean>

    private val audioController: PlayerCallback

    val gridSize: Int
        get() = if (playWindowMode.value.mode == 2) {
            if (playWindowMode.value.spanCount == 1) {
                4
            } else {
                10
            }
        } else if (playWindowMode.value.mode == 3) {
            // A spanCount outside 1 to 4 gives 1.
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

    val splitScreenItems: List<SplitScreenItem>
        get() {
            val spanCount = playWindowMode.value.spanCount
            val result = mutableListOf<SplitScreenItem>()
            // Labels are window counts for spanCount 1 to 4. If spanCount is outside that range,
            // no item is marked selected.
            result.add(SplitScreenItem("1", 1, spanCount == 1))
            result.add(SplitScreenItem("4", 2, spanCount == 2))
            result.add(SplitScreenItem("9", 3, spanCount == 3))
            result.add(SplitScreenItem("16", 4, spanCount == 4))
            return result
        }

    val bottomMenuItems: List<MultiWindowBottomMenuItem>
        get() {
            val result = mutableListOf<MultiWindowBottomMenuItem>()
            // Empty when there is no current device. Split screen is offered only when isReady,
            // otherwise mode switching.
            currentDevicePlayEntity?.let { devicePlayEntity ->
                if (bottomBarFlow.value) {
                    result.add(
                        createBottomMenuItem(
                            MultiWindowBottomBarItemKey.SELECT_CHANNELS,
                            devicePlayEntity
                        )
                    )
                }
                if (isReady()) {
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
        // Only the first window with this index is used. A channelId that is not numeric becomes
        // null, which updates every window of that device.
        devicePlayEntities.firstOrNull { it.winIndex == winIndex }?.let { devicePlayEntity ->
            updateOnlineStatus(devicePlayEntity.deviceId.orEmpty(), devicePlayEntity.channelId?.toIntOrNull(), isOnline)
        }
    }

    override fun getPlayManager(): PlayManagerProxy {
        return playManagerProxy
    }

    // 会刷新隐私模式状态，也会刷新播放状态
    fun updatePrivacyMode(deviceId: String, channelId: Int?, isPrivate: Boolean) {
        LogUtil.log("SMBPlay", "updatePrivateMode deviceId=$deviceId channelId=$channelId isPrivate=$isPrivate")
        // A null channelId applies to every window of the device. An entity whose channelId is not
        // numeric matches only when channelId is null.
        devicePlayEntities.filter { it.deviceId == deviceId }.filter{ if (channelId == null) true else channelId == it.channelId?.toIntOrNull() }.forEach {
            // 处理隐私模式
            it.privacyMode = isPrivate
            // Set the flag on both the entity and the window info before notifying, so the redraw
            // sees the new state.
            playManagerProxy.getPlayerWindowInfo(it.winIndex)?.setPrivacyMode(isPrivate)
            playManagerProxy.notifyPlayInfoBeanChange(it.winIndex)

            // Privacy mode stops the stream and leaving it restarts it.
            if (isPrivate) {
                playManagerProxy.stopSingle(it.winIndex)
            } else {
                playManagerProxy.playSingle(it.winIndex)
            }

            currentDevicePlayEntity?.let { devicePlayEntity ->
                if (devicePlayEntity == it) {
                    refreshCurrentDevice(it)
                }
            }
        }
    }

    // 更新设备的在线状态
    fun updateOnlineStatus(deviceId: String, channelId: Int?, isOnline: Boolean, displayOfflineTime: Long = 0L, displayOfflineTimeStr: String ?= null) {
        LogUtil.log("SMBPlay", "updateOnlineStatus deviceId=$deviceId channelId=$channelId isOnline=$isOnline displayOfflineTime=$displayOfflineTime displayOfflineTimeStr=$displayOfflineTimeStr")
        devicePlayEntities.filter {
            if (channelId == null) {
                deviceId == it.deviceId
            } else {
                deviceId == it.deviceId && channelId == it.channelId?.toIntOrNull()
            }
        }.forEach {
            // 处理离线状态
            it.onlineMode = isOnline
            // A zero or negative time keeps the stored timestamp, and a null or empty string keeps
            // the displayed text.
            if (displayOfflineTime > 0) {
                it.deviceEntity.lastStatusTimestamp = "$displayOfflineTime"
            }
            if (displayOfflineTimeStr != null && displayOfflineTimeStr.isNotEmpty()) {
                it.displayOffTime = displayOfflineTimeStr
            }
            // 若设备离线，隐私模式设置为false
            if (!isOnline) {
                it.privacyMode = false
            }
            playManagerProxy.getPlayerWindowInfo(it.winIndex)?.let { info ->
                info.setOfflineDevice(!isOnline)
                if (!isOnline) {
                    info.setPrivacyMode(false)
                }
            }
            playManagerProxy.notifyPlayInfoBeanChange(it.winIndex)

            // 处理播放，需要先换为最新的Camera
            if (isOnline) {
                // The camera must be marked online and pushed back to the window before
                // playSingle, or playback would start from the stale offline camera. Nothing plays
                // if the window has no camera.
                playManagerProxy.getCamera(it.winIndex)?.let { camera ->
                    camera.setOffline(false)
                    camera.childCamera?.setOffline(false)

                    playManagerProxy.onlyUpdateCameraInfo(it.winIndex, camera)
                    playManagerProxy.playSingle(it.winIndex)
                }
            } else {
                playManagerProxy.stopSingle(it.winIndex)
            }

            currentDevicePlayEntity?.let { devicePlayEntity ->
                if (devicePlayEntity == it) {
                    refreshCurrentDevice(devicePlayEntity)
                }
            }
        }
    }

    // 更新对应设备的密码
    fun updateDevicePassword(did: String?, pwd: String) {
        devicePlayEntities.filter {
            did == it.deviceEntity.deviceEntityEx?.dId.toString()
        }.forEach {
            PlayCameraUtils.updateDevicePassword(playManagerProxy, it, pwd, hasWindow(it.winIndex))
        }
    }

    /**
     * 更新窗口的codeStream类型
     */
    fun updateResolution(resolution: ResolutionEntity, devicePlayEntity: DevicePlayEntity) {
        // 如果是海外设备，不修改对应的通道列表，保证主子码流有数据，只需要修改通道的码流类型
        if (isOverSeaDevice(devicePlayEntity)) {
            // Keeps the channel's stream list intact. It picks the channel's resolution with the
            // same stream type and falls back to the given one.
            devicePlayEntity.mockStreamTypeToResolutionForOverSea()
            devicePlayEntity.currentResolution = devicePlayEntity.getCurrentChannel().resolutions.firstOrNull {
                it.streamType == resolution.streamType
            } ?: resolution
        } else {
            // An imageSize of -1 carries no concrete size, so the entity is assigned as is.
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

    override fun enterWaitingSleep(winIndex: Int) {
        getDeviceEntity2(winIndex)?.let {
            setWaitingSleepMode(it, true)
        }
    }

    override fun closeWindow(winIndex: Int) {
        getDeviceEntity2(winIndex)?.let { devicePlayEntity ->
            playManagerProxy.rewake(winIndex)
            setWaitingSleepMode(devicePlayEntity, false)

            // The other lens of a double camera sits in its own window. Only the first such window
            // is woken as well.
            if (devicePlayEntity.deviceEntity.isDoubleCamera) {
                playEntities.firstOrNull {
                    devicePlayEntity.deviceEntity == it.deviceEntity
                            && devicePlayEntity.getCurrentChannel() != it.getCurrentChannel()
                }?.let {
                    playManagerProxy.rewake(it.winIndex)
                    setWaitingSleepMode(it, false)
                    playManagerProxy.notifyPlayInfoBeanChange(it.winIndex)
                }
            }
        }
    }

    fun goPlaybackPage(activity: Activity, landscape: Boolean) {
        currentDevicePlayEntity?.let { devicePlayEntity ->
            if (AppConfig.getInstance().multiWindowRouteAllDevice()) {
                AppRouter.get().goPlaybackActivity(
                    activity,
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.getCurrentChannel(),
                    landscape
                )
            } else {
                // 若仅支持多路设备的回放，则滑到对应的channel
                val channels = playEntities.map { it.getCurrentChannel() }
                // Position of each entry in the playback channel list: windows of one multi-camera
                // device share a single slot, and every other window takes its own. Example: [A
                // ch1, A ch2, B], with A multi-camera, gives slots A=0, B=1.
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

                    // Counting runs for every entry up to and including the match, so the slot is
                    // counted before this check.
                    if (playEntity.getCurrentChannel() != devicePlayEntity.getCurrentChannel()) {
                        continue
                    }
                    // For a multi-camera device, use the slot its device was first given, not the
                    // running count.
                    if (playEntity.isMultiCameraDevice && !playEntity.deviceId.isNullOrEmpty()) {
                        index = indexMap[playEntity.deviceId!!] ?: -1
                    }
                    break
                }
                AppRouter.get().goPlaybackActivity(
                    activity,
                    channels,
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.getCurrentChannel(),
                    index,
                    landscape
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Drops pending callbacks so none run after the ViewModel is cleared.
        handler.removeCallbacksAndMessages(null)

        audioController.release()
        AppRouter.get().removeNetSDKCallback(netSdkCallback)
        AppRouter.get().removePushListener(this)
    }

    /**
     * 根据密码错误类型验证通道密码或设备密码
     */
    override fun inputDevicePassword(winIndex: Int, keyErrorType: PlayKeyErrorType, pwd: String) {
        // Channel passwords are verified separately and never reach the device check below.
        if (keyErrorType == PlayKeyErrorType.NVR_CHANNEL_PWD) {
            verifyChannelPassword(winIndex, pwd)
            return
        }

        // 验证设备密码
        getDeviceEntity2(winIndex)?.let { playEntity ->
            playEntity.deviceEntity?.let { deviceEntity ->
                viewModelScope.launch {
                    // Loading is shown before the request and hidden again on both completion and
                    // error.
                    loadingFlow.emit(LoadingProgressConfig(true))

                    requestFlow(
                        {
                            AppRouter.get().verifyDevicePassword(deviceEntity, keyErrorType, playEntity, pwd)
                        },
                        onComplete = {
                            loadingFlow.emit(LoadingProgressConfig(false))
                        },
                        onError = {
                            it.printStackTrace()
                            viewModelScope.launch {
                                loadingFlow.emit(LoadingProgressConfig(false))
                            }
                        }
                    ).collect {
                        // Each result reloads the stream with the new password and redraws the
                        // window.
                        refreshPlayer(playEntity)
                        playManagerProxy.notifyPlayInfoBeanChange(winIndex)
                    }
                }
            }
        }
    }

}
