/*
 * Builds preview cameras for a device's channels. The device is first registered or refreshed in
 * PlayDeviceManager to obtain a device id. Each channel index is then mapped to a channel id
 * through ChannelManager's normal channels for that device. That channel gets the requested
 * preview stream, and PlayHelper creates a Camera from it. prePreview builds cameras for every
 * channel and returns null if any step fails. getPreviewCamera builds one channel's camera. The
 * only shared state is a lock that serializes device registration.
 */
package app.json

import android.content.Context
import app.timing.TimeRecorder
import trace.Tracer
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.mm.db.ChannelManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayDeviceManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO

/**
 * 预览相关：用于获取通道下对应的码流信息
 */
class DmssPlayManager {
    /**
     * Holds every entry point and helper; the lock is its only field.
     */
    companion object {

        /**
         * Makes the cached-check and add-or-update in resolveDeviceId atomic among
         * prePreview and getPreviewCamera callers. Without it, two callers could both add the same device.
         */
        private val lock: Any = Any()

        /**
         * 预览前处理，返回码流信息列表
         *
         * @return 任一步失败时返回null
         */
        fun prePreview(
            context: Context,
            loginHandle: Long,
            channelCount: Int,
            playParams: PlayParamDTO,
            previewStream: Int,
            timeRec: TimeRecorder?
        ): List<Camera>? {
            // 获取当前设备id
            val deviceId: Int = synchronized(lock) { resolveDeviceId(playParams.deviceMac, playParams.deviceSn, playParams, channelCount, timeRec) }
            // The tracer is set before the failure check, so a failed lookup still records -1
            // there.
            Tracer.deviceId = deviceId
            // resolveDeviceId returns -1 when the device cannot be registered or refreshed.
            if (deviceId == -1) {
                OsdLog.warn(
                    "DMSSPlayHelper",
                    "prePreview: getDeviceId failed. " + playParams.deviceName + " deviceId=" + deviceId
                )
                return null
            }
            val cameraList = ArrayList<Camera>()

            // Building is all-or-nothing. With channelCount 4, a failure on channel 2 returns null
            // rather than the two cameras already built. A channelCount of 0 returns an empty,
            // non-null list.
            for (i in 0 until channelCount) {
                // 获取第i个通道封装的Camera对象
                val einfo = createCamera(context, deviceId, i, previewStream)
                if (einfo == null) {
                    OsdLog.warn(
                        "DMSSPlayHelper",
                        "prePreview: getCamera failed. " + playParams.deviceName + ", " + i
                    )
                    return null
                }
                cameraList.add(einfo)
            }
            OsdLog.info(
                "DMSSPlayHelper",
                "prePreview: ---. deviceName=" + playParams.deviceName + " channelCount=" + channelCount + " . cameraInfoList.size=" + cameraList.size
            )
            return cameraList
        }

        /**
         * Builds a camera for a single channel index. channelCount matters only when the device is
         * not yet cached and has to be added.
         */
        fun getPreviewCamera(
            context: Context,
            loginHandle: Long,
            channelCount: Int,
            channel: Int,
            playParams: PlayParamDTO,
            previewStream: Int,
            timeRec: TimeRecorder?
        ): Camera? {
            val dmssid: String = playParams.deviceSn
            val deviceMac: String = playParams.deviceMac

            // 获取当前设备id
            val deviceId: Int
            synchronized(lock) {
                deviceId = resolveDeviceId(deviceMac, dmssid, playParams, channelCount, timeRec)
            }
            OsdLog.info(
                "DMSSPlayHelper",
                "prePreview2: +++. " + playParams.deviceName + " " + playParams.deviceMac + " " + playParams.deviceSn + ", deviceId=" + deviceId
            )
            // On -1 no camera can be built, so the method returns null.
            if (deviceId == -1) {
                OsdLog.info(
                    "DMSSPlayHelper",
                    "prePreview2: get deviceId form cache success. " + playParams.deviceName + " deviceId=" + deviceId
                )
                return null
            }
            // Returns null unless the device is present in the PlayDeviceManager cache after
            // resolution.
            val cameraInfo = PlayDeviceManager.getCachedDevice(deviceMac, dmssid) ?: return null
            // 获取第channel个通道封装的Camera对象
            return createCamera(context, deviceId, channel, previewStream)
        }

        /**
         * 获取第channel个通道封装的Camera对象
         * @param deviceId 设备Id
         * @param channel 通道
         * @return Camera，失败时返回null
         */
        private fun createCamera(
            mContext: Context,
            deviceId: Int,
            channel: Int,
            previewStream: Int
        ): Camera? {
            // 根据channel获取对应的channelId
            val channelId: Int = getPreviewChannelId(deviceId, channel)
            // -1 means the index is at or beyond the number of normal channels for this device.
            if (channelId == -1) {
                OsdLog.warn(
                    "DMSSPlayHelper",
                    "getCamera2: getPreviewChannel failed. $deviceId, $channel, $previewStream"
                )
                return null
            }
            val channelbo: Channel? = ChannelManager.instance().getChannelByID(channelId)
            // The id can still be absent from ChannelManager, in which case no camera is made.
            if (channelbo == null) {
                OsdLog.warn(
                    "DMSSPlayHelper",
                    "getCamera2: getChannelByID failed. $deviceId, $channel, $previewStream"
                )
                return null
            }
            // The stream choice is written onto the Channel before the camera is created from it.
            channelbo.setPreviewStream(previewStream)
            val camera: Camera? =
                PlayHelper.createDirectRtCameraForChannel(mContext, channelbo, "200010", null)
            return camera
        }

        /**
         * 获取当前设备id
         * @return 设备id
         */
        private fun resolveDeviceId(
            mac: String, sn: String, playParams: PlayParamDTO, channelCount: Int, timeRec: TimeRecorder?
        ): Int =
            if (PlayDeviceManager.isDeviceCached(mac, sn)) {
                // A cached device is updated in place; otherwise it is added along with its
                // channel count. Callers hold the lock, so the check and the add cannot interleave
                // between threads.
                PlayDeviceManager.updatePlayDevice(playParams)
            } else {
                PlayDeviceManager.addPlayDevice(playParams, channelCount)
            }

        /**
         * 根据channel获取对应的channelId
         * @param deviceId 设备Id
         * @param channel 通道
         * @return 该通道下的channelId int类型
         */
        private fun getPreviewChannelId(deviceId: Int, channel: Int): Int {
            // A channel index is a position in this device's list of normal channels, not a
            // channel id.
            val channels: MutableList<Channel> = ChannelManager.instance().getNormalChannelsByDid(deviceId)
            OsdLog.info(
                "DMSSPlayHelper",
                "getPreviewChannels: ---. deviceId=" + deviceId + ", channelIndex=" + channel + ", size=" + channels.size
            )
            // With 3 normal channels, index 0 yields the first channel's id and index 3 yields -1.
            val channelId =
                if ((channel < channels.size)) {
                    channels.get(channel).id
                } else {
                    -1
                }
            OsdLog.info(
                "DMSSPlayHelper",
                "getPreviewChannels: ---. $channel => $channelId"
            )
            return channelId
        }

        fun clear() {
        }

    }
}
