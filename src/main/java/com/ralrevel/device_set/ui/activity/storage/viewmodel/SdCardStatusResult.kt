/*
 * Passes true with the bean's status when a bean exists, otherwise false; a missing status becomes
 * an empty string.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.bean.DeviceStorageBean

internal fun sdCardStatusResult(
    storage: DeviceStorageBean?,
    callback: ((status: Boolean, msg: String?) -> Unit)?,
) {
    val status = storage?.status ?: ""
    callback?.invoke(storage != null, status)
}
