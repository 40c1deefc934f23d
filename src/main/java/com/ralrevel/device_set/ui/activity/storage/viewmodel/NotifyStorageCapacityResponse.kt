/*
 * Passes the network response, which may be null, unchanged to the success callback if one is
 * given.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.bean.DeviceStorageBean

internal fun notifyStorageCapacityResponse(
    data: DeviceStorageBean?, successCallback: ((DeviceStorageBean?) -> Unit)?
) {
    successCallback?.invoke(data)
}
