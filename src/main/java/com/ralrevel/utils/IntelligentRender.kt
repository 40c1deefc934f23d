/*
 * Configures intelligent drawing for one player window from the device's channel settings. render
 * launches a coroutine, skips playback and direct real-time cameras, and finds the device by
 * serial number and its main and optional child channels by id. It then pushes render mode,
 * per-IVS-type switches and channel enable flags through the abstract setters that subclasses
 * supply. With no child channel the window itself is configured; with one, sub index 0 gets the
 * main channel and sub index 1 the child.
 */
package com.ralrevel.utils

import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.fendarel.RouterProviders
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.common.DeviceType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger

abstract class IntelligentRender : CoroutineScope {

    abstract fun setChannelEnable(winIndex: Int, enable: Boolean)
    abstract fun setSubChannelEnable(winIndex: Int, subIndex: Int, enable: Boolean)

    abstract fun setRenderMode(winIndex: Int, mode: Int)
    abstract fun setSubRenderMode(winIndex: Int, subIndex: Int, mode: Int)

    /**
     * Maps a flag to 1 or 0 for the Int-typed IVS setters.
     */
    private fun Boolean.toInt() = if (this) 1 else 0

    /**
     * A null subIndex addresses the whole window, otherwise that sub window. Each list entry
     * produces one setter call and one log line, in list order, so a list from buildIvsTypes gives
     * four calls.
     */
    fun renderIvsTypeEnable(winIndex: Int, subIndex: Int?, ivsTypes: List<IVSInfo>) {
        if (subIndex == null) {
            // 主频道
            ivsTypes.forEach {
                setIvsTypeEnable(winIndex, it.type, it.enable.toInt())
                AppLogger.log(TAG, "setIvsEnable winIndex: $winIndex, ivs: $it")
            }
        } else {
            ivsTypes.forEach {
                setSubIvsTypeEnable(winIndex, subIndex, it.type, it.enable.toInt())
                AppLogger.log(TAG, "setIvsEnable winIndex: $winIndex, subIndex: $subIndex, ivs: $it")
            }
        }
    }
    /**
     * Enable arrives as 1 or 0 from renderIvsTypeEnable.
     */
    abstract fun setIvsTypeEnable(winIndex: Int, ivsType: Int, enable: Int)
    abstract fun setSubIvsTypeEnable(winIndex: Int, subIndex: Int, ivsType: Int, enable: Int)

    // 任一状态开启即启用智能绘制
    fun calcRenderEnable(detectionStatus: Int, electronMultiplierStatus: Int, ruleStatus: Int): Int =
        if (detectionStatus != 1 && electronMultiplierStatus != 1 && ruleStatus != 1) 0 else 1

    /**
     * Rendering is on when any of the three statuses equals exactly 1. For example, 0, 2, 1 gives
     * 1, while 0, 2, 0 gives 0, since a value like 2 does not count as on.
     */
    private fun ChannelEntity.renderEnable() =
        calcRenderEnable(detectionStatus, electronMultiplierStatus, intDetectionRuleStatus)

