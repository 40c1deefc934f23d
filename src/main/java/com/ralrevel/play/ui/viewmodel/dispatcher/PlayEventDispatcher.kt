/*
 * Receives device callbacks and routes them either to the play manager or to the preview
 * ViewModel. Password, privacy, network, online-status and removal events pass straight to the
 * ViewModel, while renames are first matched to an open window. Key changes walk the ViewModel's
 * open windows and handle local devices only. For each one they either push the key into the live
 * stream or rewrite the camera parameters through applyEncryption, which replays windows that are
 * playing. Alarm events are mapped from a play handle back to a window index through
 * findWinIndexByHandle, and that index decides which window stops talking or gets a status update.
 */
package com.ralrevel.play.ui.viewmodel.dispatcher

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam
import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.ui.viewmodel.MultiWindowPreviewViewModel
import devicecallback.DeviceEventCallback
import kotlinx.coroutines.launch

/**
 * =====================================================
 * 播放事件调度器，将设备事件分发给播放管理与预览ViewModel
 * 主要功能：
 * 1. 处理设备加密密钥更新（给对应窗口的流设置加密密钥）
 * 2. 处理预览事件（停止对讲、更新窗口在线状态等）
 * =====================================================
 */
class PlayEventDispatcher(
    private val playManagerProxy: PlayManagerProxy, // 播放管理，用于设置加密密钥、播放等操作
    private val viewModel: MultiWindowPreviewViewModel // 预览页面ViewModel
) : DeviceEventCallback {

    /**
     * 根据播放句柄查找对应的窗口索引
     * @param playHandle 要查找的播放句柄
     * @return 找到的窗口索引，如果未找到则返回-1
     */
    private fun findWinIndexByHandle(playHandle: Long): Int {
        // Both arrays are created once and reused as out-parameters for every window in the loop.
        val handle = LongArray(1) // 用于接收播放句柄
        val logHandle = LongArray(1) // 用于接收登录句柄
        val displayWins = playManagerProxy.playerWindowInfoInCurrentPage ?: return -1 // 获取当前显示的窗口列表
        // Only windows of the current page are searched, so a handle that belongs to another page
        // also yields -1.
        for (window in displayWins) {
            val winIndex = window.winIndex // 获取当前窗口索引
            playManagerProxy.getPlayAndLoginHandle(winIndex, handle, logHandle) // 获取窗口的播放句柄和登录句柄
            if (handle[0] == playHandle) { // 如果句柄匹配，则返回当前窗口索引
                return winIndex // 返回找到的窗口索引
            }
        }
        return -1 // 未找到匹配的窗口，返回-1
    }

    /**
     * 应用加密设置，更新窗口摄像头参数中的密钥
     * @param devicePlayEntity 要处理的设备信息
     * @param key 新的加密密钥（空表示不加密）
     * @param isPlaying 是否当前正在播放
     */
    private fun applyEncryption(devicePlayEntity: DevicePlayEntity, key: String?, isPlaying: Boolean) {
        // The window index comes from the entity, so the camera updated here is whichever one the
        // play manager currently holds for that window.
        val winIndex = devicePlayEntity.winIndex // 获取窗口索引
        val camera = playManagerProxy.getCamera(winIndex) // 获取对应窗口的摄像头对象
        when (camera) {
            is HttpRTCamera -> {
                // If the parameter object is not of the expected type, the safe cast gives null
                // and nothing is changed, but the camera is still written back below.
                val param = camera.cameraParam as? HttpRTCameraParam
                param?.apply {
                    // A null or empty key turns encryption off and stores an empty PSK; for
                    // example key "abc" gives setEncrypt(true) and setPsk("abc").
                    setEncrypt(!TextUtils.isEmpty(key)) // 设置是否加密（空密钥表示不加密）
                    setPsk(if (TextUtils.isEmpty(key)) "" else key!!) // 设置密钥
                    if (devicePlayEntity.isSupportTCM) setEncryptType(3) // 设置加密类型为3
                }
            }
            is RTSPRTCamera -> {
                val param = camera.cameraParam as? RTSPBaseCameraParam
                param?.apply {
                    setEncrypt(!TextUtils.isEmpty(key)) // 设置是否加密（空密钥表示不加密）
                    setPsk(if (TextUtils.isEmpty(key)) "" else key!!) // 设置密钥
                    if (devicePlayEntity.isSupportTCM) setEncryptType(3) // 设置加密类型为3
                }
            }
            is DirectRTCamera -> {
                // Direct cameras get no encryption type even when isSupportTCM is true, unlike the
                // HTTP and RTSP branches.
                val param = camera.cameraParam as? DirectBaseCameraParam
                param?.apply {
                    setEncrypt(!TextUtils.isEmpty(key)) // 设置是否加密（空密钥表示不加密）
                    setPsk(if (TextUtils.isEmpty(key)) "" else key!!) // 设置密钥
                }
            }
        }

        // The camera info is written back for every camera type, including types that match no
        // branch above.
        playManagerProxy.onlyUpdateCameraInfo(winIndex, camera)

        // 如果窗口正在播放，重新播放以应用新的加密设置
        if (isPlaying) {
            // The window is replayed only when it was playing, so idle windows just keep the new
            // parameters for their next play.
            playManagerProxy.playSingle(winIndex)
        }
    }

    /**
     * 更新设备密码
     * @param deviceId 设备ID
     * @param pwd 密码
     */
    override fun onDeviceLogin(deviceId: String, pwd: String) {
        viewModel.updateDevicePassword(deviceId, pwd)
    }

    override fun onPrivateModeChanged(deviceSN: String, channelId: Int?, isPrivateMode: Boolean) {
        viewModel.updatePrivacyMode(deviceSN, channelId, isPrivateMode)
    }

    /**
     * 更新设备加密密钥并应用到对应的未播放窗口
     * @param deviceId 设备ID
     * @param key 加密密钥（"getcapsbutclosed"或空表示取消加密）
     */
    override fun onDeviceLogout(deviceId: String, key: String) {
        // Only windows returned by getOpenEntities are checked, and windows that are not local
        // devices are passed over with no change.
        val displayed = viewModel.getOpenEntities()
        
        for (window in displayed) {
            val winIndex = window.winIndex
            // 1. 已播放的窗口跳过
            if (playManagerProxy.getPlayerWindowInfo(winIndex).isPlayed) continue
            
            val actuallyPlaying = playManagerProxy.isPlaying(winIndex)
            val localDevice = window.isLocalDev
            if (localDevice) {
                val dId = window.deviceEntity.deviceEntityEx?.dId
                // A null dId becomes the text "null", so such a window matches only a deviceId of
                // "null".
                if (dId.toString() != deviceId) {
                    continue
                }
                // The literal "getcapsbutclosed" and an empty key are handled alike: encryption is
                // cleared and the window is replayed if it is playing.
                if (key == "getcapsbutclosed" || TextUtils.isEmpty(key)) {
                    // 取消加密
                    applyEncryption(window, "", actuallyPlaying)
                    continue
                }
                val playStatus = playManagerProxy.getPlayerStatus(winIndex)
                // The status is compared by enum ordinal, so this path needs both isPlaying and a
                // player status equal to STATUS_PLAYING.
                if (actuallyPlaying && playStatus == SMBPlayConstant.PlayState.STATUS_PLAYING.ordinal) {
                    // 只更新参数，不停止播放
                    playManagerProxy.setEncryptKey(winIndex, key)
                    // 不调用 playSingle，不打断
                    if (playManagerProxy.isStreamPlayed(winIndex)) {
                        // When the stream has already been played, the key set directly on the
                        // stream is enough and applyEncryption, with its replay, is skipped.
                        // Otherwise the code falls through and replays the window.
                        continue
                    }
                }
                // 应用加密设置
                applyEncryption(window, key, actuallyPlaying)
            }

        }

        val allPlayed = playManagerProxy.getPlayerWindowInfoInCurrentPage()
        if (allPlayed == null) return
        allPlayed.forEach {
            if (it.isPlayed) return@forEach
        }
    }

    /**
     * 预览事件回调
     * @param event 事件类型
     * @param handle 播放句柄
     * @param code 事件码
     */
    override fun onAlarmReceived(event: String, handle: Long, code: String) {
        val index = findWinIndexByHandle(handle)
        // Handles that match no window on the current page are ignored.
        if (index == -1) return
        
        val constants = SMBPlayConstant
        when (event) {
            // Each of the three talk-related events stops talk on the matched window.
            constants.stopDoorTalkEvent, constants.previewStopTalkEvent, constants.previewTalkFailedEvent -> {
                playManagerProxy.stopTalk(index)
            }
            constants.previewRealplayFailedEvent -> {
                when (code) {
                    // Codes arrive as strings, so the constants are compared through their text
                    // form. Any other code does nothing.
                    constants.eventCode3.toString() -> {
                        // The update runs in viewModelScope, so it is tied to the preview
                        // ViewModel's lifetime rather than to this callback.
                        viewModel.viewModelScope.launch {
                            viewModel.setWindowOnlineStatus(index, false)
                        }
                    }
                    constants.eventCode4.toString() -> {
                        viewModel.viewModelScope.launch {
                            viewModel.onNoChannelError(index, SMBPlayConstant.eventCode4)
                        }
                    }
                }
            }
        }
    }
    override fun onNetworkChanged(reachable: Boolean) {
        viewModel.updateNetworkConnectStatsChanged(reachable)
    }

    override fun onOnlineStatusChanged(
        deviceSN: String,
        channelId: Int?,
        isOnline: Boolean,
        offlineTime: Long,
        offlineTimeStr: String
    ) {
        viewModel.updateOnlineStatus(deviceSN, channelId, isOnline, offlineTime, offlineTimeStr)
    }

    override fun onDeviceRenamed(deviceId: String, channelId: String, newName: String) {
        val displayed = viewModel.getOpenEntities()
        // Only the first open window whose did text and channelId both match is renamed. If none
        // match, nothing happens.
        val window = displayed.firstOrNull { it.did?.toString() == deviceId && it.channelId == channelId }
        if (window != null) {
            viewModel.updateChannelName(window, newName)
        }
    }

    override fun onDeviceRemoved(deviceSN: String) {
        viewModel.updateDeviceDeletedStatus(deviceSN, null)
    }
}
