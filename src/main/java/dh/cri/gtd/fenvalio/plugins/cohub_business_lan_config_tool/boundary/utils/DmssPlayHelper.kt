/*
 * Builds one preview Camera per device channel for the DMSS playback SDK. prePreview first gets a
 * device id from PlayDeviceManager, updating a cached device or adding a new one. For each channel
 * index it then takes the device's normal channel at that position in ChannelManager, sets its
 * preview stream and creates a camera from it. A failure at any step makes the whole call return
 * null rather than a partial list. configureMaxDevices is a separate, independent setting on the
 * SDK login manager.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils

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

class DmssPlayHelper {

    companion object {
        private val LOCK = Any()
        private const val TAG = "Boundary.DMSSPlayHelper"

        /**
         * 为设备的各通道创建预览用的 Camera 列表
         *
         * @param loginHandle 登录句柄
         * @param channelCount 通道数量
         * @param playParams 设备预览参数
         * @param previewStream 码流类型
         */
        fun prePreview(
            context: Context,
            loginHandle: Long,
            channelCount: Int,
            playParams: PlayParamDTO,
            previewStream: Int,
            timeRecorder: TimeRecorder?
        ): List<Camera>? {
            val deviceId = getDeviceId(
                playParams.deviceMac,
                playParams.deviceSn,
                playParams,
                channelCount,
                timeRecorder
            )
            // Only -1 is treated as a failed device id here; any other value returned by
            // PlayDeviceManager is used as the device id.
            if (deviceId != -1) {
                val cameras: MutableList<Camera> = ArrayList()
                // All-or-nothing: a camera is needed for every index from 0 to channelCount - 1,
                // and channelCount 0 returns an empty list.
                for (i in 0 until channelCount) {
                    val cameraInfo = getCamera(context, deviceId, i, previewStream)

                    if (cameraInfo != null) {
                        cameras.add(cameraInfo)
                    } else {
                        Log.w(TAG, "prePreview: getCamera failed. ${playParams.deviceName}, $i")
                        // Example: channelCount is 4 but the device has 3 normal channels. Index 3
                        // gets -1 from getPreviewChannelId, getCamera returns null, and the three
                        // cameras already built are dropped.
                        return null
                    }
                }
                Log.i(
                    TAG,
                    "prePreview: ---. deviceName=${playParams.deviceName} channelCount=$channelCount . cameraInfoList.size=${cameras.size}"
                )
                return cameras
            } else {
                Log.w(TAG, "prePreview: getDeviceId failed. ${playParams.deviceName} deviceId=$deviceId")
                return null
            }
        }

        private fun getCamera(
            context: Context,
            deviceId: Int,
            index: Int,
            previewStream: Int
        ): Camera? {
            // -1 means the index is past the end of the device's normal channel list.
            val channelId = getPreviewChannelId(deviceId, index)
            if (channelId != -1) {
                val channel = ChannelManager.instance().getChannelByID(channelId)
                if (channel != null) {
                    // The requested stream type is written onto the looked-up channel object
                    // before that object is handed to createDirectRtCameraForChannel.
                    channel.previewStream = previewStream
                    return PlayHelper.createDirectRtCameraForChannel(context, channel, "200010", null)
                } else {
                    Log.w(TAG, "getCamera: getChannelByID failed. $deviceId, $index, $previewStream")
                }
            } else {
                Log.w(TAG, "getCamera: getPreviewChannel failed. $deviceId, $index, $previewStream")
            }
            return null
        }

        private fun getPreviewChannelId(deviceId: Int, index: Int): Int {
            val channels = ChannelManager.instance().getNormalChannelsByDid(deviceId)
            Log.i(TAG, "getPreviewChannels: ---. deviceId=$deviceId, channelIndex=$index, size=${channels.size}")
            // The index is a position in the list order from getNormalChannelsByDid, not a channel
            // id; any index at or past its size maps to -1.
            val channelId = if (index < channels.size) channels[index].id else -1
            Log.i(TAG, "getPreviewChannels: ---. $index => $channelId")
            return channelId
        }

        private fun getDeviceId(
            deviceMac: String,
            deviceSn: String,
            param: PlayParamDTO,
            channelCount: Int,
            timeRecorder: TimeRecorder?
        ): Int {
            val playDeviceManager = PlayDeviceManager
            // The cache check uses MAC and SN. Both branches return the device id that prePreview
            // checks against -1; channelCount is passed only when the device is added.
            return if (playDeviceManager.isDeviceCached(deviceMac, deviceSn)) {
                playDeviceManager.updatePlayDevice(param)
            } else {
                playDeviceManager.addPlayDevice(param, channelCount)
            }
        }

        /**
         * 配置DMSS SDK的最大设备数。
         */
        fun configureMaxDevices() {
            val loginManager = LCOpenSDK_LoginManager.getInstance()
            // Sets a limit of 100 devices on the LCOpenSDK login manager singleton.
            loginManager.setMaxDeviceNum(100)
        }

    }
}
