package com.ralrevel.play.ui.viewmodel

import android.app.Activity
import android.os.Binder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.MultiWindowInfoCustomView
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import extensions.toIntOrNull
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import logging.TraceLogger
import app.ui.loading.PlayStateListener
import res.Strings

class MultiWindowPreviewViewModel constructor(
) : BaseViewModel(), PlayerAbility, PlayStateListener {

    private val groupsFlow: SharedFlow<List<GroupEntity>>

    private val bottomItemUpdates: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>

    private val bottomMenuFlow: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>>

    private val boolEvents: SharedFlow<Boolean>

    private val bottomMenuEventsFlow: SharedFlow<List<MultiWindowBottomMenuItem>>

    private val loadingConfigFlow: SharedFlow<LoadingProgressConfig>

    private val channelIndexes: SharedFlow<List<Int>>

    private val audioSwitchState: StateFlow<Boolean>

    private val audioOpenState: StateFlow<Boolean>

    private val loadingEvents: MutableStateFlow<Boolean>

    private val enabledFlow: SharedFlow<Boolean>

    /**
     * Created on first use, bound to the main looper.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var deviceEntities: MutableList<DeviceEntity> = mutableListOf()

    private var currentGroupId: String = "-1"

    private var playEntities: MutableList<DevicePlayEntity> = mutableListOf()

    private var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()

    private var gridRows: Int = 0

    private var currentDevicePlayEntity: DevicePlayEntity? = null


    override fun getDevicePlayEntity(winIndex: Int): DevicePlayEntity? {
        return playEntities.find { it.winIndex == winIndex }
    }

    fun getOpenEntities(): List<DevicePlayEntity> {
        // Returns the live list, so callers see later removals.
        return playEntities
    }

    fun chooseResolutionWithDefault(devicePlayEntity: DevicePlayEntity): ResolutionEntity {
        val resolutions = getResolutions(devicePlayEntity)
        val current = devicePlayEntity.currentResolution
        if (current != null) {
            // Keeps the current stream type when it is still offered; otherwise falls back to
            // resolveResolution.
            resolutions.firstOrNull { it.streamType == current.streamType }?.let { return it }
        }
        return resolveResolution(devicePlayEntity)
    }

    fun updateChannelName(
        devicePlayEntity: DevicePlayEntity,
        updatedName: String?
    ) {
        // The name is set before the view is refreshed so the view reads the new value; a missing
        // view is skipped.
        devicePlayEntity.channelName = updatedName
        val view = getPlayManager().getCustomView(
            devicePlayEntity.winIndex,
            CustomViewType.IN_CELL_WINDOW,
            "multi_window_info"
        )
        (view as MultiWindowInfoCustomView?)?.setDevicePlayEntity(devicePlayEntity)
    }

    fun openSettings(activity: Activity, isLandscape: Boolean) {
        // Does nothing when no entity is current.
        currentDevicePlayEntity?.let { entity ->
            AppRouter.serviceLocator.getBridge().openDeviceSettings(activity, entity.deviceEntity, isLandscape)
        }

    }

    class ChannelSelectBinder(list: List<ChannelSelectItem>) : Binder() {
        val items: List<ChannelSelectItem> = list
    }

    companion object

    fun refreshCurrentEntity() {
        currentDevicePlayEntity?.let { refreshCurrentDevice(it) }
    }

    fun getLoadingConfigFlow(): SharedFlow<LoadingProgressConfig> = loadingConfigFlow
    fun getBottomMenuFlow(): SharedFlow<List<MultiWindowBottomMenuItem>> = bottomMenuEventsFlow

    fun updateBottomItemBar(key: MultiWindowBottomBarItemKey) {
        // The local copy pins the property, so it cannot change between the null check and its
        // uses.
        val currentDevicePlayEntity = currentDevicePlayEntity
        if (currentDevicePlayEntity != null) {
            val item = createBottomMenuItem(key,currentDevicePlayEntity)
            // Permission is looked up per device, channel and bar key name.
            val hasPermission = AppRouter.serviceLocator.getSharerService().getSharerPermission(currentDevicePlayEntity.deviceId,
                currentDevicePlayEntity.channelId,key.name)
            item.hasPermission = hasPermission
            viewModelScope.launch {
                bottomItemUpdates.emit(
                    Pair(
                        getWindowIndex(key),
                        item
                    )
                )
            }
        }
    }

    fun getDeletedStatusFlow(): SharedFlow<Boolean> = boolEvents

    fun updateDeviceDeletedStatus(deviceId: String,channelId:Int?) {
        TraceLogger.instance.debug("SMBPlay", "updateDeviceDeletedStatus deviceId=$deviceId")
        // Without a channel id every channel of the device matches
        val devicePlays = devicePlayEntities.filter { it ->
            if (channelId == null) {
                deviceId == it.deviceId
            } else {
                // When a channel id is given, an entry whose channelId is null never matches.
                deviceId == it.deviceId && channelId == it.channelId?.toIntOrNull()
            }
        }
        // Iterates a filtered copy, so removing entries from devicePlayEntities inside the loop
        // does not disturb the iteration.
        devicePlays.forEach { deviceEntity ->
            val winIndex = deviceEntity.winIndex
            devicePlayEntities.remove(deviceEntity)
            playEntities.remove(deviceEntity)
            getPlayManager().removeCamera(winIndex)
            // Loading is cleared only when the removed entry was the current one.
            if (currentDevicePlayEntity == deviceEntity) {
                viewModelScope.launch {
                    loadingEvents.emit(false)
                }
            }
        }
        // The deleted message is emitted even when no entry matched.
        viewModelScope.launch {
            getMessageFlow().emit(getStringById(Strings.deviceDeleted))
        }
        val view = getPlayManager().getCustomView(
            0,
            CustomViewType.IN_PLAY_WINDOW,
            "player_empty_list"
        )
        // The empty-list view lives in window 0 and is shown only once no open entry remains; if
        // that view is absent, nothing is shown or hidden.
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
            networkConnectedFlow.emit(isConnected)
        }
    }

    fun getGroupsFlow(): SharedFlow<List<GroupEntity>> = groupsFlow

    fun openAudioSettingSwitch(){
        this.viewModelScope.launch {
            // Ref holders let the check running on IO report back whether to refresh and which
            // message to show.
            val needRefresh = Ref.BooleanRef()
            val message = Ref.ObjectRef<String>()
            // Starts as the failure text, so that text is emitted unless the check replaces it.
            message.element = getStringById(Strings.audioOpenFailed)
            val currentDevicePlayEntity =
                getSelectedEntity()
            if (currentDevicePlayEntity == null) {
                return@launch
            }
            // Runs off the main thread; needRefresh and message are read only after withContext
            // returns.
            withContext(Dispatchers.IO){
                checkAudioSettingSwitch(needRefresh,currentDevicePlayEntity,message,this@MultiWindowPreviewViewModel)
            }


            // On success the audio state is applied, then the window's stream is stopped and
            // played again; on failure only the message is emitted.
            if (needRefresh.element) {
                applyAudioState(currentDevicePlayEntity, true)
                getPlayManager().stopSingle(currentDevicePlayEntity.winIndex)
                getPlayManager().playSingle(currentDevicePlayEntity.winIndex)

            } else {

                getMessageFlow().emit(message.element)
            }

        }

    }

    fun getSelectedIndexesFlow(): SharedFlow<List<Int>> = channelIndexes
}
