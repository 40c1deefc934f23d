package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.content.Intent
import android.content.BroadcastReceiver
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Binder
import androidx.lifecycle.viewModelScope
import com.fendarel.RouterService
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import app.ui.loading.PlayStateListener
import player.PlayerCallback
import share.ShareViewState
import java.util.Hashtable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel constructor() : BaseViewModel(), PlayerAbility, PlayStateListener {

    private val handler = lazy { createHandler() }
    private var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()
    private var currentGroupId: String = "-1"
    private var deviceEntities2: MutableList<DeviceEntity> = mutableListOf()
    private lateinit var audioOpenState: MutableStateFlow<Boolean>

    private lateinit var audioSwitchState: MutableStateFlow<Boolean>

    private lateinit var audioOpenFlow: StateFlow<Boolean>
    private lateinit var audioEnabledFlow: StateFlow<Boolean>
    private lateinit var enabledFlow: SharedFlow<Boolean>
    private lateinit var mutableGroupsFlow: MutableSharedFlow<MutableList<Int>>
    private lateinit var channelIndexes: SharedFlow<MutableList<Int>>

    // 通过Binder传递通道选择列表
    class ChannelSelectBinder(val list: List<ChannelSelectItem>) : Binder()

    inner class NetworkChangeReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Null when there is no active network. It is read when the broadcast arrives and then
            // handled on viewModelScope.
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            viewModelScope.launch {
                onNetworkChanged(this@MultiWindowPreviewViewModel, activeNetwork)
            }
        }
    }
    /**
     * Lazy, so every call to getNetworkReceiver returns the same receiver instance.
     */
    private val audioHandler = lazy {
        NetworkChangeReceiver()
    }

    private fun getNetworkReceiver() = audioHandler.value

    private lateinit var audioController: PlayerCallback

    /**
     * Toggles recording for the entity's window. It does nothing unless that window's stream is
     * playing.
     */
    private fun operateRecord(context: Context, devicePlayEntity: DevicePlayEntity, position: Int) {
        // 仅在播放状态下才响应功能
        if (getPlayManager3().isStreamPlayed(devicePlayEntity.winIndex)) {
            // 是否正处于录像中
            if (getPlayManager3().isRecording(devicePlayEntity.winIndex)) {
                val extandAttributeTable =
                    getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                // The start time is stored when recording begins. If the key is missing, the
                // minimum-length check is skipped and recording stops at once.
                if (extandAttributeTable?.containsKey("flag_record_start_time") == true) {
                    val recordStartTime =
                        extandAttributeTable["flag_record_start_time"] as Long
                    val duration =
                        getPlayManager3().getCurrentProgress(devicePlayEntity.winIndex) - recordStartTime
                    // 录像不足4秒时只提示，不停止录像
                    if (duration < 4) {
                        // The early return keeps the recording running and skips the menu-item
                        // update below.
                        viewModelScope.launch {
                            messageFlow.emit(getStringById(com.yd.model.R.string.not_less_four_seconds))
                        }
                        return
                    }
                }
                // Only -1 counts as failure. Any other result passes the stored record path to
                // doActionAfterSnap.
                val ret = getPlayManager3().stopRecord(devicePlayEntity.winIndex)
                if (ret == -1) {
                    viewModelScope.launch {
                        messageFlow.emit(getStringById(com.yd.model.R.string.play_toast_stop_record_failed))
                    }
                } else {
                    extandAttributeTable?.let {
                        val key = it[SMBPlayConstant.getRecordPathFlag()]
                        RouterService.getPlay().doActionAfterSnap(true, key as String)
                    }
                }
            } else {
                if (devicePlayEntity.isLocalDev) {
                    RouterService.getPlay().doActionBeforeRecord(
                        devicePlayEntity.deviceEntity,
                        devicePlayEntity.currentChannel,
                        devicePlayEntity.playInfo?.userToken,
                        devicePlayEntity.streamAddr,
                        devicePlayEntity.sourceType
                    )
                }
                // Index 1 is stored as the record path, so at least two entries must be returned.
                // The whole array goes to startRecord.
                val filePaths = RouterService.getPlay().getRecordPaths(true)
                val extandAttributeTable =
                    getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                        ?: Hashtable<String, Any>()
                extandAttributeTable[SMBPlayConstant.getRecordPathFlag()] = filePaths[1]
                // This progress value is what the stop branch subtracts from to get the recording
                // duration.
                extandAttributeTable["flag_record_start_time"] =
                    getPlayManager3().getCurrentProgress(devicePlayEntity.winIndex)
                // The table is written back because the fallback above creates a new Hashtable
                // that the window does not yet hold.
                getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable =
                    extandAttributeTable
                getPlayManager3().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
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
            // The record item is re-emitted after every start or stop attempt, including failures,
            // carrying the sharer's RECORD permission.
            val menuItem = createBottomMenuItem(MultiWindowBottomBarItemKey.RECORD, devicePlayEntity)
            val record_permission = RouterService.getPlay().getSharerPermission(
                devicePlayEntity.deviceId,
                devicePlayEntity.channelId,
                "RECORD"
            )
            menuItem.hasPermission = record_permission
            viewModelScope.launch {
                getMenuItemClickEvent(this@MultiWindowPreviewViewModel).emit(Pair(position, menuItem))
            }
        }
    }

    /**
     * Takes a snapshot of the window into the snap path. Nothing is shown when the stream is not
     * playing or the snapshot fails.
     */
    private fun operateSnapshot(
        context: Context,
        devicePlayEntity: DevicePlayEntity,
        position: Int
    ) {
        val path = RouterService.getPlay().getSnapPath()
        // 仅当播放状态时才响应功能
        if (getPlayManager3().isStreamPlayed(devicePlayEntity.winIndex)) {
            val filesDir = context.filesDir
            // Returns with no snapshot and no message when the app files directory is unavailable.
            if (filesDir == null || filesDir.absolutePath == null){
                return
            }
            val ret = getPlayManager3().snapShot(devicePlayEntity.winIndex, path, true)
            if (ret == 0) {
                RouterService.getPlay().doActionAfterSnap(false, path)
                viewModelScope.launch {
                    messageFlow.emit(getStringById(com.yd.model.R.string.ysee_toast_videoshot_success))
                }
                // Hands the saved path and the current share view state to the message event.
                viewModelScope.launch {
                    getMessageEvent(this@MultiWindowPreviewViewModel).emit(Pair(path, ShareViewState.current()))
                }
            }
        }
    }

    companion object
}
