/*
 * Unpacks a DeviceIntelligenceAndCaps value into its intelligence and caps beans and reports them
 * as a success.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.bean.DeviceIntelligenceAndCaps

suspend fun deviceIntelligenceAndCapsData(
    data: Any?,
    callback: ((isSuccess: Boolean, data: Any?, data2: Any?) -> Unit)?
) {
    // The cast smart-casts data for the next line; null gives two null beans.
    data as DeviceIntelligenceAndCaps?
    callback?.invoke(true, data?.intelligenceBean, data?.capsBean)
}
