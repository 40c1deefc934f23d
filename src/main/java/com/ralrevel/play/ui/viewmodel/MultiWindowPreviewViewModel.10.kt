package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.os.Binder
import android.os.Handler
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.requestFlow
import app.adddevice.FeatureFlags
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logger.TraceLogger
import app.ui.loading.PlayStateListener
import unnamed.GuidePopupController
import unnamed.MultiType

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {
    companion object

    var currentIndex: Int = 0
        private set

    private val handler: Lazy<Handler> = lazy { createHandler() }
    /**
     * 设备数据列表
     */
    private var devicePlayEntities: List<DevicePlayEntity> = ArrayList()
    /**
     * 播放数据列表
     */
    private var playEntities: List<DevicePlayEntity> = ArrayList()
    /**
     * 设备分组id
     */
    private var currentGroupId: String = "-1"

    private var deviceEntities: List<DeviceEntity> = ArrayList()
    /**
     * 页面初始化
     */
    private var initialized = false

    private val statusFlow: StateFlow<Boolean>

    private val bottomMenuItemChanges: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>

    private val _bottomMenuItemEvents: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>

    private val bottomMenuItemEvents: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>>

    private val groupsFlow: SharedFlow<List<GroupEntity>>

    val playWindowMode: StateFlow<PlayWindowMode>

    private val lock: Any

    private val pendingWindowIndexes: MutableSet<Int>

    private var currentDevicePlayEntity: DevicePlayEntity? = null
    private fun resetCurrentWindowStatus() {
        currentDevicePlayEntity?.let {
            // Leaving the window turns off PTZ and disables preview. Open audio is closed through
            // the same bottom-bar path a user tap would use.
            if (it.isPTZ) {
                it.isPTZ = false
                viewModelScope.launch {
                    _previewEnabledFlow.value = false
                }
            }
            if (it.isOperateAudioOpened) {
                operateAudio(it, indexOfBottomBarItem(MultiWindowBottomBarItemKey.AUDIO), false)
            }
        }
        // Cleared before the loading-off event is emitted, so no window stays marked as current.
        currentDevicePlayEntity = null
        viewModelScope.launch {
            _loadingEvents.emit(false)
        }
    }

    private fun resetSelectedWindows(expectedSize: Int) {
        pendingWindowIndexes.clear()
        // Negative sizes are clamped to 0, keeping currentIndex non-negative.
        currentIndex = expectedSize.coerceAtLeast(0)
    }

    private fun resetPlayWindowMode(isHorizontal: Boolean? = null) {
        viewModelScope.launch {
            applyPlayWindowMode(isHorizontal)
        }
    }

    override fun stopPlay(winIndex: Int) {
        getDeviceEntity2(winIndex)?.let {
            enterSleepMode(
                it
            )
        }
    }

    fun getDefaultResolution(devicePlayEntity: DevicePlayEntity): ResolutionEntity? {
        // Falls back from the current resolution to the first enabled one, then to the first one.
        // Returns null only when the channel has no resolutions.
        return devicePlayEntity.currentResolution ?: devicePlayEntity.currentChannel.resolutions.firstOrNull {
            it.enable
        } ?: devicePlayEntity.currentChannel.resolutions.firstOrNull()
    }

    fun changeDeviceGroup(groupId: String) {
        currentGroupId = groupId
        TraceLogger.debug("SMBPlay", "changeDeviceGroup groupId=$groupId")


        // A group id of "-1" means all devices, excluding zero channels.
        val unsorted = if (groupId == "-1") {
            devicePlayEntities.filter { !it.isZeroChannel }.toMutableList()
        } else {
            if (FeatureFlags.isModeZero()) {
                // Results follow the group service's order. Channels with no matching entry are
                // dropped, and local devices must also match on port.
                AppRouter.groupService.getChannelInfoListByGroupId(groupId).mapNotNull { data ->

                    devicePlayEntities.firstOrNull {
                        it.deviceId == data.deviceId && (!it.isLocalDev || it.deviceEntity.devPort == data.devPort) && it.channelId == data.channelId && it.isLocalDev == data.isLocal
                    }
                }
            }else {

                devicePlayEntities.filter { it.groupId.contains(groupId) }.toMutableList()
            }
        }


        playEntities = unsorted


        // The window mode is reset only on the first group load, so later group switches keep the
        // user's mode.
        if (!initialized) {
            resetPlayWindowMode()
            initialized = true
        }
        addCamerasByDevicePlayEntities()
        getPlayManager3().switchWindowMode(playWindowMode.value)
        // Switching window mode can change the selection, so the previously selected window is
        // selected again.
        if (getPlayManager3().selectedWindowIndex > -1) {
            getPlayManager3().selectWindow = getPlayManager3().selectedWindowIndex
        }
    }

    override fun operatePrivateMode(devicePlayEntity: DevicePlayEntity, openPrivateMode: Boolean) {
        viewModelScope.launch {
            // Loading is shown before the request starts. Errors are handled in a separate
            // coroutine.
            _loadingFlow.emit(LoadingProgressConfig(showLoading = true, loadingInfo = "", isCanExit = true))
            val connection = requestFlow(
                { operatePrivateModeFlow(devicePlayEntity, openPrivateMode) },
                onFinally = { operatePrivateModeFinally() },
                onError = { error ->
                    viewModelScope.launch {
                        handleOperatePrivateModeError(error)
                    }
                }
            )
            connection.collect(
                operatePrivateModeCollector(
                    devicePlayEntity, openPrivateMode
                )
            )
        }

    }


    fun selectResolution(
        devicePlayEntity: DevicePlayEntity,
        resolution: ResolutionEntity?
    ): ResolutionEntity {
        val resolutions = getResolutions3(devicePlayEntity)
        // The default is the first stream type 0 entry. If there is none, it comes from the mocked
        // overseas list, then the first entry, and finally a built-in HD entry with width -1, so
        // the result is never null.
        var default = resolutions.firstOrNull {
            it.streamType == 0
        }
        if (default == null) {
            default = devicePlayEntity.mockStreamTypeToResolutionForOverSea().firstOrNull {
                it.streamType == 0
            }
            if (default == null) {
                default = resolutions.firstOrNull { true } ?: ResolutionEntity(
                    streamType = 0, resolution = "HD", resolutionWidth = -1
                )
            }
        }
        // With manual stream selection on, the requested stream type wins, then the current one,
        // then the first enabled entry, then the default. Otherwise the default is always
        // returned.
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

    fun handleMuliteGuide(context: Context) {
        viewModelScope.launch {
            val childCount = getPlayManager3().getPlayerRecyclerView().childCount

            for (index in 0 until childCount) {
                val child = getPlayManager3().getPlayerRecyclerView().getChildAt(index)
                if (child is CellWindow) {
                    // The guide runs after the view's pending work and only when the mode is still
                    // 2 at that point. A 2-column grid counts as small windows.
                    child.post {
                        if (_windowModeFlow.value.mode == 2) {
                            val multiType = if (playWindowMode.value.let {
                                    it.mode == 2 && it.spanCount == 2
                                }) MultiType.SmallWindow else MultiType.LargeWindow
                            val guideController =
                                GuidePopupController(context, child, multiType)
                            guideController.showGuideIfNeeded()
                        }
                    }
                    // Only the first cell window gets the guide, and the loading flag is set once.
                    setLoadingFlag(true)
                    break
                }
            }
        }
    }

    class ChannelSelectBinder(val items: List<ChannelSelectItem>) : Binder()
}
