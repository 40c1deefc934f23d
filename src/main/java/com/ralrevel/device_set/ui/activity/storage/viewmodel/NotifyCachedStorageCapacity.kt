/*
 * Passes a cached storage bean to the success callback, and a null callback is skipped.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.bean.DeviceStorageBean

internal fun notifyCachedStorageCapacity(
    cached: DeviceStorageBean, successCallback: ((DeviceStorageBean?) -> Unit)?
) {
    successCallback?.invoke(cached)
}
