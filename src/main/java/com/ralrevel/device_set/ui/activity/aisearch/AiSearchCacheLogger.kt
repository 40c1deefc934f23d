/*
 * Writes one debug line under the tag AiSearchChannelCache recording, for a scene and device, the
 * raw cached channel list, its eligible subset and the final result.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import logger2.NorveBexLogger

internal object AiSearchCacheLogger {
    fun logCacheState(
        scene: String,
        deviceId: String?,
        shareType: String?,
        cachedRaw: List<String>,
        eligible: List<String>,
        result: List<String>
    ) {
        NorveBexLogger.debug(
            "AiSearchChannelCache",
            "scene=$scene deviceId=$deviceId shareType=$shareType cachedRaw=${cachedRaw} " +
                "eligible=$eligible result=$result"
        )
    }
}
