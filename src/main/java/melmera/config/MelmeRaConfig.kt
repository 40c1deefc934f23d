/*
 * Holds app-wide settings that only configure can set, read from a loosely typed map.
 */
package melmera.config

import com.sybelix.service.MelmeRaApiClient

object MelmeRaConfig {
    var itToken: String? = null
        private set

    var redPacketNum: Int? = null
        private set

    var redPacketPeriod: Int = 5
        private set


    @JvmStatic
    fun configure(map: Map<String, Any>) {
        // Each call overwrites every field: a missing or wrongly typed key yields null, or 5 for
        // redPacketPeriod.
        itToken = map["itToken"] as? String
        redPacketNum = map["redPacketNum"] as? Int
        redPacketPeriod = map["redPacketPeriod"] as? Int ?: 5
        val url = map["ysUrl"] as? String
        if (url != null) {
            MelmeRaApiClient.configUrl(url)
        }
    }
}
