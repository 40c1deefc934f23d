/*
 * Implements the routed multi-window play provider: it builds snapshot file paths for device
 * channels and keeps an in-memory table of updated device passwords. Passwords go in through
 * updateDevicePwd, are read back per device or as the whole map, and are dropped by
 * clearAllDevicePwd.
 */
package com.ralrevel.play.provider

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil
import com.fendarel.provider.BaseProvider
import com.galtedex.core.utils.Md5Digest
import com.fendarel.api.IMultiWindowPlay
import logger.TraceLogger
import java.io.File

@Route(path = "/device_multi_window_play/module/provider")
class MultiWindowPlayProvider : BaseProvider(), IMultiWindowPlay {
    /**
     * Maps device id to password and lives only as long as this provider instance.
     */
    private val devicePwdMap = HashMap<String, String>()

    fun clearAllDevicePwd() {
        devicePwdMap.clear()
    }

    override fun getDeviceSnapshotFilePath(deviceId: String, channelId: String, screenshotSavePath: String?): String {
        // For device "A" and channel "1", the name is the uppercase MD5 hex of "A-1", so each
        // channel maps to one stable file.
        val fileName = Md5Digest.md5Upper("$deviceId-$channelId")
        // A null or empty save path falls back to the snapshot folder under the default screenshot
        // path.
        val file = if (!TextUtils.isEmpty(screenshotSavePath)) File(screenshotSavePath ?: "") else File(PlayerUtil.getDefaultScreenshotFilePath(context), "/snapshot/")
        return File(file, "$fileName.jpg").absolutePath
    }

    override fun getDeviceUpdatePwd(deviceId: String): String? {
        TraceLogger.debug("SMBPlay", "getDeviceUpdatePwd deviceId=$deviceId")
        return if (devicePwdMap.containsKey(deviceId)) {
            devicePwdMap[deviceId]
        } else null
    }

    fun getDeviceUpdatePwdMap(): HashMap<String, String> {
        // Returns the live map, so changes a caller makes alter the stored passwords.
        return devicePwdMap
    }

    override fun updateDevicePwd(deviceId: String, pwd: String) {
        TraceLogger.debug("SMBPlay", "updateDevicePwd deviceId=$deviceId")
        // Empty device ids are ignored, but an empty password is stored and replaces any earlier
        // one.
        if (deviceId.isNotEmpty()) {
            devicePwdMap[deviceId] = pwd
        }
    }
}
