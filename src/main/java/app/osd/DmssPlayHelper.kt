/*
 * Prepares live-preview Camera objects for a device's channels. Each public entry first adds or
 * refreshes the device in PlayDeviceManager under a shared lock to get a device id. It then maps a
 * channel index to a channel id through the device's normal channels, looks that channel up in
 * ChannelManager, writes the requested stream onto it and asks PlayHelper for a camera.
 * prePreview3 builds one camera per channel and fails as a whole if any camera fails, while
 * openPreview builds a single camera for one index. Every failure is logged through OsdLog and
 * reported as null.
 */
package app.osd

import android.content.Context
import app.json.OsdLog
import app.timing.TimeRecorder
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.mm.db.ChannelManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayDeviceManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO

/***
 * 预览工具
 */
class DmssPlayHelper {

    companion object Helper {

        /**
         * Guards the check-then-add-or-update of a device in PlayDeviceManager. Both public
         * entries take it, so two concurrent previews of the same device cannot both run the cache
         * check at once.
         */
        private val lock: Any = Any()

        /**
         * Returns null when the index has no matching normal channel, or when ChannelManager has
         * no channel for that id. Otherwise it delegates camera creation with the stream already
         * set on the channel.
         */
        private fun createCamera(
            context: Context,
            deviceId: Int,
            channelIndex: Int,
            previewStream: Int,
        ): Camera? {
            val channelId = getPreviewChannelId(deviceId, channelIndex)
            if (channelId == -1) {
                OsdLog.warn(
                    "DMSSPlayHelper",
                    "getCamera2: getPreviewChannel failed. $deviceId, $channelIndex, $previewStream"
                )
                return null
            }

            val channel =
                ChannelManager.instance().getChannelByID(channelId)
            if (channel == null) {
                OsdLog.warn(
                    "DMSSPlayHelper",
                    "getCamera2: getChannelByID failed. $deviceId, $channelIndex, $previewStream"
                )
                return null
            }

            // PlayHelper receives the stream choice only through the channel object, so this
            // assignment must come before the create call.
            channel.previewStream = previewStream
            return PlayHelper.createDirectRtCameraForChannel(
                context,
                channel,
                "200010",
                null
            )
        }

        /**
         * Updates the cached entry when one exists for this MAC and serial; otherwise it adds a
         * new entry sized by channelCount. Either call yields the device id, and callers treat -1
         * as failure. Callers hold the lock around this call.
         */
        private fun resolveDeviceId(
            devMac: String,
            devSn: String,
            playParams: PlayParamDTO,
            channelCount: Int,
            timeRecorder: TimeRecorder?,
        ): Int {
            val deviceId = if (PlayDeviceManager.isDeviceCached(devMac, devSn)) {
                PlayDeviceManager.updatePlayDevice(playParams)
            } else {
                PlayDeviceManager.addPlayDevice(playParams, channelCount)
            }

            return deviceId
        }

        /**
         * Selects the channel at channelIndex among the device's normal channels, in the order
         * ChannelManager returns them. For example, with 4 channels, index 3 gives the last
         * channel's id and index 4 gives -1.
         */
        private fun getPreviewChannelId(deviceId: Int, channelIndex: Int): Int {
            val previewChannels =
                ChannelManager.instance().getNormalChannelsByDid(deviceId)

            OsdLog.info(
                "DMSSPlayHelper",
                "getPreviewChannels: ---. deviceId=$deviceId, channelIndex=$channelIndex, size=${previewChannels.size}"
            )

            val channelId =
                if (channelIndex < previewChannels.size) previewChannels[channelIndex].id else -1

            OsdLog.info("DMSSPlayHelper", "getPreviewChannels: ---. $channelIndex => $channelId")
            return channelId
        }

        /***
         * 一次性预览，创建指定数量的 Camera 对象
         *
         * @return Camera list. null means error.
         */
        fun prePreview3(
            context: Context,
            loginHandle: Long,
            channelCount: Int,
            playParams: PlayParamDTO,
            previewStream: Int,
            timeRecorder: TimeRecorder?,
        ): List<Camera>? {
            // Only the device lookup runs under the lock; cameras are created after the lock is
            // released.
            val deviceId = synchronized(lock) {
                resolveDeviceId(
                    playParams.deviceMac,
                    playParams.deviceSn,
                    playParams,
                    channelCount,
                    timeRecorder,
                )
            }
            if (deviceId == -1) {
                OsdLog.warn(
                    "DMSSPlayHelper",
                    "prePreview: getDeviceId failed. ${playParams.deviceName} deviceId=$deviceId"
                )
                return null
            }

            val cameraInfoList = mutableListOf<Camera>()
            // Builds one camera for each index from 0 to channelCount - 1, in order. The first
            // failure returns null instead of the partial list, so callers receive either
            // channelCount cameras or null. A channelCount of 0 yields an empty list.
            for (i in 0 until channelCount) {
                val camera = createCamera(context, deviceId, i, previewStream)
                if (camera == null) {
                    OsdLog.warn(
                        "DMSSPlayHelper",
                        "prePreview: getCamera failed. ${playParams.deviceName}, $i"
                    )
                    return null
                }

                cameraInfoList.add(camera)
            }

            OsdLog.info(
                "DMSSPlayHelper",
                "prePreview: ---. deviceName=${playParams.deviceName} channelCount=$channelCount . cameraInfoList.size=${cameraInfoList.size}"
            )

            return cameraInfoList
        }

        /***
         * 打开预览
         *
         * @return Camera
         */
        fun openPreview(
            context: Context,
            loginHandle: Long,
            channelCount: Int,
            channelIndex: Int,
            playParams: PlayParamDTO,
            previewStream: Int,
            timeRecorder: TimeRecorder?,
        ): Camera? {
            val devMac = playParams.deviceMac
            val devSn = playParams.deviceSn
            var deviceId: Int

            // deviceId is assigned inside the block so that registration shares the lock with
            // prePreview3.
            synchronized(lock) {
                deviceId = resolveDeviceId(devMac, devSn, playParams, channelCount, timeRecorder)
            }

            OsdLog.info(
                "DMSSPlayHelper",
                "prePreview2: +++. ${playParams.deviceName} ${playParams.deviceMac} ${playParams.deviceSn}, deviceId=$deviceId"
            )

            if (deviceId == -1) {
                OsdLog.info(
                    "DMSSPlayHelper",
                    "prePreview2: get deviceId form cache success. ${playParams.deviceName} deviceId=$deviceId"
                )
                return null
            }

            // Even with a valid id, this returns null when no cached entry exists for this MAC and
            // serial.
            PlayDeviceManager.getCachedDevice(devMac, devSn) ?: return null

            return createCamera(context, deviceId, channelIndex, previewStream)
        }

        fun release() {
        }

    }

}
