/*
 * Drives Wi-Fi pairing for a device. startConfig reads the current network's security capabilities
 * and prepares an audio file path in the cache. It then starts LCSmartConfig with the SSID,
 * password and pair code, and plays the generated file through a SoundPlayer. The object keeps one
 * WifiUtil and at most one SoundPlayer across calls. startPairing and stopPairing replay or reset
 * that player, and release stops the config and frees it.
 */
package smartconfig

import android.content.Context
import android.text.TextUtils
import com.lorreno.common.configwifi.LCSmartConfig
import com.ralrevel.add_device.utils.SoundPlayer
import com.ralrevel.add_device.utils.WifiUtil
import java.io.File

object SmartConfigHelper {
    private var wifiUtil: WifiUtil? = null
    /**
     * Replaced on each startConfig that yields a file; the previous player is reset and released
     * first.
     */
    private var pairSession: SoundPlayer? = null
    private val audioFileName = "Audiopair.wav"

    fun startPairing(){
        pairSession?.play(true)
    }
    fun release() {
        // Config is stopped before the player is freed and the reference cleared.
        stopConfig()
        pairSession?.run {
            reset()
            release()
            pairSession = null
        }
    }

    fun startConfig(
        context: Context,
        ssid: String,
        password: String,
        pairCode: String
    ){
        // Created once from the first context passed and reused on later calls.
        if (wifiUtil == null) {
            wifiUtil = WifiUtil(context)
        }

        val scanResult = wifiUtil!!.findCurrentScanResult()

        // With no current scan result, empty capabilities are passed on.
        val capabil = if (scanResult != null) {
            scanResult.capabilities ?: ""
        } else {
            ""
        }

        // "cloud" is appended with no separator, so a cache path ending in /cache becomes
        // /cachecloud.
        val cacheDir = context.applicationContext.cacheDir.absolutePath + "cloud"

        // If the folder cannot be created, startConfig returns before any config starts.
        val file = File(cacheDir).run {
            if (!exists()) {
                mkdirs().run {
                    if (this) {
                        return@run true
                    } else {
                        return@run false
                    }
                }
            } else {
                true
            }
        }.run {
            if (this) {
                val tempFile = File(cacheDir, audioFileName)

                // A file left from an earlier run is deleted, so the file played below comes from
                // this run.
                if (tempFile.exists()) {
                    tempFile.delete()
                }

                tempFile
            } else {
                return
            }
        }

        LCSmartConfig.startConfig(
            ssid,
            password,
            pairCode,
            capabil,
            LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL,
            file.absolutePath,
            true,
            1000 * 11,
            1
        )

        // Playback starts only if the file exists once LCSmartConfig.startConfig returns.
        if (file.exists() && !TextUtils.isEmpty(file.absolutePath)) {
            pairSession?.run {
                reset()
                release()
            }
            pairSession = SoundPlayer(context, false, file.absolutePath).apply {
                this.play(true)
            }
        }

    }

    fun stopPairing(){
        // Only resets the player and keeps the reference; release frees it later.
        pairSession?.reset()
    }

    fun stopConfig(){
        LCSmartConfig.stopConfig()
    }
}