    fun render(playerWindowInfo: PlayerWindowInfo?) {
        launch {
            // A null window info or camera ends the coroutine without any setter call.
            val camera = playerWindowInfo?.camera ?: return@launch
            // Playback cameras and, on the next line, direct real-time cameras get no drawing
            // setup at all.
            if (isPlaybackCamera(camera)) return@launch
            if (camera is DirectRTCamera) return@launch

            val deviceSn = camera.deviceSN
            val channelId = camera.channelId
            val subChannelId = camera.childCamera?.channelId
            val winIndex = playerWindowInfo.winIndex

            // The device is matched by serial number among all devices the domain provider lists,
            // and an unknown serial stops here.
            val device = RouterProviders.getDeviceDomainProvider().allDevices.firstOrNull { it.sn == deviceSn }

            device ?: return@launch

            val deviceChannels = ArrayList<ChannelEntity>()
            deviceChannels.addAll(device.deviceChannels)

            var channel: ChannelEntity? = null
            var subChannel: ChannelEntity? = null

            for (channelEntity in deviceChannels) {
                // Channel ids are strings, and a null or non-numeric id parses to -1, so it
                // matches only a camera channel id of -1.
                val currentChannelId = channelEntity.id.parseInt()
                if (channelId == currentChannelId) {
                    channel = channelEntity
                }
                if (subChannelId != null && subChannelId == currentChannelId) {
                    subChannel = channelEntity
                }
                // The loop stops early once both are found. When there is no child camera it runs
                // to the end, so the last entry with a matching id becomes the main channel.
                if (channel != null && subChannel != null) break
            }

            AppLogger.log(TAG, "device: ${device.sn}, channel: ${channel?.id}, subChannel: ${subChannel?.id}")

            // Without a matching main channel nothing is configured, though the log above still
            // records the lookup.
            channel ?: return@launch

            val mainChannelIntelligentStatus = channel.intDetectionRuleStatus

            if (subChannel == null) {
                // 无子通道：只绘制主通道，NVR 取通道的检测状态，其余取设备的
                var faceDetectionStatus = if (device.deviceType == DeviceType.NVR) {
                    channel.detectionStatus
                } else {
                    device.detectionStatus
                }
                // In the single-channel case the electron multiplier status feeds both the render
                // decision and the channel enable flag.
                val licensePlateRecognitionStatus = channel.electronMultiplierStatus

                // Example: an NVR channel with detection 0, multiplier 0 and rule status 1 gives
                // mode 1, with IVS types 23 and 14 off and type 3 on.
                val intelligentRenderEnable =
                    calcRenderEnable(faceDetectionStatus, licensePlateRecognitionStatus, mainChannelIntelligentStatus)

                setRenderMode(winIndex, intelligentRenderEnable)
                renderIvsTypeEnable(
                    winIndex,
                    null,
                    buildIvsTypes(faceDetectionStatus, mainChannelIntelligentStatus)
                )
                // The channel flag follows only the electron multiplier status, whatever the
                // render mode came out as.
                setChannelEnable(winIndex, licensePlateRecognitionStatus == 1)

            } else {
                // 有子通道：主通道绘制
                var intelligentRenderEnable = channel.renderEnable()
                // Main render mode goes through setRenderMode with winIndex, while the calls
                // below use winIndex with sub index 0.
                setRenderMode(winIndex, intelligentRenderEnable)
                // buildIvsTypes always yields four entries: type -1 off, types 23 and 14 following
                // the detection status, and type 3 following the intelligent status. Here the main
                // channel's own detection status is used, whatever the device type.
                var ivsTypes = buildIvsTypes(
                    channel.detectionStatus,
                    mainChannelIntelligentStatus,
                )
                AppLogger.log(TAG, "multi main render: $intelligentRenderEnable, ivs: $ivsTypes")
                renderIvsTypeEnable(winIndex, 0, ivsTypes)
                setSubChannelEnable(winIndex, 0, channel.electronMultiplierStatus == 1)

                // 子通道绘制
                val subChannelIntelligentStatus = subChannel.intDetectionRuleStatus
                intelligentRenderEnable = subChannel.renderEnable()
                // The child channel goes through the same three steps as the main one, at sub
                // index 1.
                setSubRenderMode(winIndex, 1, intelligentRenderEnable)
                ivsTypes = buildIvsTypes(
                    subChannel.detectionStatus,
                    subChannelIntelligentStatus,
                )
                AppLogger.log(TAG, "multi sub render: $intelligentRenderEnable, ivs: $ivsTypes")
                renderIvsTypeEnable(winIndex, 1, ivsTypes)
                setSubChannelEnable(winIndex, 1, subChannel.electronMultiplierStatus == 1)
            }
        }
    }


    // 按检测状态生成各 IVS 类型的开关
    fun buildIvsTypes(faceDetectionStatus: Int, intelligentStatus: Int): List<IVSInfo> = listOf(
        IVSInfo(-1, false),
        IVSInfo(23, faceDetectionStatus == 1),
        IVSInfo(14, faceDetectionStatus == 1),
        IVSInfo(3, intelligentStatus == 1),
    )

    private fun String?.parseInt() = try {
        this?.toInt() ?: -1
    } catch (e: Exception) {
        -1
    }

    /**
     * Each instance gets its own Job, so cancelling this scope stops only that instance's render
     * coroutines, which run on the Default dispatcher rather than the main thread.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Default

    companion object {
        private val TAG = "IntelligentRender"

        /**
         * Four playback camera classes count as playback; DirectRTCamera is checked separately in
         * render.
         */
        fun isPlaybackCamera(camera: Camera) =
            camera is HttpPBCamera || camera is DirectPBCamera ||
                    camera is com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera ||
                    camera is CloudPBCamera
    }
}
