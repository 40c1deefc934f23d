/*
 * Starts Wi-Fi provisioning for a device. It hands the sn, SSID, password and the current
 * network's capability string to LCSmartConfig, along with a WAV path in the cache, and then loops
 * that file through an AlertPlayer. The object holds one lazily created WifiUtil and at most one
 * player. pauseTask and enableTask do nothing until startSmartConfig has created a player, and
 * release stops both the library config and the player.
 */
package device.smartconfig

import android.content.Context
import android.text.TextUtils
import com.lorreno.common.configwifi.LCSmartConfig
import com.ralrevel.add_device.utils.AlertPlayer
import com.ralrevel.add_device.utils.WifiUtil
import java.io.File

object SmartConfigHelper {
    private const val AUDIO_FILE_NAME = "Audiopair.wav";
    private var configTask: AlertPlayer? = null
    private var wifiUtil: WifiUtil? = null;

    /**
     * 开始配网
     *
     * @param sn       设备sn
     * @param ssid     wifi名称
     * @param ssid_pwd wifi密码
     */
    fun startSmartConfig(context: Context, sn: String?, ssid: String?, ssid_pwd: String?) {
        // The WifiUtil is built from the first context passed in and is reused on later calls.
        if (null == wifiUtil) {
            wifiUtil = WifiUtil(context)
        }
        var currentScanResult = wifiUtil!!.findCurrentScanResult()
        val wifi_caps = if (null != currentScanResult && null != currentScanResult.capabilities) currentScanResult.capabilities else ""
        val audioDir = File(context.applicationContext.cacheDir.absolutePath + "cloud")
        if (!audioDir.exists()) {
            // If the directory cannot be created, the method returns without starting any config.
            if (!audioDir.mkdirs()) {
                return
            }
        }
        val wavFile = File(audioDir, AUDIO_FILE_NAME)
        // The old file is removed so that the existence check after startConfig only sees a file
        // produced by this call.
        if (wavFile.exists()) {
            wavFile.delete()
        }
        LCSmartConfig.startConfig(sn, ssid, ssid_pwd, wifi_caps, LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL, wavFile.getAbsolutePath(), true, 11000, 1)
        if (wavFile.exists() && !TextUtils.isEmpty(wavFile.getAbsolutePath())) {
            // Any previous player is stopped and released before it is replaced, so only one
            // player exists at a time.
            configTask?.stop()
            configTask?.release()
            configTask = AlertPlayer(context, false, wavFile.getAbsolutePath())
            configTask!!.play(true)
        }
    }

    /**
     * 暂停配网
     */
    fun pauseTask() {
        configTask?.stop()
    }

    /**
     * 开启配网
     */
    fun enableTask() {
        configTask?.play(true)
    }

    /**
     * 停止配网
     */
    fun stopSmartConfig() {
        LCSmartConfig.stopConfig()
    }

    /**
     * 释放资源
     */
    fun release() {
        stopSmartConfig()
        if (null != configTask) {
            configTask!!.stop()
            configTask!!.release()
            configTask = null
        }
    }
}
