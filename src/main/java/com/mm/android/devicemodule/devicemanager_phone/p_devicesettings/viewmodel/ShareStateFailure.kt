/*
 * Reports a failed share query by passing false and an empty string.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

internal fun DeviceFunctionCombineViewModel.reportShareFailure(callback: ((Boolean, String) -> Unit)?) {
    callback?.invoke(false, "")
}
