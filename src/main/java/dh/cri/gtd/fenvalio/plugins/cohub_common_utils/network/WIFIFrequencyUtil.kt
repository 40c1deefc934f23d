/*
 * Reports whether the currently connected Wi-Fi network appears on both the 2.4 GHz and 5 GHz
 * bands by matching its SSID against the latest scan results. is24GAnd5G strips quotes from the
 * connected SSID and passes each matching scan entry's frequency to recordBand, which sets two
 * flags held by the object. The method then reads both flags and resets them before returning, so
 * each call starts from false only because of that reset.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.network

import android.Manifest
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission

object WIFIFrequencyUtil {
    private var has24GHz = false
    private var has5GHz = false


    private fun resetBands() {
        has24GHz = false
        has5GHz = false
    }

    /**
     * 2.4G: 2401 - 2499 MHz
     * 5G: 4901 - 5899 MHz
     */
    private fun recordBand(frequency: Int) {

        // Both ranges are inclusive and checked independently: 2437 MHz sets has24GHz, 5180 MHz
        // sets has5GHz, and 3600 MHz sets neither.
        if (frequency in 2401..2499) {
            has24GHz = true
        }
        if (frequency in 4901..5899) {
            has5GHz = true
        }
    }

    /**
     * 根据当前连接wifi，判断是否是双频
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @RequiresPermission(
        allOf = [Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE]
    )
    fun is24GAnd5G(context: Context): Boolean {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo: WifiInfo = wifiManager.connectionInfo
        var wifiSsidStr = connectionInfo.ssid
        //部分手机得到的SSID带有双引号，需要去除
        if (wifiSsidStr != null && wifiSsidStr.startsWith("\"") && wifiSsidStr.endsWith("\"")) {
            wifiSsidStr = wifiSsidStr.substring(1, wifiSsidStr.length - 1)
        }
        Log.i("WIFIFrequencyUtil", "current ssid：${wifiSsidStr}")
        val wifiList = wifiManager.scanResults
        // Matching is by SSID alone, so every scan entry with the same name, such as several
        // access points, adds its band to the result.
        wifiList.stream().forEach { it ->
            //根据连接的wifi获取frequency，判断是否是双频
            if (wifiSsidStr.equals(it.SSID)) {
                Log.i("WIFIFrequencyUtil", "wifiList wifi频段：" + it.frequency + ",ssid:" + it.SSID)
                recordBand(it.frequency)
            }
        }
        // The result is true only if at least one matching entry fell in each range, and the flags
        // are cleared on both branches.
        return if (has24GHz && has5GHz) {
            Log.i(
                "WIFIFrequencyUtil",
                "return true, current wifi is 2.4G and 5G Dual band WiFi"
            )
            resetBands()
            true
        } else {
            Log.i(
                "WIFIFrequencyUtil",
                "return false, current wifi is 2.4G or 5G Single frequency WiFi"
            )
            resetBands()
            false
        }
    }

}
