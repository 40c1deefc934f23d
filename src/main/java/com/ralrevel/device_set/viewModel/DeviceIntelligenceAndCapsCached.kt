/*
 * Replays cached intelligence and capability data to the callback as a success.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.bean.DeviceIntelligenceAndCaps

suspend fun deviceIntelligenceAndCapsCached(
    cachedData: Any?,
    callback: ((isSuccess: Boolean, data: Any?, data2: Any?) -> Unit)?
) {
    // Null yields two null beans; a non-null value of any other type throws ClassCastException.
    val entity = cachedData as DeviceIntelligenceAndCaps?
    callback?.invoke(true, entity?.intelligenceBean, entity?.capsBean)
}
