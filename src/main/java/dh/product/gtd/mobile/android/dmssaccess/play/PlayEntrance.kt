/*
 * Drives the two public flows: registering a device and preparing it for playback, then starting
 * playback for a stored device id. Registration picks an update or a new insert based on the
 * mac/sn key, then logs in and refreshes the login mode, channel names and preview channel in that
 * order, because the last two steps need the login handle. Each step logs the milliseconds elapsed
 * since the flow began.
 */
package dh.product.gtd.mobile.android.dmssaccess.play

import android.os.Bundle
import app.EmbeddedAppHelper
import com.mm.android.care.common.dmss.AppDefine
import com.mm.android.mobilecommon.utils.ModuleLog
import com.mm.android.unifiedapimodule.ProviderManager

object PlayEntrance {
    /**
     * Returns the device id, or -1 when the add or update fails or the device cannot be found in
     * the cache afterwards; login and the channel refresh run only on success.
     */
    fun addPlayDeviceAndLogin( playParams: PlayParamDTO): Int {
        val start = System.currentTimeMillis()
        val TAG = "PlayEntrance"
        ModuleLog.i(TAG, "ADD_PLAY_DEVICE start, mac=${playParams.deviceMac}, sn=${playParams.deviceSn}")
        val mac = playParams.deviceMac
        val sn = playParams.deviceSn
        val isDeviceCached = PlayDeviceManager.isDeviceCached(mac, sn)
        val deviceId: Int
        if (isDeviceCached) {
            ModuleLog.i(TAG, "updatePlayDevice() start.")
            deviceId = PlayDeviceManager.updatePlayDevice(playParams)
            val endTime3 = System.currentTimeMillis()
            ModuleLog.i(TAG, "updatePlayDevice() finish, deviceId=$deviceId, time=${endTime3 - start}ms.")
        } else {
            ModuleLog.i(TAG, "addNewPlayDevice() start.")
            // New devices are added with a channel count of 1.
            deviceId = PlayDeviceManager.addPlayDevice(playParams, 1)
            val endTime1 = System.currentTimeMillis()
            ModuleLog.i(TAG, "addNewPlayDevice() finish, deviceId=$deviceId, time=${endTime1 - start}ms.")
        }
        if (deviceId == -1) {
            return deviceId
        }
        ModuleLog.i(TAG, "getPlayDeviceFromCache() start.")
        //添加成功返回deviceID
        val device = PlayDeviceManager.getCachedDevice(mac, sn) ?: return -1
        val endTime2 = System.currentTimeMillis()
        ModuleLog.i(TAG, "getPlayDeviceFromCache() finish, time=${endTime2 - start}ms.")
        ModuleLog.i(TAG, "loginBeforePlay() start.")
        // An exception thrown here ends the flow before saveLoginMode and the channel updates run.
        val loginHandle = PlayDeviceManager.loginDevice(device)
        val endTime4 = System.currentTimeMillis()
        ModuleLog.i(TAG, "loginBeforePlay() finish, time=${endTime4 - start}ms.")
        ModuleLog.i(TAG, "saveLoginMode() start.")
        // Passes the device's own getDeviceType() value as the login mode.
        PlayDeviceManager.saveLoginMode(deviceId, device.getDeviceType())
        val endTime5 = System.currentTimeMillis()
        ModuleLog.i(TAG, "saveLoginMode() finish, time=${endTime5 - start}ms.")
        ModuleLog.i(TAG, "updateChannelNames() start.")
        PlayDeviceManager.updateChannelNames2(loginHandle, deviceId)
        val endTime6 = System.currentTimeMillis()
        ModuleLog.i(TAG, "updateChannelNames() finish, time=${endTime6 - start}ms.")
        ModuleLog.i(TAG, "updatePreviewChannel() start.")
        PlayDeviceManager.updatePreviewChannel(loginHandle)
        val endTime7 = System.currentTimeMillis()
        ModuleLog.i(TAG, "updatePreviewChannel() finish, time=${endTime7 - start}ms.")
        val end = System.currentTimeMillis()
        ModuleLog.i(TAG, "ADD_PLAY_DEVICE finish, deviceId=$deviceId, total time=${end - start}ms.")
        return deviceId
    }

    /**
     * Returns without starting playback when no bundle can be built, which happens when the id is
     * not in the in-memory registry.
     */
    fun startPlay4(deviceId: Int){
        val start = System.currentTimeMillis()
        val TAG = "PlayEntrance"
        ModuleLog.i(
            TAG,
            "START_PLAY start, deviceId=$deviceId"
        )
        ModuleLog.i(TAG, "buildPlayBundle() start.")
        val playBundle: Bundle = PlayDeviceManager.buildPlayBundle(deviceId) ?: return
        val buildPlayTime = System.currentTimeMillis()
        ModuleLog.i(
            TAG,
            "buildPlayBundle() finish, time=${buildPlayTime - start}ms."
        )
        // Types 0, 1 and 4 each map to a different PlayType ordinal; any other type only logs and
        // starts nothing, even though buildPlayBundle produced a multi-window bundle for it.
        when (PlayDeviceManager.getDeviceType(deviceId)) {
            //CCTV
            0 -> {
                ModuleLog.i(TAG, "startPlay TYPE_CCTV start.")
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(
                    playBundle,
                    AppDefine.PlayType.preview.ordinal,
                    EmbeddedAppHelper.getContext()
                )
                val startPlayTime1 = System.currentTimeMillis()
                ModuleLog.i(
                    TAG,
                    "startPlay TYPE_CCTV finish, time=${startPlayTime1 - start}ms."
                )
            }

            //门铃
            1 -> {
                ModuleLog.i(TAG, "startPlay TYPE_DOOR start.")
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(
                    playBundle,
                    AppDefine.PlayType.door.ordinal,
                    EmbeddedAppHelper.getContext()
                )
                val startPlayTime2 = System.currentTimeMillis()
                ModuleLog.i(
                    TAG,
                    "startPlay TYPE_DOOR finish, time=${startPlayTime2 - start}ms."
                )
            }

            //门禁
            4 -> {
                ModuleLog.i(TAG, "startPlay TYPE_DOOR_ACCESS start.")
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(
                    playBundle,
                    AppDefine.PlayType.access.ordinal,
                    EmbeddedAppHelper.getContext()
                )
                val startPlayTime4 = System.currentTimeMillis()
                ModuleLog.i(
                    TAG,
                    "startPlay TYPE_DOOR_ACCESS finish, time=${startPlayTime4 - start}ms."
                )
            }

            else -> {
                ModuleLog.i(TAG, "startPlay TYPE_UNKNOWN start.")
            }
        }
        val end = System.currentTimeMillis()
        ModuleLog.i(
            TAG,
            "START_PLAY finish, total time=${end - start}ms."
        )
    }
}
