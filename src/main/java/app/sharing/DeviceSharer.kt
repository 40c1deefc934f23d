/*
 * Works out a user's sharing permissions on a device or one of its channels, once, at
 * construction. The init block takes the permission string from the matching channel for channel
 * shares, or from the device status otherwise. It then splits that string on commas and clears
 * each flag whose keyword is missing. Only the message and record flags can be read, each through
 * a getter that logs its value.
 */
package app.sharing

import app.sharing.DeviceLookup.findDevice
import com.mm.android.mobilecommon.utils.LogUtil

class DeviceSharer(deviceId: String?, channelNum: String?) {
    private var messageAllowed = true
    private var recordAllowed = true
    private var controlAllowed = true
    private var videoAllowed = true

    companion object SharerFactory {
        @JvmStatic
        fun create(deviceSn: String?, channelNum: String?): DeviceSharer =
            DeviceSharer(deviceSn, channelNum)
    }

    init {
        LogUtil.d("SharerFactory", "SharerFactory.deviceId:$deviceId")
        LogUtil.d("SharerFactory", "SharerFactory.channelNum:$channelNum")
        // True only for a non-empty id whose device exists and is marked as shared; otherwise all
        // four flags stay true.
        val device = deviceId?.isNotEmpty() == true && findDevice(deviceId)?.isShareDevice == true
        var permission: String? = null
        if (device && findDevice(deviceId)?.shareType == "channelShare") {
            findDevice(deviceId)?.deviceChannels?.forEach {
                if (it.id == channelNum) {
                    permission = it.deviceChannelShareFrom?.sharePermission
                }
            }
        } else {
            permission = findDevice(deviceId)?.deviceStatus?.receiveShare?.sharePermission
        }
        val list = permission?.split(",")

        if (device && permission != null) LogUtil.d(
            "SharerFactory",
            "权限.${
                if (findDevice(deviceId)?.shareType == "channelShare") " 通道分享 " else " 设备分享 "
            }.init:$permission"
        )
        // Entries are matched exactly, with no trimming, and a null permission clears every flag.
        // For example, "message,localRecord" keeps message and record but clears video and
        // control.
        if (device && (permission == null || list?.contains("videoControl") != true)) {
            LogUtil.d("SharerFactory", "没有视频权限")
            videoAllowed = false
        }
        if (device && (permission == null || list?.contains("localRecord") != true)) {
            LogUtil.d("SharerFactory", "没有录像权限")
            recordAllowed = false
        }
        if (device && (permission == null || list?.contains("message") != true)) {
            LogUtil.d("SharerFactory", "没有消息权限")
            messageAllowed = false
        }
        if (device && (permission == null || list?.contains("configure") != true)) {
            LogUtil.d("SharerFactory", "没有设备控制权限")
            controlAllowed = false
        }
    }

    fun isMessageAllowed(): Boolean {
        LogUtil.d("SharerFactory", "消息：$messageAllowed")
        return messageAllowed
    }

    fun isRecordAllowed(): Boolean {
        LogUtil.d("SharerFactory", "录像：$recordAllowed")
        return recordAllowed
    }
}
