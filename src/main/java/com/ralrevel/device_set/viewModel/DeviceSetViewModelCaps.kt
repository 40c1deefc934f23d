/*
 * Adapts a combined intelligence-and-caps result onto a three-argument callback: a success flag,
 * the intelligence bean and the caps bean.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.bean.DeviceIntelligenceAndCaps

internal fun notifyCachedIntelligenceAndCaps(
    cached: DeviceIntelligenceAndCaps?,
    callback: ((Boolean, Any?, Any?) -> Unit)?
) {
    // A null cached value still reports success, with both beans passed as null.
    callback?.invoke(true, cached?.intelligenceBean, cached?.capsBean)
}

internal fun notifyDataIntelligenceAndCaps(
    data: DeviceIntelligenceAndCaps?,
    callback: ((Boolean, Any?, Any?) -> Unit)?
) {
    callback?.invoke(true, data?.intelligenceBean, data?.capsBean)
}

internal fun notifyIntelligenceAndCapsFailure(
    throwable: Throwable,
    callback: ((Boolean, Any?, Any?) -> Unit)?
) {
    callback?.invoke(false, null, null)
}
