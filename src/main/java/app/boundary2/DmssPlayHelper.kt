/*
 * Prepares live preview for one device by turning its play parameters into a list of camera
 * instances, one per channel. prePreview first resolves an internal device id under a lock shared
 * by all callers. resolveDeviceId updates the device in PlayDeviceManager when its mac and serial
 * are cached, and adds it otherwise. For each channel index, getCamera maps the index to a channel
 * id through getPreviewChannelId, loads that Channel, stamps the requested stream on it and has
 * PlayHelper build a camera. Any failing step makes prePreview return null, so callers get either
 * every channel or nothing.
 */
package app.boundary2

import android.content.Context
import android.util.Log
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.mm.db.ChannelManager
import com.open.opensdk.LCOpenSDK_LoginManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayDeviceManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO
import app.timing.TimeRecorder

/**
 * 用于DMSS播放预处理的工具类
 */
class DmssPlayHelper {
    companion object {
        /**
         * Makes the cached-or-not check and the add or update that follows it one step, so two
         * concurrent calls for the same device cannot both take the add branch.
         */
        private val lock = Any()

        /**
         * 设置DMSS SDK登录设备数量限制
         */
        fun setDeviceLimit() {
            // Passes a fixed maximum of 100 to the login manager singleton; prePreview does not
            // depend on this call.
            LCOpenSDK_LoginManager.getInstance().setMaxDeviceNum(100)
        }

        /**
         * 预览准备：为指定设备的所有通道创建播放器相机实例
         * @param context 上下文
         * @param loginHandle DMSS设备登录句柄
         * @param channelCount 设备的通道数量
         * @param playParams DMSS播放参数DTO（包含deviceMac、deviceName、deviceSn等）
         * @param previewStream 预览码流类型
         * @return 预创建的Camera列表，失败返回null
         */
        fun prePreview(
            context: Context,
            loginHandle: Long,
            channelCount: Int,
            playParams: PlayParamDTO,
            previewStream: Int,
            timeRecorder: TimeRecorder?,
        ): List<Camera>? {
            // Only id resolution holds the lock; camera creation below runs without it. A result
            // of -1 is treated as failure.
            val deviceId = synchronized(lock) { resolveDeviceId(playParams.deviceMac, playParams.deviceSn, playParams, channelCount, timeRecorder) }
            if (deviceId == -1) {
                Log.w(
                    "Boundary.DMSSPlayHelper",
                    "prePreview: getDeviceId failed. ${playParams.deviceName} deviceId=$deviceId"
                )
                return null
            }

            val cameras = ArrayList<Camera>()
            // Indices run from 0 until channelCount, so a count of 0 yields an empty list rather
            // than null. With channelCount 4, a failure at index 2 returns null, and the cameras
            // already built for indices 0 and 1 are not returned.
            for (i in 0 until channelCount) {
                val camera = getCamera(context, deviceId, i, previewStream)
                if (camera == null) {
                    Log.w(
                        "Boundary.DMSSPlayHelper",
                        "prePreview: getCamera failed. ${playParams.deviceName}, $i"
                    )
                    return null
                }
                cameras.add(camera)
            }
            Log.i(
                "Boundary.DMSSPlayHelper",
                "prePreview: ---. deviceName=${playParams.deviceName} channelCount=$channelCount" +
                        " . cameraInfoList.size=${cameras.size}"
            )
            return cameras
        }

        /**
         * 获取指定设备通道的Camera实例
         * @param context 上下文
         * @param deviceId DMSS内部设备ID
         * @param channelIndex 通道索引（从0开始）
         * @param previewStream 预览码流类型
         */
        private fun getCamera(
            context: Context,
            deviceId: Int,
            channelIndex: Int,
            previewStream: Int
        ): Camera? {
            // Fails in two stages: the index may have no channel id, or the id may have no Channel
            // record. Each stage logs and returns null, which makes prePreview abort.
            val deviceChannelId = getPreviewChannelId(deviceId, channelIndex)
            if (deviceChannelId == -1) {
                Log.w(
                    "Boundary.DMSSPlayHelper",
                    "getCamera: getPreviewChannel failed. $deviceId, $channelIndex, $previewStream"
                )
                return null
            }
            val channel = ChannelManager.instance().getChannelByID(deviceChannelId)
            if (channel == null) {
                Log.w(
                    "Boundary.DMSSPlayHelper",
                    "getCamera: getChannelByID failed. $deviceId, $channelIndex, $previewStream"
                )
                return null
            }
            // The stream is written onto the Channel object that ChannelManager returned, just
            // before the camera is created from it.
            channel.previewStream = previewStream
            return PlayHelper.createDirectRtCameraForChannel(context, channel, "200010", null)
        }

        /**
         * 获取或创建DMSS设备ID
         */
        private fun resolveDeviceId(mac: String, sn: String, playParams: PlayParamDTO, channelCount: Int, timeRecorder: TimeRecorder?): Int {
            val deviceManager = PlayDeviceManager
            // Both branches return the internal id that the channel lookups use. The branch taken
            // depends only on whether the mac and serial are already cached.
            return if (deviceManager.isDeviceCached(mac, sn)) {
                deviceManager.updatePlayDevice(playParams)
            } else {
                deviceManager.addPlayDevice(playParams, channelCount)
            }
        }

        /**
         * 获取指定设备指定索引的预览通道ID
         * @param deviceId DMSS内部设备ID
         * @param channelIndex 通道索引（从0开始）
         * @return 通道ID，不存在时返回-1
         */
        private fun getPreviewChannelId(
            deviceId: Int,
            channelIndex: Int
        ): Int {
            // The index is a position in this list, not a channel number. With three normal
            // channels, index 2 gives the third channel's id and index 3 gives -1.
            val channels = ChannelManager.instance().getNormalChannelsByDid(deviceId)
            Log.i(
                "Boundary.DMSSPlayHelper",
                "getPreviewChannels: ---. deviceId=$deviceId, channelIndex=$channelIndex" +
                        ", size=${channels.size}"
            )
            val chlId = if (channelIndex < channels.size) {
                val channel = channels[channelIndex]
                channel.id
            } else {
                -1
            }
            Log.i("Boundary.DMSSPlayHelper", "getPreviewChannels: ---. $channelIndex => $chlId")
            return chlId
        }
    }
}
